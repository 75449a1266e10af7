/*
 * Click listener that forwards a click to onSingleClick only when it comes at least 250 ms after
 * the previous click.
 */
package org.zenvevex.belrotro.explore.presentation.utils;

import android.view.View;

import org.zenvevex.belrotro.explore.Explore;

public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_DELAY_MS = 250;

    private static final String TAG = SingleClickListener.class.getSimpleName();

    private long lastClickTime;

    @Override
    public final void onClick(View view) {
        long previousClickTime = lastClickTime;
        lastClickTime = System.currentTimeMillis();
        // Every click, ignored or not, updates lastClickTime. Clicks 200 ms apart are therefore
        // all dropped after the first, since each is measured against the one just before it.
        if (lastClickTime - (previousClickTime) < MIN_DELAY_MS) {
            // Too soon after the previous click: the click is ignored
            boolean isDebug = Explore.isDebug;
        } else {
            onSingleClick(view);
        }
    }

    public abstract void onSingleClick(View view);
}
