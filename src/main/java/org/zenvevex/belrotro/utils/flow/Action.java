/*
 * Represents one timed user action. Its id is serialized as "id" and goes into a flow's action
 * list, and its creation time is serialized too.
 */
package org.zenvevex.belrotro.utils.flow;

import com.google.gson.annotations.SerializedName;

public class Action extends Flow.KeyValue<Integer, String> {

    @SerializedName("timestamp")
    private long timestamp;


    /**
     * Stamps the creation time. Equality comes from KeyValue and ignores this timestamp.
     */
    public Action(int actionId) {
        this.timestamp = System.currentTimeMillis();
        this.key = actionId;
    }

    @SuppressWarnings("unused")
    private Action() {
        // default constructor
    }
}
