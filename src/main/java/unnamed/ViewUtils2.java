/*
 * Static facade that routes view position, matrix, transition alpha and visibility calls to one
 * implementation chosen once at class load: the API 29 version on SDK 29 and above, the default
 * one otherwise. Two Property objects let animators read and write a view's transition alpha and
 * clip bounds through the same calls.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

public class ViewUtils2 {
    /**
     * The choice is fixed for the life of the process, since the field is set only in its
     * initializer.
     */
    public static ViewUtilsImpl impl = Build.VERSION.SDK_INT >= 29 ? new ViewUtilsApi29Impl() : new ViewUtilsDefaultImpl();

    /**
     * The getter boxes the float from the implementation and the setter unboxes it, so a null
     * alpha passed to set throws.
     */
    public static final Property<View, Float> TRANSITION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {
        @Override
        public Float get(View view) {
            return Float.valueOf(ViewUtils2.getTransitionAlpha(view));
        }

        @Override
        public void set(View view, Float alpha) {
            ViewUtils2.setTransitionAlpha(view, alpha.floatValue());
        }
    };

    /**
     * Reads and writes go straight to the platform View clip bounds, bypassing the chosen
     * implementation.
     */
    public static final Property<View, Rect> CLIP_BOUNDS = new Property<View, Rect>(Rect.class, "clipBounds") {
        @Override
        public Rect get(View view) {
            return view.getClipBounds();
        }

        @Override
        public void set(View view, Rect clipBounds) {
            view.setClipBounds(clipBounds);
        }
    };

    /**
     * Pairs with saveNonTransitionAlpha, undoing what that call stored.
     */
    public static void clearNonTransitionAlpha(View view) {
        impl.clearNonTransitionAlpha(view);
    }

    public static float getTransitionAlpha(View view) {
        return impl.getTransitionAlpha(view);
    }

    public static void saveNonTransitionAlpha(View view) {
        impl.saveNonTransitionAlpha(view);
    }

    /**
     * Lets callers place a view's edges directly through the implementation.
     */
    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTransitionAlpha(View view, float alpha) {
        impl.setTransitionAlpha(view, alpha);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        impl.setTransitionVisibility(view, visibility);
    }

    /**
     * Converts a matrix from the view's local coordinates to global ones; transformMatrixToLocal
     * does the reverse.
     */
    public static void transformMatrixToGlobal(View view, Matrix m) {
        impl.transformMatrixToGlobal(view, m);
    }

    public static void transformMatrixToLocal(View view, Matrix m) {
        impl.transformMatrixToLocal(view, m);
    }
}
