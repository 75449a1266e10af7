/*
 * Sends each render request to the RenderRequester's render() while it reports busy, and otherwise
 * straight to the callback's requestRender().
 */
package org.zenvevex.androidauto.ui.map.render

import xh.RenderRequester

class RequestRenderHandler(
    private val onRenderRequest: OnRenderRequest
) {

    private val renderer = RenderRequester(onRenderRequest)

    @Synchronized
    fun requestRender2() {
        if (renderer.isBusy) renderer.render()
        else onRenderRequest.requestRender()
    }

    interface OnRenderRequest {
        fun requestRender()
    }

}
