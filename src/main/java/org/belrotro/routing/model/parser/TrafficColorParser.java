/*
 * Parses JSON array text into TrafficColor entries while the object is constructed. Each element
 * supplies an id, a count and a color object keyed by position, which is expanded to one value per
 * position.
 */
package org.belrotro.routing.model.parser;

import com.rallevia.core.IntVector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.belrotro.routing.model.TrafficColor;

public class TrafficColorParser {
    private final List<TrafficColor> trafficColors;

    public TrafficColorParser(String text){
        trafficColors = new ArrayList<>();
        parse(text);
    }

    public List<TrafficColor> getTrafficColors() {
        return trafficColors;
    }

    /**
     * Appends to the list rather than replacing it. A JSONException stops at the failing element,
     * keeping the entries added before it.
     */
    public void parse(String text){
        try {
            JSONArray jsonArray=new JSONArray(text);
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                int id=jsonObject.getInt("id");
                JSONObject jsonData=jsonObject.getJSONObject("data");
                long count=jsonData.getInt("count");
                JSONObject jsonColor=jsonData.getJSONObject("color");
                IntVector colors=new IntVector();

                for(long j = 0;j<count;j++){
                    int colorIndex;


                    // Keys are the decimal strings of 0 to count-1; a missing key counts as 1, and
                    // every value is stored minus 2. For count 3 and color {"0":4,"2":3} the
                    // vector holds 2, -1, 1.
                    if(jsonColor.has(String.valueOf(j)))
                        colorIndex = jsonColor.getInt(String.valueOf(j));
                    else
                        colorIndex = 1;

                    colors.add(colorIndex-2);

                }


                trafficColors.add(new TrafficColor(id,count,colors));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
