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
import androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION as CT
import com.caltato.webview.internal.WebViewSafeBrowsing
import com.caltato.webview.internal.WebViewManager as M
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

typealias B = GpmWebViewConfiguration.Builder
typealias C = ICustomTabsCallback?
typealias U = Uri?
typealias D = Bundle?

@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    val ac = buildActivity(Activity::class.java).setup()
    val a: Activity = ac.get()
    val ev = mutableListOf<String>()
    val cb = GpmWebViewCallback { t, d, e -> ev += listOfNotNull(t, d, e?.code).joinToString(" ") }
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
    fun root() = M.getWebViewFragment()!!.view as ViewGroup
    fun bar(i: Int) = (root().getChildAt(0) as ViewGroup).getChildAt(i)
    fun wv() = root().getChildAt(root().childCount - 1) as WebView
    fun sw() = shadowOf(wv())
    fun go(u: String) = sw().webViewClient.shouldOverrideUrlLoading(wv(), u)
    fun key() = root().dispatchKeyEvent(KeyEvent(0, 4))
    fun area() = M.run { listOf(x, y, width, height) }
    fun url(u: String, c: B = B(), s: String? = null) {
        M.showUrl(a, u, c.build(), s?.let { mutableListOf(it) }, cb)
        idle()
    }

    @After fun end() = M.closeProcess(null)

    @Test fun job2BuildsConfiguration() {
        val b = B().orientation(1).isClearCache(true).backgroundColor(2).navigationBarColor(3)
            .isForwardButtonVisible(true).hasSize(true).positionX(4).positionY(5).sizeWidth(6).sizeHeight(7)
            .marginsLeft(8).marginsTop(9).marginsRight(10).marginsBottom(11).title("T").userAgentString("U")
        val c = b.build()
        assertEquals((1..11).toList(), c.run { listOf(orientation, backgroundColor, navigationBarColor,
            positionX, positionY, sizeWidth, sizeHeight, marginsLeft, marginsTop, marginsRight, marginsBottom) })
        assertEquals("0111100100", c.run { listOf(isClearCookie, isClearCache, isNavigationBarVisible, isBackButtonVisible,
            isForwardButtonVisible, isCloseButtonVisible, hasPosition, hasSize, hasMargins, supportMultipleWindows) }
            .joinToString("") { if (it) "1" else "0" })
        assertEquals(listOf("T", "U", null), listOf(c.title, c.userAgentString, c.addJavascript))
        assertTrue(c == b.build() && c !== b.build())
    }

    @Test fun job3ShowUrlAppliesConfiguration() {
        CookieManager.getInstance().setCookie("https://a.b", "k=v")
        url("https://a.b/p", B().title("T").backgroundColor(7).navigationBarColor(9).isBackButtonVisible(false)
            .isCloseButtonVisible(true).userAgentString("UA").supportMultipleWindows(true).isClearCookie(true)
            .isClearCache(true).addJavascript("js()").orientation(1).hasPosition(true).positionX(3).positionY(4)
            .hasSize(true).sizeWidth(200).sizeHeight(100))
        assertEquals(listOf("OPEN"), ev)
        assertEquals("https://a.b/p", sw().lastLoadedUrl)
        wv().settings.run { assertTrue(javaScriptEnabled && supportMultipleWindows()); assertEquals("UA", userAgentString) }
        assertEquals(7, sw().backgroundColor)
        assertTrue(sw().wasClearCacheCalled())
        assertNull(CookieManager.getInstance().getCookie("https://a.b"))
        assertEquals(9, ((bar(0).parent as View).background as ColorDrawable).color)
        assertEquals("Back8 Forward8 T0 Close0", (0..3).joinToString(" ") { (bar(it) as TextView).run { "$text$visibility" } })
        assertEquals(1, a.requestedOrientation)
        assertEquals(listOf(3, 4, 200, 100), area())
        sw().webViewClient.onPageFinished(wv(), "")
        assertEquals("js()", sw().lastEvaluatedJavascript)
    }

    @Test fun job4ShowHtmlFile() {
        M.showHtmlFile(a, "file:///android_asset/a.html", null, null, cb)
        idle()
        assertEquals(listOf("OPEN"), ev)
        assertEquals("file:///android_asset/a.html", sw().lastLoadedUrl)
    }

    @Test fun job5ShowHtmlString() {
        M.showHtmlString(a, "<b>hi</b>", null, null, cb)
        idle()
        assertEquals(listOf("OPEN"), ev)
        assertEquals("<b>hi</b>", sw().lastLoadDataWithBaseURL.data)
    }

    @Test fun badInputIsRejected() {
        url("ftp://a.b/")
        url("http:///p")
        M.showHtmlFile(a, "file:///sdcard/a.html", null, null, cb)
        M.showHtmlString(a, "", null, null, cb)
        idle()
        assertEquals(List(4) { "OPEN INVALID_URL" }, ev)
        assertFalse(M.isActive)
    }

    @Test fun job6SecondShowGetsAlreadyOpen() {
        url("https://a.b/")
        val ev2 = mutableListOf<String>()
        M.showHtmlString(a, "x", null, null) { t, _, e -> ev2 += "$t ${e?.code}" }
        idle()
        assertEquals(listOf("OPEN ALREADY_OPEN"), ev2)
        assertEquals("https://a.b/", sw().lastLoadedUrl)
        ac.destroy()
        assertEquals(listOf("OPEN", "CLOSE"), ev)
        M.showHtmlString(buildActivity(Activity::class.java).setup().get(), "x", null, null, cb)
        idle()
        assertEquals("OPEN", ev[2])
    }

    @Test fun job7TrappedSchemeRunsCommands() {
        url("https://a.b/", B().schemeCommandList(listOf("app://|loadUrl|https://c/",
            "app://|executeJavascript|f()", "app://|close")), "app://")
        val w = sw()
        assertFalse(go("https://x/"))
        assertTrue(go("app://go"))
        idle()
        assertEquals(listOf("OPEN", "SCHEME app://go", "CLOSE"), ev)
        assertEquals("https://c/", w.lastLoadedUrl)
        assertEquals("f()", w.lastEvaluatedJavascript)
    }

    @Test fun schemeMatching() {
        url("https://a.b/", B().schemeCommandList(listOf("APP://|loadUrl|https://1/", "app://|LoadUrl|https://2/",
            "app://|jump|x", "b://|loadUrl|https://3/", null)), "app://")
        assertTrue(go("App://X"))
        assertEquals(listOf("OPEN", "SCHEME App://X"), ev)
        assertEquals("https://1/", sw().lastLoadedUrl)
    }

    @Test fun job8ControlsOnOpenWebView() {
        url("https://a.b/")
        sw().pushEntryToHistory("1")
        sw().pushEntryToHistory("2")
        assertTrue(M.canGoBack() && !M.canGoForward())
        M.goBack(a)
        assertTrue(M.canGoForward())
        M.goForward(a)
        assertFalse(M.canGoForward())
        M.setMargins(a, 5, 6, 7, 8)
        idle()
        val p = root().parent as View
        assertEquals(listOf(5, 6, p.width - 12, p.height - 14), area())
        M.setPosition(a, 1, 2)
        M.setSize(a, 30, 40)
        idle()
        assertEquals(listOf(1, 2, 30, 40), area())
        M.setOrientation(a, 2)
        assertEquals(2, a.requestedOrientation)
        M.evaluateJavaScript(a, "g()")
        assertEquals("g()", sw().lastEvaluatedJavascript)
        assertTrue(M.isActive)
        M.close(a)
        idle()
        assertFalse(M.isActive)
        assertEquals(listOf("OPEN", "CLOSE"), ev)
    }

    @Test fun navigationBarAndBackKey() {
        url("https://a.b/", B().isForwardButtonVisible(true).isCloseButtonVisible(true))
        val w = sw()
        w.pushEntryToHistory("1")
        w.pushEntryToHistory("2")
        bar(0).performClick()
        bar(1).performClick()
        assertTrue(key())
        assertEquals(listOf(2, 1), listOf(w.goBackInvocations, w.goForwardInvocations))
        assertFalse(key())
        bar(3).performClick()
        idle()
        url("https://a.b/", B().isBackButtonCloseCallbackUsed(true))
        assertTrue(key())
        idle()
        assertEquals(listOf("OPEN", "CLOSE", "OPEN", "CLOSE"), ev)
    }

    @Test fun job9OpenWebBrowser() {
        M.openWebBrowser(a, "https://a.b/")
        val i = shadowOf(a).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://a.b/"), listOf(i.action, i.dataString))
    }

    @Test fun job10CustomTabThroughBrowserService() {
        val pm = shadowOf(a.packageManager)
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "br"; name = "br.A" } })
        pm.addResolveInfoForIntent(Intent(CT).setPackage("br"),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "br"; name = "br.S" } })
        val calls = mutableListOf<String>()
        var tab: C = null
        val svc = object : ICustomTabsService.Stub() {
            override fun warmup(f: Long) = calls.add("warmup")
            override fun newSession(c: C) = calls.add("session").also { tab = c }
            override fun newSessionWithExtras(c: C, b: D) = newSession(c)
            override fun mayLaunchUrl(c: C, u: U, b: D, l: MutableList<Bundle>?) = false
            override fun extraCommand(s: String?, b: D): Bundle? = null
            override fun updateVisuals(c: C, b: D) = false
            override fun requestPostMessageChannel(c: C, u: U) = false
            override fun requestPostMessageChannelWithExtras(c: C, u: U, b: D) = false
            override fun postMessage(c: C, s: String?, b: D) = 0
            override fun validateRelationship(c: C, i: Int, u: U, b: D) = false
            override fun receiveFile(c: C, u: U, i: Int, b: D) = false
            override fun isEngagementSignalsApiAvailable(c: C, b: D) = false
            override fun setEngagementSignalsCallback(c: C, i: IBinder?, b: D) = false
        }
        shadowOf(a.application).setComponentNameAndServiceForBindServiceForIntent(
            Intent(CT).setPackage("br"), ComponentName("br", "br.S"), svc)
        WebViewSafeBrowsing.showSafeBrowsing(a, "https://a.b/", cb)
        idle()
        assertEquals(listOf("warmup", "session"), calls)
        val i = shadowOf(a).nextStartedActivity
        assertEquals(listOf("br", "https://a.b/"), listOf(i.`package`, i.dataString))
        assertSame(tab!!.asBinder(), i.extras!!.getBinder(EXTRA_SESSION))
        tab!!.onNavigationEvent(TAB_SHOWN, null)
        tab!!.onNavigationEvent(TAB_HIDDEN, null)
        idle()
        assertEquals(listOf("OPEN", "CLOSE"), ev)
    }
}
