package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

/**
 * Thin static entry points that delegate to DrawableResources and ColorUtils.
 */
public final class ResourceHelper {

  public static Drawable getDrawable(Context context, int resourceId) {
    return DrawableResources.getInstance().loadDrawable(context, resourceId);
  }

  public static ColorStateList getColorStateList(Context context, int resourceId) {
    return ContextCompat.getColorStateList(context, resourceId);
  }
}
