package com.caltato.webview.internal

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import com.caltato.webview.GpmWebViewCallback
import com.caltato.webview.GpmWebViewCallbackType

/**
 * Opens a URL in a Custom Tab of the browser app, through the browser's Custom Tabs service.
 *
 * @suppress
 */
object WebViewSafeBrowsing {
    private const val TAG = "WebViewSafeBrowsing"

    /**
     * Set by [ShowUrlServiceConnection] while the browser's service is connected.
     */
    var client: CustomTabsClient? = null

    /**
     * Set by [ShowUrlServiceConnection] once connected; a URL waiting for the session opens on it.
     */
    var session: CustomTabsSession? = null
        set(value) {
            field = value
            openPendingUrl()
        }

    private var callback: GpmWebViewCallback? = null
    private var pendingActivity: Activity? = null
    private var pendingUrl: String? = null

    /**
     * Hands the tab's shown / hidden events to the callback of [showSafeBrowsing] as OPEN / CLOSE.
     */
    class CustomCallback : CustomTabsCallback() {
        override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
            when (navigationEvent) {
                TAB_SHOWN -> callback?.onEvent(GpmWebViewCallbackType.OPEN, null, null)
                TAB_HIDDEN -> callback?.onEvent(GpmWebViewCallbackType.CLOSE, null, null)
            }
        }
    }

    /**
     * Opens [url] in a Custom Tab. The first call binds the browser's service; the URL opens once
     * the session is there.
     */
    fun showSafeBrowsing(activity: Activity, url: String, callback: GpmWebViewCallback?) {
        this.callback = callback
        pendingActivity = activity
        pendingUrl = url
        if (client != null) {
            openPendingUrl()
            return
        }
        val packageName = CustomTabsClient.getPackageName(activity, null)
        if (packageName == null) {
            Logger.w(TAG, "No browser offers Custom Tabs.")
            return
        }
        Logger.d(TAG, "bind : $packageName")
        CustomTabsClient.bindCustomTabsService(activity.applicationContext, packageName, ShowUrlServiceConnection())
    }

    private fun openPendingUrl() {
        val activity = pendingActivity ?: return
        val url = pendingUrl ?: return
        val session = session ?: return
        pendingActivity = null
        pendingUrl = null
        CustomTabsIntent.Builder(session).build().launchUrl(activity, Uri.parse(url))
    }
}
