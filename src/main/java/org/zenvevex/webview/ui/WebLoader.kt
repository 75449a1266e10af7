package org.zenvevex.webview.ui

import android.webkit.WebView

/** Hands render events to the loaded page through its `onThemeChanged` function. */
class WebLoader {
    fun render(webView: WebView?, event: RenderEvent) {
        webView?.evaluateJavascript(
            "window.onThemeChanged && window.onThemeChanged('${event.theme}', ${event.time})", null
        )
    }
}
