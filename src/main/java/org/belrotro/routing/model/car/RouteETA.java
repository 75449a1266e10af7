/*
 * Reads a lighter route response that holds only per-route distance text and duration plus two
 * destination flags, or builds the same data directly from given values. Unlike RouteDetails, it
 * requires the res.data envelope, reads dit and dio with getBoolean, and has no per-route catch.
 * Any missing key or non-numeric duration therefore throws JSONException or NumberFormatException
 * out of the constructor.
 */
package org.belrotro.routing.model.car;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteETA {
    public String[] distance;
    public int[] duration;
    public boolean isDIT;
    public boolean isDIO;
    public String rawResponse;

    public RouteETA(String routeResponse) throws JSONException {
        this.rawResponse = routeResponse;
        parse(routeResponse);
    }

    /**
     * Builds from ready values, so rawResponse stays null.
     */
    public RouteETA(String[] distance, int[] duration, boolean isDIT, boolean isDIO) {
        this.distance = distance;
        this.duration = duration;
        this.isDIT = isDIT;
        this.isDIO = isDIO;
    }

    private void parse(String routeResponse) throws JSONException {
        JSONObject jsonObject = new JSONObject(routeResponse);

        jsonObject = jsonObject.getJSONObject("res").getJSONObject("data");
        // When the status is not "Ok", distance and duration stay null.
        if(jsonObject.getString("s").equals("Ok")){
            isDIT = jsonObject.getBoolean("dit");
            isDIO = jsonObject.getBoolean("dio");
            JSONArray rjsonArray = jsonObject.getJSONArray("r");
            distance = new String[rjsonArray.length()];
            duration = new int[rjsonArray.length()];
            for (int i=0;i<rjsonArray.length();i++){
                JSONObject routeJsonObject = rjsonArray.getJSONObject(i);
                distance[i] = new String(Base64.decode(routeJsonObject.getString("ds"), Base64.DEFAULT));
                // The decoded text must be a plain decimal integer.
                duration[i] = Integer.parseInt(new String(Base64.decode(routeJsonObject.getString("du"), Base64.DEFAULT)));
            }
        }

    }

    public String[] getDistance() {
        return distance;
    }

    public int[] getDuration() {
        return duration;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public boolean isDIO() {
        return isDIO;
    }

    public boolean isDIT() {
        return isDIT;
    }
}
