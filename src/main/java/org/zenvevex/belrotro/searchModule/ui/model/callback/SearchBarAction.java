/*
 * Callbacks for clicks on the search bar's card, microphone and FAB views, plus setting the bottom
 * sheet height.
 */
package org.zenvevex.belrotro.searchModule.ui.model.callback;

import android.view.View;

/**
 * Listener to interact with the SearchBar.
 */
public interface SearchBarAction {
    void searchCardViewClickListener(View view);

    void microphoneViewClickListener(View view);

    void fabClickListener(View view);

    void setBottomSheetHeight(int height);
}
