/*
 * Mutable record of six fields with a constructor that takes default-argument bits and a reset
 * back to those defaults.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResultState {

    public ResultState(String name,int count,boolean active,long timestamp,double score,String description) {

        this.name = name;
        this.count = count;
        this.active = active;
        this.timestamp = timestamp;
        this.score = score;
        this.description = description;
    }

    public String name;
    public int count;
    public boolean active;
    public long timestamp;
    public double score;
    public String description;

    // Each set bit of defaults replaces the matching argument with its default value.
    public ResultState(String name,int count,boolean active,long timestamp,double score,String description,int defaults,DefaultConstructorMarker marker) {
        // The no-argument constructor passes 63, all six bits, so every field takes its default,
        // and description becomes "" even though null is passed.
        this((defaults & 1) != 0 ? null : name, (defaults & 2) != 0 ? 0 : count, (defaults & 4) != 0 ? false : active,
                (defaults & 8) != 0 ? 0L : timestamp, (defaults & 0x10) != 0 ? 0.0 : score, (defaults & 0x20) != 0 ? "" : description);
    }

    public ResultState() {
        this(null,0,false,0L,0.0,null,63,null);
    }

    /**
     * Restores the values the all-defaults constructor gives, including "" for description.
     */
    public final void reset() {
        name = null;
        count = 0;
        active = false;
        timestamp = 0L;
        score = 0.0;
        description = "";
    }
}
