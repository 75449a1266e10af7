/*
 * Keeps alert and map state in the data source and reads or changes it on behalf of callers. Most
 * methods hand straight through to the data source or another collaborator. saveWaypoints must run
 * first: it stores the places, query and camera position, and clears zoom, routes and the bookmark
 * map. Until places are stored, setSteps does nothing. updateCoordinate stores the viewport, and
 * the feedback methods read the stored map mode to build requests. After setSteps or
 * updateCoordinate changes state, notifier.refreshItems is called.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.flow.Flow

class AlertModelImpl(
    private val dataSource: AlertDataSource,
    private val geocoder: VoiceService,
    private val preferences: AlertPreferences,
    private val alertMapper: AlertMapper,
    private val alertFilter: AlertFilter,
    private val feedbackApi: FeedbackApi,
    private val clock: Clock,
    private val feedbackFactory: FeedbackFactory,
    private val notifier: MarkerCollector,
    private val locationTracker: LocationTracker,
    private val distanceCalculator: SpeedConverter,
    private val connectivity: Connectivity,
    private val logger: EventLogger
) : LocationStore {

    override fun observeRouteId(): FlowDto<Long> = dataSource.observeBookmarkIds()

    override fun getState(): Int = preferences.currentState()

    override fun setSteps(items: List<AlertStep>) {
        logger.log(
            "alerts",
            "genericAlertsUpdated (${items.size})"
        )
        // Without places stored by saveWaypoints, getPlaces returns null and the whole block is
        // skipped, so the incoming steps are only logged and nothing is mapped or stored.
        dataSource.getPlaces()?.let { alerts ->
            val mapped = alertMapper.map(
                items,
                alerts,
                dataSource.observeRoutes().currentValue()
            )
            val result = alertFilter.filter(mapped)
            dataSource.setRoutes(result)
            // The refresh runs after setRoutes, so the notifier is triggered only once the
            // filtered list is stored.
            notifier.refreshItems()
        }
    }

    override suspend fun loadStep(id: Long) {
        feedbackApi.submit(id)
    }

    override suspend fun sendAlertAutoFeedback(alertId: Long) {
        // With no stored map mode there is no position, heading or speed, so the method returns
        // without sending or logging anything.
        val mode = dataSource.getMapMode() ?: return
        try {
            val request = AutoFeedbackRequest(
                alertId,
                mode.position(),
                mode.heading(),
                distanceCalculator.msToKmh(mode.speed()).toInt()
            )
            dataSource.saveBookmark(request)
        } catch (e: Exception) {
            logger.log("send auto alert feedback", "error:${e.message}")
        }
    }

    override fun observeUri(): Flow<Uri> = dataSource.observeUri()

    override fun observeTotal(): FlowDto<Long> = dataSource.observeSelectedIds()

    override suspend fun findLocation(query: String): String? {
        return geocoder.generateVoiceFile(query, query)
    }

    override suspend fun sendAlertFeedback(alertId: Long, type: AlertType, params: AlertParams) {
        try {
            // Both query and map mode must be stored; if either is missing the method returns
            // quietly before the factory runs.
            val query = dataSource.getQuery() ?: return
            val mode = dataSource.getMapMode() ?: return
            val request = feedbackFactory.create(
                params,
                alertId,
                query,
                distanceCalculator.msToKmh(mode.speed()).toInt(),
                type
            )
            dataSource.loadDetails(request)
        } catch (e: Exception) {
            logger.log("send alert feedback", "error:${e.message}")
        }
    }

    override fun deleteRoute(input: Long) {
        locationTracker.remove(input)
    }

    override fun updateCoordinate(
        zoom: Double,
        screenHeight: Coordinate4326,
        screenWidth: Float,
        lon: Float
    ) {
        // When offline, the map mode, zoom and refresh are all skipped, so the stored values keep
        // describing the last viewport set while online.
        if (connectivity.isUnavailable()) return
        val mapMode = MapConfig(
            screenHeight,
            screenWidth,
            lon
        )
        dataSource.setMapMode(mapMode)
        dataSource.setZoom(zoom)
        notifier.refreshItems()
    }

    fun isDataMissing(): Boolean {
        return dataSource.getPlaces() == null
    }

    override fun observeSteps(): FlowDto<List<AlertStep>> {
        return dataSource.observeMarkers()
    }

    override fun setEnabled(enabled: Boolean) {
        dataSource.setLoading(enabled)
    }

    override fun observeTitle(): FlowDto<String?> {
        return dataSource.observeTitle()
    }

    override fun observePhotos(): FlowDto<Map<Long, MarkerState>> {
        return dataSource.observeBookmarkMap()
    }

    override fun observeReports(): FlowDto<List<MarkerItem>> {
        return dataSource.observeRoutes()
    }

    override fun saveWaypoints(
        items: List<NavigatorStep>,
        pos: LocationState,
        query: String
    ) {
        // The id is taken before setPlaces, so isDataMissing reports whether places were absent
        // before this call, which is true on the first save.
        val newItemId = clock.newId(isDataMissing())
        dataSource.setCameraPosition(pos)
        dataSource.setQuery(query)
        dataSource.setPlaces(items)
        // Zoom, routes and the bookmark map are reset so that nothing from the previous query
        // remains; the update lambda ignores the old map.
        dataSource.setZoom(0.0)
        dataSource.setRoutes(emptyList())
        dataSource.updateBookmarkMap { _ -> emptyMap() }
        dataSource.setLastBookmarkId(newItemId)
    }

    override fun getMarkers(): Map<Long, MarkerData> {
        return dataSource.getBookmarkMap()
    }

    override fun setConfig(config: UpdateChannel) {
        dataSource.setMapType(config)
    }
}
