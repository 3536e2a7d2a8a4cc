/*
 * Robolectric tests for PlugMain's device helpers, network classification and screen brightness,
 * run on the host JVM rather than a device. The first test changes the JVM's default locale, and
 * that change is not undone. The brightness test gets PlugMain's single instance from Instance()
 * and gives it an activity by calling the declared SetContext method through reflection. It then
 * drains the main looper before it reads the brightness back.
 */
package normal.global.google.android.talion.gamevil.com.talionutilplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PlugMainTest
{
    @Test
    public void staticHelpersReadTheDevice() throws Exception
    {
        assertEquals(Build.VERSION.RELEASE, PlugMain.GetAndroidVersion());
        // The expected "ko" means GetLanguageCode must follow the default locale.
        Locale.setDefault(Locale.KOREA);
        assertEquals("ko", PlugMain.GetLanguageCode());
        String mac = PlugMain.GetMacAddress(RuntimeEnvironment.getApplication());
        NetworkInterface wlan = NetworkInterface.getByName("wlan0");
        // The host machine may have no wlan0 interface, or one without a hardware address, so the
        // test accepts null there. Otherwise it requires upper-case hex pairs joined by colons,
        // such as "0A:1B:2C:3D:4E:5F".
        if (wlan == null || wlan.getHardwareAddress() == null)
        {
            assertEquals(null, mac);
        }
        else
        {
            assertTrue(mac, mac.matches("([0-9A-F]{2}:)*[0-9A-F]{2}"));
        }
        assertTrue(CpuInfo.GetCpuInfo().contains("processor"));
    }

    @Test
    public void networkStatusByClass()
    {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the status must be "-".
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("-", PlugMain.GetNetWorkStatus(context));
        setNetwork(manager, ConnectivityManager.TYPE_WIFI, 0);
        assertEquals("WIFI", PlugMain.GetNetWorkStatus(context));
        // The subtypes map as follows: EDGE gives "2G", HSPA gives "3G" and LTE gives "LTE". NR
        // expects "?", the answer for a mobile subtype that PlugMain does not classify.
        int[] subtypes = {TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_NR};
        String[] expected = {"2G", "3G", "LTE", "?"};
        for (int i = 0; i < subtypes.length; i++)
        {
            setNetwork(manager, ConnectivityManager.TYPE_MOBILE, subtypes[i]);
            assertEquals(expected[i], PlugMain.GetNetWorkStatus(context));
        }
        // A connected network that is neither Wi-Fi nor mobile must give null, not "-".
        setNetwork(manager, ConnectivityManager.TYPE_ETHERNET, 0);
        assertEquals(null, PlugMain.GetNetWorkStatus(context));
    }

    private static void setNetwork(ConnectivityManager manager, int type, int subType)
    {
        // The arguments are the detailed state, the network type, the subtype, the available flag
        // and the coarse state, so every network built here is connected and available.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void brightnessOnTheGameScreen() throws Exception
    {
        // setup() takes the Unity activity through create, start and resume, so it has a window
        // whose brightness can be set.
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        PlugMain plugin = PlugMain.Instance();
        assertSame(plugin, PlugMain.Instance());
        // getDeclaredMethod finds only methods declared in PlugMain itself, and setAccessible lets
        // the test call it despite its access modifier.
        Method setContext = PlugMain.class.getDeclaredMethod("SetContext", Context.class);
        setContext.setAccessible(true);
        setContext.invoke(plugin, game);
        plugin.SetScreenBrightness(0.3f);
        // Brightness is read only after queued main-thread tasks run, so a change posted rather
        // than applied at once is still seen.
        shadowOf(Looper.getMainLooper()).idle();
        // A delta of 0 demands the exact float back.
        assertEquals(0.3f, plugin.GetScreenBrightness(game), 0f);
    }
}
