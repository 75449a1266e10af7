/*
 * Wraps the navigation event logger as a Boolean callback that records a middle-destination event.
 */
package unnamed

class MiddleDestinationEventFunction(
    private val eventLogger: NavigationEventLogger
) : (Boolean) -> Unit {

    override fun invoke(toDestination: Boolean) {
        eventLogger.middleDestinationEvent(toDestination)
    }
}
