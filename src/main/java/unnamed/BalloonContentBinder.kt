/*
 * Fills a LinearLayout with a balloon's content taken from a BalloonMain: one block per detail,
 * then a separator, then the main icon. bindContent reads sizes, color and typeface from the
 * providers once and hands them to bindDetails. bindDetails appends, for each detail, an optional
 * icon, its text and a divider. Views are appended in call order, so the sequence of addView calls
 * is the visual order.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

class BalloonContentBinder(
    private val context: Context,
    private val viewFactory: BalloonViewFactory,
    private val imageLoader: GlideBitmapLoader,
    private val styleProvider: BalloonStyleProvider,
    private val spacingProvider: SpacingProvider,
    private val marginProvider: MarginProvider
) {
    
    companion object
    
    suspend fun bindContent(
        layout: LinearLayout,
        cachedMain: BalloonMain?,
        isMapFixed: Boolean,
        isBigIcon: Boolean
    ) {
        // With no cached main nothing is added, not even the main icon.
        val main = cachedMain ?: return

        // The title is the first argument to every fetchBitmap call, for the detail icons and the
        // main icon alike.
        val cacheKey = main.title()
        val details = main.details()
        val baseFontSize = styleProvider.textSize(isMapFixed)
        // The value returned by textColor is what reaches the detail views as their color
        // argument.
        val titleSize = styleProvider.textColor(cachedMain, isMapFixed, isBigIcon)
        val spacing = marginProvider.dividerSpacing(isMapFixed, isBigIcon)
        val iconSize = spacingProvider.detailIconSize(isMapFixed, isBigIcon)
        val font = styleProvider.typeface()
        
        // With no details, neither detail views nor the separator are added, and only the main
        // icon follows.
        if (details.isNotEmpty()) {
            bindDetails(layout, details, cacheKey, baseFontSize, titleSize, iconSize, spacing, font)
            layout.addView(viewFactory.createSeparator())
        }
        
        addMainIcon(layout, main, cacheKey)
    }
    
    private suspend fun bindDetails(
        layout: LinearLayout,
        details: List<BalloonDetail>,
        cacheKey: String,
        baseFontSize: Float,
        titleSize: Int,
        iconSize: Int,
        spacing: Int,
        font: Typeface?
    ) {
        // Pixel size for 16 dp, used both as the requested fetch size and as sizePx of each detail
        // icon.
        val iconDp = dpToPx(16)
        details.forEachIndexed { index, detail ->
            addDetailIconIfNeeded(layout, detail, cacheKey, iconDp, iconSize)
            addDetailView(layout, detail, baseFontSize, titleSize, font)
            // Dividers go only between entries: with 3 details, one follows index 0 and one
            // follows index 1, but none follows index 2.
            addDivider(layout, index, details.size, spacing)
        }
    }

    private suspend fun addDetailIconIfNeeded(
        layout: LinearLayout,
        detail: BalloonDetail,
        cacheKey: String,
        iconDp: Int,
        iconSize: Int
    ) {
        val url = detail.iconUrl()
        
        if (url.isNullOrEmpty()) return
        
        // A null fetch result skips only the icon, and the detail's text is still added after it.
        val iconBitmap = imageLoader.fetchBitmap(cacheKey, url, iconDp) ?: return
        
        val iconView = viewFactory.createDetailIcon(
            bitmap = iconBitmap,
            sizePx = iconDp,
            iconSize = iconSize,
            contentDesc = detail.text()
        )
        layout.addView(iconView)
    }
    
    private fun addDetailView(
        layout: LinearLayout,
        detail: BalloonDetail,
        fontSize: Float,
        titleSize: Int,
        font: Typeface?
    ) {
        val text = detail.text()
        
        // An entry without text adds no text view, though its icon and divider may still appear.
        if (text.isNullOrEmpty()) return
        
        val detailView = viewFactory.createDetailView(
            text = detail.text() ?: "",
            fontSize = fontSize,
            color = titleSize,
            font = font
        )
        layout.addView(detailView)
    }
    
    private fun addDivider(
        layout: LinearLayout,
        position: Int,
        totalSize: Int,
        spacing: Int
    ) {
        if (position < totalSize - 1) {
            val divider = viewFactory.createDivider(spacing)
            layout.addView(divider)
        }
    }
    
    private fun dpToPx(dp: Int): Int =
        ViewUtils.dpToPx(context, dp)

    private fun loadIconBitmap(
        size: Int,
        iconResId: Int
    ): Bitmap? {
        // Returns null when the resource can't be resolved, otherwise draws it into a square
        // bitmap of size by size pixels.
        val drawable = ContextCompat.getDrawable(context, iconResId) ?: return null
        return drawable.toBitmap(size, size)
    }

    private suspend fun addMainIcon(
        layout: LinearLayout,
        main: BalloonMain?,
        cacheKey: String
    ) {
        val iconSizePx = dpToPx(20)
        val iconUrl = main?.iconUrl()
        
        // The URL may be null here, and whenever the loader returns null the fallback drawable is
        // rendered at the same 20 dp size instead.
        val bitmap = imageLoader.fetchBitmap(cacheKey, iconUrl, iconSizePx)
            ?: loadIconBitmap(iconSizePx, DrawableIds.MAIN_ICON_FALLBACK)
        
        val imageView = viewFactory.createMainIcon(bitmap, iconSizePx)
        layout.addView(imageView)
    }
}
