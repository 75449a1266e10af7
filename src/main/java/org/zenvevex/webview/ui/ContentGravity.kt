package org.zenvevex.webview.ui

/** Where the web view screen puts its loading, error and unavailable views; the key travels in arguments. */
enum class ContentGravity(val key: String) {
    TOP("top"), CENTER("center");

    companion object {
        fun fromKey(key: String): ContentGravity? = entries.firstOrNull { it.key == key }
    }
}
