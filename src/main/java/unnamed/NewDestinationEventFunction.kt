/*
 * Wraps the navigation event logger as a Boolean callback that records a new-destination event.
 */
package unnamed

class NewDestinationEventFunction(
    private val eventLogger: NavigationEventLogger
) : (Boolean) -> Unit {

    override fun invoke(toDestination: Boolean) {
        eventLogger.newDestinationEvent(toDestination)
    }
}
