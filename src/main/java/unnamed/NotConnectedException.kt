package unnamed

import java.io.IOException

/** Thrown by the report repository when the device has no network connection. */
class NotConnectedException : IOException("No network connection")
