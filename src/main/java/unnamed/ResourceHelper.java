/*
 * Resolves drawables through AppCompat's resource manager and color state lists through
 * ContextCompat, for a context and resource id.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

/**
 * Thin static entry points that delegate to ResourceManagerInternal and ContextCompat.
 */
public final class ResourceHelper {

  /**
   * BitmapCache.loadVectorDrawable relies on this result to read the intrinsic size.
   */
  public static Drawable getDrawable(Context context, int resourceId) {
    return ResourceManagerInternal.get().getDrawable(context, resourceId);
  }

  public static ColorStateList getColorStateList(Context context, int resourceId) {
    return ContextCompat.getColorStateList(context, resourceId);
  }
}
