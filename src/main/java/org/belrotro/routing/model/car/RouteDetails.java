/*
 * Parses a routing service JSON response into parallel per-route arrays and a list of Instruction
 * lists, with one entry per element of the "r" array. Each constructor stores the raw text, the
 * context and the profile, then calls parse. That order is required because parse builds every
 * Instruction from the context and profile. The response may arrive wrapped in res.data or bare. A
 * failure inside one route only sets the error flag, while a response that is not a JSON object or
 * has no "s" status throws out of the constructor.
 */
package org.belrotro.routing.model.car;

import android.content.Context;
import android.util.Base64;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteDetails implements Serializable {
    /**
     * Profile codes are passed unchanged to every Instruction, and the two-argument constructor
     * uses the car code.
     */
    public static final int ROUTE_DETAILS_PROFILE_CAR = 0;
    public static final int ROUTE_DETAILS_PROFILE_PEDESTRIAN = 1;
    public static final int ROUTE_DETAILS_PROFILE_BICYCLE = 2;

    public String []distance;
    public int []duration;
    public int []realDistance;
    public boolean []crossTrafficZone;
    public boolean []crossOddEvenZone;
    public String []summery;
    public List<List<Instruction>> routeInstructions;
    public boolean error = false;
    /**
     * Kept as received, before any unwrapping, and printed under the label "tag" by toString.
     */
    public String rawResponse;
    public boolean destinationInTrafficZone;
    public boolean destinationInOddEvenZone;
    public String hint;
    /**
     * Transient, so Java serialization skips it and a deserialized copy holds null here; only
     * parse uses it, to build instructions.
     */
    public transient Context context;
    public int profile;

    public RouteDetails(Context context,String routeResponse) throws JSONException {
        this.rawResponse = routeResponse;
        this.context = context;
        this.profile = ROUTE_DETAILS_PROFILE_CAR;
        parse(routeResponse);
    }
    public RouteDetails(Context context,String routeResponse,int profile) throws JSONException {
        this.rawResponse = routeResponse;
        this.context = context;
        this.profile = profile;
        parse(routeResponse);
    }

    private void parse(String routeResponse) throws JSONException {
        JSONObject jsonObject = new JSONObject(routeResponse);
        // Unwraps the res.data envelope when it is present, so wrapped and bare responses are read
        // the same way from here on.
        if(jsonObject.has("res"))
            jsonObject = jsonObject.getJSONObject("res").getJSONObject("data");
        // getString throws JSONException when "s" is missing, and this is outside the per-route
        // catch, so the constructor fails. Any status other than "Ok" leaves every array and
        // routeInstructions null, with error still false.
        if(jsonObject.getString("s").equals("Ok")){
            JSONArray rjsonArray = jsonObject.getJSONArray("r");
            // optBoolean yields false when the key is absent.
            setDestinationInTrafficZone(jsonObject.optBoolean("dit"));
            setDestinationInOddEvenZone(jsonObject.optBoolean("dio"));
            // All arrays are sized from "r", so index i refers to the same route in each of them.
            summery = new String[rjsonArray.length()];
            distance = new String[rjsonArray.length()];
            realDistance = new int[rjsonArray.length()];
            duration = new int[rjsonArray.length()];
            crossTrafficZone = new boolean[rjsonArray.length()];
            crossOddEvenZone = new boolean[rjsonArray.length()];
            routeInstructions = new ArrayList<>();
            // A failure inside one route is caught below. Error becomes true, that route keeps
            // default values (null, 0, false) and its instruction list keeps only the steps read
            // before the failure, so routeInstructions still lines up with the arrays.
            for (int i=0;i<rjsonArray.length();i++){
                try {
                    JSONArray stInnerJsonArray;
                    List<Instruction> instructions = new ArrayList<>();
                    // Added before any parsing so this route has a list slot even if a later step
                    // throws.
                    routeInstructions.add(instructions);
                    JSONObject routeJsonObject = rjsonArray.getJSONObject(i);
                    stInnerJsonArray = routeJsonObject.getJSONArray("lg");
                    // distance keeps the Base64-decoded text unparsed, while realDistance below
                    // holds a parsed integer sum.
                    distance[i] = new String(Base64.decode(routeJsonObject.getString("ds"), Base64.DEFAULT));
                    // The zone flags stay false when their keys are absent.
                    if(routeJsonObject.has("wct")){
                        crossTrafficZone[i] = routeJsonObject.getBoolean("wct");
                    }
                    if(routeJsonObject.has("wco")){
                        crossOddEvenZone[i] = routeJsonObject.getBoolean("wco");
                    }
                    // The summary comes only from the first leg's "s"; a route with an empty "lg"
                    // array throws here and lands in the catch.
                    summery[i] = new String(Base64.decode(stInnerJsonArray.getJSONObject(0).getString("s"), Base64.DEFAULT));
                    duration[i] = 0;
                    // realDistance is summed over legs, e.g. legs of 300 and 450 give 750.
                    // duration is summed over the legs that have "du".
                    for (int j = 0; j<stInnerJsonArray.length(); j++){
                        // A leg without "rd", or whose decoded text is not a decimal integer,
                        // throws and skips the instruction parsing for this route.
                        realDistance[i] += Integer.parseInt(new String(Base64.decode(stInnerJsonArray.getJSONObject(j).getString("rd"), Base64.DEFAULT)));
                        if(stInnerJsonArray.getJSONObject(j).has("du"))
                            duration[i] += Integer.parseInt(new String(Base64.decode(stInnerJsonArray.getJSONObject(j).getString("du"), Base64.DEFAULT)));
                    }

                    // Steps from all legs are appended in leg order into this route's single list,
                    // so leg boundaries are not kept.
                    for (int j = 0; j<stInnerJsonArray.length(); j++) {
                        JSONArray array = stInnerJsonArray.getJSONObject(j).getJSONArray("st");
                        for (int k=0;k<array.length();k++){
                            Instruction instruction = new Instruction(context, array.getJSONObject(k), profile);
                            // The first step of every leg, not only of the route, receives the
                            // route's "du" and "ds" strings, still Base64-encoded.
                            if (k==0 && routeJsonObject.has("du")){
                                instruction.setTotalDuration(routeJsonObject.getString("du"));
                            }
                            if (k==0 && routeJsonObject.has("ds")){
                                instruction.setTotalDistance(routeJsonObject.getString("ds"));
                            }
                            instructions.add(instruction);
                        }
                    }
                    // Each route with a hint overwrites the previous one, so the hint of the last
                    // such route is kept.
                    if(routeJsonObject.has("hint"))
                        setHint(routeJsonObject.getString("hint"));
                }catch (Exception e){
                    e.printStackTrace();
                    setError(true);
                }
            }
        }

    }

    /**
     * Throws for an index outside the route count, and also when parse never reached status "Ok",
     * because the arrays are then null.
     */
    public boolean getCrossOddEvenZone(int index) {
        return crossOddEvenZone[index];
    }

    public boolean getCrossTrafficZone(int index) {
        return crossTrafficZone[index];
    }

    public String[] getDistance() {
        return distance;
    }

    public int[] getDuration() {
        return duration;
    }

    public String getHint() {
        return hint;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public int[] getRealDistance() {
        return realDistance;
    }

    public List<List<Instruction>> getRouteInstructions() {
        return routeInstructions;
    }

    public String[] getSummery() {
        return summery;
    }

    public boolean isDestinationInOddEvenZone() {
        return destinationInOddEvenZone;
    }

    public boolean isDestinationInTrafficZone() {
        return destinationInTrafficZone;
    }

    public boolean isError() {
        return error;
    }

    public void setDestinationInOddEvenZone(boolean destinationInOddEvenZone) {
        this.destinationInOddEvenZone = destinationInOddEvenZone;
    }

    public void setDestinationInTrafficZone(boolean destinationInTrafficZone) {
        this.destinationInTrafficZone = destinationInTrafficZone;
    }

    public void setDistance(String[] distance) {
        this.distance = distance;
    }

    public void setDuration(int[] duration) {
        this.duration = duration;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setRealDistance(int[] realDistance) {
        this.realDistance = realDistance;
    }

    public void setSummery(String[] summery) {
        this.summery = summery;
    }

    @Override
    public String toString() {
        return "RouteDetails{" +
                "distance=" + Arrays.toString(distance) +
                ", duration=" + Arrays.toString(duration) +
                ", summery=" + Arrays.toString(summery) +
                ", routeInstructions=" + routeInstructions +
                ", error=" + error +
                ", tag=" + rawResponse +
                ", destinationInTrraficZone=" + destinationInTrafficZone +
                ", destinationInOddEvenZone=" + destinationInOddEvenZone +
                '}';
    }
}
