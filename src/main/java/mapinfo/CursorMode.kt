package mapinfo

/**
 * How the driving marker is drawn: the arrow of the routing type, a coloured point, or a grey
 * point while the position is not usable.
 */
enum class CursorMode {
    ARROW,
    COLOR_POINT,
    DISABLED_POINT,
}
