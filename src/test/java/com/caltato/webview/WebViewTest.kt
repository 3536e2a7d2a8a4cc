/*
 * Robolectric tests drive WebViewManager on a real Activity through its show, control and close
 * calls, then read the results back from the fragment's view tree and the shadow WebView. Each
 * callback is flattened into one string in events, so a test checks the whole event sequence with
 * a single list compare. The helpers find views by position: the content view's first child holds
 * the navigation bar and its last child is the WebView. showUrl idles the main looper after every
 * show so posted UI work has run before any assertion. end closes WebViewManager after each test,
 * because its state is static and would otherwise carry into the next test.
 */
package com.caltato.webview

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.support.customtabs.ICustomTabsCallback
import android.support.customtabs.ICustomTabsService
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsCallback.TAB_HIDDEN
import androidx.browser.customtabs.CustomTabsCallback.TAB_SHOWN
import androidx.browser.customtabs.CustomTabsIntent.EXTRA_SESSION
import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
import com.caltato.webview.internal.WebViewManager
import com.caltato.webview.internal.WebViewSafeBrowsing
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    val activityController = buildActivity(Activity::class.java).setup()
    val activity: Activity = activityController.get()
    val events = mutableListOf<String>()
    val callback = GpmWebViewCallback { type, data, exception ->
        events += listOfNotNull(type, data, exception?.code).joinToString(" ")
    }
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * This fails with a NullPointerException when no fragment is showing, so call it only while a
     * view is open.
     */
    fun contentView() = WebViewManager.getWebViewFragment()!!.view as ViewGroup
    /**
     * Children 0 to 3 of the bar are the back, forward, title and close views, in that order, as
     * showUrlAppliesConfiguration reads them.
     */
    fun navigationBarChild(index: Int) = (contentView().getChildAt(0) as ViewGroup).getChildAt(index)
    fun webView() = contentView().getChildAt(contentView().childCount - 1) as WebView
    fun shadowWebView() = shadowOf(webView())
    /**
     * The client returns true when it trapped the URL and handled it itself, and false when the
     * WebView should load the URL normally.
     */
    fun followLink(url: String) = shadowWebView().webViewClient.shouldOverrideUrlLoading(webView(), url)
    /**
     * The result tells whether the content view consumed the back key; false means the key would
     * pass on to the activity.
     */
    fun pressBack() = contentView().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
    fun webViewArea() = WebViewManager.run { listOf(x, y, width, height) }
    /**
     * A single scheme is wrapped in a mutable list, and a null scheme passes no list, so no URL is
     * trapped.
     */
    fun showUrl(url: String, builder: GpmWebViewConfiguration.Builder = GpmWebViewConfiguration.Builder(),
                scheme: String? = null) {
        WebViewManager.showUrl(activity, url, builder.build(), scheme?.let { mutableListOf(it) }, callback)
        idle()
    }

    @After fun end() = WebViewManager.closeProcess(null)

    /**
     * The numeric setters get the distinct values 1 to 11, so two swapped fields show up as a
     * wrong order in the list. The bit string also records defaults: after setting only clear
     * cache, forward button and size, the bar and back button still read 1 and everything else
     * reads 0. The last check requires build to return a new object each time that is still equal
     * by value.
     */
    @Test fun buildsConfiguration() {
        val builder = GpmWebViewConfiguration.Builder()
            .orientation(1).isClearCache(true).backgroundColor(2).navigationBarColor(3).isForwardButtonVisible(true)
            .hasSize(true).positionX(4).positionY(5).sizeWidth(6).sizeHeight(7)
            .marginsLeft(8).marginsTop(9).marginsRight(10).marginsBottom(11).title("T").userAgentString("U")
        val configuration = builder.build()
        assertEquals((1..11).toList(), configuration.run { listOf(orientation, backgroundColor, navigationBarColor,
            positionX, positionY, sizeWidth, sizeHeight, marginsLeft, marginsTop, marginsRight, marginsBottom) })
        assertEquals("0111100100", configuration.run { listOf(isClearCookie, isClearCache, isNavigationBarVisible,
            isBackButtonVisible, isForwardButtonVisible, isCloseButtonVisible, hasPosition, hasSize, hasMargins,
            supportMultipleWindows) }
            .joinToString("") { if (it) "1" else "0" })
        assertEquals(listOf("T", "U", null),
            listOf(configuration.title, configuration.userAgentString, configuration.addJavascript))
        assertTrue(configuration == builder.build() && configuration !== builder.build())
    }

    @Test fun showUrlAppliesConfiguration() {
        // The cookie is set before the show so that the isClearCookie check below has something to
        // remove.
        CookieManager.getInstance().setCookie("https://a.b", "k=v")
        showUrl("https://a.b/p", GpmWebViewConfiguration.Builder().title("T").backgroundColor(7).navigationBarColor(9)
            .isBackButtonVisible(false).isCloseButtonVisible(true).userAgentString("UA").supportMultipleWindows(true)
            .isClearCookie(true).isClearCache(true).addJavascript("js()").orientation(1)
            .hasPosition(true).positionX(3).positionY(4).hasSize(true).sizeWidth(200).sizeHeight(100))
        assertEquals(listOf("OPEN"), events)
        assertEquals("https://a.b/p", shadowWebView().lastLoadedUrl)
        webView().settings.run {
            assertTrue(javaScriptEnabled && supportMultipleWindows())
            assertEquals("UA", userAgentString)
        }
        assertEquals(7, shadowWebView().backgroundColor)
        assertTrue(shadowWebView().wasClearCacheCalled())
        assertNull(CookieManager.getInstance().getCookie("https://a.b"))
        // The navigation bar color is applied to the parent of the bar's children, not to the
        // buttons themselves.
        assertEquals(9, ((navigationBarChild(0).parent as View).background as ColorDrawable).color)
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. Back is hidden by
        // isBackButtonVisible(false), forward stays hidden by default, and the title and close
        // views show.
        assertEquals("Back8 Forward8 T0 Close0",
            (0..3).joinToString(" ") { (navigationBarChild(it) as TextView).run { "$text$visibility" } })
        assertEquals(1, activity.requestedOrientation)
        // With hasPosition and hasSize both set, the area is taken straight from positionX 3,
        // positionY 4, sizeWidth 200 and sizeHeight 100.
        assertEquals(listOf(3, 4, 200, 100), webViewArea())
        // The addJavascript text is evaluated once the page finishes, so the test fires
        // onPageFinished itself.
        shadowWebView().webViewClient.onPageFinished(webView(), "")
        assertEquals("js()", shadowWebView().lastEvaluatedJavascript)
    }

    @Test fun showHtmlFile() {
        WebViewManager.showHtmlFile(activity, "file:///android_asset/a.html", null, null, callback)
        idle()
        assertEquals(listOf("OPEN"), events)
        assertEquals("file:///android_asset/a.html", shadowWebView().lastLoadedUrl)
    }

    @Test fun showHtmlString() {
        WebViewManager.showHtmlString(activity, "<b>hi</b>", null, null, callback)
        idle()
        assertEquals(listOf("OPEN"), events)
        assertEquals("<b>hi</b>", shadowWebView().lastLoadDataWithBaseURL.data)
    }

    @Test fun badInputIsRejected() {
        showUrl("ftp://a.b/")
        showUrl("http:///p")
        WebViewManager.showHtmlFile(activity, "file:///sdcard/a.html", null, null, callback)
        WebViewManager.showHtmlString(activity, "", null, null, callback)
        idle()
        assertEquals(List(4) { "OPEN INVALID_URL" }, events)
        assertFalse(WebViewManager.isActive)
    }

    /**
     * A show while a view is already open reports ALREADY_OPEN on its own callback and leaves the
     * first page loaded.
     */
    @Test fun secondShowGetsAlreadyOpen() {
        showUrl("https://a.b/")
        val secondEvents = mutableListOf<String>()
        WebViewManager.showHtmlString(activity, "x", null, null) { type, _, exception ->
            secondEvents += "$type ${exception?.code}"
        }
        idle()
        assertEquals(listOf("OPEN ALREADY_OPEN"), secondEvents)
        assertEquals("https://a.b/", shadowWebView().lastLoadedUrl)
        // Destroying the host activity closes the view and sends CLOSE, after which a show from a
        // fresh activity can open again.
        activityController.destroy()
        assertEquals(listOf("OPEN", "CLOSE"), events)
        WebViewManager.showHtmlString(buildActivity(Activity::class.java).setup().get(), "x", null, null, callback)
        idle()
        assertEquals("OPEN", events[2])
    }

    @Test fun trappedSchemeRunsCommands() {
        // Each command reads "scheme|command|argument". When a link starts with the trapped
        // scheme, the matching commands run in list order: load a URL, evaluate script, then
        // close.
        showUrl("https://a.b/", GpmWebViewConfiguration.Builder().schemeCommandList(listOf("app://|loadUrl|https://c/",
            "app://|executeJavascript|f()", "app://|close")), "app://")
        val shadow = shadowWebView()
        // A URL outside the trapped scheme returns false and is left to the WebView.
        assertFalse(followLink("https://x/"))
        assertTrue(followLink("app://go"))
        idle()
        assertEquals(listOf("OPEN", "SCHEME app://go", "CLOSE"), events)
        assertEquals("https://c/", shadow.lastLoadedUrl)
        assertEquals("f()", shadow.lastEvaluatedJavascript)
    }

    @Test fun schemeMatching() {
        showUrl("https://a.b/", GpmWebViewConfiguration.Builder().schemeCommandList(listOf("APP://|loadUrl|https://1/",
            "app://|LoadUrl|https://2/", "app://|jump|x", "b://|loadUrl|https://3/", null)), "app://")
        assertTrue(followLink("App://X"))
        assertEquals(listOf("OPEN", "SCHEME App://X"), events)
        assertEquals("https://1/", shadowWebView().lastLoadedUrl)
    }

    @Test fun controlsOnOpenWebView() {
        showUrl("https://a.b/")
        // The two history entries let back work while forward is still impossible.
        shadowWebView().pushEntryToHistory("1")
        shadowWebView().pushEntryToHistory("2")
        assertTrue(WebViewManager.canGoBack() && !WebViewManager.canGoForward())
        WebViewManager.goBack(activity)
        assertTrue(WebViewManager.canGoForward())
        WebViewManager.goForward(activity)
        assertFalse(WebViewManager.canGoForward())
        WebViewManager.setMargins(activity, 5, 6, 7, 8)
        idle()
        val parent = contentView().parent as View
        // Margins 5, 6, 7 and 8 inside the parent give x 5 and y 6, a width 5+7=12 smaller than
        // the parent and a height 6+8=14 smaller.
        assertEquals(listOf(5, 6, parent.width - 12, parent.height - 14), webViewArea())
        WebViewManager.setPosition(activity, 1, 2)
        WebViewManager.setSize(activity, 30, 40)
        idle()
        // Setting a position and a size afterwards replaces the margin layout with the exact area
        // 1, 2, 30, 40.
        assertEquals(listOf(1, 2, 30, 40), webViewArea())
        WebViewManager.setOrientation(activity, 2)
        assertEquals(2, activity.requestedOrientation)
        WebViewManager.evaluateJavaScript(activity, "g()")
        assertEquals("g()", shadowWebView().lastEvaluatedJavascript)
        assertTrue(WebViewManager.isActive)
        WebViewManager.close(activity)
        idle()
        assertFalse(WebViewManager.isActive)
        assertEquals(listOf("OPEN", "CLOSE"), events)
    }

    @Test fun navigationBarAndBackKey() {
        showUrl("https://a.b/",
            GpmWebViewConfiguration.Builder().isForwardButtonVisible(true).isCloseButtonVisible(true))
        val shadow = shadowWebView()
        shadow.pushEntryToHistory("1")
        shadow.pushEntryToHistory("2")
        // The bar's back and forward buttons and then the back key give two goBack calls and one
        // goForward call.
        navigationBarChild(0).performClick()
        navigationBarChild(1).performClick()
        assertTrue(pressBack())
        assertEquals(listOf(2, 1), listOf(shadow.goBackInvocations, shadow.goForwardInvocations))
        // Once the WebView can no longer go back, the back key is not consumed.
        assertFalse(pressBack())
        // The close button closes the view, which makes room for the second show below.
        navigationBarChild(3).performClick()
        idle()
        // With isBackButtonCloseCallbackUsed set, the back key is consumed and closes the view,
        // which gives the second CLOSE.
        showUrl("https://a.b/", GpmWebViewConfiguration.Builder().isBackButtonCloseCallbackUsed(true))
        assertTrue(pressBack())
        idle()
        assertEquals(listOf("OPEN", "CLOSE", "OPEN", "CLOSE"), events)
    }

    @Test fun openWebBrowser() {
        // The URL is handed to an external ACTION_VIEW activity rather than shown in the WebView.
        WebViewManager.openWebBrowser(activity, "https://a.b/")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://a.b/"), listOf(intent.action, intent.dataString))
    }

    @Test fun customTabThroughBrowserService() {
        val packageManager = shadowOf(activity.packageManager)
        // Package br is made to resolve http view intents and to offer a Custom Tabs connection
        // service, so it is chosen as the browser to bind.
        packageManager.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "br"; name = "br.A" } })
        packageManager.addResolveInfoForIntent(Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage("br"),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "br"; name = "br.S" } })
        val calls = mutableListOf<String>()
        var tab: ICustomTabsCallback? = null
        // This is the only service binding the tab code gets. Methods the test does not check
        // answer false, null or 0.
        val service = object : ICustomTabsService.Stub() {
            override fun warmup(flags: Long) = calls.add("warmup")
            // The session callback is kept so that the test can later send tab navigation events
            // through it.
            override fun newSession(callback: ICustomTabsCallback?) = calls.add("session").also { tab = callback }
            override fun newSessionWithExtras(callback: ICustomTabsCallback?, extras: Bundle?) = newSession(callback)
            override fun mayLaunchUrl(callback: ICustomTabsCallback?, url: Uri?, extras: Bundle?,
                                      otherLikelyBundles: MutableList<Bundle>?) = false
            override fun extraCommand(commandName: String?, extras: Bundle?): Bundle? = null
            override fun updateVisuals(callback: ICustomTabsCallback?, extras: Bundle?) = false
            override fun requestPostMessageChannel(callback: ICustomTabsCallback?, origin: Uri?) = false
            override fun requestPostMessageChannelWithExtras(callback: ICustomTabsCallback?, origin: Uri?,
                                                             extras: Bundle?) = false
            override fun postMessage(callback: ICustomTabsCallback?, message: String?, extras: Bundle?) = 0
            override fun validateRelationship(callback: ICustomTabsCallback?, relation: Int, origin: Uri?,
                                              extras: Bundle?) = false
            override fun receiveFile(callback: ICustomTabsCallback?, uri: Uri?, purpose: Int, extras: Bundle?) = false
            override fun isEngagementSignalsApiAvailable(callback: ICustomTabsCallback?, extras: Bundle?) = false
            override fun setEngagementSignalsCallback(callback: ICustomTabsCallback?,
                                                      engagementSignalsCallback: IBinder?, extras: Bundle?) = false
        }
        shadowOf(activity.application).setComponentNameAndServiceForBindServiceForIntent(
            Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage("br"), ComponentName("br", "br.S"), service)
        WebViewSafeBrowsing.showSafeBrowsing(activity, "https://a.b/", callback)
        idle()
        // Showing the page warms the service up before opening a session.
        assertEquals(listOf("warmup", "session"), calls)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(listOf("br", "https://a.b/"), listOf(intent.`package`, intent.dataString))
        // The launch intent carries the same session binder the service received, which ties the
        // tab to that session.
        assertSame(tab!!.asBinder(), intent.extras!!.getBinder(EXTRA_SESSION))
        // The events list ends as OPEN then CLOSE only after the tab reports that it was shown and
        // then hidden.
        tab!!.onNavigationEvent(TAB_SHOWN, null)
        tab!!.onNavigationEvent(TAB_HIDDEN, null)
        idle()
        assertEquals(listOf("OPEN", "CLOSE"), events)
    }
}
