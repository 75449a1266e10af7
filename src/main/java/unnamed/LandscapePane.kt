package unnamed

/** A sheet shown in landscape as a pane: percent of the screen's width, its margins to the screen edge and inside. */
class LandscapePane(val percent: Int, val outerMargin: Int, val innerMargin: Int)
