package org.belrotro.streetviewModule

interface PLTextureListener {
    /**
     * Called after texture is loaded.
     *
     * @param texture The loaded texture.
     */
    fun didLoad(texture: PLITexture?)

    /**
     * Called if texture loading failed.
     *
     * @param exception The exception raised when error occured.
     */
    fun didError(exception: Throwable)
}
