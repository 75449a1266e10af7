/*
 * Wraps a single ColorFilter. Companion builds tint holders, and tint$default supplies the default
 * blend mode when the caller leaves it out.
 */
package unnamed;

import android.graphics.ColorFilter;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class ColorFilterHolder {

    public final ColorFilter colorFilter;

    /*
     * ColorFilter companion
     */
    public static final Companion Companion = new Companion(null);

    public ColorFilterHolder(final ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    public final ColorFilter getColorFilter() {
        return this.colorFilter;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 2 of mask marks blendMode as omitted: with mask 2 the mode comes from
         * BlendModes.INSTANCE.defaultTintMode(), and with mask 0 the caller's value is kept. color
         * is never defaulted.
         */
        public static ColorFilterHolder tint$default(Companion companion, long color, int blendMode, int mask, Object marker) {
            if ((mask & 2) != 0) {
                blendMode = BlendModes.INSTANCE.defaultTintMode();
            }
            return companion.tint(color, blendMode);
        }

        public final ColorFilterHolder tint(long color, int blendMode) {
            return new TintColorFilterHolder(color, blendMode, (DefaultConstructorMarker) null);
        }
    }
}
