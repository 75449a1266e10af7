package routingsource

/**
 * Where a routing request was started from.
 */
enum class RoutingSource {
    ANDROID_AUTO,
}
