/*
 * Launches the app the way the home screen does, under Robolectric: it asks the package manager
 * for the launch intent, loads the named activity class and sets it up with that intent. It then
 * moves the main looper's clock forward by the splash delay and prints which activity was started
 * next and whether the splash is finishing.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.QuickSdkSplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does and lets the splash end. */
@RunWith(RobolectricTestRunner.class)
public class AppStartExample
{
    @Test
    public void run() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("launch intent: " + launch);
        // The class is loaded by name and narrowed with asSubclass, so a launcher entry that is
        // not an Activity fails here with ClassCastException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("showing " + splash.getLocalClassName());

        // idleFor advances the paused main looper's clock, running tasks posted with delays up to
        // SPLASH_MILLIS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("started: " + next + " -> " + context.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        System.out.println("splash finishing: " + splash.isFinishing());
    }
}
