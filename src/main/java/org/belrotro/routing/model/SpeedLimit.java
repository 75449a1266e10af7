package org.belrotro.routing.model;

import com.google.gson.annotations.SerializedName;

/**
 * Pairs an index with a speed value. The value is an Integer, so unlike the index it may be null.
 */
public class SpeedLimit {

    @SerializedName("i")
    int index;

    @SerializedName("v")
    Integer value;

    public SpeedLimit(int index, Integer value) {
        this.index = index;
        this.value = value;
    }

    /**
     * Returns the index of this speedLimit.
     *
     * @return The index of this speedLimit.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns the speed value of this speedLimit.
     *
     * @return The speed value of this speedLimit.
     */
    public Integer getValue() {
        return value;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
