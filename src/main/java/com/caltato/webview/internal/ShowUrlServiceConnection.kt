/*
 * Keeps the Custom Tabs client and session shared in WebViewSafeBrowsing in step with the browser
 * service: on connect it stores and warms up the client and opens a session; on disconnect it
 * clears the client.
 */
package com.caltato.webview.internal

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * Browser Service Wrapper
 *
 * @suppress
 */
class ShowUrlServiceConnection : CustomTabsServiceConnection() {
    override fun onServiceDisconnected(name: ComponentName) {
        WebViewSafeBrowsing.client = null
    }

    override fun onCustomTabsServiceConnected(
        componentName: ComponentName,
        customTabsClient: CustomTabsClient
    ) {
        WebViewSafeBrowsing.client = customTabsClient
        WebViewSafeBrowsing.client?.warmup(0)
        // The session is built from the client stored just above, so it must run after that
        // assignment.
        WebViewSafeBrowsing.session = WebViewSafeBrowsing.client?.newSession(WebViewSafeBrowsing.CustomCallback())
    }
}
