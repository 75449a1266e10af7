/*
 * A fluent builder that collects a time, a title, a description and an optional PoiLocation.
 * toJson then serialises them with org.json into one object, with the location fields nested under
 * args2.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiJsonBuilder {

    public long time;

    /**
     * Never null, because the setters map null to the empty string; JSONObject.put with a null
     * value would drop the key, so args13 and args14 are always written.
     */
    public String title = "";

    public String description = "";

    public PoiLocation location;

    public PoiJsonBuilder setTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }

    public PoiJsonBuilder setLocation(PoiLocation location) {
        this.location = location;
        return this;
    }

    public PoiJsonBuilder setTime(long time) {
        this.time = time;
        return this;
    }

    public PoiJsonBuilder setDescription(String description) {
        this.description = description == null ? "" : description;
        return this;
    }

    public String toJson() {
        try {
            JSONObject object = new JSONObject();
            object.put("args1", this.time);
            // Without a location, only args1, args13 and args14 are written.
            if (this.location != null) {
                JSONObject args2 = new JSONObject();
                args2.put("args3", this.location.getLatitude());
                args2.put("args4", this.location.getLongitude());
                args2.put("args5", this.location.getAltitude());
                args2.put("args6", this.location.getAccuracy());
                args2.put("args7", this.location.getSpeed());
                args2.put("args8", this.location.getBearing());
                args2.put("args9", this.location.getProvider());
                args2.put("args10", this.location.getTimestamp());
                args2.put("args11", this.location.getCity());
                object.put("args2", args2);
                // args12 sits at the top level, not inside args2, and falls back to 0 when the
                // location has no source.
                object.put("args12", this.location.getSource() != null ? this.location.getSource().getId() : 0);
            }
            object.put("args13", this.title);
            object.put("args14", this.description);
            return object.toString();
        } catch (JSONException e) {
            // A JSONException yields an empty string instead of propagating.
            return "";
        }
    }
}
