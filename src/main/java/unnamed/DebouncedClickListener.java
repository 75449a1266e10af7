/*
 * Forwards a click to onSingleClick only when at least 250 ms have passed since the previous
 * click, whether or not that earlier click was forwarded.
 */
package unnamed;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long SINGLE_CLICK_LIMIT = 250;
    public long lastClickTime;

    public abstract void onSingleClick(View view);

    @Override
    public final void onClick(View view) {
        long previousClickTime = this.lastClickTime;
        long currentTime = System.currentTimeMillis();
        // The time is updated on suppressed clicks too, so from a fresh start taps at t, t+100 and
        // t+300 ms fire only the first, because 300−100 is under 250.
        this.lastClickTime = currentTime;
        if (currentTime - previousClickTime >= SINGLE_CLICK_LIMIT) {
            onSingleClick(view);
        }
    }
}
