/*
 * Builds map balloon popup styles for search results. getStyle sets fixed geometry, fill and
 * stroke colors chosen by selected and dark-theme state, and a placement priority, then tries to
 * render a custom content view to a bitmap for the balloon's left image. That view is a horizontal
 * right-to-left LinearLayout that the content binder fills with the item's balloon info and title,
 * the color provider tints, and the view renderer draws. If rendering fails, the style is returned
 * without an image and the call does not fail.
 */
package org.zenvevex.belrotro.search.balloon

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.rallevia.styles.BalloonPopupMargins
import com.rallevia.styles.BalloonPopupStyleBuilder
import com.rallevia.utils.BitmapUtils
import org.zenvevex.belrotro.search.balloon.content.BalloonContentBinder
import org.zenvevex.belrotro.search.balloon.theme.SearchBalloonThemeColorProvider
import org.zenvevex.belrotro.search.balloon.view.BalloonViewRenderer
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse
import org.zenvevex.belrotro.utils.DimensionUtils

class BalloonStyleProvider(
    private val context: Context,
    private val colorProvider: SearchBalloonThemeColorProvider,
    private val contentBinder: BalloonContentBinder,
    private val viewRenderer: BalloonViewRenderer
) {

    companion object {
        /**
         * Selected balloons get priority 1 and all others get 0.
         */
        private const val PLACEMENT_PRIORITY_SELECTED = 1
        private const val PLACEMENT_PRIORITY_BASE = 0

        // Geometry
        private val CORNER_RADIUS = DimensionUtils.dpToPx(6f).toInt()
        /**
         * Computed once when the companion loads and truncated by toInt, so a 4.5 px result
         * becomes 4.
         */
        private val TRIANGLE_HEIGHT = DimensionUtils.dpToPx(3f).toInt()
        private val TRIANGLE_WIDTH = DimensionUtils.dpToPx(3f).toInt()

        // Content Padding
        private val POPUP_MARGINS_BASE =
            BalloonPopupMargins(
                /*left*/ 4,
                /*top*/ 2,
                /*right*/ 4,
                /*bottom*/ 2
            )
    }

    /**
     * Any exception from binding or rendering propagates to getStyle, which turns it into a
     * missing image.
     */
    private suspend fun renderCustomBalloonBitmap(
        item: SearchResponse.Item,
        title: String,
        isSelected: Boolean,
        isDarkTheme: Boolean
    ): Bitmap {
        // 1. Create View structure
        val containerView =
            LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                // With right-to-left direction, the horizontal layout places its first child at
                // the right edge.
                layoutDirection = View.LAYOUT_DIRECTION_RTL
            }

        // 2. Bind Data
        contentBinder.bindContent(containerView, item.getBalloonInfo(), title, isSelected, isDarkTheme)

        // 3. Colorize
        val bgColor = colorProvider.getBackgroundColorResource(context, isSelected, isDarkTheme)
        // Uses the provider's background value for the same selected and theme state as the
        // balloon fill in getStyle.
        containerView.setBackgroundColor(bgColor)

        // 4. Render to Bitmap
        return viewRenderer.renderToBitmap(containerView)
    }

    suspend fun getStyle(
        item: SearchResponse.Item,
        title: String,
        isDarkTheme: Boolean,
        isSelected: Boolean
    ): BalloonPopupStyleBuilder {

        // A new builder on each call, so no style state carries over between items.
        val balloonPopupStyleBuilder = BalloonPopupStyleBuilder()

        // 1. Geometry (Rounded Corners)
        balloonPopupStyleBuilder.cornerRadius = CORNER_RADIUS
        balloonPopupStyleBuilder.triangleHeight = TRIANGLE_HEIGHT
        balloonPopupStyleBuilder.triangleWidth = TRIANGLE_WIDTH

        // 2. Solid Colors
        val fillColor = colorProvider.getBackgroundColor(context, isSelected, isDarkTheme)
        // The same color goes into all three fill fields, so the balloon is one solid color.
        balloonPopupStyleBuilder.color = fillColor
        balloonPopupStyleBuilder.leftColor = fillColor
        balloonPopupStyleBuilder.rightColor = fillColor

        // 3. Border Stroke
        val strokeColor = colorProvider.getStrokeColor(context, isSelected, isDarkTheme)
        balloonPopupStyleBuilder.strokeColor = strokeColor

        // 4. Placement priority
        balloonPopupStyleBuilder.placementPriority =
            if (isSelected) PLACEMENT_PRIORITY_SELECTED else PLACEMENT_PRIORITY_BASE

        // 5. Render CUSTOM VIEW
        val customBitmap =
            runCatching {
                // A thrown render error becomes null here, and the balloon keeps its colors and
                // geometry but gets no image.
                renderCustomBalloonBitmap(item, title, isSelected, isDarkTheme)
            }.getOrNull()

        // Margins and the cleared right image are set only when a bitmap exists, so a failed
        // render leaves the builder's own values for them.
        if (customBitmap != null) {
            balloonPopupStyleBuilder.leftImage = BitmapUtils.createBitmapFromAndroidBitmap(customBitmap)
            balloonPopupStyleBuilder.leftMargins = POPUP_MARGINS_BASE
            balloonPopupStyleBuilder.rightImage = null
        }

        return balloonPopupStyleBuilder
    }
}
