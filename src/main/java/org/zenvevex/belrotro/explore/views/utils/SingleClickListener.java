/*
 * Click listener that forwards a click to onSingleClick only if at least 250 ms have passed since
 * the previous click.
 */
package org.zenvevex.belrotro.explore.views.utils;

import android.view.View;

import org.zenvevex.belrotro.explore.Explore;

public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_DELAY_MS = 250;

    private static final String TAG = SingleClickListener.class.getSimpleName();

    private long lastClickTime;

    @Override
    public final void onClick(View v) {

        long previousClickTime = lastClickTime;
        long currentClickTime  = System.currentTimeMillis();

        // Updated even for ignored clicks, so steady taps under 250 ms apart keep being dropped;
        // the first click passes since lastClickTime starts at 0.
        lastClickTime = currentClickTime;

        long elapsedTime = currentClickTime - previousClickTime;

        // A click too soon after the previous one is ignored
        if (elapsedTime < MIN_DELAY_MS) {
            boolean isDebug = Explore.isDebug;
            return;
        }

        onSingleClick(v);
    }

    public abstract void onSingleClick(final View v);
}
