/*
 * Contract that checks an Intent and resolves a Uri into a TaskFuture of RouteInfo or Throwable.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public interface UriResolver {
    boolean canHandle(Intent intent);

    TaskFuture<RouteInfo, Throwable> resolveUri(Uri uri);

    interface ResultCallback {
        void onResolved(TaskFuture<RouteInfo, Throwable> task);
    }
}
