package spoofmodel

/**
 * One detector's verdict on a fix. UNKNOWN means the detector could not judge it (for example a
 * filtered reading), so the previous verdict stands.
 */
enum class SpoofStatus {
    UNKNOWN,
    SPOOFED,
    NOT_SPOOFED
}
