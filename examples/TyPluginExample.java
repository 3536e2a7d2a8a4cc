/*
 * Plays the host's part for the plug-in classes under Robolectric. It starts TYRSDK with a plain
 * activity, runs TYApplication.onCreate, and then drives the activity listener that TYRSDK holds
 * through resume, stop and the Back key. It then calls TYInit, TYLogin, TYPay and TYSubmit in
 * turn. After each step it prints the results kept in TYRSDK's fields and in the MCApi object.
 */
package examples;

import android.app.Activity;
import android.view.KeyEvent;

import com.mchsdk.open.MCApi;
import com.mchsdk.open.MCApiFactory;
import com.tygrm.sdk.bean.TYRCPUI;
import com.tygrm.sdk.bean.TYRInitResult;
import com.tygrm.sdk.bean.TYRLoginResult;
import com.tygrm.sdk.bean.TYRPayResult;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.IOtherCB;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import qd.TYApplication;
import qd.TYInit;
import qd.TYLogin;
import qd.TYPay;
import qd.TYSubmit;

/** The TYRSDK host's part: starts the plug-in's classes with the activity and calls them. */
@RunWith(RobolectricTestRunner.class)
public class TyPluginExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TYRSDK tyrsdk = TYRSDK.getInstance();
        MCApi mchApi = MCApiFactory.getMCApi();
        TYRSDK.start(activity);

        new TYApplication(activity).onCreate(activity.getApplication());
        // The listener is fetched only after TYApplication.onCreate, so it is whatever TYRSDK
        // holds at that point.
        IOtherCB listener = tyrsdk.getIActivityListener();
        listener.onResume(activity);
        System.out.println("resume: floating=" + mchApi.floating + " tracking=" + mchApi.tracking);
        listener.onStop(activity);
        System.out.println("stop: floating=" + mchApi.floating + " tracking=" + mchApi.tracking);
        // Preset before the Back key press below; the print after it checks isFinishing to show
        // the effect.
        mchApi.exitChoice = 1; // the person stays in the game
        boolean handled = listener.onKeyDown(activity, KeyEvent.KEYCODE_BACK, null, null);
        System.out.println("key down: handled=" + handled + " finishing=" + activity.isFinishing());

        new TYInit(activity).onCall(new TYRInitResult());
        System.out.println("init: " + tyrsdk.initOk + " " + tyrsdk.initMsg + ", gameid=" + TYInit.gameid);

        mchApi.account = "player1"; // the person picks an account
        new TYLogin(activity).onCall(new TYRLoginResult());
        System.out.println("login: " + tyrsdk.loginOk + " " + tyrsdk.loginBean.getRawJson());

        TYRCPUI role = new TYRCPUI("z1", "Zone 1", "r1", "Hero");
        // The price goes in as the string "0.29"; the print shows the amount the MCApi order
        // received, labelled in cents.
        new TYPay(activity).onCall(new TYRPayResult("cp-order-1", role, "60 gems", "0.29"));
        System.out.println("pay: " + tyrsdk.payOk + ", MCH order amount=" + mchApi.order.amount + " cents, extend="
                + mchApi.order.extendInfo + ", role=" + mchApi.order.roleName);

        // Reports a role creation; the print lists the roles MCApi has recorded.
        new TYSubmit(activity).onCall(new TYRUploadInfo(UserUploadType.CREATE_ROLE, "r1", "Hero", "z1", "Zone 1", "1"));
        System.out.println("submit: MCH roles=" + mchApi.roles);
    }
}
