package org.zenvevex.belrotro.explore.utils.events;

/**
 * When passed to SingleEvent.ifNotHandled, it is called at most once per event.
 */
public interface SingleEventCallback<T> {

/**
 * Invoked with the value carried by a single event.
 *
 * @param t the value being sent with the event.
 */
void invoke(T t);
}
