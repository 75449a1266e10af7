/*
 * Forwards each dispatched event and its extras to every listener in list order. The constructor
 * registers a ContextEventListener for the given context first, and the public list can take more.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class EventDispatcher3 implements EventSink2 {
    public final List<ResultCallback9> listeners;

    public EventDispatcher3(Context context) {
        ArrayList arrayList = new ArrayList();
        this.listeners = arrayList;
        arrayList.add(new ContextEventListener(context));
    }

    @Override
    public void dispatch(String event, Bundle extras) {
        for (ResultCallback9 listener : this.listeners) {
            listener.onResult(event, extras);
        }
    }
}
