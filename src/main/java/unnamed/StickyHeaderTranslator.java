/*
 * Window-insets animation callback that keeps a view visually in place while layout jumps, then
 * slides it to its new spot. onPrepare records the view's screen Y before the layout change,
 * onStart reads the new Y and offsets the view back by the difference, onProgress moves that
 * offset toward zero by the animation fraction, and onEnd clears the translation.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;
import java.util.List;

public class StickyHeaderTranslator extends WindowInsetsAnimation2.Callback {
    public int currentOffset;
    public final int[] locationOnScreen;
    public int startScreenY;
    public final View view;

    @Override
    public void onEnd(WindowInsetsAnimation2 animation) {
        // Resetting to 0 leaves the view at its laid-out position once the animation ends.
        this.view.setTranslationY(0.0f);
    }

    @Override
    public void onPrepare(WindowInsetsAnimation2 animation) {
        this.view.getLocationOnScreen(this.locationOnScreen);
        // Index 1 of the location array is the Y coordinate on screen.
        this.startScreenY = this.locationOnScreen[1];
    }

    public StickyHeaderTranslator(View view) {
        super(0);
        this.locationOnScreen = new int[2];
        this.view = view;
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat compat, List<WindowInsetsAnimation2> runningAnimations) {
        Iterator<WindowInsetsAnimation2> it = runningAnimations.iterator();
        while (true) {
            if (it.hasNext()) {
                WindowInsetsAnimation2 animation = it.next();
                // Only the first running animation whose type mask overlaps
                // WindowInsetsCompat.Type.d() drives the translation; others are ignored.
                if ((animation.getTypeMask() & WindowInsetsCompat.Type.d()) != 0) {
                    // Interpolation.lerp runs from currentOffset toward 0 using the animation's
                    // fraction.
                    float translationY = Interpolation.lerp(this.currentOffset, 0, animation.getFraction());
                    this.view.setTranslationY(translationY);
                    break;
                }
            } else {
                break;
            }
        }
        return compat;
    }

    @Override
    public WindowInsetsAnimation2.Bounds onStart(WindowInsetsAnimation2 animation, WindowInsetsAnimation2.Bounds bounds) {
        this.view.getLocationOnScreen(this.locationOnScreen);
        int endScreenY = this.locationOnScreen[1];
        // Example: start Y 900 and end Y 600 give an offset of 300, so the view is drawn at its
        // old position when the animation starts.
        int i = this.startScreenY - endScreenY;
        this.currentOffset = i;
        this.view.setTranslationY(i);
        return bounds;
    }
}
