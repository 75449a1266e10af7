/*
 * Renderer lifecycle callbacks: creation, first and later resizes, destruction.
 */
package org.belrotro.streetviewModule

import javax.microedition.khronos.opengles.GL10

interface PLRendererListener {
    fun rendererCreated(renderer: PLIRenderer?)
    /**
     * Only the first-size callback also receives the GL10 handle.
     */
    fun rendererFirstChanged(gl: GL10?, renderer: PLIRenderer?, width: Int, height: Int)
    fun rendererChanged(renderer: PLIRenderer?, width: Int, height: Int)
    fun rendererDestroyed(renderer: PLIRenderer?)
}
