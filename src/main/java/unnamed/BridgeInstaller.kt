package unnamed

import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Puts the screen's page client on a web view. The tag names the web view in the device log.
 */
object BridgeInstaller {
    @JvmStatic
    fun install(webView: WebView, client: WebViewClient, tag: String) {
        webView.webViewClient = client
        Log.d("BridgeInstaller", "page client installed on $tag")
    }
}
