/*
 * Turns a location state and route settings into a route suggestion request, sends it through the
 * API, and reports each step as alert events and optional log lines. A 200 response with a header
 * message is mapped to RouteSuggestionData and pushed to the observable that routeFlow exposes;
 * every other outcome only logs an event. getRouteSuggestion drives the call and handleResponse
 * picks the event by status code. Besides emit, setStatus and log are the only outputs.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

class RouteSuggestionRepositoryImpl(
    private val api: RouteSuggestionApi,
    private val errorHandler: RouteSuggestionEventLogger,
    private val logger: RequestLogger?
) : RouteSuggestionRepository {

    private val routeSubject = MutableObservableValue<RouteSuggestionData>()

    override val routeFlow: ObservableValue<RouteSuggestionData>
        get() = routeSubject

    override var lastUpdated = 0L

    override suspend fun getRouteSuggestion(
        locationState: LocationState,
        requestId: String,
        timestamp: Long,
        settings: RouteSettings
    ) {
        // The location state's name fills customerAccountId and the request id becomes jobId.
        val request = RouteSuggestionRequest(
            customerAccountId = locationState.name,
            jobId = requestId,
            requestTimestamp = timestamp,
            avoidTolls = settings.avoidsTolls(),
            avoidHighways = settings.avoidsHighways(),
            avoidFerries = settings.avoidsFerries()
        )
        // Any exception from the fetch or from handling the response, other than cancellation,
        // ends as an error event and a log line, and is not rethrown.
        try {
            log(LogLevel.REQUEST, request.toString())
            // The submitted event is logged before the call, so an outcome event follows one
            // unless the call is cancelled.
            setStatus(AlertEvent.NO_SETTING_ROUTE_SUBMITTED_REQUEST)
            val response = api.fetch(request)
            handleResponse(response)

        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled caller stops instead of logging a
            // response error.
            throw e
        } catch (e: Exception) {
            setStatus(AlertEvent.NO_SETTING_ROUTE_RESPONSE_ERROR)
            log(LogLevel.RESPONSE, "onFailure called: ${e.message}")
        }
    }

    private fun handleResponse(response: ApiResponse<RouteSuggestionResponse>) {
        val code = response.code
        val body = response.body
        val message = if (response.isSuccessful) {
            when (code) {
                200 -> {
                    // A 200 with no body, a null header message or an empty one counts as a
                    // success-response problem and nothing is emitted; otherwise the header check
                    // also proves body non-null for the call below.
                    if (body?.headerMessage.isNullOrEmpty()) {
                        setStatus(AlertEvent.NO_SETTING_ROUTE_SUCCESS_RESPONSE_PROBLEM)
                    } else {
                        // Observers receive the data before the route-found event is logged.
                        emit(body.toRouteSuggestion())
                        setStatus(AlertEvent.NO_SETTING_ROUTE_SUCCESS_RESPONSE_ROUTE_FOUND)
                    }
                    "$code ${response.body}"
                }

                204 -> {
                    setStatus(AlertEvent.NO_SETTING_ROUTE_SUCCESS_RESPONSE_NOT_FOUND)
                    "$code No content"
                }

                else -> {
                    // Any other successful code, such as 201, is logged as a response error with
                    // just the code.
                    setStatus(AlertEvent.NO_SETTING_ROUTE_RESPONSE_ERROR)
                    "$code "
                }
            }
        } else {
            setStatus(AlertEvent.NO_SETTING_ROUTE_RESPONSE_ERROR)
            "$code ${response.errorBody}"
        }

        log(LogLevel.RESPONSE, message)
    }

    private fun setStatus(alert: AlertEvent) {
        errorHandler.logEvent(alert)
    }

    private fun log(level: LogLevel, message: String) {
        logger?.log(level.value, message)
    }

    private fun RouteSuggestionResponse.toRouteSuggestion() = RouteSuggestionData(
        headerMessage = headerMessage.orEmpty(),
        message = message.orEmpty(),
        reducedTime = reducedTime.toInt(),
        activeRestrictions = activeRestrictions
    )

    private fun emit(data: RouteSuggestionData) {
        routeSubject.emit(data)
    }

    companion object

}
