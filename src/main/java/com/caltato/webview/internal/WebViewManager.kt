package com.caltato.webview.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import com.caltato.webview.GpmWebViewCallback
import com.caltato.webview.GpmWebViewCallbackType
import com.caltato.webview.GpmWebViewConfiguration
import com.caltato.webview.GpmWebViewErrorCode
import com.caltato.webview.GpmWebViewException
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * WebView 기능 구현체
 *
 * @suppress
 */
object WebViewManager {
    private const val TAG = "WebViewManager"

    /**
     * WebView interface implementation object.
     */
    private var eventCallback: GpmWebViewCallback? = null

    /**
     * List of schemes that WebView will trap (Handle instead of loading WebView)
     */
    private var savedSchemeList: MutableList<String>? = null

    /**
     * List of predefined commands to run when trapping scheme
     */
    private var savedSchemeCommandList: MutableList<String>? = null

    /**
     * Weak reference to the current WebView Fragment instance.
     */
    private var webFragment: WeakReference<WebViewFragment>? = null

    /**
     * False when nothing has been shown yet, after closeProcess, or once the weakly held fragment
     * has been collected.
     */
    val isActive: Boolean
        get() = getWebViewFragment()?.isActive ?: false

    fun canGoForward(): Boolean = getWebViewFragment()?.canGoForward() ?: false

    fun canGoBack(): Boolean = getWebViewFragment()?.canGoBack() ?: false

    /**
     * These four geometry values fall back to 0 whenever no fragment is reachable.
     */
    val x: Int
        get() = getWebViewFragment()?.x ?: 0
    val y: Int
        get() = getWebViewFragment()?.y ?: 0
    val width: Int
        get() = getWebViewFragment()?.width ?: 0
    val height: Int
        get() = getWebViewFragment()?.height ?: 0

    fun close(activity: Activity) {
        getWebViewFragment()?.closeFragment()
    }

    fun goBack(activity: Activity) {
        // The fragment is looked up inside the posted block, so a WebView closed before the block
        // runs turns the call into a no-op.
        activity.runOnUiThread { getWebViewFragment()?.goBack() }
    }

    fun goForward(activity: Activity) {
        activity.runOnUiThread { getWebViewFragment()?.goForward() }
    }

    fun setPosition(activity: Activity, x: Int, y: Int) {
        activity.runOnUiThread { getWebViewFragment()?.setPosition(x, y) }
    }

    fun setSize(activity: Activity, width: Int, height: Int) {
        activity.runOnUiThread { getWebViewFragment()?.setSize(width, height) }
    }

    fun setMargins(activity: Activity, left: Int, top: Int, right: Int, bottom: Int) {
        activity.runOnUiThread { getWebViewFragment()?.setMargins(left, top, right, bottom) }
    }

    fun setOrientation(activity: Activity, orientation: Int) {
        // This early check only exists to log. The fragment is fetched again on the UI thread
        // because it may be released before the block runs.
        if (getWebViewFragment() == null) {
            Logger.w(TAG, "WebView instance is null.")
            return
        }
        activity.runOnUiThread { getWebViewFragment()?.setOrientation(orientation) }
    }

    /**
     * When a user clicks a link within a webpage, verify that the webpage has a corresponding scheme registered.
     *
     * @param url the string of url
     * @return `false` If the URL has not been registered.
     */
    fun shouldHandleCustomSchemeForEvent(url: String): Boolean {
        Logger.d(TAG, "shouldHandleCustomScheme : " + url)

        // When scheme is not set
        if (savedSchemeList == null) {
            // Nothing is trapped until a list is saved, and closeProcess clears it again.
            return false
        }

        // Looping from scheme list.
        for (urlScheme in savedSchemeList!!) {
            if (url.lowercase(Locale.getDefault()).startsWith(urlScheme.lowercase(Locale.getDefault()))) {
                eventCallback?.onEvent(
                    GpmWebViewCallbackType.SCHEME,
                    url,
                    null
                )
                customSchemePostCommand(urlScheme)
                // True tells the caller the URL was handled here instead of being loaded.
                return true
            }
        }
        return false
    }

    /**
     * Handling scheme occurrence command
     *
     * @param pScheme the string of scheme
     */
    private fun customSchemePostCommand(pScheme: String) {
        if (savedSchemeCommandList == null) {
            return
        }
        for (schemeCommand in savedSchemeCommandList!!) {
            val commandBuffer = schemeCommand.split(Regex("\\|")).toTypedArray()
            if (commandBuffer.size >= 2 && pScheme.equals(commandBuffer[0], ignoreCase = true)) {
                // Action names match case-sensitively, unlike the scheme. Unknown actions are
                // ignored.
                when (commandBuffer[1]) {
                    "close" -> {
                        val activity: Activity? = getWebViewFragment()?.activity
                        if (activity != null) close(activity)
                    }

                    "executeJavascript" -> {
                        if (commandBuffer.size > 2) {
                            val activity: Activity? = getWebViewFragment()?.activity
                            if (activity != null) evaluateJavaScript(activity, commandBuffer[2])
                        }
                    }

                    "loadUrl" -> {
                        if (commandBuffer.size > 2) getWebViewFragment()?.loadUrl(commandBuffer[2])
                    }
                }
            }
        }
    }

    /**
     * Set the scheme handling instruction list
     *
     * @param schemeList        list of scheme. Args of shouldHandleCustomSchemeForEvent.
     * @param schemeCommandList list of scheme command.
     */
    private fun setSchemeEvent(
        schemeList: MutableList<String>?,
        schemeCommandList: MutableList<String>?
    ) {
        // A null list keeps whatever was saved before. A non-null list is copied, so later changes
        // by the caller do not affect trapping.
        schemeList?.apply {
            // save scheme list
            savedSchemeList = this.toMutableList().apply {
                forEach {
                    Logger.d(TAG, "scheme add : ${it}")
                }
            }
        }

        // save schemeCommand list
        schemeCommandList?.apply {
            savedSchemeCommandList = this.toMutableList().apply {
                forEach {
                    Logger.d(TAG, "schemeCommand add : ${it}")
                }
            }
        }
    }

    /**
     * Open the URL to webBrowser.
     *
     * @param url Target URL
     */
    fun openWebBrowser(activity: Activity, url: String) {
        try {
            if (Uri.parse(url) != null) {
                Logger.d(TAG, "openWebBrowser : $url")
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } else {
                Logger.w(TAG, "scheme Syntax exception : $url")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.w(TAG, "Exception : ${e.message}")
        }
    }

    /**
     * call WebFragment
     *
     * @param bundle         WebFragment Argument
     * @param schemeList        list of scheme. Args of shouldHandleCustomSchemeForEvent.
     * @param schemeCommandList list of scheme command.
     * @param callback     the interface callback
     */
    private fun showWebView(
        activity: Activity,
        bundle: Bundle,
        schemeList: MutableList<String>? = null,
        schemeCommandList: List<String?>? = null,
        callback: GpmWebViewCallback? = null
    ) {
        // Only one WebView at a time. A second call gets ALREADY_OPEN on its own callback and
        // leaves the first call's callback and schemes untouched.
        if (getWebViewFragment() == null) {
            eventCallback = callback
            setSchemeEvent(schemeList, schemeCommandList?.filterNotNull()?.toMutableList())
            // Held weakly, so once nothing else references the fragment, getWebViewFragment
            // returns null and a new WebView may be shown.
            val fragment = WebViewFragment()
            webFragment = WeakReference(fragment)
            fragment.init(activity, bundle)
        } else {
            Logger.w(TAG, "WebView already open.")
            callback?.onEvent(
                GpmWebViewCallbackType.OPEN, null, GpmWebViewException(
                    TAG,
                    GpmWebViewErrorCode.ALREADY_OPEN,
                    "WebView already open."
                )
            )
        }
    }

    /**
     * Show the WebView to URL.
     *
     * @param activity      Android Activity
     * @param url           Target URL
     * @param configuration WebView configuration instance
     * @param schemeList    list of scheme. Args of shouldHandleCustomSchemeForEvent.
     * @param callback      the interface callback
     */
    fun showUrl(
        activity: Activity,
        url: String,
        configuration: GpmWebViewConfiguration? = null,
        schemeList: MutableList<String>? = null,
        callback: GpmWebViewCallback? = null
    ) {
        // check valid URL pattern
        if (!URLUtil.isNetworkUrl(url)) {
            Logger.w(TAG, "The custom scheme should be started by 'http://' or 'https://'.  ($url)")
            callback?.onEvent(
                GpmWebViewCallbackType.OPEN, null, GpmWebViewException(
                    TAG, GpmWebViewErrorCode.INVALID_URL,
                    "Invalid URL."
                )
            )
            return
        }

        // check host
        val host: String? = Uri.parse(url).host
        if (host == null || host.isEmpty()) {
            Logger.w(TAG, "URL host is empty. ($url)")
            callback?.onEvent(
                GpmWebViewCallbackType.OPEN, null, GpmWebViewException(
                    TAG, GpmWebViewErrorCode.INVALID_URL,
                    "Invalid URL."
                )
            )
            return
        }

        // setup WebView configuration
        val bundle = Bundle()
        bundle.putString("url", url)
        configuration?.let {
            bundle.putSerializable("configuration", it)
        }
        // Scheme commands come from the configuration, not from a separate argument.
        showWebView(activity, bundle, schemeList, configuration?.schemeCommandList, callback)
    }

    /**
     * Show the WebView to HTML file.
     *
     * @param activity      Android Activity
     * @param filepath      Path of HTML file.
     * @param configuration WebView configuration instance.
     * @param schemeList    list of scheme. Args of shouldHandleCustomSchemeForEvent.
     * @param callback      the interface callback.
     */
    fun showHtmlFile(
        activity: Activity,
        filepath: String,
        configuration: GpmWebViewConfiguration? = null,
        schemeList: MutableList<String>? = null,
        callback: GpmWebViewCallback? = null
    ) {
        // check valid asset path
        if (!URLUtil.isAssetUrl(filepath)) {
            Logger.w(
                TAG,
                "The custom scheme should be started by 'file:///android_asset/'.  ($filepath)"
            )
            callback?.onEvent(
                GpmWebViewCallbackType.OPEN, null, GpmWebViewException(
                    TAG, GpmWebViewErrorCode.INVALID_URL,
                    "Invalid file path."
                )
            )
            return
        }

        // setup WebView configuration
        val bundle = Bundle()
        // File paths share the "url" key with network URLs.
        bundle.putString("url", filepath)
        configuration?.let {
            bundle.putSerializable("configuration", it)
        }
        showWebView(activity, bundle, schemeList, configuration?.schemeCommandList, callback)
    }


    /**
     * Show the WebView to HTML string.
     *
     * @param activity      Android Activity
     * @param htmlString    String of HTML.
     * @param configuration WebView configuration instance.
     * @param schemeList    list of scheme. Args of shouldHandleCustomSchemeForEvent.
     * @param callback      the interface callback.
     */
    fun showHtmlString(
        activity: Activity,
        htmlString: String,
        configuration: GpmWebViewConfiguration? = null,
        schemeList: MutableList<String>? = null,
        callback: GpmWebViewCallback? = null
    ) {
        // check valid html string
        if (htmlString.isEmpty()) {
            Logger.w(TAG, "Invalid HTML string.")
            callback?.onEvent(
                GpmWebViewCallbackType.OPEN, null, GpmWebViewException(
                    TAG, GpmWebViewErrorCode.INVALID_URL,
                    "Invalid HTML string."
                )
            )
            return
        }

        // setup WebView configuration
        val bundle = Bundle()
        bundle.putString("htmlString", htmlString)
        // Only HTML strings set an explicit load type.
        bundle.putString("loadType", WebViewLoadType.HTML_STRING.value)
        configuration?.let {
            bundle.putSerializable("configuration", it)
        }
        showWebView(activity, bundle, schemeList, configuration?.schemeCommandList, callback)
    }

    /**
     * Raise the event callback
     *
     * @param eventType Available Event type.
     * @param data      Event data.
     * @param exception Exception object
     */
    fun raiseCallback(
        eventType: GpmWebViewCallbackType,
        data: String?,
        exception: GpmWebViewException?
    ) {
        // A no-op when no callback is registered, including after closeProcess.
        eventCallback?.onEvent(eventType, data, exception)
    }

    /**
     * Run evaluateJavascript.
     */
    fun evaluateJavaScript(activity: Activity, jsString: String) {
        activity.runOnUiThread { getWebViewFragment()?.evaluateJavaScript(jsString) }
    }

    /**
     * Notify the close event and release the WebView state.
     */
    fun closeProcess(error: GpmWebViewException?) {
        Logger.d(TAG, "closeProcess : $error")
        // CLOSE is sent before the state is cleared, while the callback is still set.
        eventCallback?.onEvent(
            GpmWebViewCallbackType.CLOSE,
            null,
            error
        )
        savedSchemeCommandList = null
        savedSchemeList = null
        eventCallback = null
        // Clearing the reference lets showWebView open a new WebView and turns later control calls
        // into no-ops.
        webFragment = null
    }

    /**
     * Get the current WebViewFragment instance, if any.
     */
    internal fun getWebViewFragment(): WebViewFragment? {
        return webFragment?.get()
    }
}
