/*
 * Routes render requests through a RenderController built on the same callback, or straight to
 * that callback, and synchronizes requestRender and setUiMode on the handler.
 */
package org.zenvevex.belrotro.utils.carto

import org.zenvevex.belrotro.model.uimode.UiMode
import py.RenderController

class RequestRenderHandler(private val action: OnRenderRequest) {
    private val renderProcessor: RenderController = RenderController(action)

    fun release() {
        renderProcessor.release()
    }

    /**
     * Holding the handler's lock keeps the active check and the schedule-or-render choice from
     * interleaving with setUiMode.
     */
    @Synchronized
    fun requestRender() {
        // let the controller schedule the render while it is active, otherwise render directly
        if (renderProcessor.isActive()) {
            renderProcessor.scheduleRender()
        } else {
            action.requestRender()
        }
    }

    @Synchronized
    fun setUiMode(uiMode: UiMode, enabled: Boolean) {
        renderProcessor.setUiMode(uiMode, enabled)
    }

    interface OnRenderRequest {
        fun requestRender()
    }
}
