/*
 * Request body for one tag item: a tag slug paired with its value. The SerializedName keys match
 * the field names, so renaming a field leaves the JSON keys unchanged.
 */
package org.zenvevex.belrotro.model;

import com.google.gson.annotations.SerializedName;

public class AddPointTagItemRequestModel {

    @SerializedName("tagSlug")
    private String tagSlug;

    @SerializedName("value")
    private String value;

    public AddPointTagItemRequestModel(String tagSlug, String value) {
        this.tagSlug = tagSlug;
        this.value = value;
    }

    public String getTagSlug() {
        return tagSlug;
    }

    public String getValue() {
        return value;
    }

    public void setTagSlug(String tagSlug) {
        this.tagSlug = tagSlug;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
