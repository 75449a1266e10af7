/*
 * Immutable holder for a source, a count, a flag, a ratio and a map position, read through
 * getters. With no equals or hashCode, instances compare by identity.
 */
package unnamed;

import com.rallevia.core.MapPos;

public final class StatsHolder {
    public final StatsSource source;
    public final int count;
    public final boolean enabled;
    public final double ratio;
    public final MapPos point;

    /**
     * No checks: null source or point and any count or ratio are stored as given.
     */
    public StatsHolder(StatsSource source, int count, boolean enabled, double ratio, MapPos point) {

        this.source = source;
        this.count = count;
        this.enabled = enabled;
        this.ratio = ratio;
        this.point = point;
    }

    public final MapPos getPoint() {
        return this.point;
    }

    public final double getRatio() {
        return this.ratio;
    }

    public final StatsSource getSource() {
        return this.source;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getCount() {
        return this.count;
    }
}
