/*
 * Static pass-throughs that read a CheckedTextView's check-mark drawable and set its check-mark
 * tint list and tint mode by calling the view's own methods, keeping no state of their own.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

public final class CheckedTextViewTinting {
    
    @Deprecated
    public static Drawable getCheckMarkDrawable(CheckedTextView checkedTextView) {
        return checkedTextView.getCheckMarkDrawable();
    }
    
    /**
     * The list is handed to the view exactly as given, null included.
     */
    public static void setCheckMarkTintList(CheckedTextView checkedTextView,
            ColorStateList colorStateList) {
        checkedTextView.setCheckMarkTintList(colorStateList);
    }
    
    public static void setCheckMarkTintMode(CheckedTextView checkedTextView,
            PorterDuff.Mode mode) {
        checkedTextView.setCheckMarkTintMode(mode);
    }
    
}
