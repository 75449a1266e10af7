/*
 * Applies one color to a floating action button's icon or background. The color is chosen by
 * ColorStateHelper.Companion.resolveColor from the enabled flag and the on and off colors.
 */
package unnamed;

import android.content.res.ColorStateList;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FabStyler extends ColorStateHelper {


    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}

        public final void applyIconTint(FloatingActionButton fab, boolean enabled, int onColor, int offColor) {
                fab.setColorFilter(ColorStateHelper.Companion.resolveColor(fab, enabled, onColor, offColor));
        }

        public final void applyBackgroundTint(FloatingActionButton fab, boolean enabled, int onColor, int offColor) {
            // ColorStateList.valueOf gives every state the same color, so the background does not
            // follow pressed or disabled states until this method is called again.
            fab.setSupportBackgroundTintList(ColorStateList.valueOf(
                    ColorStateHelper.Companion.resolveColor(fab, enabled, onColor, offColor)));
        }
    }
}
