/*
 * Shows a page through WebViewManager over the game activity under Robolectric, with a title, a
 * navigation bar, a close button and one scheme command. It then feeds a trapped link to the
 * page's WebViewClient and closes the page. The shown WebView is found by searching the content
 * view, and the main looper is idled after showing and after closing so the fragment transactions
 * commit before anything is read.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.caltato.webview.GpmWebViewCallback;
import com.caltato.webview.GpmWebViewConfiguration;
import com.caltato.webview.internal.WebViewManager;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game's part: shows a page with a title and a navigation bar, traps a scheme, then closes. */
@RunWith(RobolectricTestRunner.class)
public class WebViewExample
{
    @Test
    public void run()
    {
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        GpmWebViewConfiguration configuration = new GpmWebViewConfiguration.Builder()
                .title("Notice")
                .isNavigationBarVisible(true)
                .isCloseButtonVisible(true)
                .schemeCommandList(Arrays.asList("game://|executeJavascript|showReward()"))
                .build();
        GpmWebViewCallback callback = (type, data, exception) -> System.out.println("callback: " + type
                + " data=" + data + " error=" + (exception == null ? null : exception.getCode()));

        WebViewManager.INSTANCE.showUrl(game, "https://example.com/notice", configuration,
                new ArrayList<>(Arrays.asList("game://")), callback);
        idle();
        WebView webView = find(game.findViewById(android.R.id.content));
        System.out.println("loaded: " + shadowOf(webView).getLastLoadedUrl());

        // The page follows a link to the trapped scheme.
        boolean trapped = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "game://reward?id=7");
        System.out.println("trapped: " + trapped + ", JavaScript run: " + shadowOf(webView).getLastEvaluatedJavascript());

        WebViewManager.INSTANCE.close(game);
        idle();
        System.out.println("still open: " + WebViewManager.INSTANCE.isActive());
    }

    /**
     * Runs everything queued on the paused main looper, including fragment transactions committed
     * with commitAllowingStateLoss.
     */
    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when there is
     * none. For a view that is not a ViewGroup the loop condition fails at once.
     */
    private static WebView find(View view)
    {
        if (view instanceof WebView)
        {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }
}
