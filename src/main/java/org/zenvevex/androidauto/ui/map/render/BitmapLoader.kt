package org.zenvevex.androidauto.ui.map.render

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * Loads a drawable resource as a bitmap for drawing on the car surface.
 */
object BitmapLoader {
    fun load(context: Context, @DrawableRes resId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        // Colour drawables have no size of their own; callers scale the bitmap to the size they
        // draw it at.
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1
        return drawable.toBitmap(width, height)
    }
}
