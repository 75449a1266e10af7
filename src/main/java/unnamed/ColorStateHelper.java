/*
 * Helpers reached through the Companion instance that choose between a normal and a highlight
 * resource id by an enabled flag. They turn that choice into a color, a two-entry ColorStateList
 * or a drawable, using the given view's context. The choice is made once per call, so a result
 * does not follow later changes of the flag.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ColorStateHelper {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Chooses highlight when enabled and normal otherwise, then resolves that id through
         * ContextCompat with the host's context.
         */
        public final int resolveColor(View host, boolean enabled, int normal, int highlight) {
            Context context = host.getContext();
            return ContextCompat.getColor(context, enabled ? highlight : normal);
        }

        /**
         * Both entries use the same enabled flag: the state_enabled set gets normal or highlight,
         * and the second set gets subtleNormal or subtleHighlight. ColorStateList uses the first
         * set that matches the view's state.
         */
        public final ColorStateList createColorStateList(View host, boolean enabled, int normal, int highlight, int subtleNormal, int subtleHighlight) {
            return new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-16842910}}, new int[]{resolveColor(host, enabled, normal, highlight), resolveColor(host, enabled, subtleNormal, subtleHighlight)});
        }

        public final Drawable createDrawable(View host, boolean enabled, int normal, int highlight) {
            Context context = host.getContext();
            return AppCompatResources.getDrawable(context, enabled ? highlight : normal);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
