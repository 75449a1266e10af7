package unnamed;

import java.util.concurrent.Executor;

/**
 * Event bus for the application. Allows subscribing to events.
 */
public interface EventBus {
    /**
     * Subscribe to an event of type T.
     * @param eventType class of the event to listen to
     * @param listener callback to be invoked when an event is received
     */
    public <T> void subscribe(Class<T> eventType, EventBusListener<? super T> listener);
    /**
     * Subscribe to an event of type T, delivered through the given executor.
     * @param eventType class of the event to listen to
     * @param executor executor to be used for delivering the event
     * @param listener callback to be invoked when an event is received
     */
    public <T> void subscribeOn(Class<T> eventType, Executor executor, EventBusListener<? super T> listener);
}
