package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.rallevia.styles.BalloonPopupMargins
import com.rallevia.styles.BalloonPopupStyleBuilder
import com.rallevia.utils.BitmapUtils
import java.util.concurrent.CancellationException

/**
 * Builds balloon popup styles from item, theme and focus, optionally with a rendered image on the
 * left side.
 */
class BalloonStyleProvider(
    private val context: Context,
    private val colorProvider: BalloonColorProvider,
    private val customViewRenderer: CustomPoiRenderer,
    private val viewToBitmap: ViewBitmapConverter
) {

    /**
     * Converted from dp once at construction, so sizes follow the screen density of this context.
     */
    private val cornerRadius = DensityUtils.dpToPx(context, 6f)
    private val triangleHeight = DensityUtils.dpToPx(context, 3f)
    private val triangleWidth = DensityUtils.dpToPx(context, 3f)

    suspend fun getStyle(
        item: BalloonItem,
        isFocused: Boolean,
        isDarkMode: Boolean
    ): BalloonPopupStyleBuilder {
        return BalloonPopupStyleBuilder().apply {
            // Set corner radius
            setCornerRadius(cornerRadius)

            // Set triangle dimensions
            setTriangleHeight(triangleHeight)
            setTriangleWidth(triangleWidth)

            // Set background color
            val backgroundColor = colorProvider.getFillColor(context, isDarkMode, isFocused)
            // Body and both side areas share one fill so the balloon reads as a single color.
            setColor(backgroundColor)
            setLeftColor(backgroundColor)
            setRightColor(backgroundColor)

            // Set stroke color
            val strokeColor = colorProvider.getStrokeColor(context, isDarkMode, isFocused)
            setStrokeColor(strokeColor)

            // Set placement priority based on theme
            setPlacementPriority(if (isDarkMode) 1 else 0)

            // Handle custom image if available; a failed render leaves the balloon without an image
            runCatching {
                // Create a custom balloon with the item's image
                renderCustomBalloonBitmap(
                    item,
                    isDarkMode,
                    isFocused
                )
            }.onFailure {
                // Rethrown so coroutine cancellation is not swallowed by runCatching; any other
                // failure only drops the image.
                if (it is CancellationException) throw it
            }.getOrNull()?.let { bitmap ->
                // Set the custom image
                setLeftImage(BitmapUtils.createBitmapFromAndroidBitmap(bitmap))
                setLeftMargins(DEFAULT_MARGINS)
                // Cleared so the rendered bitmap on the left is the only image shown.
                setRightImage(null)
            }
        }
    }

    /**
     * Builds a detached view, lets the renderer fill it and captures it as a bitmap. Any exception
     * here makes getStyle skip the image.
     */
    private suspend fun renderCustomBalloonBitmap(
        item: BalloonItem,
        isDarkMode: Boolean,
        isFocused: Boolean
    ): Bitmap {
        // Create a LinearLayout as the container for the custom view
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // With RTL, the horizontal layout places its first child at the right edge.
            layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        // Use the CustomPoiRenderer to create the view
        customViewRenderer.bindContent(
            container,
            item,
            isDarkMode,
            isFocused
        )

        // Set background color based on theme
        container.setBackgroundColor(
            colorProvider.getBackgroundColor(
                context,
                isDarkMode,
                isFocused
            )
        )

        // Convert the view to a bitmap
        return viewToBitmap.captureView(container)
    }

    companion object {
        private const val LAYOUT_PADDING = 8
        /**
         * Applied around the left image only.
         */
        private val DEFAULT_MARGINS = BalloonPopupMargins(4, 2, 4, 2)
    }
}
