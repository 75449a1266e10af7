/*
 * Parses a routing response into alternative routes, each one a list of
 * PublicTransportationInstruction legs. The response's "data" field is Base64-decoded, XORed byte
 * by byte with a repeating key, read as UTF-8 and parsed as a JSON array of route arrays.
 * distance, summery, duration and error are not filled by parsing and hold only what the setters
 * put there.
 */
package org.belrotro.routing.model.publictransportation;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.belrotro.routing.model.RouteDetails;

public class PublicTransportationRouteDetails {
    private RouteDetails routeDetails;
    private String rawRouteDetails;
    private List<List<PublicTransportationInstruction>> routeInstructions;
    private String[] distance;
    private String[] summery;
    private int duration;
    private boolean online;
    private Context context;
    /**
     * Starts false and changes only through setError.
     */
    private boolean error = false;


    /**
     * Only this constructor keeps routeDetails. With the other one, routeDetails is null and
     * getRawRouteDetails() returns the raw string that was passed in.
     */
    public PublicTransportationRouteDetails(Context context, RouteDetails routeDetails) throws JSONException {
        this.context = context;
        this.routeDetails = routeDetails;
        online = routeDetails.isOnline();
        parse(routeDetails.getRawResponse());
    }

    public PublicTransportationRouteDetails(Context context, String rawRouteDetails, boolean online) throws JSONException {
        this.context = context;
        this.online = online;
        this.rawRouteDetails = rawRouteDetails;
        parse(rawRouteDetails);
    }

    private void parse(String rawDetails) throws JSONException {

        JSONObject object = new JSONObject(rawDetails);

        byte[] byteArray = Base64.decode(object.getString("data"), Base64.DEFAULT);

        // The key bytes come from String.getBytes, which uses the platform's default charset.
        byte[] xorByteArray = ("https://routing.example").getBytes();

        for (int i = 0; i < byteArray.length; i++) {
            // i modulo the key length cycles through the key: the byte at index keyLength reuses
            // key byte 0.
            byteArray[i] = (byte) (byteArray[i] ^ xorByteArray[i % xorByteArray.length]);
        }

        String result = new String(byteArray, Charset.forName("UTF-8"));

        JSONArray routeArray = new JSONArray(result);

        routeInstructions = new ArrayList<List<PublicTransportationInstruction>>();

        for (int i = 0; i < routeArray.length(); i++) {
            List<PublicTransportationInstruction> instructions = new ArrayList<PublicTransportationInstruction>();
            // The loop stops one element short, so the last entry of each route array never
            // becomes an instruction. A route array of 4 entries gives 3 legs, and an empty one
            // gives none.
            for (int j = 0; j < routeArray.getJSONArray(i).length() - 1; j++) {
                JSONObject buff = routeArray.getJSONArray(i).getJSONObject(j);
                buff.toString();
                // A JSONException from any single leg propagates and aborts the whole parse.
                PublicTransportationInstruction instruction = new PublicTransportationInstruction(context, buff);
                instructions.add(instruction);
            }

            routeInstructions.add(instructions);
        }

    }

    public String[] getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getRawRouteDetails() {
        return routeDetails != null ? routeDetails.getRawResponse() : rawRouteDetails;
    }

    public RouteDetails getRouteDetails() {
        return routeDetails;
    }

    public List<List<PublicTransportationInstruction>> getRouteInstructions() {
        return routeInstructions;
    }

    public String[] getSummery() {
        return summery;
    }

    public boolean isError() {
        return error;
    }

    public boolean isOnline() {
        return online;
    }

    public void setDistance(String[] distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setSummery(String[] summery) {
        this.summery = summery;
    }

    @Override
    public String toString() {
        return "BusRouteDetails{" +
                "distance=" + Arrays.toString(distance) +
                ", duration=" + duration +
                ", summery=" + Arrays.toString(summery) +
                ", routeInstructions=" + routeInstructions +
                ", error=" + error +
                '}';
    }
}
