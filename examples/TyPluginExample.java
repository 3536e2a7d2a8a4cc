package examples;

import android.app.Activity;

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
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        TYRSDK ty = TYRSDK.getInstance();
        MCApi mc = MCApiFactory.getMCApi();
        TYRSDK.start(act);

        new TYApplication(act).onCreate(act.getApplication());
        IOtherCB listener = ty.getIActivityListener();
        listener.onResume(act);
        System.out.println("resume: floating=" + mc.floating + " tracking=" + mc.tracking);
        listener.onStop(act);
        System.out.println("stop: floating=" + mc.floating + " tracking=" + mc.tracking);
        mc.exitChoice = 1; // the person stays in the game
        boolean handled = listener.onKeyDown(act, 4, null, null);
        System.out.println("key down: handled=" + handled + " finishing=" + act.isFinishing());

        new TYInit(act).onCall(new TYRInitResult());
        System.out.println("init: " + ty.initOk + " " + ty.initMsg + ", gameid=" + TYInit.gameid);

        mc.account = "player1"; // the person picks an account
        new TYLogin(act).onCall(new TYRLoginResult());
        System.out.println("login: " + ty.loginOk + " " + ty.loginBean.getRawJson());

        TYRCPUI role = new TYRCPUI("z1", "Zone 1", "r1", "Hero");
        new TYPay(act).onCall(new TYRPayResult("cp-order-1", role, "60 gems", "0.29"));
        System.out.println("pay: " + ty.payOk + ", MCH order amount=" + mc.order.amount + " cents, extend="
                + mc.order.extendInfo + ", role=" + mc.order.roleName);

        new TYSubmit(act).onCall(new TYRUploadInfo(UserUploadType.CREATE_ROLE, "r1", "Hero", "z1", "Zone 1", "1"));
        System.out.println("submit: MCH roles=" + mc.roles);
    }
}
