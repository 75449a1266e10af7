/*
 * Gson-mapped pair of a tag slug and a value; @SerializedName pins the JSON keys tagSlug and
 * value, and getKey returns the slug.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class TagEntry {
    @SerializedName("tagSlug")
    private String tagSlug;
    @SerializedName("value")
    private String value;

    public TagEntry(String tagSlug, String value) {
        this.tagSlug = tagSlug;
        this.value = value;
    }

    /**
     * The tag's slug, which identifies it.
     */
    public String getKey() {
        return tagSlug;
    }

    public String getValue() {
        return value;
    }
}
