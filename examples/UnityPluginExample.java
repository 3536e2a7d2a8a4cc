/*
 * Calls the plugin the way the game's scripts do, under Robolectric. It first calls the static
 * helpers for Android version, language, MAC address, network status and CPU info. It then gets
 * the instance from Instance(), and because SetContext is private it is reached by reflection with
 * setAccessible. Brightness is read before and after SetScreenBrightness(0.3f), with the main
 * looper idled in between so a change posted to it is in place for the second read.
 */
package examples;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import normal.global.google.android.talion.gamevil.com.talionutilplugin.CpuInfo;
import normal.global.google.android.talion.gamevil.com.talionutilplugin.PlugMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Method;

/**
 * Unity's part: its scripts call the plugin's static helpers, then Instance() and SetContext (a
 * private method, reached through JNI; here by reflection) on the game screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPluginExample
{
    @Test
    public void run() throws Exception
    {
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        System.out.println("GetAndroidVersion: " + PlugMain.GetAndroidVersion());
        System.out.println("GetLanguageCode: " + PlugMain.GetLanguageCode());
        System.out.println("GetMacAddress: " + PlugMain.GetMacAddress(game));
        System.out.println("GetNetWorkStatus: " + PlugMain.GetNetWorkStatus(game));
        String cpu = CpuInfo.GetCpuInfo();
        // CPU info can be long, so only its length and first line are printed. split always gives
        // at least one element, so index 0 exists even for empty text.
        System.out.println("GetCpuInfo: " + cpu.length() + " chars, first line: " + cpu.split("\n")[0]);

        PlugMain plugin = PlugMain.Instance();
        Method setContext = PlugMain.class.getDeclaredMethod("SetContext", Context.class);
        setContext.setAccessible(true);
        setContext.invoke(plugin, game);
        System.out.println("GetScreenBrightness: " + plugin.GetScreenBrightness(game));
        plugin.SetScreenBrightness(0.3f);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("GetScreenBrightness after SetScreenBrightness(0.3f): " + plugin.GetScreenBrightness(game));
    }
}
