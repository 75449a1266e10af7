/*
 * Describes an upload-photo flow that carries a list of actions in place of the single action
 * inherited from PayloadFlow. The nested Builder collects screen, source, extras, pages, timing
 * and location. Its build method copies these into a fresh instance and nulls the inherited
 * action. FlowWorker.sendUploadPhotoFlow then serializes the result with Gson.
 */
package org.zenvevex.belrotro.utils.flow;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zenvevex.belrotro.model.common.Geometry;

public class UploadPhotoPayloadFlow extends PayloadFlow {
    /**
     * actions []: Contains action objects of this flow.
     */
    @SerializedName("actions")
    private List<Action> actions = new ArrayList<>();

    /**
     * Builds an UploadPhotoPayloadFlow; the single action of the base flow is left null.
     */
    public static class Builder implements UploadPhotoPayloadFlow.BuildStep {
        private int screen;
        private int source;
        private Map<String, String> extra = new HashMap<>();
        /**
         * Defaults here are empty collections, so unset lists and extras serialize as empty rather
         * than missing. Passing null to a setter replaces them with null.
         */
        private List<Action> actions = new ArrayList<>();
        private List<Integer> page = new ArrayList<>();
        /**
         * Timestamps and duration default to 0 when unset. Duration is stored as given and is not
         * derived from the two timestamps.
         */
        private long startTimestamp;
        private long duration;
        private long endTimestamp;
        private Geometry userLocation;

        @Override
        public UploadPhotoPayloadFlow build() {
            // build hands over the builder's own collection references. Later edits to the lists
            // or map passed to the setters, or a second build from the same builder, share those
            // collections with this instance.
            UploadPhotoPayloadFlow payLoadFlow = new UploadPhotoPayloadFlow();

            payLoadFlow.screen = screen;
            payLoadFlow.source = source;
            payLoadFlow.extra = extra;
            payLoadFlow.actions = actions;
            payLoadFlow.page = page;
            payLoadFlow.startTimestamp = startTimestamp;
            payLoadFlow.duration = duration;
            payLoadFlow.endTimestamp = endTimestamp;
            payLoadFlow.userLocation = userLocation;
            // Clearing the inherited action leaves only the actions list to carry actions. Under
            // Gson's default settings, a null field is left out of the JSON.
            payLoadFlow.action = null;

            return payLoadFlow;
        }

        /**
         * Replaces the whole action list rather than appending to it.
         */
        public Builder setAction(List<Action> actions) {
            this.actions = actions;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
            return this;
        }

        public Builder setExtra(Map<String, String> extra) {
            this.extra = extra;
            return this;
        }

        public Builder setPage(List<Integer> page) {
            this.page = page;
            return this;
        }

        public Builder setScreen(int screen) {
            this.screen = screen;
            return this;
        }

        public Builder setSource(int source) {
            this.source = source;
            return this;
        }

        public Builder setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
            return this;
        }

        public Builder setUserLocation(Geometry userLocation) {
            this.userLocation = userLocation;
            return this;
        }
    }

    /**
     * This type exposes only build, so code holding a BuildStep can finish a flow but cannot
     * change its fields.
     */
    public interface BuildStep {
        UploadPhotoPayloadFlow build();
    }
}
