/*
 * Builder typed to ServiceClient and ServiceOptions; on each call buildClient passes the context,
 * client settings, connection-failed listener and connection callbacks unchanged to a new
 * ServiceClient.
 */
package unnamed;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

public class ClientBuilder extends AbstractClientBuilder<ServiceClient, ServiceOptions> {
    @Override
    public ServiceClient buildClient(Context context, ClientSettings clientSettings, BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener, BaseHmsClient.ConnectionCallbacks callbacks) {
        return new ServiceClient(context, clientSettings, onConnectionFailedListener, callbacks);
    }
}
