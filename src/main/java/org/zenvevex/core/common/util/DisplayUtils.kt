/*
 * Gathers display sizes, dp and px conversion, orientation checks and float dimension lookup
 * behind one interface, with size and resource queries taking a Context.
 */
package org.zenvevex.core.common.util

import android.content.Context
import androidx.annotation.DimenRes

interface DisplayUtils {
    fun getActivityWidth(context: Context): Int

    fun getActivityHeight(context: Context): Int

    fun dpToPx(dp: Int): Int

    fun pxToDp(px: Int): Int

    fun isPortrait(): Boolean

    fun isLandscape(): Boolean

    fun getFloatDimen(context: Context, @DimenRes dimenRes: Int): Float
}
