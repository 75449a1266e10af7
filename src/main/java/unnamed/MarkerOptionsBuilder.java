/*
 * Fluent builder that writes every setting into one ItemBuilder and returns itself for chaining.
 * Setter names do not match the model fields they set: setTitle sets category, setColor sets
 * count, setRotation sets score, and so on. Only visible and enabled live on the builder, and
 * dispatch hands them to a callback together with the model.
 */
package unnamed;

public class MarkerOptionsBuilder {
    public interface Callback {
        void onOptionsReady(boolean visible, boolean enabled, ItemBuilder item);
    }

    /**
     * Static, so one projection instance is shared by all builders and is used only by setIcon.
     */
    public static final MapProjection converter = new SphericalMercatorProjection();

    public ItemBuilder model;
    public boolean visible;
    /**
     * Starts as true, and no method here changes it; setFlat changes the model's enabled flag, not
     * this field.
     */
    public boolean enabled = true;

    public MarkerOptionsBuilder() {
        this.model = new ItemBuilder();
    }

    /**
     * Passes the same model reference the builder keeps, so setter calls made after dispatch still
     * change what the callback received.
     */
    public void dispatch(Callback callback) {
        callback.onOptionsReady(visible, enabled, model);
    }

    public ItemBuilder getModel() {
        return model;
    }

    public MarkerOptionsBuilder setTime(long timestamp) {
        model.setTimestamp(timestamp);
        return this;
    }

    public MarkerOptionsBuilder setTitle(String category) {
        model.setCategory(category);
        return this;
    }

    public MarkerOptionsBuilder setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptionsBuilder setScale(Float threshold) {
        model.setThreshold(threshold);
        return this;
    }

    public MarkerOptionsBuilder setLabel(String id) {
        model.setId(id);
        return this;
    }

    public MarkerOptionsBuilder setDescription(String uri) {
        model.setUri(uri);
        return this;
    }

    public MarkerOptionsBuilder setColor(Integer count) {
        model.setCount(count);
        return this;
    }

    public MarkerOptionsBuilder setFlat(boolean enable) {
        model.setEnabled(enable);
        return this;
    }

    public MarkerOptionsBuilder setTag(String name) {
        model.setName(name);
        return this;
    }

    public MarkerOptionsBuilder setUrl(String key) {
        model.setKey(key);
        return this;
    }

    public MarkerOptionsBuilder setIcon(ProjectedCoordinate pos) {
        // A null coordinate skips the conversion and clears the model's origin through
        // setPosition; otherwise the projected point is turned into a Coordinate4326 by the shared
        // converter.
        return setPosition(pos == null ? null : converter.toLatLng(pos));
    }

    public MarkerOptionsBuilder setPosition(Coordinate4326 position) {
        model.setOrigin(position);
        return this;
    }

    public MarkerOptionsBuilder setSnippet(String type) {
        model.setType(type);
        return this;
    }

    public MarkerOptionsBuilder setRotation(float score) {
        model.setScore(score);
        return this;
    }

    /**
     * The string is handed to the model's JSON parser rather than stored as a name.
     */
    public MarkerOptionsBuilder setName(String json) {
        model.parseJson(json);
        return this;
    }
}
