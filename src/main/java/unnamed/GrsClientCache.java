/*
 * Keeps one zsn client per key of package name plus GrsBaseInfo unique code, and creates or
 * replaces clients under one shared lock.
 */
package unnamed;

import android.content.Context;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class GrsClientCache {

        public static final Map<String, zsn> clientCache = new ConcurrentHashMap(16);
        public static final Object cacheLock = new Object();

    public static zsn getOrCreateClient(GrsBaseInfo info, Context context) {
        zsn grsClientImpl;
        // Lookup and insert form one atomic step, so two threads cannot each build a client for
        // the same key.
        synchronized (cacheLock) {
            int hashCode = info.uniqueCode();
            Map<String, zsn> map = clientCache;
            // The key is the package name with the code appended, for example package pkg and code
            // 42 give pkg42.
            grsClientImpl = map.get(context.getPackageName() + hashCode);
            if (grsClientImpl != null) {
                // A cached client is reused only if o accepts a zsn built from info alone;
                // otherwise a new client replaces the entry.
                if (!grsClientImpl.o(new zsn(info))) {
                    Logger.i("GrsClientManager", "The app_name, ser_country, reg_country and issue_country is equal, but other not.");
                    grsClientImpl = new zsn(context, info);
                    map.put(context.getPackageName() + hashCode, grsClientImpl);
                }
            } else {
                Logger.i("GrsClientManager", "grsClientImpl == null, and new GrsClientImpl");
                grsClientImpl = new zsn(context, info);
                map.put(context.getPackageName() + hashCode, grsClientImpl);
            }
        }
        return grsClientImpl;
    }
}
