/*
 * Static shortcut that reaches the remote data source through the singleton application's object
 * graph.
 */
package unnamed;

import org.zenvevex.belrotro.core.BaseApplication;

public class AppComponentAccess {
    @Deprecated
    public static OnlineConfigSource getAppComponent() {
        return BaseApplication.getInstance().getAppGraph().getRemoteDataSource();
    }
}
