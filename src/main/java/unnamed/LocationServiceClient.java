/*
 * Specialises the HMS client base class for a location service by overriding two hooks with fixed
 * values: the service action string used to reach the remote service and the minimum APK version;
 * the constructor passes every argument straight to the base class.
 */
package unnamed;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;

public class LocationServiceClient extends HmsClient {
    public LocationServiceClient(Context context, ClientSettings clientSettings, BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener, BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        super(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
    }

    @Override
    public int getMinApkVersion() {
        return 40000210;
    }

    @Override
    public String getServiceAction() {
        return "com.huawei.hms.core.locationaidlservice";
    }
}
