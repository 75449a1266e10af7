package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import org.json.JSONException
import org.json.JSONObject
import org.zenvevex.webview.ui.FileAction
import org.zenvevex.webview.ui.UiAction

/**
 * Reads the web page's bridge messages: `{"action": "close", "reason": "COMPLETED"}` closes the screen
 * (an unknown or missing reason closes it without one); other messages ask for nothing.
 */
class Navigator {
    fun resolve(message: String): UiAction? = try {
        val json = JSONObject(message)
        if (json.optString("action") == "close") {
            val reason = json.optString("reason").takeIf { it.isNotEmpty() }
            UiAction.File(FileAction.Close(reason?.let { runCatching { CloseReason.valueOf(it) }.getOrNull() }))
        } else null
    } catch (e: JSONException) {
        null
    }

    companion object {
        /** Opens [uri] in the app that handles it; with none, nothing opens. */
        fun openUri(context: Context?, uri: Uri) {
            try {
                context?.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                Log.w("Navigator", "no app opens $uri")
            }
        }
    }
}
