/*
 * Receives remote-client events and passes on only those whose name is in the tracker's set,
 * sending them to the tracker's listener as message 2 with a bundle holding the event name, mapped
 * where a mapping exists.
 */
package unnamed;

import android.os.Bundle;

public final class EventForwarder implements RemoteClient.Callback {

    public final EventTracker2 tracker;

    public EventForwarder(EventTracker2 eventTracker2) {
        this.tracker = eventTracker2;
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        EventTracker2 eventTracker2 = this.tracker;
        // Only str2 is checked; str, bundle and j are ignored.
        if (eventTracker2.eventNames.contains(str2)) {
            Bundle bundle2 = new Bundle();
            String mappedName = EventNames.map(str2);
            // Falls back to the raw name when EventNames.map returns null.
            bundle2.putString("events", mappedName != null ? mappedName : str2);
            EventTracker2.getListener(eventTracker2).onMessage(2, bundle2);
        }
    }
}
