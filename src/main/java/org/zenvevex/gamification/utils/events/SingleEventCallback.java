/*
 * Generic one-method callback receiving one event of type T.
 */
package org.zenvevex.gamification.utils.events;

public interface SingleEventCallback<T> {
    void invoke(T event);
}
