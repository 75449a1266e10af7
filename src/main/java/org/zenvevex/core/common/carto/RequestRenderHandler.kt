/*
 * Coalesces render requests. scheduleRender sets a pending flag and asks the FrameScheduler for a
 * frame. performRender later clears that flag and either draws the ready frame or hands the
 * request back to the OnRenderRequest callback.
 */
package org.zenvevex.core.common.carto

import render.FrameScheduler

class RequestRenderHandler(private val action: OnRenderRequest) {
    private var renderPending = false
    private val frameScheduler: FrameScheduler = FrameScheduler(action)

    fun scheduleRender() {
        renderPending = true
        frameScheduler.scheduleFrame()
    }

    /**
     * Synchronized so that two threads cannot both read renderPending as true and render twice.
     */
    @Synchronized
    fun performRender() {
        // A call with nothing pending does nothing, so three scheduleRender calls before one
        // performRender lead to a single render.
        if (renderPending) {
            renderPending = false
            if (frameScheduler.isFrameReady) {
                frameScheduler.renderFrame()
            } else {
                action.requestRender()
            }
        }
    }

    fun setFrozen(frozen: Boolean) {
        frameScheduler.setFrozen(frozen)
    }

    fun setDeferred(deferred: Boolean) {
        frameScheduler.setDeferred(deferred)
    }

    interface OnRenderRequest {
        fun requestRender()
    }
}
