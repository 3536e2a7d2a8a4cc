/*
 * Robolectric tests of qd's TY* adapters, driven against the MCH channel stub and TYRSDK. Each
 * test gets a fresh activity and calls TYRSDK.start. The MCApi is the stub's single static
 * instance, so its flags, account, pay code and role list are not reset between calls. The tests
 * therefore set the fields they depend on before acting. Results are read back from TYRSDK fields
 * such as initOk, loginOk, payOk and loginBean.
 */
package qd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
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
    Activity activity;
    /**
     * MCApiFactory hands out the same static MCApi on every call.
     */
    MCApi mchApi = MCApiFactory.getMCApi();
    TYRSDK tyrsdk = TYRSDK.getInstance();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TYRSDK.start(activity);
    }

    /**
     * TYApplication.onCreate runs first because the test expects it to supply the listener that
     * getIActivityListener then returns.
     */
    IOtherCB listener() {
        new TYApplication(activity).onCreate(activity.getApplication());
        return tyrsdk.getIActivityListener();
    }

    void init() {
        new TYInit(activity).onCall(new TYRInitResult());
    }

    /**
     * The stub's pay answers with payCode and then resets it to "2", so each call sets it again.
     * payOk is cleared so that a result left by an earlier pay cannot pass the check.
     */
    void pay(String amount, String code) {
        mchApi.payCode = code;
        tyrsdk.payOk = null;
        // The order id "o1", zone "z1"/"Zone", role "r1"/"Ann" and product "gem" are what the pay
        // and submit assertions look for.
        new TYPay(activity).onCall(new TYRPayResult("o1", new TYRCPUI("z1", "Zone", "r1", "Ann"), "gem", amount));
    }

    @Test
    public void lifecycleDrivesFloatingAndTracking() {
        IOtherCB listener = listener();
        // The stub's onResume sets tracking and startFloating sets floating, so both must be on
        // after a resume.
        listener.onResume(activity);
        assertTrue(mchApi.floating && mchApi.tracking);
        listener.onStop(activity);
        assertFalse(mchApi.floating || mchApi.tracking);
        listener.onResume(activity);
        // Destroy stops floating but leaves tracking on from the second resume, because only
        // onStop clears it.
        listener.onDestroy(activity);
        assertFalse(mchApi.floating);
        assertTrue(mchApi.tracking);
    }

    @Test
    public void keyDownLeavesOnlyOnMinus2() {
        IOtherCB listener = listener();
        listener.onResume(activity);
        // Any exit choice other than -2 keeps the game running: the back key is consumed, floating
        // stays on and no activity starts.
        mchApi.exitChoice = 1;
        assertTrue(listener.onKeyDown(activity, KeyEvent.KEYCODE_BACK, null, null));
        assertTrue(mchApi.floating);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        mchApi.exitChoice = -2;
        listener.onKeyDown(activity, KeyEvent.KEYCODE_BACK, null, null);
        // The choice is reset to 0 so that later back presses in the same JVM do not leave.
        mchApi.exitChoice = 0;
        assertFalse(mchApi.floating);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initCodesAndLogout() throws Exception {
        init();
        assertTrue(tyrsdk.initOk);
        assertEquals("101", TYInit.gameid);
        mchApi.account = "ann";
        new TYLogin(activity).onCall(new TYRLoginResult());
        int count = tyrsdk.logouts;
        // The stub's logout succeeds only when someone has logged in and a logout callback is
        // registered. The expected count + 1 shows that callback reaching TYRSDK.
        assertTrue(mchApi.logout());
        assertEquals(count + 1, tyrsdk.logouts);
        // The stub's init fails if any parameter is empty, so an empty sdk_url is expected to turn
        // initOk false.
        TYRSDK.getSubSdkParam().put("sdk_url", "");
        init();
        assertFalse(tyrsdk.initOk);
    }

    @Test
    public void loginCodes() throws Exception {
        mchApi.floating = false;
        mchApi.account = "ann";
        // For "ann" the stub returns code 1, a user id of "ann".hashCode() & 0x7fffffff as text
        // and a random UUID token. The raw JSON must carry those same three values.
        new TYLogin(activity).onCall(new TYRLoginResult());
        TYRLoginBean bean = tyrsdk.loginBean;
        JSONObject json = new JSONObject(bean.getRawJson());
        assertTrue(tyrsdk.loginOk && mchApi.floating);
        assertEquals("ann", json.getString("account"));
        assertEquals(bean.getToken(), json.getString("token"));
        assertEquals(bean.getsID(), json.getString("user_id"));
        assertNotNull(bean.getToken());
        // A null account makes the stub report code -1 with all fields null, so login fails and no
        // raw JSON is kept.
        mchApi.account = null;
        new TYLogin(activity).onCall(new TYRLoginResult());
        assertFalse(tyrsdk.loginOk);
        assertNull(tyrsdk.loginBean.getRawJson());
    }

    @Test
    public void payInCents() {
        // The expected 29 rules out truncating 0.29 × 100, which in double arithmetic is
        // 28.999999999999996.
        pay("0.29", "0");
        assertEquals(29, mchApi.order.amount);
        assertEquals("o1", mchApi.order.extendInfo);
        assertEquals("r1", mchApi.order.roleId);
        assertTrue(tyrsdk.payOk);
    }

    @Test
    public void payCodes() {
        // Only "1" counts as paid; an empty code, "2" and "9" must all leave payOk false.
        String[] codes = {"", "1", "2", "9"};
        boolean[] paid = {false, true, false, false};
        for (int i = 0; i < codes.length; i++) {
            pay("6", codes[i]);
            assertEquals(codes[i], paid[i], tyrsdk.payOk);
        }
    }

    @Test
    public void submitUploadsEveryType() {
        // init comes first so that TYInit.gameid is "101", the first field of each uploaded role.
        init();
        for (UserUploadType type : UserUploadType.values()) {
            int count = mchApi.roles.size();
            new TYSubmit(activity).onCall(new TYRUploadInfo(type, "r1", "Ann", "z1", "Zone", "5"));
            assertEquals(type.name(), count + 1, mchApi.roles.size());
            // The stub joins gameId, roleId, serverId, serverName, roleName and level with commas,
            // so TYSubmit must map the upload info's fields in that order.
            assertEquals("101,r1,z1,Zone,Ann,5", mchApi.roles.get(count));
        }
    }
}
