package unnamed

/**
 * Hands post-scroll and post-fling deltas on to [a] while [b] is set;
 * otherwise reports that nothing was consumed.
 */
internal class ScrollableNestedScrollConnection(
    private val a: poi,
    var b: Boolean,
) : TimeSeriesSource {

    override fun G0(consumed: DragStartEvent, available: DragStartEvent, source: Int): DragStartEvent {
        return if (b) a.c(available) else DragStartEvent.zero
    }

    override suspend fun onPostFling(consumed: FlingVelocity, available: FlingVelocity): FlingVelocity {
        return if (!b) {
            FlingVelocity.zero
        } else {
            // When a.a() is true nothing is subtracted, so the whole of available is returned.
            val consumedByFling = if (a.a()) {
                FlingVelocity.zero
            } else {
                a.b(available)
            }
            // The result is available minus whatever a.b returned for it.
            available.minus(consumedByFling)
        }
    }
}
