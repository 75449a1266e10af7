/*
 * Shows route balloon popups on two map data sources, one for low zoom levels and one for high,
 * and reports single clicks on them by route id. showRoutes clears the current popups and then
 * adds new ones, while addRoutes throws if any popup is still held. Both run under one lock, which
 * also guards destroy and restyling. Each popup carries its route id in metadata, and the click
 * listener on each layer reads it back. A coroutine started at construction rebuilds every popup's
 * style on each state change from the store, and destroy cancels it and removes all popups.
 */
package unnamed

import com.rallevia.core.Variant
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.VectorElementEventListener
import com.rallevia.layers.VectorLayer
import com.rallevia.styles.BalloonPopupStyle
import com.rallevia.ui.ClickType
import com.rallevia.ui.VectorElementClickInfo
import com.rallevia.vectorelements.BalloonPopup
import com.rallevia.vectorelements.VectorElement
import com.rallevia.vectorelements.VectorElementVector
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class CartoAlterBalloonsMapManager(
    private val layerLow: VectorLayer?,
    private val layerHigh: VectorLayer?,
    private val lowZoomSource: LocalVectorDataSource?,
    private val highZoomSource: LocalVectorDataSource?,
    private val styleProvider: AlterBalloonStyleProvider,
    private val dataProvider: SearchHistoryStore,
) : AlterBalloonsMapManager {
    /**
     * Set only by destroy. Once true, addRoutes, and so showRoutes, add nothing.
     */
    private var destroyed = false
    /**
     * Read at click time without the lock. A click that arrives before a listener is set still
     * returns true but reaches no one.
     */
    private var clickListener: AlterRouteClickListener? = null
    private val lock = Any()
    /**
     * Keyed by route id. clearElements uses these values to know which popups to remove from each
     * source.
     */
    private val lowZoomElements = ConcurrentHashMap<String, VectorElement>()
    private val highZoomElements = ConcurrentHashMap<String, VectorElement>()
    /**
     * A plain map, so it is read and written only while the lock is held. It records the route
     * info each popup's style is rebuilt from.
     */
    private val popupRoutes = mutableMapOf<BalloonPopup, AlterBalloonInfo>()
    /**
     * With a SupervisorJob, a failing child does not cancel the scope. Restyle collection runs on
     * the Default dispatcher, off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        attachClickListener(layerLow)
        attachClickListener(layerHigh)

        // Restyle the popups on every change after the first value
        scope.launch {
            dataProvider.observeState()
                .drop(1)
                .collect { applyStyles() }
        }
    }

    override fun destroy() {
        // Cancelling before taking the lock stops further restyle collection. A restyle that
        // already holds the lock finishes first.
        scope.cancel()
        synchronized(lock) {
            destroyed = true
            clearElements()
        }
    }

    override fun showRoutes(list: List<AlterBalloonInfo>) {
        synchronized(lock) {
            // clearElements and addRoutes take the same lock again, which works because JVM
            // monitors are reentrant.
            clearElements()
            addRoutes(list)
        }
    }

    override fun addRoutes(list: List<AlterBalloonInfo>) {
        synchronized(lock) {
            if (destroyed) return

            // addRoutes only fills an empty manager. For example, addRoutes(a) followed by
            // addRoutes(b) throws, while showRoutes(b) clears first and succeeds. A first call
            // with an empty list leaves both maps empty, so the next call does not throw.
            if (lowZoomElements.isNotEmpty() || highZoomElements.isNotEmpty()) {
                throw RuntimeException("Alter Balloon Already Exist")
            }

            // Popups are gathered here so each source gets a single addAll call instead of one add
            // per popup.
            val low = VectorElementVector()
            val high = VectorElementVector()

            for (route in list) {
                val popup = createPopup(route)
                popupRoutes[popup] = route
                when (route.zoomType) {
                    AlterBalloonZoomType.ZOOM_LOW_LEVELS -> {
                        low.add(popup)
                        lowZoomElements[route.routeId] = popup
                    }
                    AlterBalloonZoomType.ZOOM_HIGH_LEVELS -> {
                        high.add(popup)
                        highZoomElements[route.routeId] = popup
                    }
                }
            }
            // When a source is null, its popups are still recorded in the maps and in popupRoutes,
            // but they are never shown.
            lowZoomSource?.addAll(low)
            highZoomSource?.addAll(high)
        }
    }

    private fun attachClickListener(layer: VectorLayer?) {
        if (layer == null) return
        layer.vectorElementEventListener = object : VectorElementEventListener() {
            override fun onVectorElementClicked(clickInfo: VectorElementClickInfo?): Boolean {
                // Returns false for any click type other than single, for elements with no
                // route_id entry, and for entries whose string is "null".
                if (clickInfo?.clickType != ClickType.CLICK_TYPE_SINGLE) return false
                // Reads the same key that createPopup writes.
                val data = clickInfo.vectorElement?.getMetaDataElement("route_id") ?: return false
                if (data.string == "null") return false
                val id = data.string
                clickListener?.onRouteClick(id)
                return true
            }
        }
    }

    override fun setClickListener(listener: AlterRouteClickListener) {
        clickListener = listener
    }

    private fun createPopup(info: AlterBalloonInfo): BalloonPopup {
        val location = info.balloonLocation.toMapPos()
        val style = buildStyle(info)
        // The popup's title and description are empty strings, so all of its look comes from the
        // style.
        return BalloonPopup(location, style, "", "").also {
            it.setMetaDataElement("route_id", Variant(info.routeId))
        }
    }

    /**
     * Removes from each source exactly the popups listed in its map, then empties both maps and
     * popupRoutes.
     */
    private fun clearElements() {
        synchronized(lock) {
            val low = VectorElementVector()
            lowZoomElements.values.forEach { low.add(it) }
            lowZoomSource?.removeAll(low)
            lowZoomElements.clear()

            val high = VectorElementVector()
            highZoomElements.values.forEach { high.add(it) }
            highZoomSource?.removeAll(high)
            highZoomElements.clear()

            popupRoutes.clear()
        }
    }

    /**
     * Builds a new style from four route fields on each call. applyStyles relies on this to give
     * each popup a fresh style after a state change.
     */
    private fun buildStyle(info: AlterBalloonInfo): BalloonPopupStyle {
        return styleProvider.createStyle(
            info.theme,
            info.timeText,
            info.labelText,
            info.isVertical,
        )
    }

    /**
     * Called from the observer coroutine. The lock stops this iteration from overlapping
     * clearElements or addRoutes, which would otherwise change popupRoutes mid-loop.
     */
    private fun applyStyles() {
        synchronized(lock) {
            popupRoutes.forEach { (popup, route) ->
                popup.style = buildStyle(route)
            }
        }
    }

    companion object
}
