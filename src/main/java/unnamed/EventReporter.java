/*
 * Sends a named event with the parameters from EventData to the tracker fetched from the analytics
 * instance on each call.
 */
package unnamed;

public final class EventReporter {

    public final Analytics analytics;

    public EventReporter(Analytics eventTracker) {
        analytics = eventTracker;
    }

    public final void logEvent(EventData eventData, String eventName) {
        analytics.getTracker().track(eventName, eventData.getParams());
    }
}
