/*
 * Single-method callback that passes an int code for the player's visibility state.
 */
package org.zenvevex.belrotro.radioPlayer.ui;

public interface OnPlayerHandlerCallback {
    void onChangePlayerVisibilityState(int newState);
}
