package org.zenvevex.webview.ui

import unnamed.CloseReason

/** What the page (through the bridge) or the app's theme asks the web view screen to do. */
sealed interface UiAction {
    /** Runs [event] in the page. */
    data class Render(val event: RenderEvent) : UiAction

    /** Acts on the screen itself. */
    data class File(val fileAction: FileAction) : UiAction
}

/** A screen action asked for by the page. */
sealed interface FileAction {
    /** Closes the screen, telling its opener why. */
    data class Close(val reason: CloseReason?) : FileAction
}

/** A theme change handed to the page: the theme's letter ("d" or "l") and when it was read. */
data class RenderEvent(val theme: String, val time: Long)
