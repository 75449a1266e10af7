/*
 * Records seen ad pins and schedules syncing: each id becomes a SeenAdPinDto stamped with the
 * given time, all are inserted in one batch, then the worker is scheduled.
 */
package unnamed

class SaveSeenAdPinsUseCase(
    private val seenAdPinRepository: SeenAdPinRepository,
    private val scheduler: SyncSeenAdPinWorkScheduler,
) {
    suspend operator fun invoke(
        adPinIds: List<String>,
        currentRoute: String,
        adPinType: AdPinSeenInfo,
        currentTimeMillis: Long,
    ) {
        // An empty list neither writes nor schedules anything.
        if (adPinIds.isEmpty()) return

        val seenAdPins =
            adPinIds.map {
                SeenAdPinDto(
                    id = it,
                    type = adPinType,
                    seenTimeMillis = currentTimeMillis,
                    route = if (adPinType == AdPinSeenInfo.NAVIGATION) currentRoute else null,
                )
            }

        seenAdPinRepository.insertAll(seenAdPins)
        scheduler.scheduleAdPinWorker()
    }
}
