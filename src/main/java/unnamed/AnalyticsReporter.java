/*
 * On each event, turns the travel snapshot into a request body, builds a request from it through
 * the injected builder and executes it. It then logs a share event to the analytics singleton,
 * using the stored context and the response's three parts.
 */
package unnamed;

import android.content.Context;

public final class AnalyticsReporter implements EventListener {

    public final Context context;
    public final RequestBuilder controller;

    public AnalyticsReporter(Context context, RequestBuilder controller) {
        this.context = context;
        this.controller = controller;
    }

    @Override
    public void onEvent(TravelSnapshot data) {

        NavigatorTravelRequestBody body = toParams(data);

        // The response's first and third parts go into the share event as they are; the second
        // part goes in through toString().
        jch response = controller.build(body)
                .execute();

        Analytics2.getInstance().logEvent(context,
                new ShareEvent(response.getFirst(), response.getSecond().toString(),
                        response.getThird()));
    }

    public final NavigatorTravelRequestBody toParams(TravelSnapshot data) {
        // Copies sixteen snapshot fields by position, so this argument order must match the
        // NavigatorTravelRequestBody constructor exactly; swapping two same-typed getters would
        // not be caught by the compiler.
        NavigatorTravelRequestBody params = new NavigatorTravelRequestBody(data.getRouteId(), data.getSegmentId(),
                data.getDistance(), data.getDuration(), data.getDelay(),
                data.getSpeed(), data.getAverageSpeed(),
                data.getMaxSpeed(),
                data.getStopCount(), data.getTransferCount(), data.getDescription(),
                data.getHeading(),
                data.getFlags(),
                data.getStartTime(), data.getEndTime(),
                data.getZoneId());
        return params;
    }
}
