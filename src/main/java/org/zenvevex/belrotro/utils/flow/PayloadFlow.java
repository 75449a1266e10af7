/*
 * Holds a snapshot of one flow, serialized by Gson with snake_case field names. Flow fills it
 * through Builder: each setter stores one value, and build copies all of them into a new instance.
 * action and page carry only numeric ids, while extra carries the string map as given.
 */
package org.zenvevex.belrotro.utils.flow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zenvevex.belrotro.model.common.Geometry;

import com.google.gson.annotations.SerializedName;

public class PayloadFlow {
    @SerializedName("screen")
    protected int screen;
    @SerializedName("source")
    protected int source;
    @SerializedName("duration")
    protected long duration;
    @SerializedName("start_timestamp")
    protected long startTimestamp;
    @SerializedName("end_timestamp")
    protected long endTimestamp;
    @SerializedName("user_location")
    protected Geometry userLocation;

    @SerializedName("extra")
    protected Map<String, String> extra = new HashMap<>();

    @SerializedName("action")
    protected List<Integer> action = new ArrayList<>();

    @SerializedName("page")
    protected List<Integer> page = new ArrayList<>();


    /**
     * Exposes only build, the last step of the builder chain.
     */
    public interface BuildStep {
        PayloadFlow build();
    }


    /**
     * Unset fields keep their defaults: 0 for numbers, null for the location and empty
     * collections. Setters return the builder for chaining, and when one is called twice the last
     * value wins.
     */
    public static class Builder implements BuildStep {
        private int screen;
        private int source;
        private long duration;
        private long startTimestamp;
        private long endTimestamp;
        private Geometry userLocation;
        private Map<String, String> extra = new HashMap<>();
        private List<Integer> action = new ArrayList<>();
        private List<Integer> page = new ArrayList<>();


        public Builder setScreen(int screen) {
            this.screen = screen;
            return this;
        }

        public Builder setSource(int source) {
            this.source = source;
            return this;
        }


        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }


        public Builder setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
            return this;
        }


        public Builder setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
            return this;
        }


        public Builder setUserLocation(Geometry userLocation) {
            this.userLocation = userLocation;
            return this;
        }


        public Builder setExtra(Map<String, String> extra) {
            this.extra = extra;
            return this;
        }


        public Builder setAction(List<Integer> action) {
            this.action = action;
            return this;
        }


        public Builder setPage(List<Integer> page) {
            this.page = page;
            return this;
        }

        @Override
        public PayloadFlow build() {

            // Each build call yields a new object filled from the builder's current fields, so one
            // builder can produce several payloads.
            PayloadFlow result = new PayloadFlow();
            result.screen = screen;
            result.source = source;
            result.extra = extra;
            result.action = action;
            result.page = page;
            result.startTimestamp = startTimestamp;
            result.duration = duration;
            result.endTimestamp = endTimestamp;
            result.userLocation = userLocation;

            return result;
        }

    }


}
