package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Opens and closes a form section by animating its height. expand shows the view and grows it to
 * its wrap-content height; collapse shrinks it to zero and then hides it.
 */
public final class SectionAnimator {
    public static final long DURATION_MS = 250L;

    private SectionAnimator() {
    }

    public static void expand(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                ((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        int target = view.getMeasuredHeight();

        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            // The last frame hands the height back to the layout, so later content changes resize it.
            view.getLayoutParams().height = a.getAnimatedFraction() == 1f
                    ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) a.getAnimatedValue();
            view.requestLayout();
        });
        animator.start();
    }

    public static void collapse(View view) {
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 0);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            view.getLayoutParams().height = (int) a.getAnimatedValue();
            view.requestLayout();
            if (a.getAnimatedFraction() == 1f) view.setVisibility(View.GONE);
        });
        animator.start();
    }
}
