/*
 * Builds the style of a map balloon popup from a label, a travel mode, active and secondary flags
 * and an optional route warning. buildBalloonStyle first reads the current skin from
 * stateProvider. When the skin's icon yields a palette, that palette supplies the colors, and the
 * icon also gives the stroke width and font. Otherwise the colors come from resource ids chosen by
 * getPopupColorRes and resolved through resourceProvider. The label becomes a left text image and
 * any warning a right icon, both tinted with the symbol color.
 */
package unnamed;

import android.graphics.Typeface;

import com.rallevia.graphics.Color;
import com.rallevia.styles.AnimationStyle;
import com.rallevia.styles.AnimationStyleBuilder;
import com.rallevia.styles.AnimationType;
import com.rallevia.styles.BalloonPopupMargins;
import com.rallevia.styles.BalloonPopupStyle;
import com.rallevia.styles.BalloonPopupStyleBuilder;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BalloonStyleFactory {
    public static final int defaultPadding;
    public static final BalloonStyleFactory.Companion companion = new Companion((DefaultConstructorMarker)null);
    public final BitmapProvider resourceProvider;
    public final SearchHistoryStore stateProvider;

    public BalloonStyleFactory(BitmapProvider resourceProvider, SearchHistoryStore stateProvider) {
        super();
        this.resourceProvider = resourceProvider;
        this.stateProvider = stateProvider;
    }

    public final BalloonPopupStyle buildBalloonStyle(String label, LocationState state, boolean isActive, boolean isSecondary, RouteWarning warning) {
        // getValue() is cast straight to SkinInfo, so the state must already hold one; a null icon
        // leads to the resource-color path.
        BadgeIcon badgeStyle = ((SkinInfo) this.stateProvider.observeState().getValue()).getIcon();
        ColorPalette palette = badgeStyle != null ? badgeStyle.getPalette(isSecondary, false) : null;
        // Dropping badgeStyle when it has no palette makes the stroke width, font and label
        // formatting fall back along with the colors.
        if (palette == null) {
            badgeStyle = null;
        }

        int fillColor = palette != null ? palette.getFillColor() : this.resourceProvider.getBitmapWidth(this.getPopupColorRes(state, isActive, isSecondary));
        // Without a palette the value is -1, with all 32 bits set, so every ARGB channel is full;
        // inactive symbols keep their hue at 60% alpha.
        int symbolColor = palette == null ? -1 : (isActive ? palette.getSymbolColor() : this.withAlpha(palette.getSymbolColor(), 0.6F));
        // An inactive stroke is derived from the symbol color, not the stroke color, at 35% alpha.
        int strokeColor = palette == null ? -1 : (isActive ? palette.getStrokeColor() : this.withAlpha(palette.getSymbolColor(), 0.35F));
        Color color = new Color(fillColor);
        BalloonPopupStyleBuilder builder = new BalloonPopupStyleBuilder();
        builder.setColor(color);
        Integer width;
        // Stroke width falls back to 1 when there is no badge style or it gives no width.
        int strokeWidth = (width = badgeStyle != null ? badgeStyle.getStrokeWidth() : null) != null ? width : 1;

        builder.setStrokeWidth(strokeWidth);
        builder.setStrokeColor(new Color(strokeColor));
        builder.setLeftColor(color);
        builder.setRightColor(color);
        builder.setCausesOverlap(true);
        builder.setCornerRadius(16);
        builder.setTriangleHeight(14);
        builder.setTriangleWidth(8);
        builder.setLeftMargins(new BalloonPopupMargins(12, 2, 2, 2));
        builder.setRightMargins(new BalloonPopupMargins(2, 2, 8, 2));
        BitmapProvider provider = this.resourceProvider;
        LabelFormatter formatter = LabelFormatter.INSTANCE;
        String text = formatter.formatLabel(label, badgeStyle);
        FontSpec font = badgeStyle != null ? badgeStyle.getFont() : null;

        // A font that the formatter cannot resolve to a Typeface falls back to the provider's
        // default typeface.
        Typeface view = formatter.resolveTypeface(font);
        if (view == null) {
            view = this.resourceProvider.getTypeface();
        }

        builder.setLeftImage(provider.createText(text, 14.0F, symbolColor, view, 0));
        if (warning != null) {
            builder.setRightImage(this.resourceProvider.createIcon(this.getIconRes(warning), symbolColor));
        }

        builder.setAnimationStyle(this.buildAnimationStyle(isActive));
        BalloonPopupStyle style = builder.buildStyle();


        return style;
    }

    /**
     * Replaces the top 8 bits of an ARGB color with alpha scaled to 0-255 and truncated. For
     * example, 0xFF112233 with 0.6 gives 153 = 0x99, so the result is 0x99112233.
     */
    public final int withAlpha(int color, float alpha) {
        return color & 16777215 | (int) (alpha * 255.0F) << 24;
    }

    /**
     * Active balloons take their color from the travel mode: PEDESTRIAN and BICYCLE have their own
     * ids, and other modes are split by isSecondary; inactive ones ignore the mode.
     */
    public final int getPopupColorRes(LocationState state, boolean isActive, boolean isSecondary) {
        int resId;
        if (isActive) {
            switch (state) {
                case PEDESTRIAN:
                    resId = ColorIds3.pedestrianActive;
                    break;
                case BICYCLE:
                    resId = ColorIds3.bicycleActive;
                    break;
                default:
                    resId = isSecondary ? ColorIds3.secondaryActive : ColorIds3.primaryActive;
            }
        } else {
            resId = isSecondary ? ColorIds3.secondaryInactive : ColorIds3.primaryInactive;
        }

        return resId;
    }

    /**
     * Maps TOLL and OFFLINE to their icon ids; any other warning goes to Stubs.fail() and gives 0
     * if that returns.
     */
    public final int getIconRes(RouteWarning warning) {
        int resId;
        switch (warning) {
            case TOLL:
                resId = ResourceIds4.toll;
                break;
            case OFFLINE:
                resId = ResourceIds4.offline;
                break;
            default:
                Stubs.fail();
                resId = 0;
        }

        return resId;
    }

    /**
     * Inactive balloons get the builder's defaults; active ones animate size and fade with
     * smoothstep at relative speed 3.
     */
    public final AnimationStyle buildAnimationStyle(boolean isActive) {
        AnimationStyleBuilder builder = new AnimationStyleBuilder();
        if (isActive) {
            AnimationType type = AnimationType.ANIMATION_TYPE_SMOOTHSTEP;
            builder.setSizeAnimationType(type);
            builder.setFadeAnimationType(type);
            builder.setRelativeSpeed(3.0F);
        }

        AnimationStyle style = builder.buildStyle();


        return style;
    }

    static {
        defaultPadding = 8;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
