/*
 * Callback for four search bar taps: back, clear, the text field and voice input.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.searchbar.listeners;

public interface SearchBarIconClickListener {
    void onBackItemClick();

    void onClearItemClick();

    void onEditTextClick();

    void onVoiceItemClick();
}
