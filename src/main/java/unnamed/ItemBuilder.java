/*
 * Mutable builder for a RadioStation, filled either by setters that return the builder or by
 * parsing a JSON string, then turned into the station by build. parseJson sets five string fields
 * and lets a non-empty-looking override_category replace category. On invalid JSON it resets those
 * five to empty strings. build passes the current field values to the RadioStation constructor,
 * using "" when uri is null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemBuilder {

    public Coordinate4326 origin;
    public String name;
    public String id;
    public TransportMode metadata;
    public String category;
    public String key;
    public String type;
    public String uri;
    /**
     * threshold and count are boxed, so they stay null until set; score, weight and timestamp
     * default to 0 and enabled to false.
     */
    public Float threshold;
    public float score;
    public float weight;
    public boolean enabled;
    public String subtitle;
    public Integer count;
    public long timestamp;

    public RadioStation build() {
        // The constructor's argument order differs from the field order: key goes last and
        // metadata just before it.
        return new RadioStation(origin, name, id, uri == null ? "" : uri, category, type, score, threshold, weight, enabled, timestamp, count, subtitle, metadata, key);
    }

    public String getCategory() {
        return category;
    }

    public Float getThreshold() {
        return threshold;
    }

    public String getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public Integer getCount() {
        return count;
    }

    public Coordinate4326 getOrigin() {
        return origin;
    }

    public float getScore() {
        return score;
    }

    public ItemBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ItemBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public ItemBuilder setThreshold(Float threshold) {
        this.threshold = threshold;
        return this;
    }

    public ItemBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public ItemBuilder setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public ItemBuilder setCount(Integer count) {
        this.count = count;
        return this;
    }

    public ItemBuilder setMetadata(TransportMode metadata) {
        this.metadata = metadata;
        return this;
    }

    public ItemBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ItemBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public ItemBuilder setWeight(float weight) {
        this.weight = weight;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be used in a chain.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public ItemBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ItemBuilder setOrigin(Coordinate4326 origin) {
        this.origin = origin;
        return this;
    }

    public ItemBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public ItemBuilder setScore(float score) {
        this.score = score;
        return this;
    }

    public ItemBuilder parseJson(String serialized) {
        try {
            JSONObject jsonObject = new JSONObject(serialized);
            // optString gives an empty string for a missing key, so a successful parse leaves
            // these fields non-null.
            this.id = jsonObject.optString("id");
            this.name = jsonObject.optString("name");
            this.type = jsonObject.optString("type");
            this.uri = jsonObject.optString("uri");
            this.category = jsonObject.optString("category");
            // The override replaces category only when PersianTextUtils.isMeaningful accepts it;
            // otherwise the value read from "category" stays.
            if (jsonObject.has("override_category")) {
                String overridenCategory = jsonObject.optString("override_category");
                if (PersianTextUtils.isMeaningful(overridenCategory)) {
                    this.category = overridenCategory;
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught, for input that is not a JSON object; fields outside
            // these five keep their previous values.
            e.printStackTrace();
            this.id = "";
            this.name = "";
            this.type = "";
            this.uri = "";
            this.category = "";
        }
        return this;
    }

}
