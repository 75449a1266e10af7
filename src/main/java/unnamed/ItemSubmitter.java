package unnamed;

import android.content.Context;

import java.util.List;

import okhttp3.Request;

/**
 * Submits all travel details as one request. The request is built now and handed, as a ShareEvent
 * with the stored context, to the WorkScheduler, which sends it once the device is online.
 */
public final class ItemSubmitter {

    public final Context context;
    public final TravelDetailsApi apiClient;

    public ItemSubmitter(Context context, TravelDetailsApi apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    /**
     * An empty list still queues a request with an empty item list.
     */
    public void submit(List<TravelDetailRequest> items) {
        Request request = apiClient.fetchTravelDetails(items).request();
        WorkScheduler.getInstance().enqueue(context, new ShareEvent(
                request.method(),
                request.url().toString(),
                request.body()
        ));
    }
}
