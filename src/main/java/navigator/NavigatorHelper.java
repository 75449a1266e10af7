package navigator;

import android.content.Context;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;

/**
 * Stops a running navigation from anywhere in the app through the event bus.
 */
public final class NavigatorHelper {

    private NavigatorHelper() {
    }

    /**
     * Posts the close event (50), then the navigation stop events (202 and 301) carrying the reason
     * as a one-element list, in this order. The context is not read; callers pass their screen.
     */
    public static void stopNavigation(Context context, NavigatorStopReason reason) {
        EventBus.getDefault().post(new MessageEvent(50, null));
        EventBus.getDefault().post(new MessageEvent(202, Collections.singletonList(reason)));
        EventBus.getDefault().post(new MessageEvent(301, Collections.singletonList(reason)));
    }
}
