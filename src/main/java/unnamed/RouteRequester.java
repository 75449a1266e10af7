/*
 * Handles a route result by building a report request from the route's endpoints, duration and
 * distance. The request is sent through the routing service and executed. The response code, the
 * headers as text and the body are then enqueued as a ShareEvent with the work scheduler.
 */
package unnamed;

import android.content.Context;

public final class RouteRequester implements ResultListener {
    public final RoutingService routingService;
    public final Context context;

    @Override
    public void onResult(RouteInput input, String userId, ReportType rType) {
        ReportRequest request = buildRequest(input, userId, rType);
        Response response = routingService.send(request).execute();
        WorkScheduler.getInstance().enqueue(
                context,
                new ShareEvent(response.getCode(), response.getHeaders().toString(), response.getBody()));
    }

    public final ReportRequest buildRequest(
            RouteInput input, String userId, ReportType rType) {
        LatLng4 origin = new LatLng4(input.getOrigin());
        LatLng4 destination = new LatLng4(input.getDestination());
        // The duration is truncated to an int, for example 125.9 becomes 125, and the distance is
        // boxed as a Double.
        int duration = (int) input.getDuration();
        double distance = input.getDistance();
        String reportType = rType.getType();
        // The route count is fixed at 1, and the first and last request arguments are null.
        int routeCount = 1;

        return new ReportRequest(
                null, reportType, origin, destination, userId, duration, Double.valueOf(distance), routeCount, null);
    }

    public RouteRequester(Context context, RoutingService routingService) {
        this.context = context;
        this.routingService = routingService;
    }
}
