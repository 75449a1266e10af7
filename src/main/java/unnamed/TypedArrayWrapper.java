/*
 * Wraps an Android TypedArray together with the Context it came from, so that attribute lookups
 * can resolve resource references through helper classes and not only through the array. The
 * static obtain methods create the array from a theme, from an AttributeSet, or from an
 * AttributeSet with a default style attribute and resource. Most getters forward straight to the
 * array. Callers read values by index and then call recycle once, after which the array must not
 * be read again.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public class TypedArrayWrapper {
    public final Context context;
    public final TypedArray typedArray;
    /**
     * Created on the first getFont call that finds a resource id, and reused by later getFont
     * calls on this wrapper.
     */
    public TypedValue cachedTypedValue;

    public TypedArrayWrapper(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static TypedArrayWrapper obtainStyled(Context context, int theme, int[] attrs) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(theme, attrs));
    }

    public static TypedArrayWrapper obtainStyledAttrs(Context context, AttributeSet set, int[] attrs) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(set, attrs));
    }

    public static TypedArrayWrapper obtainStyledAttrsWithDefaults(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public boolean getBoolean(int index, boolean defValue) {
        return typedArray.getBoolean(index, defValue);
    }

    public int getColor(int index, int defValue) {
        return typedArray.getColor(index, defValue);
    }

    public ColorStateList getColorStateList(int index) {
        // A non-zero resource id is resolved through ResourceHelper first. If that gives null, or
        // if there is no value or no id, the array's own getColorStateList is used.
        if (typedArray.hasValue(index)) {
            int resId = typedArray.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList csl = ResourceHelper.getColorStateList(context, resId);
                if (csl != null) return csl;
            }
        }
        return typedArray.getColorStateList(index);
    }

    public float getDimension(int index, float defValue) {
        return typedArray.getDimension(index, defValue);
    }

    public int getDimensionPixelOffset(int index, int defValue) {
        return typedArray.getDimensionPixelOffset(index, defValue);
    }

    public int getDimensionPixelSize(int index, int defValue) {
        return typedArray.getDimensionPixelSize(index, defValue);
    }

    public Drawable getDrawable(int index) {
        if (typedArray.hasValue(index)) {
            int resId = typedArray.getResourceId(index, 0);
            // Unlike getColorStateList, the helper's result is returned even when it is null; the
            // array is consulted only when there is no value or the id is 0.
            if (resId != 0) return ResourceHelper.getDrawable(context, resId);
        }
        return typedArray.getDrawable(index);
    }

    public Drawable getDrawableFromResource(int index) {
        if (typedArray.hasValue(index)) {
            int resId = typedArray.getResourceId(index, 0);
            if (resId != 0) {
                return DrawableManager.getInstance().getDrawableIfInflated(context, resId, true);
            }
        }
        // There is no fallback to the array here: without a value or a non-zero resource id, the
        // result is null.
        return null;
    }

    public float getFloat(int index, float defValue) {
        return typedArray.getFloat(index, defValue);
    }

    public Typeface getFont(int index, int style, ResourceUtils2.FontCallback callback) {
        // A default of 0 stands for no resource, so an attribute that yields no resource id
        // returns null without loading anything.
        int resId = typedArray.getResourceId(index, 0);
        if (resId == 0) return null;
        TypedValue value = this.cachedTypedValue;
        if (value == null) {
            value = new TypedValue();
            this.cachedTypedValue = value;
        }
        return ResourceUtils2.loadFont(context, resId, value, style, callback);
    }

    public int getInt(int index, int defValue) {
        return typedArray.getInt(index, defValue);
    }

    public int getInteger(int index, int defValue) {
        return typedArray.getInteger(index, defValue);
    }

    public int getLayoutDimension(int index, int defValue) {
        return typedArray.getLayoutDimension(index, defValue);
    }

    public int getResourceId(int index, int defValue) {
        return typedArray.getResourceId(index, defValue);
    }

    public String getString(int index) {
        return typedArray.getString(index);
    }

    public CharSequence getText(int index) {
        return typedArray.getText(index);
    }

    public CharSequence[] getTextArray(int index) {
        return typedArray.getTextArray(index);
    }

    public TypedArray getTypedArray() {
        return this.typedArray;
    }

    public boolean hasValue(int index) {
        return typedArray.hasValue(index);
    }

    public TypedValue peekValue(int index) {
        return typedArray.peekValue(index);
    }

    /**
     * Returns the array to the framework. The wrapper keeps its reference, so no getter should be
     * called afterward.
     */
    public void recycle() {
        this.typedArray.recycle();
    }
}
