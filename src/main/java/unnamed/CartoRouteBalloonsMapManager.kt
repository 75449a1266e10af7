/*
 * Keeps one balloon popup per route on one of two vector data sources, chosen by the route's
 * primary flag, in step with the route lists passed to onResults. The popups and routes maps are
 * keyed by route id, changed together under the lock, and always gain or lose an entry as a pair.
 * onEmpty cancels the coroutine scope, marks the manager disposed and removes every balloon; after
 * that, onResults and rebuildBalloons return at once. At construction, the first state emitted by
 * the route repository triggers a single rebuild of every balloon.
 */
package unnamed

import com.rallevia.core.Variant
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.VectorLayer
import com.rallevia.vectorelements.BalloonPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

internal class CartoRouteBalloonsMapManager(
    private val primarySource: LocalVectorDataSource,
    private val layer: VectorLayer?,
    private val secondarySource: LocalVectorDataSource,
    private val styleFactory: BalloonStyleFactory,
    private val routeRepository: SearchHistoryStore,
) : SearchResultCallback {
    /**
     * Guards popups, routes and disposed, which are reached both from the callbacks and from the
     * coroutine on the default dispatcher.
     */
    private val lock = Any()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val popups: MutableMap<String, BalloonPopup> = mutableMapOf()
    private val routes: MutableMap<String, RouteItem> = mutableMapOf()

    private var disposed = false

    override fun onResults(routes: List<RouteItem>) {
        synchronized(lock) {
            if (disposed) return
            // Routes missing from the new list go first, then each incoming route that is not
            // equal to the stored one is swapped in; for example, stored {a, b} and incoming [b',
            // c] removes a, replaces b and adds c, while an unchanged route keeps its balloon.
            val incomingIds = routes.map { it.id() }.toSet()
            removeRoutesNotIn(incomingIds)
            routes.forEach { routeItem ->
                if (this.routes[routeItem.id()] != routeItem) {
                    removeRoute(routeItem.id())
                    addRoute(routeItem)
                }
            }
        }
    }

    override fun onEmpty() {
        // If the startup collector still reaches rebuildBalloons after this cancel, the disposed
        // flag set below makes it return.
        scope.cancel()
        synchronized(lock) {
            disposed = true
            // The keys are copied first because removeRoute deletes from routes during the loop.
            routes.keys.toList().forEach { removeRoute(it) }
            layer?.setVectorElementEventListener(null)
        }
    }

    private fun addRoute(routeItem: RouteItem) {
        val balloon = createBalloon(routeItem)
        getSource(routeItem.isPrimary())?.add(balloon)
        popups[routeItem.id()] = balloon
        routes[routeItem.id()] = routeItem
    }

    private fun createBalloon(routeItem: RouteItem): BalloonPopup {
        val style = styleFactory.buildBalloonStyle(
            config = routeItem.styleKey(),
            routeType = routeItem.routeType(),
            primary = routeItem.isPrimary(),
            isSelected = routeItem.isSelected(),
            iconType = routeItem.iconType()
        )
        val balloon = BalloonPopup(
            MapPosConverter.toMapPos(routeItem.position()),
            style,
            "",
            ""
        )
        // The route id goes into the balloon's metadata under "route_id".
        balloon.setMetaDataElement("route_id", Variant(routeItem.id()))
        return balloon
    }

    private fun getSource(isPrimary: Boolean): LocalVectorDataSource? {
        return if (isPrimary) primarySource
        else secondarySource
    }

    fun rebuildBalloons() {
        synchronized(lock) {
            if (disposed) return
            // Each stored route is removed and re-added, so every balloon is rebuilt with a fresh
            // style from the factory.
            routes.values.toList().forEach { routeItem ->
                removeRoute(routeItem.id())
                addRoute(routeItem)
            }
        }
    }

    private fun removeRoute(id: String) {
        // An id with no stored route removes nothing, and popups is only touched after routes had
        // the entry.
        val routeItem = routes.remove(id) ?: return
        val balloon = popups.remove(id) ?: return
        getSource(routeItem.isPrimary())?.let { source ->
            source.remove(balloon)
        }
    }

    private fun removeRoutesNotIn(keepIds: Set<String>) {
        routes.keys.subtract(keepIds).toList().forEach { id -> removeRoute(id) }
    }

    companion object {}

    init {
        scope.launch {
            routeRepository.observeState()
                .take(1)
                .collect {
                    rebuildBalloons()
                }
        }
    }

}
