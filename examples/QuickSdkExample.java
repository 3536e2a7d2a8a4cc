/*
 * Drives a channel adapter through one session under Robolectric: init, login, role report,
 * payment and exit, each answered on a listener that prints its callbacks. A local verification
 * server is started on the port of the domain_host meta-data URL, which is the URL the adapter's
 * token check posts to. The login reply comes back from a background thread through the main
 * looper, so the test polls and idles until the loginDone flag is set by either login callback.
 * The main looper is idled after the other steps too, so work they posted runs before the next
 * step reads results.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.sdk.request.QuickRequest;
import com.obmebex.sdkall.utils.Utils;
import com.quicksdk.Extend;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.unity3d.player.UnityPlayerActivity;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.LoginVerifyServer;

/** The game's calls into the QuickSDK adapter, with the verification server at its configured address. */
@RunWith(RobolectricTestRunner.class)
public class QuickSdkExample
{
    /**
     * Set by both onLoginSuccess and onLoginFail; the wait loop after doThirdLogin stops on it.
     */
    boolean loginDone;

    @Test
    public void run() throws Exception
    {
        Activity game = Robolectric.setupActivity(UnityPlayerActivity.class);
        // The port comes from the domain_host meta-data URL, so checkTokenByServer, which posts to
        // that URL, reaches this server.
        LoginVerifyServer server = LoginVerifyServer.start(new URL(Utils.getMeTaData(game, "domain_host")).getPort());
        System.out.println("verification server: " + server.getUrl());
        // The channel, as its QuickSDK package would set it up.
        Extend.getInstance().setChannelType(9);

        QuickRequest quick = QuickRequest.getInstance(game);
        quick.setTargetsdkListener(new OnThirdSdkListener()
        {
            public void onInitSucces() { System.out.println("onInitSucces"); }
            public void onInitFail(String message) { System.out.println("onInitFail " + message); }
            public void onLoginSuccess(CallbackInfo info) { loginDone = true; System.out.println("onLoginSuccess userId=" + info.userId); }
            public void onLoginFail(String message, int code) { loginDone = true; System.out.println("onLoginFail " + message + " " + code); }
            public void onLogoutSuccess() { System.out.println("onLogoutSuccess"); }
            public void onLogoutFail(String message, int code) { System.out.println("onLogoutFail " + code); }
            public void onPaySuccess(String orderId) { System.out.println("onPaySuccess " + orderId); }
            public void onPayFail(String message, int code) { System.out.println("onPayFail " + message + " " + code); }
            public void onExitSuccess() { System.out.println("onExitSuccess"); }
            public void onExitFail(String message, int code) { System.out.println("onExitFail " + code); }
        });
        // The same listener just set is passed in; the idle() after it runs whatever init posted
        // to the main looper.
        quick.doThridInit(quick.getTargetsdkListener());
        shadowOf(Looper.getMainLooper()).idle();

        // The player picks an account at the SDK's login screen.
        UserInfo account = new UserInfo();
        account.setUID("abc");
        account.setToken("token-1");
        // The account is picked before doThirdLogin, so the login started next has it to hand
        // back.
        User.getInstance().pickAccount(account);
        quick.doThirdLogin(quick.getTargetsdkListener());
        // Waits at most 500 rounds of 10 ms, about 5 seconds. Each sleep lets the request thread
        // progress, and each idle() runs the posted reply so it reaches loadData2 or
        // loadEmptyData2 and then the listener. On timeout the test goes on without a login
        // result.
        for (int i = 0; i < 500 && !loginDone; i++)
        {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        RoleInfos role = new RoleInfos();
        // Type 0 is the login kind of role report.
        role.setInfoType(0);
        role.setServerId("1");
        role.setServerName("S1");
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("10");
        role.setCreateRoleTime("1700000000");
        quick.sdkRoleInfo(role);
        // Reads back the role and role-login flag that User holds after sdkRoleInfo.
        System.out.println("role reported: " + User.getInstance().getGameRoleInfo().getGameRoleName() + ", isLogin=" + User.getInstance().isRoleLogin());

        QYPayInfo payInfo = new QYPayInfo();
        // QYPayInfo counts in cents, so 600 matches the 6 set as charge.money below.
        payInfo.setMoney(600);
        payInfo.setProductName("60 gems");
        payInfo.setGameGold("60");
        payInfo.setRoleId("r1");
        payInfo.setRoleName("Hero");
        ChargeResult charge = new ChargeResult();
        charge.orderId = "order-1";
        charge.money = 6;
        // Billing is a stand-in: it answers unpaid.
        quick.doThirdPay(payInfo, charge, quick.getTargetsdkListener());

        quick.doThridExit(quick.getTargetsdkListener());
        shadowOf(Looper.getMainLooper()).idle();
        // The exit asks for confirmation in an AlertDialog. After idling, the positive button is
        // clicked and the looper is idled again so the click's work runs.
        System.out.println("exit dialog: " + ShadowAlertDialog.getLatestAlertDialog().isShowing() + "; the player confirms");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Stops the server so its port is free again.
        server.stop();
    }
}
