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
    LoginVerifyServer server;
    Activity act;
    QuickRequest q;

    @Before
    public void setUp() throws Exception
    {
        for (Class<?> c : new Class<?>[]{QuickRequest.class, QuickSDK.class, Sdk.class, User.class, Payment.class, Extend.class})
        {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        server = LoginVerifyServer.start(0);
        act = Robolectric.setupActivity(UnityPlayerActivity.class);
        shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName()).applicationInfo.metaData.putString("domain_host", server.getUrl());
        q = QuickRequest.getInstance(act);
        q.setTargetsdkListener(new OnThirdSdkListener()
        {
            public void onInitSucces() { log.add("init"); }
            public void onLoginSuccess(CallbackInfo i) { log.add("login " + i.userId + " " + i.platformUserId); }
            public void onLoginFail(String m, int c) { log.add("loginFail " + m + " " + c); }
            public void onLogoutSuccess() { log.add("logout"); }
            public void onLogoutFail(String m, int c) { log.add("logoutFail " + c); }
            public void onPaySuccess(String id) { log.add("pay " + id); }
            public void onPayFail(String m, int c) { log.add("payFail " + c); }
            public void onExitSuccess() { log.add("exit"); }
            public void onExitFail(String m, int c) { log.add("exitFail " + c); }
        });
        q.doThridInit(q.getTargetsdkListener());
        idle();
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
        UserInfo u = new UserInfo();
        u.setUID(uid);
        u.setToken(token);
        User.getInstance().pickAccount(u);
        int n = log.size();
        q.doThirdLogin(null);
        return await(n);
    }

    String await(int n) throws Exception
    {
        for (int i = 0; i < 500 && log.size() <= n; i++)
        {
            Thread.sleep(10);
            idle();
        }
        return log.get(log.size() - 1);
    }

    RoleInfos role(int type, String server, String name)
    {
        RoleInfos r = new RoleInfos();
        r.setInfoType(type);
        r.setServerId(server);
        r.setRoleName(name);
        return r;
    }

    String pay(String orderId)
    {
        QYPayInfo p = new QYPayInfo();
        p.setMoney(600);
        p.setRoleName("payer");
        ChargeResult c = new ChargeResult();
        c.orderId = orderId;
        c.money = 6;
        q.doThirdPay(p, c, null);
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
    public void loginChecksTokenOnServer() throws Exception
    {
        assertEquals("login 9abc 9abc", login("abc", "t"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginUserIdPrefixAndServerCode() throws Exception
    {
        Extend.getInstance().setExtrasConfig("com_apk_channel", "ch");
        assertEquals("login chabc chabc", login("abc", "t"));
        assertEquals("loginFail missing token 16", login("abc", ""));
        User.getInstance().pickAccount(null);
        q.doThirdLogin(null);
        assertEquals("loginFail 登录取消 -26", log.get(log.size() - 1));
    }

    @Test
    public void switchAccountLogsOutThenChecksNewAccount() throws Exception
    {
        login("abc", "t");
        UserInfo u = new UserInfo();
        u.setUID("xyz");
        u.setToken("t2");
        int n = log.size();
        User.getInstance().switchAccount(u);
        await(n + 1);
        assertEquals("[logout, login 9xyz 9xyz]", log.subList(n, log.size()).toString());
    }

    @Test
    public void logoutFailsWithNobodyLoggedIn() throws Exception
    {
        q.doThridLogout(null);
        assertEquals("logoutFail -1", log.get(1));
        login("abc", "t");
        q.doThridLogout(null);
        assertEquals("logout", log.get(3));
    }

    @Test
    public void roleInfoReportedAsLogin()
    {
        q.sdkRoleInfo(role(0, "s1", "r0"));
        assertEquals("s1", User.getInstance().getGameRoleInfo().getServerID());
        assertTrue(User.getInstance().isRoleLogin());
    }

    @Test
    public void roleInfoTypeSwitch()
    {
        q.sdkRoleInfo(role(2, "s1", "r2"));
        assertFalse(User.getInstance().isRoleLogin());
        q.sdkRoleInfo(role(3, "s1", "r3"));
        q.sdkRoleInfo(role(0, null, "r4"));
        q.sdkRoleInfo(null);
        assertEquals("r2", User.getInstance().getGameRoleInfo().getGameRoleName());
    }

    @Test
    public void payBuildsOrderFromPayInfoChargeAndRole()
    {
        q.sdkRoleInfo(role(0, "s1", "r0"));
        Payment.getInstance().setAnswer(Payment.PAID);
        assertEquals("pay o1", pay("o1"));
        assertEquals("o1", Payment.getInstance().getOrderInfo().getCpOrderID());
        assertEquals("600", Payment.getInstance().getOrderInfo().getGoodsID());
        assertEquals(6, Payment.getInstance().getOrderInfo().getAmount(), 0);
        assertEquals("s1", Payment.getInstance().getRoleInfo().getServerID());
        assertEquals("payer", Payment.getInstance().getRoleInfo().getGameRoleName());
    }

    @Test
    public void payCodesAndLatestOrderId()
    {
        q.sdkRoleInfo(role(1, "s1", "r1"));
        assertEquals("payFail -36", pay("o1"));
        Payment.getInstance().setAnswer(Payment.CANCELLED);
        assertEquals("payFail -35", pay("o2"));
        Payment.getInstance().setAnswer(Payment.PAID);
        assertEquals("pay o3", pay("o3"));
    }

    @Test
    public void exitThroughSdkDialogOrOwnDialog()
    {
        QuickSDK.getInstance().setShowExitDialog(true);
        q.doThridExit(null);
        click(DialogInterface.BUTTON_NEGATIVE);
        q.doThridExit(null);
        click(DialogInterface.BUTTON_POSITIVE);
        QuickSDK.getInstance().setShowExitDialog(false);
        q.doThridExit(null);
        click(DialogInterface.BUTTON_NEGATIVE);
        q.doThridExit(null);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[init, exitFail -37, exit, exit]", log.toString());
    }

    @Test
    public void lifecycleForwardedAndIds()
    {
        q.onPause(act);
        q.onStop(act);
        q.onReStart(act);
        q.onStart(act);
        q.onResume(act);
        q.onActivityResult(act, 1, 2, null);
        q.onNewIntent(act, new Intent());
        q.sdkDestroy();
        assertEquals("[onCreate, onStart, onResume, onPause, onStop, onRestart, onStart, onResume, onActivityResult 1 2, onNewIntent, onDestroy]", Sdk.getInstance().getCalls().toString());
        assertEquals("500005", q.getTargetPlatgormId());
        assertEquals("2.7.2", q.getSDKVersionName());
    }
}
