package unnamed;

/**
 * Node that is notified when the observed state changes.
 */
public interface EventListener extends jf5 {
    void onEvent(ps7 eventState);
}
