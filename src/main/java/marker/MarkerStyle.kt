package marker

/**
 * How the car map draws the user's position: an arrow turned to the heading, or a plain dot when
 * the heading is not shown.
 */
enum class MarkerStyle {
    ARROW,
    DOT,
}
