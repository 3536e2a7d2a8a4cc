package qd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.mchsdk.open.MCApi;
import com.mchsdk.open.MCApiFactory;
import com.tygrm.sdk.bean.*;
import com.tygrm.sdk.cb.IOtherCB;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TYPluginTest {
    Activity a;
    MCApi mc = MCApiFactory.getMCApi();
    TYRSDK ty = TYRSDK.getInstance();

    @Before
    public void setUp() throws Exception {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        TYRSDK.start(a);
    }

    IOtherCB listener() {
        new TYApplication(a).onCreate(a.getApplication());
        return ty.getIActivityListener();
    }

    void init() {
        new TYInit(a).onCall(new TYRInitResult());
    }

    void pay(String amount, String code) {
        mc.payCode = code;
        ty.payOk = null;
        new TYPay(a).onCall(new TYRPayResult("o1", new TYRCPUI("z1", "Zone", "r1", "Ann"), "gem", amount));
    }

    @Test
    public void lifecycleDrivesFloatingAndTracking() {
        IOtherCB l = listener();
        l.onResume(a);
        assertTrue(mc.floating && mc.tracking);
        l.onStop(a);
        assertFalse(mc.floating || mc.tracking);
        l.onResume(a);
        l.onDestroy(a);
        assertFalse(mc.floating);
        assertTrue(mc.tracking);
    }

    @Test
    public void keyDownLeavesOnlyOnMinus2() {
        IOtherCB l = listener();
        l.onResume(a);
        mc.exitChoice = 1;
        assertTrue(l.onKeyDown(a, 4, null, null));
        assertTrue(mc.floating);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        mc.exitChoice = -2;
        l.onKeyDown(a, 4, null, null);
        mc.exitChoice = 0;
        assertFalse(mc.floating);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertTrue(Intent.ACTION_MAIN.equals(i.getAction()) && i.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(a.isFinishing());
    }

    @Test
    public void initCodesAndLogout() throws Exception {
        init();
        assertTrue(ty.initOk);
        assertEquals("101", TYInit.gameid);
        mc.account = "ann";
        new TYLogin(a).onCall(new TYRLoginResult());
        int n = ty.logouts;
        assertTrue(mc.logout());
        assertEquals(n + 1, ty.logouts);
        TYRSDK.getSubSdkParam().put("sdk_url", "");
        init();
        assertFalse(ty.initOk);
    }

    @Test
    public void loginCodes() throws Exception {
        mc.floating = false;
        mc.account = "ann";
        new TYLogin(a).onCall(new TYRLoginResult());
        TYRLoginBean b = ty.loginBean;
        JSONObject j = new JSONObject(b.getRawJson());
        assertTrue(ty.loginOk && mc.floating);
        assertEquals("ann", j.getString("account"));
        assertEquals(b.getToken(), j.getString("token"));
        assertEquals(b.getsID(), j.getString("user_id"));
        assertNotNull(b.getToken());
        mc.account = null;
        new TYLogin(a).onCall(new TYRLoginResult());
        assertFalse(ty.loginOk);
        assertNull(ty.loginBean.getRawJson());
    }

    @Test
    public void payInCents() {
        pay("0.29", "0");
        assertEquals(29, mc.order.amount);
        assertEquals("o1", mc.order.extendInfo);
        assertEquals("r1", mc.order.roleId);
        assertTrue(ty.payOk);
    }

    @Test
    public void payCodes() {
        String[] codes = {"", "1", "2", "9"};
        boolean[] paid = {false, true, false, false};
        for (int i = 0; i < codes.length; i++) {
            pay("6", codes[i]);
            assertEquals(codes[i], paid[i], ty.payOk);
        }
    }

    @Test
    public void submitUploadsEveryType() {
        init();
        for (UserUploadType t : UserUploadType.values()) {
            int n = mc.roles.size();
            new TYSubmit(a).onCall(new TYRUploadInfo(t, "r1", "Ann", "z1", "Zone", "5"));
            assertEquals(t.name(), n + 1, mc.roles.size());
            assertEquals("101,r1,z1,Zone,Ann,5", mc.roles.get(n));
        }
    }
}
