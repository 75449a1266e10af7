/*
 * Exposes a view, its drawable, and selected and shown state, and accepts a background and
 * padding.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface DrawableHost {
    View getContentView();

    Drawable getDrawable();

    boolean isSelected();

    boolean isShown();

    void setBackground(Drawable drawable);

    void setPadding(int left, int top, int right, int bottom);
}
