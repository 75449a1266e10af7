/*
 * Single-method callback, called with no arguments, that signals a close.
 */
package org.zenvevex.gamification.appreciate.views.callback;

public interface OnCloseListener {
    void onClose();
}
