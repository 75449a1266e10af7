/*
 * Shows and hides a touch-blocking hint made of a primary and a secondary view, fading each one in
 * or out over half a second. showHint sets the text and posts the fade-in after a delay. hideHint
 * cancels that pending post and can also start the fade-out. The hintShown flag is shared state:
 * it lets only one show run until resetHint clears it, and restoreIfShown reads it to bring the
 * primary view back.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HintOverlay
{
    private static final long ANIMATION_DURATION = 500;

    public final Context context;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds this overlay; posted work runs there.
     */
    public final Handler handler = new Handler();
    public final LinearLayout container;
    public final View primaryView;
    public final View secondaryView;
    public final HintTouchListener listener;

    public TextView hintView;

    /**
     * Stays true from showHint until resetHint, even when hideHint(false) has cancelled the
     * pending fade-in, so later showHint calls do nothing until a reset.
     */
    public boolean hintShown;

    public HintOverlay(Context context, LinearLayout container,
                       View primaryView, View secondaryView, HintTouchListener listener)
    {
        this.context = context;
        this.container = container;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.listener = listener;
        findViews();
    }

    public void showHint(String text, long delay)
    {
        if (!hintShown) {
            hintShown = true;
            setTouchListeners();
            hintView.setText(text);
            // The string given here is the token that hideHint passes to
            // removeCallbacksAndMessages, which is how a hint that has not yet appeared gets
            // cancelled.
            Handlers.postDelayed(handler, this::showHintViews, "explore-drag-hint", delay);
        }
    }

    public void hideHint(boolean immediate)
    {
        if (immediate) {
            resetHint();
        }
        // When immediate is false this only cancels a fade-in still waiting to run, and views
        // already on screen stay visible.
        handler.removeCallbacksAndMessages("explore-drag-hint");
    }

    public void resetHint()
    {
        hintShown = false;
        hideSecondaryViews();
        hidePrimaryView();
    }

    public final void hideSecondaryViews()
    {
        secondaryView
                .animate()
                .alpha(0)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimationEndListener(() -> {
                    secondaryView.setVisibility(View.GONE);
                    // The container is hidden only after the secondary view has finished fading,
                    // mirroring fadeInSecondaryView, which shows the container only when its
                    // fade-in ends.
                    container.setVisibility(View.GONE);
                }))
                .start();
    }

    public final void hidePrimaryView()
    {
        // The primary view is animated only when the overlay setting allows it, so
        // fadeInPrimaryView and this method stay paired.
        if (ViewUtils.isOverlayEnabled(context)) {
            primaryView
                    .animate()
                    .alpha(0)
                    .setDuration(ANIMATION_DURATION)
                    .setListener(new AnimationEndListener(() -> primaryView.setVisibility(View.GONE)))
                    .start();
        }
    }

    public final void setTouchListeners()
    {
        primaryView.setOnTouchListener((v, event) -> {
            listener.onHintTouched();
            // Returning true consumes every touch on the hint views, so nothing reaches the views
            // below while the hint is up. The listeners are set again on each showHint and are
            // never removed here.
            return true;
        });
        secondaryView.setOnTouchListener((v, event) -> {
            listener.onHintTouched();
            return true;
        });
    }

    public final void findViews()
    {
        // hintView comes from the container, so the container layout must include ViewIds.hintText
        // or showHint will fail when it sets the text.
        hintView = container.findViewById(ViewIds.hintText);
    }

    public void restoreIfShown()
    {
        // Only the primary view is faded back in here; the secondary view and the container are
        // left as they are.
        if (hintShown) {
            fadeInPrimaryView();
        }
    }

    public final void showHintViews()
    {
        fadeInSecondaryView();
        fadeInPrimaryView();
    }

    public final void fadeInSecondaryView()
    {
        // Alpha is set to 0 before the view becomes visible, so each fade starts from fully
        // transparent.
        secondaryView.setAlpha(0f);
        secondaryView.setVisibility(View.VISIBLE);
        secondaryView
                .animate()
                .alpha(1)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimationEndListener(() -> container.setVisibility(View.VISIBLE)))
                .start();
    }

    public final void fadeInPrimaryView()
    {
        if (ViewUtils.isOverlayEnabled(context)) {
            primaryView.setAlpha(0f);
            primaryView.setVisibility(View.VISIBLE);
            primaryView
                    .animate()
                    .alpha(1)
                    .setDuration(ANIMATION_DURATION)
                    .setListener(null)
                    .start();
        }
    }

    public interface HintTouchListener
    {
        void onHintTouched();
    }
}
