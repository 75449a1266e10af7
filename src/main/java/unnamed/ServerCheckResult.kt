package unnamed

/**
 * The server's answer on whether a location is spoofed. UNKNOWN leaves the local verdict standing.
 */
enum class ServerCheckResult {
    SPOOFED,
    NORMAL,
    UNKNOWN
}
