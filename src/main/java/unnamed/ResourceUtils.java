/*
 * Looks up resource package names and strings, turning lookup failures into a fallback package
 * name or null instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceUtils {

    public static String getResourcePackage(Context context) {
        try {
            // Package that owns ResourcePackageProbe.themeId; when that id is not found, the app's
            // own package name is used.
            return context.getResources().getResourcePackageName(ResourcePackageProbe.themeId);
        } catch (Resources.NotFoundException e) {
            return context.getPackageName();
        }
    }

    public static final String getStringByName(String name, Resources resources, String resourceApk) {
        int resId = resources.getIdentifier(name, "string", resourceApk);
        // getIdentifier returns 0 when resourceApk has no string of that name, so null is returned
        // without calling getString.
        if (resId == 0)
            return null;
        try {
            return resources.getString(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * The string with this id, or null when the id is not found, like getStringByName.
     */
    public static String getString(Context context, int resId) {
        try {
            return context.getString(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
