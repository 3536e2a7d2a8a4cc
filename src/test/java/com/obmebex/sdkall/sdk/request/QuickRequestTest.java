/*
 * Tests QuickRequest against the com.quicksdk classes, with a local LoginVerifyServer for the
 * token check, recording every OnThirdSdkListener callback as a string in log. setUp clears each
 * singleton, points the domain_host meta-data at the server, runs init and sets channel type 9, so
 * every log starts with "init". Login and switch results arrive from another thread and are
 * awaited by polling, while pay, logout and exit are read right after the call. Tests cover init
 * retry, login user id prefixes and error codes, role reporting, order building, pay and exit
 * codes, and lifecycle forwarding.
 */
package com.obmebex.sdkall.sdk.request;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.LoginVerifyServer;

@RunWith(RobolectricTestRunner.class)
public class QuickRequestTest
{
    List<String> log = new ArrayList<>();
    List<Throwable> crashes = new ArrayList<>();
    LoginVerifyServer server;
    Activity activity;
    QuickRequest quickRequest;

    @Before
    public void setUp() throws Exception
    {
        // Each class keeps a static instance. Nulling it by reflection makes getInstance build
        // fresh objects for this test's activity and listener instead of reusing an earlier
        // test's.
        for (Class<?> type : new Class<?>[]{QuickRequest.class, QuickSDK.class, Sdk.class, User.class, Payment.class, Extend.class})
        {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Port 0 lets the system pick a free port, and the server's URL is then written into the
        // package's application meta-data under domain_host.
        server = LoginVerifyServer.start(0);
        activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.putString("domain_host", server.getUrl());
        // This handler is installed before QuickRequest exists, so it is the earlier handler that
        // uncaughtExceptionHandedOnToEarlierHandler expects to still receive crashes.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> crashes.add(ex));
        quickRequest = QuickRequest.getInstance(activity);
        quickRequest.setTargetsdkListener(new OnThirdSdkListener()
        {
            public void onInitSucces() { log.add("init"); }
            public void onInitFail(String message) { log.add("initFail " + message); }
            public void onLoginSuccess(CallbackInfo info) { log.add("login " + info.userId + " " + info.platformUserId); }
            public void onLoginFail(String message, int code) { log.add("loginFail " + message + " " + code); }
            public void onLogoutSuccess() { log.add("logout"); }
            public void onLogoutFail(String message, int code) { log.add("logoutFail " + code); }
            public void onPaySuccess(String orderId) { log.add("pay " + orderId); }
            public void onPayFail(String message, int code) { log.add("payFail " + code); }
            public void onExitSuccess() { log.add("exit"); }
            public void onExitFail(String message, int code) { log.add("exitFail " + code); }
        });
        quickRequest.doThridInit(quickRequest.getTargetsdkListener());
        idle();
        // Channel type 9 is the default user id prefix, so uid abc logs in as 9abc unless a
        // com_apk_channel extra overrides it.
        Extend.getInstance().setChannelType(9);
    }

    @After
    public void tearDown()
    {
        server.stop();
    }

    void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the account and logs in, waiting for the listener. */
    String login(String uid, String token) throws Exception
    {
        UserInfo account = new UserInfo();
        account.setUID(uid);
        account.setToken(token);
        User.getInstance().pickAccount(account);
        // The count is taken before the call, so await waits for an entry newer than this login.
        int count = log.size();
        quickRequest.doThirdLogin(null);
        return await(count);
    }

    String await(int count) throws Exception
    {
        // The loop polls up to 500 times, 10 ms apart (about 5 s), and idles the main looper each
        // time so callbacks posted there run. On timeout it still returns the latest entry, so a
        // missing callback shows up as a failed assertion.
        for (int i = 0; i < 500 && log.size() <= count; i++)
        {
            Thread.sleep(10);
            idle();
        }
        return log.get(log.size() - 1);
    }

    RoleInfos role(int type, String server, String name)
    {
        RoleInfos role = new RoleInfos();
        role.setInfoType(type);
        role.setServerId(server);
        role.setRoleName(name);
        return role;
    }

    /**
     * Money 600 goes on the pay info and 6 on the charge. The result is read without waiting, so
     * the listener must be called inside doThirdPay.
     */
    String pay(String orderId)
    {
        QYPayInfo payInfo = new QYPayInfo();
        payInfo.setMoney(600);
        payInfo.setRoleName("payer");
        ChargeResult charge = new ChargeResult();
        charge.orderId = orderId;
        charge.money = 6;
        quickRequest.doThirdPay(payInfo, charge, null);
        return log.get(log.size() - 1);
    }

    void click(int button)
    {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void initReportsSuccess()
    {
        assertEquals("[init]", log.toString());
    }

    @Test
    public void initFailureRetriedTwiceThenReported()
    {
        String productKey = QuickConstants.productKey;
        // An empty product key makes init fail. The old value is restored in finally because the
        // field is static and other tests need it.
        QuickConstants.productKey = "";
        try
        {
            quickRequest.doThridInit(null);
            // Ten seconds of looper time let any delayed init retries run, and the listener still
            // expects just one initFail after the first init.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        finally
        {
            QuickConstants.productKey = productKey;
        }
        assertEquals("[init, initFail empty product code or key]", log.toString());
    }

    @Test
    public void uncaughtExceptionHandedOnToEarlierHandler() throws Exception
    {
        Thread thread = new Thread(() -> { throw new IllegalStateException("crash"); });
        thread.start();
        thread.join();
        assertEquals("crash", crashes.get(0).getMessage());
    }

    @Test
    public void loginChecksTokenOnServer() throws Exception
    {
        assertEquals("login 9abc 9abc", login("abc", "t"));
        // No dialog may still be showing once the login result has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginUserIdPrefixAndServerCode() throws Exception
    {
        Extend.getInstance().setExtrasConfig("com_apk_channel", "ch");
        assertEquals("login chabc chabc", login("abc", "t"));
        // An empty token is rejected by the server, and its message and code 16 are passed through
        // unchanged.
        assertEquals("loginFail missing token 16", login("abc", ""));
        User.getInstance().pickAccount(null);
        quickRequest.doThirdLogin(null);
        // With no account picked, login fails with the SDK's cancel message and code -26, with no
        // server call.
        assertEquals("loginFail 登录取消 -26", log.get(log.size() - 1));
    }

    @Test
    public void switchAccountLogsOutThenChecksNewAccount() throws Exception
    {
        login("abc", "t");
        UserInfo account = new UserInfo();
        account.setUID("xyz");
        account.setToken("t2");
        int count = log.size();
        User.getInstance().switchAccount(account);
        // Switching account yields two entries, a logout and then a login for xyz, so the wait is
        // for count + 1.
        await(count + 1);
        assertEquals("[logout, login 9xyz 9xyz]", log.subList(count, log.size()).toString());
    }

    @Test
    public void logoutFailsWithNobodyLoggedIn() throws Exception
    {
        quickRequest.doThridLogout(null);
        // Index 1 follows init: logging out before any login fails with -1. After a login at index
        // 2, logout succeeds at index 3.
        assertEquals("logoutFail -1", log.get(1));
        login("abc", "t");
        quickRequest.doThridLogout(null);
        assertEquals("logout", log.get(3));
    }

    @Test
    public void roleInfoReportedAsLogin()
    {
        // Type 0 stores the role with server s1 and marks it as a role login.
        quickRequest.sdkRoleInfo(role(0, "s1", "r0"));
        assertEquals("s1", User.getInstance().getGameRoleInfo().getServerID());
        assertTrue(User.getInstance().isRoleLogin());
    }

    @Test
    public void roleInfoTypeSwitch()
    {
        // Type 2 stores the role without a role login. Type 3, type 0 with a null server, and a
        // null role each leave the stored role name at r2.
        quickRequest.sdkRoleInfo(role(2, "s1", "r2"));
        assertFalse(User.getInstance().isRoleLogin());
        quickRequest.sdkRoleInfo(role(3, "s1", "r3"));
        quickRequest.sdkRoleInfo(role(0, null, "r4"));
        quickRequest.sdkRoleInfo(null);
        assertEquals("r2", User.getInstance().getGameRoleInfo().getGameRoleName());
    }

    @Test
    public void payBuildsOrderFromPayInfoChargeAndRole()
    {
        quickRequest.sdkRoleInfo(role(0, "s1", "r0"));
        Payment.getInstance().setAnswer(Payment.PAID);
        assertEquals("pay o1", pay("o1"));
        // The order takes the CP order id from the charge, the goods id "600" from the pay info's
        // money, the amount 6 from the charge, the server from the reported role and the role name
        // from the pay info rather than the role.
        assertEquals("o1", Payment.getInstance().getOrderInfo().getCpOrderID());
        assertEquals("600", Payment.getInstance().getOrderInfo().getGoodsID());
        assertEquals(6, Payment.getInstance().getOrderInfo().getAmount(), 0);
        assertEquals("s1", Payment.getInstance().getRoleInfo().getServerID());
        assertEquals("payer", Payment.getInstance().getRoleInfo().getGameRoleName());
    }

    @Test
    public void payCodesAndLatestOrderId()
    {
        quickRequest.sdkRoleInfo(role(1, "s1", "r1"));
        // With no answer set the payment fails with -36, a cancelled payment gives -35, and a paid
        // one reports the order id just passed in.
        assertEquals("payFail -36", pay("o1"));
        Payment.getInstance().setAnswer(Payment.CANCELLED);
        assertEquals("payFail -35", pay("o2"));
        Payment.getInstance().setAnswer(Payment.PAID);
        assertEquals("pay o3", pay("o3"));
    }

    @Test
    public void exitThroughSdkDialogOrOwnDialog()
    {
        // With the SDK's exit dialog, the negative button reports exitFail -37 and the positive
        // button reports exit. With the own dialog, negative logs nothing and positive reports
        // exit, so four exits leave only three entries.
        QuickSDK.getInstance().setShowExitDialog(true);
        quickRequest.doThridExit(null);
        click(DialogInterface.BUTTON_NEGATIVE);
        quickRequest.doThridExit(null);
        click(DialogInterface.BUTTON_POSITIVE);
        QuickSDK.getInstance().setShowExitDialog(false);
        quickRequest.doThridExit(null);
        click(DialogInterface.BUTTON_NEGATIVE);
        quickRequest.doThridExit(null);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[init, exitFail -37, exit, exit]", log.toString());
    }

    @Test
    public void lifecycleForwardedAndIds()
    {
        quickRequest.onPause(activity);
        quickRequest.onStop(activity);
        quickRequest.onReStart(activity);
        quickRequest.onStart(activity);
        quickRequest.onResume(activity);
        quickRequest.onActivityResult(activity, 1, 2, null);
        quickRequest.onNewIntent(activity, new Intent());
        quickRequest.sdkDestroy();
        // The first three calls, onCreate, onStart and onResume, happen before this test's calls.
        // The rest are forwarded in call order, with onActivityResult carrying request code 1 and
        // result code 2.
        assertEquals("[onCreate, onStart, onResume, onPause, onStop, onRestart, onStart, onResume, onActivityResult 1 2, onNewIntent, onDestroy]", Sdk.getInstance().getCalls().toString());
        assertEquals("500005", quickRequest.getTargetPlatgormId());
        assertEquals("2.7.2", quickRequest.getSDKVersionName());
    }
}
