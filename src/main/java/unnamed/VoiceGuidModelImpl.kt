/*
 * Keeps voice guidance state in routeRepository. On a route update, the steps are either mapped
 * directly or built by the guidance builder, depending on history, and stored with setHistory. On
 * a location update, the current step index is selected. When guidance is enabled and the
 * repository reports loading, an announcement is chosen for that step and added as a VoiceGuid.
 * Step progress filters the stored results and loads their details.
 */
package unnamed

class VoiceGuidModelImpl(
    private val routeRepository: SearchStateStore,
    private val settings: RouteDataSource,
    private val navigationState: NavigationState,
    private val stepCalculator: RouteFilter,
    private val voiceGuidChooser: VoiceGuidChooser,
    private val stepsFetcher: GuidanceBuilder,
    private val stepsMapper: StepsMapper,
    private val preferences: PreferenceFlow,
) : VoiceGuidEngine {

    override fun stepCount() = navigationState.getStepCount()
    override fun observeVoiceGuid() = routeRepository.getItemsFlow()
    override fun observeRouteSteps() = routeRepository.getResultsFlow()

    override fun updateRoute(
        update: UpdateChannel,
    ) {
        routeRepository.setEnabled(update.toDomain())
    }

    override fun clear() {
        routeRepository.clear()
    }

    override fun release() {
        routeRepository.retry()
    }

    override suspend fun onStepProgress(stepIndex: Int, distance: Double) {
        // Without stored step results, nothing is filtered or loaded.
        val steps = routeRepository.getResultsFlow().value ?: return
        val steps2 = stepCalculator.filterRoutes(stepIndex, distance, steps)
        routeRepository.loadDetails(steps2)
    }

    override suspend fun navigatorStepsUpdated(
        steps: List<NavigatorStep>,
        location: LocationState,
        path: String,
        version: Double,
        revision: Double,
        source: Boolean,
        history: Boolean,
    ) {
        // history chooses the synchronous mapper; otherwise the suspending guidance builder
        // produces the steps.
        val routeSteps = if (history) {
            stepsMapper.mapSteps(steps, location)
        } else {
            stepsFetcher.buildGuidanceListAsync(steps, location)
        }
        routeRepository.setHistory(routeSteps)
    }

    override fun isEnabled(): Boolean {
        // The current settings value is read on every call, so a change takes effect on the next
        // location update.
        return settings.observeRoutes().value.navigationSettings.isVoiceGuidEnabled
    }

    override fun isActive(): Boolean {
        return routeRepository.isEmpty() && isEnabled()
    }

    override fun onLocationUpdate(
        stepIndex: Int,
        distance: Double,
        bearing: Float,
    ) {
        val currentStepIndex = routeRepository.getCountFlow().value
        // The index is selected only when none is stored or it differs. For example, stored 3 and
        // incoming 3 skip the call, while incoming 4 selects 4.
        if (currentStepIndex == null || stepIndex != currentStepIndex) {
            routeRepository.selectIndex(stepIndex)
        }
        if (isEnabled() && routeRepository.isLoading()) {
            announceStep(stepIndex, distance, bearing)
        }
    }

    override fun observeStepIndex() = routeRepository.getCountFlow()

    override suspend fun resolveVoiceText(
        voiceGuid: VoiceGuid,
    ): String {
        return routeRepository.fetchSuggestions(
            from = voiceGuid.messages,
            to = voiceGuid.mergedMessage,
            extra = voiceGuid.extra
        )
    }

    private fun announceStep(
        stepIndex: Int,
        distance: Double,
        bearing: Float,
    ) {
        val routeSteps = routeRepository.getResultsFlow().value
        // Returns without announcing when there are no results or no entry for the step.
        val routeStep = routeSteps?.get(stepIndex) ?: return
        voiceGuidChooser.choose(
            distance = distance,
            bearing = bearing,
            routeSteps = routeStep,
            manualGuidance = preferences.manualGuidance.value
        )?.let { stepAnnouncement ->
            routeRepository.addItem(
                VoiceGuid(
                    messages = stepAnnouncement.getMessage(),
                    mergedMessage = stepAnnouncement.isLongMessage(),
                    fullMessage = stepAnnouncement.getNameLessMessage(),
                )
            )
            // The announcement is marked read only after it was added, and only when the chooser
            // returned one.
            stepAnnouncement.setRead(true)
        }
    }
}
