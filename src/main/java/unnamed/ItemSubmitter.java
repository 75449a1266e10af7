package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Submits all inputs as one request. The response code, the headers as text and the body are then
 * scheduled as a ShareEvent with the stored context.
 */
public final class ItemSubmitter implements HttpClient2 {

    public final Context context;
    public final TravelDetailApi apiClient;

    public ItemSubmitter(Context context, TravelDetailApi apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    @Override
    public void submit(List<ItemInput> items) {
        Iterable<ItemInput> iterable = (Iterable<ItemInput>) items;
        ArrayList<TravelDetailRequest> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ItemInput item : iterable) {
            arrayList.add(toRequestItem(item));
        }
        // execute() returns the response here, before the event is scheduled. An empty input list
        // still sends a request with an empty item list.
        SubmitResult response = apiClient.fetchTravelDetails(new Request(arrayList)).execute();
        WorkScheduler.getInstance().schedule(context, new ShareEvent(
                response.getCode(),
                response.getHeaders().toString(),
                response.getBody()
        ));
    }

    /**
     * Copies every input field, in constructor order, into a request item. Reordering these
     * arguments would silently swap values of the same type.
     */
    public final TravelDetailRequest toRequestItem(ItemInput input) {
        return new TravelDetailRequest(
                input.getTravelId(),
                input.getTravelType(),
                input.getStartTime(),
                input.getEndTime(),
                input.getOriginLatitude(),
                input.getOriginLongitude(),
                input.getDestinationLatitude(),
                input.getDestinationLongitude(),
                input.getDistance(),
                input.getDuration(),
                input.getFare(),
                input.getStatus(),
                input.getCreatedAt()
        );
    }
}
