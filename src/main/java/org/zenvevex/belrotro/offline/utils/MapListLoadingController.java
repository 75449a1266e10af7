/*
 * Hooks a map list screen implements to show or hide loading, show error or not-optimized
 * messages, and wire retry.
 */
package org.zenvevex.belrotro.offline.utils;

import android.view.View;

public interface MapListLoadingController {
    void showLoading();

    void hideLoading();

    void showErrorDataLoadMessage(String message);

    void showNotOptimizedMessage();

    void setOnRetryClickListener(View.OnClickListener onRetryClickListener);

}
