package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Utility class for resolving resources and theme attributes
 */
public class ResourceUtils3
{

    /**
     * Get a ColorStateList from a TypedArray, handling both programmatic colors
     * and color resource references.
     *
     * @param context The context for resolving resources
     * @param a The TypedArray containing the attribute
     * @param index The attribute index
     * @return ColorStateList or null
     */
    public static ColorStateList getColorStateList(Context context, TypedArrayWrapper a, int index) {
        if (a.hasValue(index)) {
            // First check if it's a resource reference
            int resourceId = a.getResourceId(index, 0);
            // getResourceId returns the default 0 when the value is not a reference, for example
            // an inline color.
            if (resourceId != 0) {
                // Try to get as a color state list resource
                ColorStateList colorStateList = ResourceHelper.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        // Otherwise fall back to the value held by the array
        return a.getColorStateList(index);
    }

    /**
     * Get a ColorStateList from a TypedArray, handling both programmatic colors
     * and color resource references.
     *
     * @param context The context for resolving resources
     * @param a The TypedArray containing the attribute
     * @param index The attribute index
     * @return ColorStateList or null
     */
    public static ColorStateList getColorStateListFromArray(Context context, TypedArray a, int index) {
        // Same lookup as getColorStateList, but for a platform TypedArray instead of the wrapper.
        if (a.hasValue(index)) {
            // First check if it's a resource reference
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                // Try to get as a color state list resource
                ColorStateList colorStateList = ResourceHelper.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        // Otherwise fall back to the value held by the array
        return a.getColorStateList(index);
    }

    /**
     * Get a dimension pixel size from TypedArray, handling attribute references
     * @param context The context for resolving attributes
     * @param a The TypedArray containing the dimension attribute
     * @param index The attribute index
     * @param defaultValue Default value if attribute not found
     * @return The dimension in pixels
     */
    public static int getDimensionPixelSizeFromAttr(Context context, TypedArray a, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        if (a.getValue(index, value)) {
            // A ?attr reference is left unresolved in the array, and getDimensionPixelSize on it
            // throws. The reference is therefore looked up in the theme instead.
            if (value.type == TypedValue.TYPE_ATTRIBUTE) {
                // First, resolve the attribute reference to get the actual value
                TypedArray attrArray = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                int result = attrArray.getDimensionPixelSize(0, defaultValue);
                // The result is read before recycle because the array must not be used after it.
                attrArray.recycle();
                return result;
            }
        }
        return a.getDimensionPixelSize(index, defaultValue);
    }

    /**
     * Get a drawable from TypedArray, handling both programmatic drawables
     * and drawable resource references.
     *
     * @param context The context for resolving resources
     * @param a The TypedArray containing the attribute
     * @param index The attribute index
     * @return Drawable or null
     */
    public static Drawable getDrawableFromArray(Context context, TypedArray a, int index) {
        if (a.hasValue(index)) {
            // First check if it's a resource reference
            int resourceId = a.getResourceId(index, 0);
            // A zero id means an inline value. In that case, or when ResourceHelper returns null,
            // the array resolves the drawable itself.
            if (resourceId != 0) {
                // Try to get as a drawable resource
                Drawable drawable = ResourceHelper.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        // Otherwise fall back to the value held by the array
        return a.getDrawable(index);
    }

    /**
     * Returns the index if the attribute has a value, otherwise the fallback index
     */
    public static int getValueOrDefault(TypedArray a, int index, int defaultValue) {
        // Returns an index, not a value. For example, getValueOrDefault(a, 5, 2) gives 5 if
        // attribute 5 is set and 2 otherwise.
        return a.hasValue(index) ? index : defaultValue;
    }

    /**
     * Creates a text appearance from the referenced style, or returns null
     */
    public static TextAppearanceStyle getTextAppearance(Context context, TypedArray a, int styleAttr) {
        if (a.hasValue(styleAttr)) {
            int textAppearanceResId = a.getResourceId(styleAttr, 0);
            // A zero id is treated like an absent attribute and gives null.
            if (textAppearanceResId != 0) {
                return new TextAppearanceStyle(context, textAppearanceResId);
            }
        }
        return null;
    }

    /**
     * Get the font scale from configuration
     */
    public static float getFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale;
    }

    /**
     * Check if we're running with a large font scale
     */
    public static boolean isLargeFontScale(Context context) {
        // A scale of 1.3 or more counts as large. Because extra large starts at 2.0, every
        // extra-large scale is also large.
        return getFontScale(context) >= 1.3f;
    }

    /**
     * Check if we're running with an extra large font scale
     */
    public static boolean isExtraLargeFontScale(Context context) {
        return getFontScale(context) >= 2.0f;
    }
}
