package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Supplies an EventDispatcher for a given EventBus and reports readiness through isReady.
 */
public interface ResultSource {
    EventDispatcher resolve(EventBus eventBus);

    boolean isReady();
}
