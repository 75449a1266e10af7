package routetag;

import android.content.Context;

import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.state.base.model.TagModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import java.util.ArrayList;

/**
 * The tags of one route of an answer, as the tag guide lists them: toll, crossing the traffic or
 * odd-even zone, closed roads, and an offline route.
 */
public final class RouteTagMapper {

    private RouteTagMapper() {
    }

    public static ArrayList<TagModel> createTagModels(Context context, RouteDetails routeDetails, int routeIndex) {
        ArrayList<TagModel> tags = new ArrayList<>();
        if (routeDetails.hasToll(routeIndex)) {
            tags.add(new TagModel(context.getString(R.string.routing_module_toll_exist), R.drawable.routing_module_ic_money));
        }
        if (routeDetails.getCrossTrafficZone(routeIndex)) {
            tags.add(new TagModel(context.getString(R.string.way_on_traffic_zone), R.drawable.traffic_zone_icon));
        }
        if (routeDetails.getCrossOddEvenZone(routeIndex)) {
            tags.add(new TagModel(context.getString(R.string.way_on_odd_even_zone_alterroute), R.drawable.traffic_zone_icon));
        }
        if (routeDetails.hasCloseRoad(routeIndex)) {
            tags.add(new TagModel(context.getString(R.string.closed_road), R.drawable.ic_report_closed_road));
        }
        if (!routeDetails.isOnline()) {
            tags.add(new TagModel(context.getString(R.string.no_internet_connection), R.drawable.routing_module_ic_cloud_off));
        }
        return tags;
    }
}
