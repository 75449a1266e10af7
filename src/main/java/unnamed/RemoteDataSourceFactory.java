/*
 * Builds a dkn by constructing an l2a from the context, persistentStore and serverPathMatching
 * arguments.
 */
package unnamed;

import android.content.Context;

public abstract class RemoteDataSourceFactory {
        public static dkn create(Context context,
                                     vf6 persistentStore,
                                     sli serverPathMatching,
                                     ky2 trafficSourceRequest) {
                return new l2a(context, persistentStore, serverPathMatching);
        }
}
