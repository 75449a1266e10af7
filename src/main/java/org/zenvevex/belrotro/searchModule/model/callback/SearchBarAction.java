/*
 * Callbacks a search bar forwards: fab, card and microphone clicks, plus a bottom-sheet height.
 */
package org.zenvevex.belrotro.searchModule.model.callback;

import android.view.View;

public interface SearchBarAction {
    void fabClickListener(View view);
    void searchCardViewClickListener(View view);
    void microphoneViewClickListener(View view);
    void setBottomSheetHeight(int height);
}
