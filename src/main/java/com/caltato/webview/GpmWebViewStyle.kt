package com.caltato.webview

/**
 * How the WebView is laid over the game screen.
 */
enum class GpmWebViewStyle {
    FULLSCREEN
}
