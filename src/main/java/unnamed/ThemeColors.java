/*
 * Resolves theme attributes to colors or color state lists and does alpha arithmetic on ARGB ints.
 * Lookups go through ThemeAttributes to obtain a TypedValue, and resolveTypedValueColor prefers
 * its resource id and falls back to its raw data. The blend helpers scale an alpha and composite
 * one color over another using ColorMath.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public class ThemeColors {
    public static int withAlpha(int color, int alpha) {
        // Multiplies the existing alpha by alpha/255 using integer division. Example: alpha 128
        // applied to a color whose alpha is 128 gives 128 * 128 / 255 = 64.
        return ColorMath.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255);
    }

    public static int resolveColorOrDefault(Context context, int attr, int defaultColor) {
        Integer resolveThemeColor = resolveThemeColor(context, attr);
        // A null means ThemeAttributes.resolve found nothing for attr, in which case defaultColor
        // is returned.
        return resolveThemeColor != null ? resolveThemeColor.intValue() : defaultColor;
    }

    public static int resolveColorByName(Context context, int attr, String componentName) {
        // Unlike resolveColorOrDefault, this goes through resolveOrThrow and passes componentName
        // along.
        return resolveTypedValueColor(context, ThemeAttributes.resolveOrThrow(context, attr, componentName));
    }

    public static int resolveViewColor(View view, int attr) {
        return resolveTypedValueColor(view.getContext(), ThemeAttributes.resolveOrThrowForView(view, attr));
    }

    public static int resolveViewColorOrDefault(View view, int attr, int defaultColor) {
        return resolveColorOrDefault(view.getContext(), attr, defaultColor);
    }

    public static Integer resolveThemeColor(Context context, int attr) {
        TypedValue typedValue = ThemeAttributes.resolve(context, attr);
        if (typedValue != null) {
            return Integer.valueOf(resolveTypedValueColor(context, typedValue));
        }
        return null;
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        TypedValue typedValue = ThemeAttributes.resolve(context, attr);
        if (typedValue == null) {
            return null;
        }
        int resourceId = typedValue.resourceId;
        // A resource id wins over inline data. Data of 0 counts as absent, so an inline value of 0
        // returns null.
        if (resourceId != 0) {
            return ColorResources.getColorStateList(context, resourceId);
        }
        int data = typedValue.data;
        if (data != 0) {
            return ColorStateList.valueOf(data);
        }
        return null;
    }

    public static boolean isLightColor(int color) {
        // Color 0 counts as not light before luminance is checked; for any other color, luminance
        // must be strictly above 0.5.
        return color != 0 && ColorMath.calculateLuminance(color) > 0.5d;
    }

    public static int compositeColor(int base, int overlay) {
        // ColorMath takes the overlay first, so the arguments are swapped relative to this
        // method's order.
        return ColorMath.compositeColors(overlay, base);
    }

    public static int blendColors(int base, int blend, float ratio) {
        // ratio scales blend's alpha with rounding, so alpha 255 at ratio 0.5 gives 128. The
        // result is then composited over base.
        int blendWithAlpha = ColorMath.setAlphaComponent(blend, Math.round(Color.alpha(blend) * ratio));
        return compositeColor(base, blendWithAlpha);
    }

    public static int blendViewColors(View view, int baseAttr, int blendAttr, float ratio) {
        return blendColors(resolveViewColor(view, baseAttr), resolveViewColor(view, blendAttr), ratio);
    }

    public static int resolveTypedValueColor(Context context, TypedValue typedValue) {
        int resourceId = typedValue.resourceId;
        // A resource id of 0 means the value is inline, so data is returned as the color.
        if (resourceId != 0) {
            return ColorResources.getColor(context, resourceId);
        }
        return typedValue.data;
    }

}
