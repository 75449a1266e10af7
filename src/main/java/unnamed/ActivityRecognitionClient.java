/*
 * Client for activity-recognition updates. Each public call wraps its arguments in a call object
 * and packages it as a RemoteCall tagged with a numeric method key. It then hands the call to the
 * inherited execute, which returns an ActionContext for the outcome. API pairs the client key with
 * the builder used to create the client.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import org.zenvevex.belrotro.panorama.data.api.service.ServiceApi;

public final class ActivityRecognitionClient extends ServiceApi implements ActivityRecognitionApi {

    public static final ApiDescriptor.ClientKey CLIENT_KEY = new ApiDescriptor.ClientKey<>();
    public static final ApiDescriptor API = new ApiDescriptor<>("ActivityRecognition.API", new RecognitionClientBuilder(), ActivityRecognitionClient.CLIENT_KEY);

    public ActivityRecognitionClient(Context context) {
        // Uses no API options and the default service settings.
        super(context, API, ApiDescriptor.Options.NONE, ServiceApi.Settings.DEFAULT);
    }

    @Override
    public final ActionContext<Void> removeActivityUpdates(PendingIntent callbackIntent) {
        return execute(RemoteCall.builder().setCall(new RemoveUpdatesCall(callbackIntent)).setMethodKey(2402).build());
    }

    @Override
    public final ActionContext<Void> requestActivityUpdates(long detectionIntervalMillis, PendingIntent callbackIntent) {
        final IntervalConfigBuilder builder = new IntervalConfigBuilder();
        builder.setIntervalMillis(detectionIntervalMillis);
        final ActivityUpdateRequest request = builder.build();

        // The attribution tag is set after build and before execute, so the request that is sent
        // includes it.
        request.setAttributionTag(getAttributionTag());
        return execute(RemoteCall.builder().setCall(new RequestUpdatesCall(request, callbackIntent)).setMethodKey(2401).build());
    }

}
