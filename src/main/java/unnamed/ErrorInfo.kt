package unnamed

/** Why the report reasons could not be loaded: no connection, or any other failure. */
sealed interface ErrorInfo {
    object NotConnected : ErrorInfo
    object Generic : ErrorInfo
}
