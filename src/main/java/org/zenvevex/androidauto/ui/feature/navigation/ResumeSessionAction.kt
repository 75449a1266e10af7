package org.zenvevex.androidauto.ui.feature.navigation

import org.zenvevex.androidauto.AndroidAutoSession

/**
 * Resumes the current Android Auto session.
 */
internal object ResumeSessionAction : () -> Unit {
    /**
     * Passed to the map action strip as its resume callback.
     */
    override fun invoke() {
        AndroidAutoSession.instance.resumeSession()
    }
}
