package unnamed

/** Why the web view screen closed, as the page tells it (the bridge's close message) to the screen's opener. */
enum class CloseReason { COMPLETED, CANCELED }
