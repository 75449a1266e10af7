package unnamed

/** A report the server refused; the message, when given, is the server's text for the user. */
class ReportException(message: String?) : Exception(message)
