/*
 * Static helpers that forward to a CompoundButton's own button-drawable getter and its tint-list
 * and tint-mode getters and setters. Each call goes straight to the view, and nothing is stored
 * here.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public final class CompoundButtonTinting {
    
    
    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        return compoundButton.getButtonDrawable();
    }
    
    
    public static ColorStateList getButtonTintList(CompoundButton compoundButton) {
        return compoundButton.getButtonTintList();
    }
    
    
    public static PorterDuff.Mode getButtonTintMode(CompoundButton compoundButton) {
        return compoundButton.getButtonTintMode();
    }
    
    
    /**
     * The list is handed over as given, null included.
     */
    public static void setButtonTintList(CompoundButton compoundButton,
            ColorStateList colorStateList) {
        compoundButton.setButtonTintList(colorStateList);
    }
    
    
    public static void setButtonTintMode(CompoundButton compoundButton,
            PorterDuff.Mode mode) {
        compoundButton.setButtonTintMode(mode);
    }
    
}
