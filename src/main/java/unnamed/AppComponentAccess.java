package unnamed;

import org.zenvevex.belrotro.core.BaseApplication;

public class AppComponentAccess {
    @Deprecated
    public static RemoteDataSource2 getAppComponent() {
        // Resolved through the BaseApplication instance on every call; nothing is cached here.
        return BaseApplication.getInstance().getAppGraph().getRemoteDataSource();
    }
}
