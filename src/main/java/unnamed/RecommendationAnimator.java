package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Draws the eye to the login recommendation: the two texts in its container take turns, each
 * fading in while the other fades out, until stop is called.
 */
public class RecommendationAnimator {
    private static final long FADE_MILLIS = 600;
    private static final long SHOW_MILLIS = 2500;

    private final LinearLayout container;
    private final TextView primaryText;
    private final TextView secondaryText;
    private boolean showingPrimary = true;
    private boolean running;

    private final Runnable swap = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            TextView out = showingPrimary ? primaryText : secondaryText;
            TextView in = showingPrimary ? secondaryText : primaryText;
            showingPrimary = !showingPrimary;
            out.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(() -> out.setVisibility(View.GONE));
            in.setAlpha(0f);
            in.setVisibility(View.VISIBLE);
            in.animate().alpha(1f).setDuration(FADE_MILLIS);
            container.postDelayed(this, SHOW_MILLIS);
        }
    };

    public RecommendationAnimator(LinearLayout container, TextView primaryText, TextView secondaryText) {
        this.container = container;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Shows the primary text and starts the turns.
     */
    public void start() {
        running = true;
        showingPrimary = true;
        primaryText.setAlpha(1f);
        primaryText.setVisibility(View.VISIBLE);
        secondaryText.setVisibility(View.GONE);
        container.postDelayed(swap, SHOW_MILLIS);
    }

    public void stop() {
        running = false;
        container.removeCallbacks(swap);
        primaryText.animate().cancel();
        secondaryText.animate().cancel();
    }
}
