/*
 * Holds the distance and duration of each route, read from a routing reply, copied from a
 * RouteDetails, or passed in directly, for callers that need only the estimates. Unlike
 * RouteDetails, parse requires the res wrapper and has no per-route catch, so any missing or bad
 * field makes the constructor throw.
 */
package org.belrotro.routing.model;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteETA {

    private String[] distance;

    private int[] duration;

    private boolean isDIT, isDIO, online;

    private String rawResponse;
    /**
     * Raw rd value read as a double. A route without rd keeps 0.0, and both non-parsing
     * constructors leave this array null.
     */
    private double[] distanceAmount;

    public RouteETA(String rawResponse, boolean online) throws JSONException {
        this.rawResponse = rawResponse;
        this.online = online;
        parse(rawResponse);
    }

    private void parse(String rawResponse) throws JSONException {
        JSONObject resJsonObject = new JSONObject(rawResponse).getJSONObject("res");
        JSONObject dataObject = resJsonObject.getJSONObject("data");


        // With any other status the arrays stay null. dit and dio are required here, because
        // getBoolean throws when either is missing.
        if (dataObject.getString("s").equals("Ok")) {
            isDIT = (dataObject.getBoolean("dit"));
            isDIO = (dataObject.getBoolean("dio"));
            JSONArray routesArray = dataObject.getJSONArray("r");
            distance = new String[routesArray.length()];
            duration = new int[routesArray.length()];
            distanceAmount = new double[routesArray.length()];

            for (int i = 0; i < routesArray.length(); i++) {
                JSONObject oj = routesArray.getJSONObject(i);
                distance[i] = new String(Base64.decode(oj.getString("ds"), Base64.DEFAULT));
                // du must decode to integer text; otherwise parseInt throws a
                // NumberFormatException out of the constructor.
                duration[i] = Integer.parseInt(new String(Base64.decode(oj.getString("du"), Base64.DEFAULT)));


                if (oj.has("rd"))
                    distanceAmount[i] = oj.optDouble("rd");
            }
        }

    }

    public String[] getDistance() {
        return distance;
    }

    public double[] getDistanceAmount() {
        return distanceAmount;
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

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public RouteETA(String[] distance, int[] duration, boolean isDIT, boolean isDIO, boolean online) {
        this.online = online;
        this.distance = distance;
        this.duration = duration;
        this.isDIT = isDIT;
        this.isDIO = isDIO;
    }

    /**
     * Shares the arrays of the RouteDetails by reference. A RouteDetails whose reply was not Ok
     * passes null arrays on.
     */
    public RouteETA(RouteDetails routeDetails) {
        this.online = routeDetails.isOnline();
        this.distance = routeDetails.getDistance();
        this.duration = routeDetails.getDuration();
        this.isDIT = routeDetails.isDestinationInTrafficZone();
        this.isDIO = routeDetails.isDestinationInOddEvenZone();
    }
}
