package org.zenvevex.androidauto.ui.feature.navigation

import org.zenvevex.androidauto.AndroidAutoSession

/**
 * Pauses the current Android Auto session.
 */
internal object PauseSessionAction : () -> Unit {
    /**
     * Passed to the map action strip as its pause callback.
     */
    override fun invoke() {
        AndroidAutoSession.instance.pauseSession()
    }
}
