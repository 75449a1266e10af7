/*
 * Fills a LinearLayout with the views of one search-result balloon. If there are details, it adds
 * a group of views per detail, then a spacer, then the main icon; with no details it adds the main
 * icon alone. Text size, colours, icon tint and typeface are worked out once per bind and passed
 * to every detail. Icons load through the suspending loader, keyed by the caller's cache key, so
 * binding must run in a coroutine.
 */
package org.zenvevex.belrotro.search.balloon.content

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.widget.LinearLayout
import org.zenvevex.belrotro.search.balloon.icon.BalloonIconLoader
import org.zenvevex.belrotro.search.balloon.style.BalloonDividerStyleProvider
import org.zenvevex.belrotro.search.balloon.style.BalloonIconStyleProvider
import org.zenvevex.belrotro.search.balloon.style.BalloonTextStyleProvider
import org.zenvevex.belrotro.search.balloon.view.BalloonViewFactory
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse
import org.zenvevex.belrotro.traffic.tehran.navigator.R
import org.zenvevex.belrotro.utils.DimensionUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

class BalloonContentBinder(
    private val context: Context,
    private val viewFactory: BalloonViewFactory,
    private val balloonIconLoader: BalloonIconLoader,
    private val textStyleProvider: BalloonTextStyleProvider,
    private val iconStyleProvider: BalloonIconStyleProvider,
    private val dividerStyleProvider: BalloonDividerStyleProvider,
) {

    /**
     * Sizes are in dp and are turned into pixels through DimensionUtils each time they are used.
     */
    companion object {
        private const val DETAIL_ICON_DP = 16
        private const val MAIN_ICON_DP = 20
    }

    /**
     * Views are appended and the container is not cleared first. For example, two details that
     * each have an icon and a description give icon, label, divider, icon, label, spacer, then the
     * main icon.
     */
    suspend fun bindContent(
        content: LinearLayout,
        info: SearchResponse.Item.BalloonInfo,
        cacheKey: String?,
        enableHighlighting: Boolean,
        showDividers: Boolean,
    ) {
        val details = info.balloonDetails
        val textSize = textStyleProvider.getTextSize(enableHighlighting)
        val textColor = textStyleProvider.getTextColor(info, enableHighlighting)
        val dividerColor = dividerStyleProvider.getDividerColor(enableHighlighting, showDividers)
        val iconTint = iconStyleProvider.getIconTintColor(enableHighlighting, showDividers)
        val typeface = textStyleProvider.getFont()
        // A null or empty detail list adds no spacer, only the main icon.
        if (details.isNullOrEmpty()) {
            addMainIcon(content, info, cacheKey)
        } else {
            bindDetails(content, details, cacheKey, textSize, textColor, iconTint, dividerColor, typeface)
            content.addView(viewFactory.createEmptyView())
            addMainIcon(content, info, cacheKey)
        }
    }

    private suspend fun bindDetails(
        content: LinearLayout,
        details: List<SearchResponse.Item.BalloonDetail>,
        cacheKey: String?,
        textSize: Float,
        textColor: Int,
        iconTint: Int,
        dividerColor: Int,
        typeface: Typeface?,
    ) {
        val detailSize = dp(DETAIL_ICON_DP)
        // Each detail adds its optional icon and label. A detail with neither still counts for the
        // divider check, so it can leave two dividers side by side.
        details.forEachIndexed { index, detail ->
            addDetailIconIfNeeded(content, detail, cacheKey, detailSize, iconTint)
            addDetailLabelIfNeeded(content, detail, textSize, textColor, typeface)
            addDividerIfNeeded(content, index, details.size, dividerColor)
        }
    }

    private suspend fun addDetailIconIfNeeded(
        content: LinearLayout,
        detail: SearchResponse.Item.BalloonDetail,
        cacheKey: String?,
        size: Int,
        tint: Int,
    ) {
        val iconUri = detail.icon
        if (iconUri.isNullOrEmpty()) return
        // A blank URI or a null result from the loader skips the icon and does not fail the bind.
        val icon = balloonIconLoader.load(cacheKey, iconUri, size) ?: return
        content.addView(viewFactory.createDetailIcon(icon, size, tint, detail.description))
    }

    private fun addDetailLabelIfNeeded(
        content: LinearLayout,
        detail: SearchResponse.Item.BalloonDetail,
        textSize: Float,
        textColor: Int,
        typeface: Typeface?,
    ) {
        val description = detail.description
        if (description.isNullOrEmpty()) return
        content.addView(viewFactory.createLabel(detail.description ?: "", textSize, textColor, typeface))
    }

    // Dividers go only between details, never after the last one.
    private fun addDividerIfNeeded(
        content: LinearLayout,
        index: Int,
        totalSize: Int,
        color: Int,
    ) {
        // With three details, index 0 and index 1 each get a divider and index 2 gets none.
        if (index < totalSize - 1) {
            content.addView(viewFactory.createDivider(color))
        }
    }

    private suspend fun addMainIcon(
        content: LinearLayout,
        info: SearchResponse.Item.BalloonInfo?,
        cacheKey: String?,
    ) {
        val size = dp(MAIN_ICON_DP)
        // The info parameter is nullable here. If loading gives nothing, the bundled search
        // drawable is drawn as a bitmap at the same pixel size instead.
        val icon = balloonIconLoader.load(cacheKey, info?.iconUri, size)
            ?: getDefaultBitmap(size, R.drawable.general_search_icon)
        content.addView(viewFactory.createMainIcon(icon, size))
    }

    /**
     * Returns null when the drawable can't be resolved, and that null is passed to createMainIcon.
     */
    private fun getDefaultBitmap(sizePx: Int, drawableRes: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return null
        return drawable.toBitmap(sizePx, sizePx)
    }

    private fun dp(value: Int): Int = DimensionUtils.dpToPx(value)
}
