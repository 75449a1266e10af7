package org.zenvevex.belrotro.onlineconfig.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * How far back and how near the search history items offered around a place may lie, as the
 * online config lists them. Gson fills it; absent values stay null.
 */
public class HistoryNearbyConfig {
    @SerializedName("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    /** One window: items at most age days old and at most distance km away. */
    public static class Item {
        @SerializedName("age")
        private Integer age;

        @SerializedName("distance")
        private Integer distance;

        public Integer getAge() {
            return age;
        }

        public Integer getDistance() {
            return distance;
        }
    }
}
