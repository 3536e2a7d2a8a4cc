/*
 * Builds a fragment that lays a vertical area over android.R.id.content, with an optional
 * navigation bar on top and a WebView filling the rest. onCreateView reads the settings and the
 * load target from the arguments set by init, applies them, and loads either an HTML string or a
 * URL. onViewCreated marks the fragment active and raises OPEN through WebViewManager;
 * onDestroyView releases the views and calls WebViewManager.closeProcess. Outside that span the
 * public methods do nothing or return false.
 */
package com.caltato.webview.internal

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.caltato.webview.GpmWebViewCallbackType
import com.caltato.webview.GpmWebViewConfiguration

/**
 * The in-app WebView, laid over the activity's content: a navigation bar above a WebView, both
 * built in code. The "configuration" argument is applied to them (the Builder's defaults when
 * absent).
 *
 * @suppress
 */
@Suppress("DEPRECATION")
class WebViewFragment : Fragment() {
    /**
     * Set in onCreateView; it is lateinit, so reading it any earlier throws.
     */
    private lateinit var configuration: GpmWebViewConfiguration
    /**
     * These views exist from onCreateView until onDestroyView clears them. Outside that span the
     * navigation methods do nothing and x, y, width and height return 0.
     */
    private var area: LinearLayout? = null
    private var webView: WebView? = null

    /**
     * True from the time the WebView is shown until it goes.
     */
    var isActive = false
        private set

    /**
     * The WebView area as laid out on the screen.
     */
    val x: Int get() = area?.left ?: 0
    val y: Int get() = area?.top ?: 0
    val width: Int get() = area?.width ?: 0
    val height: Int get() = area?.height ?: 0

    /**
     * Shows this fragment with [bundle] as its arguments over the activity's content.
     */
    fun init(activity: Activity, bundle: Bundle) {
        // Arguments are set before the add because onCreateView reads them. The add is committed
        // asynchronously, so the view exists only once the main looper runs the transaction, and
        // commitAllowingStateLoss lets it go ahead even after the activity has saved its state.
        arguments = bundle
        activity.fragmentManager.beginTransaction()
            .add(android.R.id.content, this)
            .commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        // A missing configuration, or one of another type, falls back to the Builder's defaults
        // through as? and the elvis operator.
        configuration = args.getSerializable("configuration") as? GpmWebViewConfiguration
            ?: GpmWebViewConfiguration.Builder().build()
        val context = inflater.context
        // The override sends Back to onBackKey first. When onBackKey returns false, normal
        // dispatch continues.
        val area = object : LinearLayout(context) {
            override fun dispatchKeyEvent(event: KeyEvent): Boolean =
                (event.keyCode == KeyEvent.KEYCODE_BACK && onBackKey(event)) || super.dispatchKeyEvent(event)
        }
        area.orientation = LinearLayout.VERTICAL
        area.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP or Gravity.START)
        this.area = area

        if (configuration.isNavigationBarVisible) {
            area.addView(navigationBar(context))
        }

        val webView = WebView(context)
        this.webView = webView
        webView.setBackgroundColor(configuration.backgroundColor)
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportMultipleWindows(configuration.supportMultipleWindows)
        configuration.userAgentString?.let { webView.settings.userAgentString = it }
        if (configuration.isClearCookie) {
            // CookieManager is process-wide, so this clears the cookies of every WebView in the
            // app, not just this one.
            CookieManager.getInstance().removeAllCookies(null)
        }
        if (configuration.isClearCache) {
            webView.clearCache(true)
        }
        // Every navigation is offered to WebViewManager first. Returning true keeps the WebView
        // from loading that URL, which is how trapped schemes stay off the page.
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Also reached from the WebResourceRequest form on newer Android.")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                WebViewManager.shouldHandleCustomSchemeForEvent(url)

            override fun onPageFinished(view: WebView, url: String?) {
                // Runs after each finished page, including back and forward navigations, not only
                // the first load.
                configuration.addJavascript?.let { view.evaluateJavascript(it, null) }
            }
        }
        // Height 0 with weight 1 gives the WebView all the height left below the bar.
        area.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        // Only the exact value "htmlString" selects HTML. Any other or missing loadType loads the
        // url argument, and missing text is replaced with an empty string.
        if (args.getString("loadType") == WebViewLoadType.HTML_STRING.value) {
            webView.loadDataWithBaseURL(null, args.getString("htmlString") ?: "", "text/html", "UTF-8", null)
        } else {
            webView.loadUrl(args.getString("url") ?: "")
        }

        // These run after the area has its FrameLayout params, which updateArea casts to. Margins
        // are applied last, so when both position and margins are configured, marginsLeft and
        // marginsTop replace positionX and positionY.
        setOrientation(configuration.orientation)
        if (configuration.hasPosition) setPosition(configuration.positionX, configuration.positionY)
        if (configuration.hasSize) setSize(configuration.sizeWidth, configuration.sizeHeight)
        if (configuration.hasMargins) {
            setMargins(configuration.marginsLeft, configuration.marginsTop, configuration.marginsRight, configuration.marginsBottom)
        }
        return area
    }

    /**
     * Row with Back, Forward, a centred title that takes the leftover width, and Close. Hidden
     * buttons use GONE, so they leave no gap.
     */
    private fun navigationBar(context: Context): View {
        val bar = LinearLayout(context)
        bar.setBackgroundColor(configuration.navigationBarColor)
        bar.gravity = Gravity.CENTER_VERTICAL
        fun button(word: String, visible: Boolean, action: () -> Unit) = Button(context).apply {
            text = word
            visibility = if (visible) View.VISIBLE else View.GONE
            setOnClickListener { action() }
        }
        bar.addView(button("Back", configuration.isBackButtonVisible) { goBack() })
        bar.addView(button("Forward", configuration.isForwardButtonVisible) { goForward() })
        val title = TextView(context)
        title.text = configuration.title ?: ""
        title.gravity = Gravity.CENTER
        bar.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(button("Close", configuration.isCloseButtonVisible) { closeFragment() })
        return bar
    }

    /**
     * The device Back key goes back while the page can; at the first page it closes the WebView
     * when isBackButtonCloseCallbackUsed, else it is left to the activity.
     */
    private fun onBackKey(event: KeyEvent): Boolean {
        // Only ACTION_DOWN acts; the up event of the same press is still consumed when the test
        // holds. Example: at the first page with isBackButtonCloseCallbackUsed false, both events
        // return false and the activity gets the key.
        val handled = canGoBack() || configuration.isBackButtonCloseCallbackUsed
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (canGoBack()) goBack() else if (handled) closeFragment()
        }
        return handled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView?.requestFocus()
        // The flag and OPEN come only once the view exists, so a caller told of OPEN can already
        // use the fragment's methods.
        isActive = true
        WebViewManager.raiseCallback(GpmWebViewCallbackType.OPEN, null, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isActive = false
        webView?.destroy()
        webView = null
        area = null
        // Every path that removes the view, whether Close, Back or removal from outside, reaches
        // WebViewManager through this call.
        WebViewManager.closeProcess(null)
    }

    fun closeFragment() {
        // The null-checked chain does nothing when the fragment is detached. The removal itself
        // happens when the main looper runs the transaction.
        activity?.fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    fun canGoBack(): Boolean = webView?.canGoBack() ?: false

    fun canGoForward(): Boolean = webView?.canGoForward() ?: false

    fun goBack() {
        webView?.goBack()
    }

    fun goForward() {
        webView?.goForward()
    }

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    fun evaluateJavaScript(jsString: String) {
        webView?.evaluateJavascript(jsString, null)
    }

    /**
     * 0 keeps the activity's orientation; any other value becomes its requested orientation.
     */
    fun setOrientation(orientation: Int) {
        if (orientation != 0) activity?.requestedOrientation = orientation
    }

    /**
     * Position is kept in the left and top margins, so it shares them with setMargins, and a later
     * setMargins overwrites it.
     */
    fun setPosition(x: Int, y: Int) = updateArea {
        it.leftMargin = x
        it.topMargin = y
    }

    fun setSize(width: Int, height: Int) = updateArea {
        it.width = width
        it.height = height
    }

    fun setMargins(left: Int, top: Int, right: Int, bottom: Int) = updateArea {
        it.setMargins(left, top, right, bottom)
    }

    /**
     * Does nothing without an area. Otherwise it edits the params in place and assigns them back,
     * because the assignment is what requests a new layout.
     */
    private fun updateArea(change: (FrameLayout.LayoutParams) -> Unit) {
        val area = area ?: return
        val params = area.layoutParams as FrameLayout.LayoutParams
        change(params)
        area.layoutParams = params
    }
}
