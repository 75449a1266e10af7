/*
 * Describes a style as five int resource ids: title, text colour, background, stroke and icon. It
 * also maps a LocationStatus to one of four singleton styles. Each subclass passes icon 0 with
 * mask 16, so the masked constructor swaps the icon for 13 before reaching the five-argument
 * constructor. Companion.fromLocation matches singleton states by equality and data-carrying
 * states by instanceof.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class StyleSpec {
    /**
     * Single Companion instance holding fromLocation.
     */
    public static final Companion companion = new Companion(null);
    public final int titleRes;
    public final int textColorRes;
    public final int backgroundRes;
    public final int strokeRes;
    public final int iconRes;

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getTextColorRes() {
        return this.textColorRes;
    }

    public final int getBackgroundRes() {
        return this.backgroundRes;
    }

    public final int getStrokeRes() {
        return this.strokeRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    /**
     * Stores all five values as given; the other two constructors both end here.
     */
    public StyleSpec(int titleRes, int textColorRes, int backgroundRes, int strokeRes, int iconRes) {
        this.titleRes = titleRes;
        this.textColorRes = textColorRes;
        this.backgroundRes = backgroundRes;
        this.strokeRes = strokeRes;
        this.iconRes = iconRes;
    }

    // Bit 16 of the mask selects the default icon value
    public StyleSpec(int titleRes, int textColorRes, int backgroundRes, int strokeRes, int iconRes, int mask, DefaultConstructorMarker marker) {
        // A mask containing 16 replaces the supplied icon with 13. Any other mask keeps iconRes,
        // so mask 0 with icon 7 keeps 7.
        this(titleRes, textColorRes, backgroundRes, strokeRes, (mask & 16) != 0 ? 13 : iconRes, null);
    }

    public StyleSpec(int titleRes, int textColorRes, int backgroundRes, int strokeRes, int iconRes, DefaultConstructorMarker marker) {
        this(titleRes, textColorRes, backgroundRes, strokeRes, iconRes);
    }

    /**
     * Each style is a singleton built from its own title and colour resources, and its icon always
     * ends up 13 through the mask.
     */
    public static final class DefaultStyle extends StyleSpec {
        public static final DefaultStyle INSTANCE = new DefaultStyle();

        public DefaultStyle() {
            super(StyleTitles.default_title, StyleColors.default_text, StyleColors.default_background, StyleColors.default_stroke, 0, 16, null);
        }
    }

    public static final class ActiveStyle extends StyleSpec {
        public static final ActiveStyle INSTANCE = new ActiveStyle();

        public ActiveStyle() {
            super(StyleTitles.active_title, StyleColors.active_text, StyleColors.active_background, StyleColors.active_stroke, 0, 16, null);
        }
    }

    public static final class DisabledStyle extends StyleSpec {
        public static final DisabledStyle INSTANCE = new DisabledStyle();

        public DisabledStyle() {
            super(StyleTitles.disabled_title, StyleColors.disabled_text, StyleColors.disabled_background, StyleColors.disabled_stroke, 0, 16, null);
        }
    }

    public static final class SelectedStyle extends StyleSpec {
        public static final SelectedStyle INSTANCE = new SelectedStyle();

        public SelectedStyle() {
            super(StyleTitles.selected_title, StyleColors.selected_text, StyleColors.selected_background, StyleColors.selected_stroke, 0, 16, null);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * LocationIsOffInSettings and UnavailableStale give ActiveStyle, UnavailableUnknownTime
         * gives SelectedStyle, UnavailableWithTime gives DisabledStyle, and UnknownLocation gives
         * DefaultStyle. NoLocation and Available leave the style null and reach
         * Assertions2.fail(). Any other status calls Errors.fail(). Both failure paths then return
         * null.
         */
        public final StyleSpec fromLocation(LocationStatus locationInfo) {
            StyleSpec styleSpec;
            if (Intrinsics.areEqual(locationInfo, LocationStatus.NoLocation.INSTANCE)) {
                styleSpec = null;
            } else if (locationInfo instanceof LocationStatus.LocationIsOffInSettings) {
                styleSpec = ActiveStyle.INSTANCE;
            } else if (locationInfo instanceof LocationStatus.UnavailableStale) {
                styleSpec = ActiveStyle.INSTANCE;
            } else if (Intrinsics.areEqual(locationInfo, LocationStatus.Unavailable.UnavailableUnknownTime.INSTANCE)) {
                styleSpec = SelectedStyle.INSTANCE;
            } else if (locationInfo instanceof LocationStatus.Unavailable.UnavailableWithTime) {
                styleSpec = DisabledStyle.INSTANCE;
            } else if (Intrinsics.areEqual(locationInfo, LocationStatus.Available.INSTANCE)) {
                styleSpec = null;
            } else if (Intrinsics.areEqual(locationInfo, LocationStatus.UnknownLocation.INSTANCE)) {
                styleSpec = DefaultStyle.INSTANCE;
            } else {
                Errors.fail();
                return null;
            }

            if (styleSpec != null) {
                return styleSpec;
            } else {
                Assertions2.fail();
                return null;
            }
        }
    }
}
