/*
 * Bridges the game's generic SDK layer (AllMainRequest) to the Quick SDK. It forwards init, login,
 * logout, exit, payment, role reports and activity lifecycle calls to the SDK singletons, and
 * turns the SDK's notifier callbacks into calls on getTargetsdkListener(). One shared instance
 * comes from getInstance, and its constructor registers the notifiers and a default
 * uncaught-exception handler. doThridInit has to run first, because it stores mCtx as mActivity,
 * which the other calls use to post work onto the UI thread. A successful SDK login stores quickId
 * and uid and sends them with the token for a server check, and loadData2 joins them into the user
 * id it reports. sdkRoleInfo keeps the last role, and pay reads that role to fill the order's role
 * info.
 */
package com.obmebex.sdkall.sdk.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.utils.LogUtil;
import com.obmebex.sdkall.utils.Utils;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickRequest extends AllMainRequest implements Thread.UncaughtExceptionHandler
{

    /**
     * The one shared instance, created lazily by getInstance; once it exists, later Context
     * arguments are ignored.
     */
    private static QuickRequest instance;

    /**
     * Channel type from Extend.getChannelType, set on each login or account switch; loadData2
     * joins it with uid.
     */
    int quickId;
    /**
     * UID from the last SDK login or switch; it starts as an empty string.
     */
    String uid = "";
    /**
     * Set from mCtx in doThridInit, so that call has to come before login, logout, exit, pay or
     * role reports, which all post through it.
     */
    Activity mActivity;

    public static final String TAG = "QuickRequest";

    /**
     * Last role passed to sdkRoleInfo; pay reads the server id, server name, create time and level
     * from it.
     */
    private RoleInfos role;

    /**
     * The handler installed before this one, kept so uncaughtException can pass each error on.
     */
    private Thread.UncaughtExceptionHandler earlierHandler;

    /**
     * Counts init failures since the last doThridInit; it is reset on the UI thread just before
     * init is called.
     */
    private int initFailures;

    /**
     * 单例
     */
    private QuickRequest(Context mCtx)
    {
        super(mCtx);
        // 配置模式
        Constants.getInstance().setDebug(false);
        // log控制
        Constants.getInstance().setLogFalg(false);
        // 初始化渠道号
        Constants.channel = Utils.getMeTaData(mCtx, "com_game_channel");
        // Registers this instance as the process-wide default handler. uncaughtException logs, then
        // hands on to the earlier handler, which ends the process.
        earlierHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // 横屏
        QuickSDK.getInstance().setIsLandScape(true);
        // The notifiers are registered here, before doThridInit calls Sdk.init, so the init, login
        // and later callbacks already have a receiver.
        initQkNotifiers();
    }

    /**
     * Builds the instance from the first Context passed; every later call returns that same object
     * whatever mCtx is.
     */
    public static QuickRequest getInstance(Context mCtx)
    {
        LogUtil.log("------- QuanYouRequest getInstance -------");
        if (instance == null)
        {
            instance = new QuickRequest(mCtx);
        }
        return instance;
    }


    /**
     * Logs the throwable; when no earlier handler existed, nothing more is done here.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        Log.e("AAA", "uncaughtException ====>>  " + ex);
        if (earlierHandler != null)
        {
            earlierHandler.uncaughtException(thread, ex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        LogUtil.log("------onRequestPermissionsResult------");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * [第三方悬浮按钮接口]
     */
    @Override
    public void hideFlaot(Activity currentAct)
    {
    }

    @Override
    public void setcurrentmCtx(Activity activity)
    {
    }

    @Override
    public void showFlaot(Activity currentAct)
    {
    }

    @Override
    public boolean isexitbyExitView()
    {
        return true;
    }

    /**
     * [第三方退出]
     * @param listener
     */
    @Override
    public void doThridExit(OnThirdSdkListener listener)
    {
        // Both exit paths end in Sdk.exit, and the ExitNotifier then reports the outcome. When the
        // SDK shows no exit dialog of its own, a local AlertDialog asks first, and its cancel
        // button just closes the dialog with no listener callback.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (QuickSDK.getInstance().isShowExitDialog())
                {
                    Log.e("exit", "调用第三方退出框");
                    Sdk.getInstance().exit((Activity) mCtx);
                }
                else
                {
                    Log.e("exit", "调用自身的退出对话框");
                    new AlertDialog.Builder(mCtx).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Sdk.getInstance().exit((Activity) mCtx);
                        }
                    }).setNegativeButton("取消", null).show();
                }
            }
        });

    }

    /**
     * [第三方初始化]
     * @param listener
     */
    @Override
    public void doThridInit(final OnThirdSdkListener listener)
    {
        LogUtil.log("------onCreate------");
        //初始化Sdk
        Sdk.getInstance().onCreate((Activity) mCtx);
        // onStart and onResume follow onCreate in activity order, all with mCtx, before init is
        // posted.
        Sdk.getInstance().onStart((Activity) mCtx);
        Sdk.getInstance().onResume((Activity) mCtx);
        // From this point on, other methods can post to the UI thread through mActivity.
        mActivity = (Activity) mCtx;
        // Function 126 is called only when the SDK reports it as supported, and both of its
        // callbacks only log, so it does not change the init flow.
        if (Extend.getInstance().isFunctionSupported(126))
        {
            Extend.getInstance().callFunctionWithParamsCallBack((Activity) mCtx, 126, new BaseCallBack()
            {

                @Override
                public void onFailed(Object... objects)
                {
                    LogUtil.log("onFailed--objects =" + objects);
                }

                @Override
                public void onSuccess(Object... objects)
                {
                    LogUtil.log("onSuccess--objects =" + objects);
                }
            });
        }
        LogUtil.log("------- QuanYouRequest init --------");


        // Init is posted to the UI thread, and the InitNotifier registered in the constructor
        // reports its result.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Resetting before each init gives every doThridInit call its own two retries.
                initFailures = 0;
                Sdk.getInstance().init((Activity) mCtx, QuickConstants.productCode, QuickConstants.productKey);
            }
        });

    }

    /**
     * 请求服务器验证成功后，调用登录回调
     */
    @Override
    public void loadData2(int what, Response response)
    {
        hideDialog();

        LogUtil.log("----------- TargetRequest callback -----------");

        LogUtil.log("response code:" + response.getCode() + " | msg:" + response.getMessage() + " | what:" + what);
        CallbackInfo callbackInfo = new CallbackInfo();

        // Casts to LoginResponse only to log the returned args.
        LogUtil.log("args-->>" + ((LoginResponse) response).getData().getArgs().toString());
        // Only code 15 counts as success. The user id is a prefix followed by the SDK uid: with no
        // com_apk_channel extra, quickId 24 and uid "abc" give "24abc", and with the extra set to
        // "web" the result is "webabc". userId and platformUserId always get the same value.
        if (response.getCode() == 15)
        {
            if (TextUtils.isEmpty(Extend.getInstance().getExtrasConfig("com_apk_channel")))
            {
                callbackInfo.userId = quickId + uid;
                callbackInfo.platformUserId = quickId + uid;
            }
            else
            {
                callbackInfo.userId = Extend.getInstance().getExtrasConfig("com_apk_channel") + uid;
                callbackInfo.platformUserId = Extend.getInstance().getExtrasConfig("com_apk_channel") + uid;
            }
            LogUtil.log("check token back--->>>" + callbackInfo.userId + " | " + callbackInfo.platformUserId);
            getTargetsdkListener().onLoginSuccess(callbackInfo);
        }
        else
        {
            // Any other code passes the server's message and code through to onLoginFail.
            getTargetsdkListener().onLoginFail(response.getMessage(), response.getCode());
        }
    }

    @Override
    public void loadEmptyData2(int what, Response response)
    {
        // Only closes the progress dialog and logs; this case makes no listener callback.
        hideDialog();
        LogUtil.log("loadEmptyData response code:" + response.getCode() + " | msg:" + response.getMessage() + " | what:" + what);
    }

    /**
     * This and the lifecycle methods below forward to the Sdk method of the same name, using the
     * Activity passed in, which shadows the mActivity field.
     */
    @Override
    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data)
    {
        LogUtil.log("------onActivityResult------");
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity mActivity, Intent intent)
    {
        LogUtil.log("------onNewIntent------");
        // Only the intent is forwarded to the SDK.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Activity mActivity)
    {
        LogUtil.log("------onPause------");
        Sdk.getInstance().onPause(mActivity);
    }

    @Override
    public void onReStart(Activity mActivity)
    {
        LogUtil.log("------onReStart------");
        Sdk.getInstance().onRestart(mActivity);
    }

    @Override
    public void onResume(Activity mActivity)
    {
        LogUtil.log("------onResume------");
        Sdk.getInstance().onResume(mActivity);
    }

    @Override
    public void onStart(Activity mActivity)
    {
        LogUtil.log("------onStart------");
        Sdk.getInstance().onStart(mActivity);
    }

    @Override
    public void onStop(Activity mActivity)
    {
        LogUtil.log("------onStop------");
        Sdk.getInstance().onStop(mActivity);
    }

    /**
     * [第三方登录处理]
     */
    @Override
    public void doThirdLogin(final OnThirdSdkListener listener)
    {
        LogUtil.log("--------- QuanYouRequest login --------");
        //第三方登录相关代码
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                User.getInstance().login((Activity) mCtx);
            }
        });
    }

    /**
     * 调用第三方登出
     */
    @Override
    public void doThridLogout(final OnThirdSdkListener listener)
    {
        LogUtil.log("------doThridLogout------");
        // The LogoutNotifier reports how the logout went.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                User.getInstance().logout((Activity) mCtx);
            }
        });

    }


    @Override
    public void sdkDestroy()
    {
        // Destroy is forwarded with mCtx rather than with a passed Activity.
        LogUtil.log("------sdkDestroy------");
        //退出SDK
        Sdk.getInstance().onDestroy((Activity) mCtx);
    }

    @Override
    public void saveChargeData(Boolean isSuc)
    {

    }

    @Override
    public void sdkSwitchUser()
    {
        // Only logs; account switches made inside the SDK reach this class through the
        // SwitchAccountNotifier.
        Log.e("0203----sdkSwitchUser","sdkSwitchUser");
    }

    /**
     * 上报角色信息：0 为登录，1、2 为其他更新
     */
    @Override
    public void sdkRoleInfo(RoleInfos roleInfo)
    {
        // The base class receives every call, including a null roleInfo.
        super.sdkRoleInfo(roleInfo);
        if (roleInfo == null)
        {
            return;
        }
        LogUtil.log("roleInfo = " + roleInfo);
        // The role is stored before the server id check, so pay can read it even when nothing was
        // reported to the SDK.
        role = roleInfo;
        // Type 0 is reported as a login (isLogin true), and types 1 and 2 as updates. A null
        // server id skips the report, and any other type is only logged.
        switch (roleInfo.getInfoType())
        {
            case 0:
                if (roleInfo.getServerId() != null)
                {
                    setUserInfo(roleInfo, true);
                }
                break;
            case 1:
            case 2:
                if (roleInfo.getServerId() != null)
                {
                    setUserInfo(roleInfo, false);
                }
                break;
            default:
                LogUtil.log("The InfoType is null");
                break;
        }
    }

    private void initQkNotifiers()
    {
        // Each notifier turns an SDK callback into a call on getTargetsdkListener(). Errors carry
        // fixed codes: -26 for login, -1 for logout, -36 and -35 for payment failure and cancel,
        // and -37 for exit.
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier()
                {
                    @Override
                    public void onSuccess()
                    {
                        LogUtil.log("------- target sdk init success --------");
                        getTargetsdkListener().onInitSucces();
                    }

                    @Override
                    public void onFailed(String message, String trace)
                    {
                        LogUtil.log("------- target sdk init fail --------" + message);
                        // An init failure calls init again with the same product code and key, at
                        // most twice; the third failure goes to the listener.
                        if (++initFailures < 3)
                        {
                            // The retry calls Sdk.init straight from this callback rather than
                            // through runOnUiThread.
                            Sdk.getInstance().init((Activity) mCtx, QuickConstants.productCode, QuickConstants.productKey);
                        }
                        else
                        {
                            getTargetsdkListener().onInitFail(message);
                        }
                    }
                })
                .setLoginNotifier(new LoginNotifier()
                {
                    @Override
                    public void onSuccess(UserInfo userInfo)
                    {
                        LogUtil.log("qk-onSuccess");
                        // quickId and uid are kept in fields because loadData2 builds the user id
                        // from them when the server check comes back.
                        quickId = Extend.getInstance().getChannelType();
                        uid = userInfo.getUID();
                        String userName = userInfo.getUserName();
                        String token = userInfo.getToken();
                        LogUtil.log("qk-uid = " + uid);
                        // The token is logged only as "empty" or masked.
                        LogUtil.log("qk-token = " + (TextUtils.isEmpty(token) ? "empty" : "***"));
                        // quickId is sent as a decimal string, so 24 becomes "24".
                        checkToken(uid, quickId + "", token);
                    }

                    @Override
                    public void onFailed(final String message, String trace)
                    {
                        LogUtil.log("qk-onFailed-message = " + message);
                        LogUtil.log("qk-onFailed-trace = " + trace);
                        // Failure and cancel both use code -26 and differ only in their message.
                        getTargetsdkListener().onLoginFail("登录失败", -26);
                    }

                    @Override
                    public void onCancel()
                    {
                        LogUtil.log("qk-onCancel");
                        getTargetsdkListener().onLoginFail("登录取消", -26);
                    }
                })
                .setLogoutNotifier(new LogoutNotifier()
                {
                    @Override
                    public void onSuccess()
                    {
                        LogUtil.log("---------注销成功----------");
                        Log.e("----setLogoutNotifier", "setLogoutNotifier");
                        getTargetsdkListener().onLogoutSuccess();
                    }

                    @Override
                    public void onFailed(String message, String trace)
                    {
                        LogUtil.log("--------- 注销失败 ----------");
                        getTargetsdkListener().onLogoutFail("注销失败", -1);
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier()
                {
                    @Override
                    public void onSuccess(UserInfo userInfo)
                    {
                        // A null userInfo is ignored: no logout is reported and the current uid
                        // stays.
                        if (userInfo == null)
                        {
                            return;
                        }
                        // 切换成功：先通知登出，再校验新账号
                        LogUtil.log("------setSwitchAccountNotifier------");
                        LogUtil.log("--------------- target sdk loguot success ---------------");
                        getTargetsdkListener().onLogoutSuccess();

                        // The fields are updated as on a fresh login, so loadData2 builds the new
                        // account's user id.
                        quickId = Extend.getInstance().getChannelType();

                        uid = userInfo.getUID();
                        checkToken(uid, quickId + "", userInfo.getToken());
                    }

                    // A failed or cancelled switch reports nothing to the listener.
                    @Override
                    public void onFailed(String message, String trace)
                    {
                    }


                    @Override
                    public void onCancel()
                    {
                    }
                })
                .setPayNotifier(new PayNotifier()
                {
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams)
                    {
                        // Reports the game's order id that this callback carries.
                        getTargetsdkListener().onPaySuccess(cpOrderID);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String trace)
                    {
                        LogUtil.log("---------支付失败----------");
                        // The cp order id and the SDK message are not passed on; the listener gets
                        // only a fixed message and code.
                        getTargetsdkListener().onPayFail("支付失败", -36);
                    }

                    @Override
                    public void onCancel(String cpOrderID)
                    {
                        LogUtil.log("---------支付取消----------");
                        getTargetsdkListener().onPayFail("支付取消", -35);
                    }
                })
                .setExitNotifier(new ExitNotifier()
                {
                    @Override
                    public void onSuccess()
                    {
                        LogUtil.log("---------ExitNotifier -onSuccess----------");
                        // 退出SDK成功
                        getTargetsdkListener().onExitSuccess();
                    }

                    @Override
                    public void onFailed(String message, String trace)
                    {
                        // An exit failure is reported with the message for a cancelled exit.
                        getTargetsdkListener().onExitFail("取消退出", -37);
                    }
                });
    }

    /**
     * @param userId
     * @param quId
     * @param token
     */
    private void checkToken(String userId, String quId, String token)
    {
        // Wraps the JSON from getJsonStr in Args for the inherited checkTokenByServer; if the JSON
        // could not be built, the args string is empty.
        Args args = new Args();
        args.args = getJsonStr(userId, quId, token);
        checkTokenByServer(args);
    }

    /**
     * UID quickId(渠道) token(校验Token)
     *
     * @return String
     */
    private String getJsonStr(String userid, String quickId, String token)
    {
        // Stays empty if any put throws JSONException, and that empty string is what gets sent.
        String jsonStr = "";
        JSONObject jsonObject = new JSONObject();
        try
        {
            // For uid "abc", quickId "24" and token "t", the object holds those three keys.
            // org.json drops a key whose value is null, so if getExtrasConfig returns null,
            // quickWebchannel is left out.
            jsonObject.put("uid", userid);
            jsonObject.put("quickId", quickId);
            jsonObject.put("token", token);

            jsonObject.put("quickWebchannel", Extend.getInstance().getExtrasConfig("com_apk_channel"));

            jsonStr = jsonObject.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return jsonStr;
    }

    @Override
    public String getTargetPlatgormId()
    {
        // Platform id and version come from QuickConstants, not from the SDK.
        return QuickConstants.sdk_platform;
    }

    @Override
    public String getSDKVersionName()
    {
        return QuickConstants.sdk_version;
    }

    /**
     * Latest cp order id from doThirdPay; the payment itself reads chargeResult.orderId directly.
     */
    String orderId;

    /**
     * [第三方支付]
     * @param listenner
     */
    @Override
    public void doThirdPay(final QYPayInfo payInfo,final ChargeResult chargeResult, OnThirdSdkListener listenner)
    {

        // Saved before posting. A second pay overwrites it.
        orderId = chargeResult.orderId;
        // pay runs on the UI thread with the same payInfo and chargeResult objects.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                pay(payInfo,chargeResult);
            }
        });
    }


    /**
     * Builds a GameRoleInfo on the UI thread and reports it with isLogin. Fields that RoleInfos
     * does not supply, such as VIP level, balance, party, gender and profession, get fixed values.
     */
    public void setUserInfo(final RoleInfos roleInfos, final boolean isLogin)
    {

        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {

                GameRoleInfo roleInfo = new GameRoleInfo();
                roleInfo.setServerID(roleInfos.getServerId());
                roleInfo.setServerName(roleInfos.getServerName());
                roleInfo.setGameRoleName(roleInfos.getRoleName());
                roleInfo.setGameRoleID(roleInfos.getRoleId());
                roleInfo.setGameUserLevel("" + roleInfos.getRoleLevel());
                roleInfo.setVipLevel("1");
                roleInfo.setGameBalance("5000");
                roleInfo.setGameUserLevel(roleInfos.getRoleLevel());
                roleInfo.setPartyName("无");
                roleInfo.setRoleCreateTime("" + roleInfos.getCreateRoleTime());// 创建角色的时间
                roleInfo.setPartyId("1100");
                roleInfo.setGameRoleGender("男");
                // A null fight power is sent as "1".
                if (roleInfos.getFightPower() == null)
                {
                    roleInfo.setGameRolePower("1");
                }
                else
                {
                    roleInfo.setGameRolePower(roleInfos.getFightPower());
                }

                roleInfo.setPartyRoleId("11");
                roleInfo.setPartyRoleName("帮主");
                roleInfo.setProfessionId("38");
                roleInfo.setProfession("法师");
                roleInfo.setFriendlist("无");

                // isLogin comes from sdkRoleInfo and is true only for info type 0.
                User.getInstance().setGameRoleInfo((Activity) mCtx, roleInfo, isLogin);

            }
        });

    }

    private void pay(final QYPayInfo payInfo, ChargeResult chargeResult)
    {

        LogUtil.log("payInfo = " + payInfo);
        LogUtil.log("chargeResult = " + chargeResult);
        // Divides by 100 for the log only, so a getMoney() of 600 logs 6.0; the order itself uses
        // chargeResult.money.
        double money1 = payInfo.getMoney() * 0.01;
        LogUtil.log("money1 = " + money1);

        // Server, create time and level come from the stored role, while role name and id come
        // from payInfo, so sdkRoleInfo must have set role first.
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(role.getServerId());
        roleInfo.setServerName(role.getServerName());
        roleInfo.setGameRoleName(payInfo.getRoleName());
        roleInfo.setGameRoleID(payInfo.getRoleId());
        roleInfo.setRoleCreateTime(role.getCreateRoleTime());
        roleInfo.setGameUserLevel(role.getRoleLevel());
        roleInfo.setVipLevel("1");
        roleInfo.setGameBalance("0");
        roleInfo.setPartyName("无");

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(chargeResult.orderId);//cp的订单号
        orderInfo.setGoodsName(payInfo.getProductName());//商品名
        orderInfo.setGoodsDesc(payInfo.getGameGold());//商品描述
        orderInfo.setCount(1);//数量
        // With a count of 1, amount and price both take chargeResult.money.
        orderInfo.setAmount(chargeResult.money);//商品金额
        // The goods id is payInfo's money as text, so 600 gives "600".
        orderInfo.setGoodsID("" + payInfo.getMoney());//商品id
        orderInfo.setPrice(chargeResult.money);//商品单价
        orderInfo.setExtrasParams(payInfo.getCallBackStr());//cp自定义参数
        orderInfo.setCallbackUrl(chargeResult.notifyUrl);//回调地址

        Log.e("payinfo", payInfo.toString());
        LogUtil.log("ServerID:1" + role.getServerId() +
                "ServerName:" + role.getServerName() +
                "GameRoleName:" + role.getRoleName() +
                "GameRoleID:" + role.getRoleId() +
                "RoleCreateTime:" + role.getCreateRoleTime() +
                "GameUserLevel:" + role.getRoleLevel());
        LogUtil.log("CpOrderID" + chargeResult.orderId +
                "GoodsName" + payInfo.getGameGold() +
                "GoodsDesc" + chargeResult.goodsDesc +
                "Count" + orderInfo.getCount() +
                "Amount" + orderInfo.getAmount() +
                "GoodsID" + orderInfo.getGoodsID() +
                "Price" + orderInfo.getPrice() +
                "ExtrasParams" + orderInfo.getExtrasParams()
        );

        LogUtil.log("GameGold()+" + chargeResult.goodsDesc);
        LogUtil.log("orderInfo =" + orderInfo.toString());
        LogUtil.log("roleInfo =" + roleInfo.toString());

        // The outcome arrives in the PayNotifier registered in the constructor.
        Payment.getInstance().pay((Activity) mCtx, orderInfo, roleInfo);
    }
}
