/*
 * Requests alerts for a list of coordinates and splits the response into three observable lists:
 * alerts, radar and promotion balloons. Each call to requestUpdateAlerts encodes the coordinates,
 * sends one request and groups the response by kind. It then emits a fresh value to all three
 * streams in that order.
 */
package unnamed

class GenericAlertRepositoryImpl(
    private val api: AlertApi,
    private val grouper: ItemGrouper,
    private val tracker: Tracker,
): AlertRepository {
    private val alertsState = Observable2(emptyList<RouteStep>())
    override val alerts = alertsState

    private val radarState = Observable2(emptyList<RouteStep>())
    override val radar = radarState

    private val promotionBalloonState = Observable2(emptyList<RouteStep>())
    override val promotionBalloons = promotionBalloonState

    override suspend fun requestUpdateAlerts(
        requests: List<Coordinate4326>,
        locationState: LocationState
    ) {
        // The coordinates are encoded into a single group id that is sent with the request in
        // place of the raw list.
        val radarGroupId = tracker.encode(requests)
        val request = AlertRequest(radarGroupId, locationState.toString().lowercase())
        val response = api.fetchAlerts(request)
        val grouped = grouper.groupByKind(response)
        // A kind missing from the grouped result clears its list, so no stream keeps data from an
        // earlier response.
        grouped[AlertType.ALERT]?.let { alertsState.emit(it) } ?: alertsState.emit(emptyList())
        grouped[AlertType.RADAR]?.let { radarState.emit(it) }  ?: radarState.emit(emptyList())
        grouped[AlertType.PROMOTION_BALLOON]?.let { promotionBalloonState.emit(it) } ?: promotionBalloonState.emit(emptyList())
    }

}
