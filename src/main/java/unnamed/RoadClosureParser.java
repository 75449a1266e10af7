/*
 * Turns a JSON object into an ItemsResult that holds a flag for an intermediate-destination
 * closure and a list of ClosedRoad entries. Each element of the closedRoad array becomes one
 * ClosedRoad with its names, index range, reason and two lat/lng points. Missing optional fields
 * fall back to defaults, but any JSONException makes the whole parse return null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadClosureParser {

    public static ItemsResult parseClosedRoads(JSONObject json) {
        try {
            boolean hasIntermediateClosure = json.optBoolean("middleDestinationClose", false);
            JSONArray closedRoads = json.optJSONArray("closedRoad");

            List<ClosedRoad> roadList = new ArrayList<>();
            // An absent or non-array closedRoad gives an empty list, not null.
            if (closedRoads != null) {
                for (int i = 0; i< closedRoads.length(); i++) {
                    JSONObject roadJson = closedRoads.getJSONObject(i);

                    ClosedRoad roadData = new ClosedRoad();
                    roadData.setShortName(roadJson.optString("shortName"));
                    roadData.setLongName(roadJson.optString("longName"));
                    // optInt yields 0 when an index is missing or not numeric.
                    roadData.setFirstClosedRoadIndex(roadJson.optInt("firstClosedRoadIndex"));
                    roadData.setLastClosedRoadIndex(roadJson.optInt("lastClosedRoadIndex"));
                    roadData.setReason(roadJson.optString("reason"));

                    // Unlike the opt calls above, getJSONObject throws when the key is missing, so
                    // one entry without locations aborts the whole result.
                    JSONObject firstClosedRoadLocationJson = roadJson.getJSONObject("firstClosedRoadLocation");
                    JSONObject lastClosedRoadLocationJson = roadJson.getJSONObject("lastClosedRoadLocation");

                    // optDouble gives NaN for a missing lat or lng, so a coordinate can hold NaN
                    // instead of failing.
                    Coordinate4326 firstClosedRoadLocation = new Coordinate4326(
                            firstClosedRoadLocationJson.optDouble("lat"),
                            firstClosedRoadLocationJson.optDouble("lng")
                    );
                    Coordinate4326 lastClosedRoadLocation = new Coordinate4326(
                            lastClosedRoadLocationJson.optDouble("lat"),
                            lastClosedRoadLocationJson.optDouble("lng")
                    );

                    roadData.setFirstClosedRoadLocation(firstClosedRoadLocation);
                    roadData.setLastClosedRoadLocation(lastClosedRoadLocation);
                    roadList.add(roadData);
                }
            }
            return new ItemsResult(hasIntermediateClosure, roadList);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
