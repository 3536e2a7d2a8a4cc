package com.caltato.webview.internal

/**
 * The "loadType" value of the WebView arguments; without one the "url" is loaded.
 *
 * @suppress
 */
enum class WebViewLoadType(val value: String) {
    HTML_STRING("htmlString")
}
