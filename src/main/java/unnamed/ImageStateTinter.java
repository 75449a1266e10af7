/*
 * Applies a state-dependent color to an ImageView in one of three ways: as a color filter, as a
 * newly built drawable, or as a single-color tint list. Each companion method passes its view,
 * active flag, state attribute and color straight to ColorStateHelper's companion and applies what
 * comes back.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageStateTinter extends ColorStateHelper {
    public static final ImageStateTinter.Companion Companion = new ImageStateTinter.Companion(null);

    public static final class Companion {
        /**
         * Ignores the marker and calls the no-argument constructor; the static Companion field is
         * created through this path with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void applyColorFilter(ImageView imageView, boolean active, int stateAttr, int color) {
            imageView.setColorFilter(ColorStateHelper.Companion.resolveColor(imageView, active, stateAttr, color));
        }

        public final void applyDrawable(ImageView imageView, boolean active, int stateAttr, int color) {
            imageView.setImageDrawable(ColorStateHelper.Companion.createDrawable(imageView, active, stateAttr, color));
        }

        /**
         * ColorStateList.valueOf builds a list holding the same color for every state, so the
         * view's later state changes do not alter this tint.
         */
        public final void applyTintList(ImageView imageView, boolean active, int stateAttr, int color) {
            imageView.setImageTintList(ColorStateList.valueOf(ColorStateHelper.Companion.resolveColor(imageView, active, stateAttr, color)));
        }

        public Companion() {}
    }
}
