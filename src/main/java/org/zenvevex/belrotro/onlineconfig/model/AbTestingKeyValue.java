/*
 * Gson model for one A/B testing entry: a string key paired with a nullable Integer value, read
 * from JSON fields of the same names.
 */
package org.zenvevex.belrotro.onlineconfig.model;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AbTestingKeyValue {
    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private Integer value;

    public String getKey() {
        return key;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Has source retention only, so the annotation is dropped at compile time; it declares no
     * members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ABTestingKeys {

    }

}
