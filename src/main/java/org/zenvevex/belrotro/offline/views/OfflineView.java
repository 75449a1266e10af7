package org.zenvevex.belrotro.offline.views;

import android.view.View;

/**
 * The offline maps screen as its pages see it: error states in place of the pager, and the retry
 * button's listener.
 */
public interface OfflineView {
    /** Shows the screen's own error message with the retry button. */
    void showDefaultError();

    /** Shows message with the retry button. */
    void showError(String message);

    /** Shows the error layout in place of the pager, keeping its current text. */
    void showErrorLayout();

    void setOnRetryClickListener(View.OnClickListener listener);
}
