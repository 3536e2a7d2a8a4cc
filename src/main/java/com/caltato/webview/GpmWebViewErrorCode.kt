package com.caltato.webview

/**
 * Codes carried by GpmWebViewException, telling why an event failed.
 */
enum class GpmWebViewErrorCode {
    INVALID_URL,
    ALREADY_OPEN
}
