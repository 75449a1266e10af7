/*
 * Builds a CloseRoad from a JSON object: the middleDestinationClose flag plus one CloseRoadItem
 * per element of the closedRoad array. Each item gets names, a closed index range, a reason, and
 * first and last positions converted from lat/lng through the base projection of GeneralConfig.
 * Any JSONException prints its stack trace and makes parse return null.
 */
package org.belrotro.routing.model.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.belrotro.routing.model.CloseRoad;
import org.belrotro.routing.model.CloseRoadItem;

import org.belrotro.utils.GeneralConfig;

public class CloseRoadParser {
    public static CloseRoad parse(JSONObject closeRoadRes) {
        try {
            // An absent flag reads as false.
            boolean middleDestinationClose = closeRoadRes.optBoolean("middleDestinationClose", false);

            // A missing closedRoad array yields a CloseRoad with an empty item list, not null.
            JSONArray closeRoadListRes = closeRoadRes.optJSONArray("closedRoad");
            List<CloseRoadItem> closeRoadList = new ArrayList<>();
            if (closeRoadListRes != null) {
                for (int i = 0; i < closeRoadListRes.length(); ++i) {
                    JSONObject item = closeRoadListRes.getJSONObject(i);
                    CloseRoadItem closeRoadItem = new CloseRoadItem();
                    // Optional fields fall back to empty strings, and the indexes to 0, when
                    // absent.
                    closeRoadItem.setShortName(item.optString("shortName"));
                    closeRoadItem.setLongName(item.optString("longName"));
                    closeRoadItem.setFirstClosedRoadIndex(item.optInt("firstClosedRoadIndex"));
                    closeRoadItem.setLastClosedRoadIndex(item.optInt("lastClosedRoadIndex"));

                    closeRoadItem.setReason(item.optString("reason"));

                    // Both location objects are required. A missing one throws, and the catch
                    // below then discards every item parsed so far and returns null.
                    JSONObject firstClosedRoadLocationRes = item.getJSONObject("firstClosedRoadLocation");
                    JSONObject lastClosedRoadLocationRes = item.getJSONObject("lastClosedRoadLocation");
                    com.rallevia.core.MapPos firstClosedRoadPos = GeneralConfig.getBaseProjection().fromLatLong(
                            firstClosedRoadLocationRes.optDouble("lat"),
                            firstClosedRoadLocationRes.optDouble("lng")
                    );
                    com.rallevia.core.MapPos lastClosedRoadPos = GeneralConfig.getBaseProjection().fromLatLong(
                            lastClosedRoadLocationRes.optDouble("lat"),
                            lastClosedRoadLocationRes.optDouble("lng")
                    );
                    closeRoadItem.setFirstClosedRoadPos(firstClosedRoadPos);
                    closeRoadItem.setLastClosedRoadPos(lastClosedRoadPos);

                    closeRoadList.add(closeRoadItem);
                }
            }
            CloseRoad closeRoad;
            closeRoad = new CloseRoad(middleDestinationClose, closeRoadList);

            return closeRoad;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
