package com.caltato.webview

/**
 * An error handed to [GpmWebViewCallback.onEvent]: where it came from, its code and a message.
 */
class GpmWebViewException(
    val domain: String,
    val code: GpmWebViewErrorCode,
    message: String
) : Exception(message)
