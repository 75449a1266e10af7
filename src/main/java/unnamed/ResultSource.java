package unnamed;

/**
 * Supplies an EventDispatcher for a given EventBus3 and reports readiness through isReady.
 */
public interface ResultSource {
    EventDispatcher resolve(EventBus3 eventBus);

    boolean isReady();
}
