package com.caltato.webview

/**
 * What the caller hands in to hear of the WebView: OPEN, CLOSE and trapped SCHEME URLs.
 * [exception] is set when the event failed (for example OPEN with INVALID_URL or ALREADY_OPEN).
 */
fun interface GpmWebViewCallback {
    fun onEvent(type: GpmWebViewCallbackType, data: String?, exception: GpmWebViewException?)
}
