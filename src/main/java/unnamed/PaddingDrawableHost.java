/*
 * Target that accepts a background drawable and padding, and reports whether it is initialized.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface PaddingDrawableHost {
    boolean isInitialized();

    void setBackgroundDrawable(Drawable drawable);

    void setPadding(int left, int top, int right, int bottom);
}
