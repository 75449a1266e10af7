package unnamed

/** The url of a web page the app shows. */
fun interface WebSource {
    fun getUrl(): String
}
