/*
 * Single-method callback that passes an updated integer index to the code that implements it.
 */
package org.zenvevex.gamification.appreciate.views.callback;

public interface IndexListener {
    void updateIndex(int index);
}
