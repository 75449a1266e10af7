/*
 * Places street-name balloon popups on two map data sources, split by zoom type, and restyles them
 * when the theme changes. addPopups builds each popup from balloon data and the current theme,
 * records it in id-keyed maps, then adds the batches under the lock. removePopups and destroy use
 * the same maps to take popups off. A background observer skips the first state and then restyles
 * every recorded popup, and the lock with the destroyed flag stops data-source edits after
 * destroy.
 */
package unnamed

import android.content.Context
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.styles.BalloonPopupStyle
import com.rallevia.utils.BitmapUtils
import com.rallevia.vectorelements.BalloonPopup
import com.rallevia.vectorelements.VectorElementVector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class StreetNameBalloonMapManager internal constructor(
    private val context: Context,
    private val vectorDataSource: LocalVectorDataSource?,
    private val secondVectorDataSource: LocalVectorDataSource?,
    private val popupData: SearchHistoryStore,
) : BalloonManager {

    companion object

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var destroyed = false
    private val lock = Any()
    /**
     * Popups are keyed by the id from BalloonInfoFactory, and removePopups expects those ids.
     */
    private val primaryPopups = ConcurrentHashMap<Int, BalloonPopup>()
    private val secondaryPopups = ConcurrentHashMap<Int, BalloonPopup>()
    /**
     * Holds each popup's source data so restylePopups can rebuild its BalloonInfo with a new
     * theme.
     */
    private val popupDataMap = ConcurrentHashMap<Int, ThemedStreetNameBalloon>()
    private val balloonFactory = BalloonInfoFactory(context)

    init {
        scope.launch {
            popupData.observeState()
                .drop(1)
                .collect { restylePopups() }
        }
    }

    override suspend fun addPopups(items: List<ThemedStreetNameBalloon>): Boolean {
        return try {
            val primaryPopupList = VectorElementVector()
            val secondaryPopupList = VectorElementVector()
            // The theme is read once, so the whole batch is styled with the same theme.
            val theme = popupData.observeState().value.skin
            items.forEach { balloonData ->
                val popupInfo = balloonFactory.create(balloonData, theme)
                val popup = BalloonPopup(
                    popupInfo.coordinate.toMapPos(),
                    createPopupStyle(popupInfo, theme),
                    "",
                    ""
                )
                popupDataMap[popupInfo.id] = balloonData
                // LOW zoom popups go to the primary source and HIGH to the secondary; any other
                // value throws, and the IllegalArgumentException handler below does not catch it.
                when (popupInfo.zoomType) {
                    ZoomType.ZOOM_LOW_LEVELS -> {
                        primaryPopupList.add(popup)
                        primaryPopups[popupInfo.id] = popup
                    }
                    ZoomType.ZOOM_HIGH_LEVELS -> {
                        secondaryPopupList.add(popup)
                        secondaryPopups[popupInfo.id] = popup
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            synchronized(lock) {
                if (destroyed) return@synchronized false
                // Only the first item decides for the batch: an empty list or a value other than
                // false adds the primaries, while false skips them even though they stay recorded
                // in primaryPopups.
                if (items.firstOrNull()?.isEnabledOnOverview != false) {
                    vectorDataSource?.addAll(primaryPopupList) ?: Log2.log("CartoStreetNameBalloonMapManager null datasource")
                }
                secondVectorDataSource?.addAll(secondaryPopupList) ?: Log2.log("CartoStreetNameBalloonMapManager null datasource")
                true
            }
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override suspend fun removePopups(itemIds: Set<Int>) {
        val primaryPopupsList = VectorElementVector()
        val secondaryPopupsList = VectorElementVector()
        // Ids with no recorded popup are skipped and only leave nothing to remove.
        itemIds.forEach { id ->
            popupDataMap.remove(id)
            primaryPopups[id]?.let { primaryPopupsList.add(it); primaryPopups.remove(id) }
            secondaryPopups[id]?.let { secondaryPopupsList.add(it); secondaryPopups.remove(id) }
        }
        synchronized(lock) {
            if (destroyed) return@synchronized
            vectorDataSource?.removeAll(primaryPopupsList)
                ?: Log2.log("CartoStreetNameBalloonMapManager null datasource")
            secondVectorDataSource?.removeAll(secondaryPopupsList)
                ?: Log2.log("CartoStreetNameBalloonMapManager null datasource")
        }
    }

    fun destroy() {
        scope.cancel()
        synchronized(lock) {
            destroyed = true
            popupDataMap.clear()
            // The same vector is cleared after the primary removal, so the secondary source
            // receives only secondary popups.
            var popupList = VectorElementVector()
            primaryPopups.forEach { (_, value) -> popupList.add(value) }
            primaryPopups.clear()
            vectorDataSource?.removeAll(popupList)
                ?: Log2.log("CartoStreetNameBalloonMapManager null datasource")
            popupList.clear()
            secondaryPopups.forEach { (_, value) -> popupList.add(value) }
            secondaryPopups.clear()
            secondVectorDataSource?.removeAll(popupList)
                ?: Log2.log("CartoStreetNameBalloonMapManager null datasource")
        }
    }

    /**
     * A popup found in the primary map is restyled there, otherwise the secondary map is tried;
     * ids in neither are skipped.
     */
    private fun restylePopups() {
        val theme = popupData.observeState().value.skin
        popupDataMap.forEach { (id, balloonData) ->
            primaryPopups[id]?.setStyle(
                createPopupStyle(balloonFactory.create(balloonData, theme), theme)
            ) ?: secondaryPopups[id]?.setStyle(
                createPopupStyle(balloonFactory.create(balloonData, theme), theme)
            )
        }
    }

    /**
     * Icons are 20 dp squares and are drawn only when imageResourceId is set. A missing theme
     * typeface falls back to bold, and a missing corner radius falls back to 4.
     */
    fun createPopupStyle(popupInfo: BalloonInfo, theme: ThemeInfo?): BalloonPopupStyle {
        val iconSize = DensityUtils.dpToPx(context, 20f)
        val bitmap = popupInfo.imageResourceId?.let {
            createBitmapFromResource(
                context,
                it,
                iconSize,
                iconSize,
                popupInfo.textSize
            )
        }
        return CalloutStyles.createBalloonStyle(
            context,
            BitmapUtils.createBitmapFromAndroidBitmap(
                TextRendererHolder.createTextBitmap(
                    context,
                    LabelFormatter.formatText(popupInfo.text, theme),
                    "",
                    false,
                    popupInfo.padding,
                    popupInfo.textSize,
                    popupInfo.padding,
                    popupInfo.textSize,
                    LabelFormatter.resolveTypeface(theme?.fontStyle) ?: FontLoader.getInstance()
                        .getTypeface(context, FontStyle.BOLD_FD),
                    bitmap
                )
            ),
            popupInfo.padding,
            popupInfo.cornerRadius,
            theme?.cornerRadiusOrNull() ?: 4
        )
    }
}
