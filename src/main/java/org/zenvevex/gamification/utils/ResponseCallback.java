/*
 * Generic one-method callback receiving a single value of type V.
 */
package org.zenvevex.gamification.utils;

public interface ResponseCallback<V> {
    void block(V v);
}
