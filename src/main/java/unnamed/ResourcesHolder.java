/*
 * Subclass of ResourcesMixin that exposes its VERSION_CODE as the deprecated DEFAULT_STYLE and
 * forwards getResources to ResourcesMixin.getResources.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesHolder extends ResourcesMixin {
    @Deprecated
    public static final int DEFAULT_STYLE = ResourcesMixin.VERSION_CODE;

    public static Resources getResources(Context context) {
        return ResourcesMixin.getResources(context);
    }
}
