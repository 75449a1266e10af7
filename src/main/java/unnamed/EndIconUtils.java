/*
 * Static helpers for an icon button inside a TextInputLayout, covering tint, tooltip, click state,
 * scale type and minimum size. Tinting joins the layout's drawable states with the button's, picks
 * the color for that combined state, and sets it as a single-color tint on a mutated drawable.
 * Both listener setters store the listener and then call updateClickability, which derives
 * focusability and the other flags from which listeners exist. setIconTooltip reads isFocusable,
 * so its result depends on updateClickability having run.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

public class EndIconUtils {
    public static void updateIconTintForState(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        // Only stateful color lists are handled here. A missing drawable, a null list or a
        // stateless list leaves the button unchanged.
        if (checkableImageButton.getDrawable() == null || colorStateList == null || !colorStateList.isStateful()) {
            return;
        }
        // If no state in the merged array matches, the list's default color is used.
        int colorForState = colorStateList.getColorForState(mergeDrawableStates(textInputLayout, checkableImageButton), colorStateList.getDefaultColor());
        // mutate() returns a drawable whose tint changes are not shared with other drawables
        // loaded from the same resource.
        Drawable mutate = tv5.r(drawable).mutate();
        // A fixed color is set instead of the whole list, so the tint only follows later state
        // changes if this method is called again.
        mutate.setTintList(ColorStateList.valueOf(colorForState));
        checkableImageButton.setImageDrawable(mutate);
    }

    public static void setIconTooltip(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener, CharSequence charSequence) {
        // A button that cannot take focus gets a null tooltip, which clears any earlier one.
        if (!checkableImageButton.isFocusable()) {
            charSequence = null;
        }
        // On API 26 and later the platform tooltip is used. Below that, l2m.a is called only when
        // no long-click listener was passed.
        if (Build.VERSION.SDK_INT >= 26) {
            checkableImageButton.setTooltipText(charSequence);
        } else if (onLongClickListener == null) {
            l2m.a(checkableImageButton, charSequence);
        }
    }

    public static void updateClickability(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        boolean hasOnClickListeners = checkableImageButton.hasOnClickListeners();
        boolean hasLongClickListener = onLongClickListener != null;
        // Either listener makes the button focusable, but only a click listener makes it clickable
        // and pressable. For example, with only a long-click listener: focusable true, clickable
        // false, long-clickable true.
        boolean focusable = hasOnClickListeners || hasLongClickListener;
        checkableImageButton.setFocusable(focusable);
        checkableImageButton.setClickable(hasOnClickListeners);
        checkableImageButton.setPressable(hasOnClickListeners);
        // Below API 26, if the button is focusable but has no long-click listener, its
        // long-clickable flag is left as it was.
        if (Build.VERSION.SDK_INT >= 26 || !focusable || hasLongClickListener) {
            checkableImageButton.setLongClickable(hasLongClickListener);
        }
        checkableImageButton.setImportantForAccessibility(focusable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public static void setIconScaleType(CheckableImageButton checkableImageButton, ImageView.ScaleType scaleType) {
        checkableImageButton.setScaleType(scaleType);
    }

    public static void setIconLongClickListener(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        checkableImageButton.setOnLongClickListener(onLongClickListener);
        updateClickability(checkableImageButton, onLongClickListener);
    }

    public static void setIconClickListeners(CheckableImageButton checkableImageButton, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        checkableImageButton.setOnClickListener(onClickListener);
        updateClickability(checkableImageButton, onLongClickListener);
    }

    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            Drawable mutate = tv5.r(drawable).mutate();
            if (colorStateList != null && colorStateList.isStateful()) {
                // A stateful list is reduced to the one color for the current merged state. A
                // stateless or null list is set as is.
                mutate.setTintList(ColorStateList.valueOf(colorStateList.getColorForState(mergeDrawableStates(textInputLayout, checkableImageButton), colorStateList.getDefaultColor())));
            } else {
                mutate.setTintList(colorStateList);
            }
            // A null mode keeps the drawable's current tint mode.
            if (mode != null) {
                mutate.setTintMode(mode);
            }
            drawable = mutate;
        }
        // The button's image is replaced only when the drawable object changed, that is, when a
        // mutated drawable differs from the one already set.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    /**
     * Maps 0 to 6 to scale types. Both 4 and any value outside 0 to 6 give CENTER.
     */
    public static ImageView.ScaleType toScaleType(int i) {
        switch (i) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 4:
            default:
                return ImageView.ScaleType.CENTER;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
        }
    }

    public static void setIconMinSize(CheckableImageButton checkableImageButton, int i) {
        checkableImageButton.setMinimumWidth(i);
        checkableImageButton.setMinimumHeight(i);
    }

    public static void clearIconState(CheckableImageButton checkableImageButton) {
    }

    /**
     * The result lists the layout's states first, then the button's. For example, arrays of
     * lengths 3 and 2 give 5 entries: the layout's at indices 0 to 2 and the button's at 3 and 4.
     */
    public static int[] mergeDrawableStates(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton) {
        int[] drawableState = textInputLayout.getDrawableState();
        int[] drawableState2 = checkableImageButton.getDrawableState();
        int length = drawableState.length;
        int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
        System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
        return copyOf;
    }
}
