package org.zenvevex.belrotro.onlineconfig.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Filters offered over the search history, as the online config lists them. Gson fills it; an
 * absent list stays null.
 */
public class HistoryFilterConfig {
    @SerializedName("items")
    private List<HistoryFilterItem> items;

    public List<HistoryFilterItem> getItems() {
        return items;
    }

    /** One filter: the key sent with the query and the label shown for it. */
    public static class HistoryFilterItem {
        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
