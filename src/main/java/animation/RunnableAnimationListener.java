package animation;

import android.view.animation.Animation;

/**
 * Runs a task when a view animation ends.
 */
public class RunnableAnimationListener implements Animation.AnimationListener {

    private final Runnable onEnd;

    public RunnableAnimationListener(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        onEnd.run();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
