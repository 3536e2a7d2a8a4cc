package com.caltato.webview

/**
 * The kinds of event a GpmWebViewCallback receives.
 */
enum class GpmWebViewCallbackType {
    OPEN,
    CLOSE,
    SCHEME
}
