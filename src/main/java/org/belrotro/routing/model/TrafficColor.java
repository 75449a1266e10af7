/*
 * Holds one traffic-color result: an id, a count and an IntVector of color ids.
 * CreateTrafficColorUseCase builds it with one color id per counted entry, so at creation the
 * vector length equals count.
 */
package org.belrotro.routing.model;

import com.rallevia.core.IntVector;

public class TrafficColor {
    private int id;
    private long count;
    private IntVector intVector;

    public TrafficColor(int id, long count, IntVector intVector) {
        this.id = id;
        this.count = count;
        this.intVector = intVector;
    }

    public long getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public IntVector getIntVector() {
        return intVector;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntVector(IntVector intVector) {
        this.intVector = intVector;
    }
}
