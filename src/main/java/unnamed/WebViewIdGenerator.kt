package unnamed

/** Hands out ids that differ from call to call (the web view's temporary folder names). */
fun interface WebViewIdGenerator {
    fun nextId(): Long
}
