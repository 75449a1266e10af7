package org.zenvevex.webview.ui

import android.webkit.JavascriptInterface

/** The page's `AndroidBridge`: each message (JSON) it posts goes to [onMessage]. */
class JavascriptBridge(private val onMessage: (String) -> Unit) {
    @JavascriptInterface
    fun postMessage(json: String) = onMessage(json)
}
