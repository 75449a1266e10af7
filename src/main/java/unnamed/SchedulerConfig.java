/*
 * Value object holding a Clock and a map of config values per Priority, rejecting null for either
 * at construction.
 */
package unnamed;

import java.util.Map;

public final class SchedulerConfig extends BaseSchedulerConfig {
    public final Clock clock;
    public final Map<Priority, BaseSchedulerConfig.ConfigValue> values;

    public SchedulerConfig(Clock clock, Map<Priority, BaseSchedulerConfig.ConfigValue> values) {
        if (clock == null) {
            NullChecks.fail("Null clock");
            throw null;
        }
        this.clock = clock;
        if (values == null) {
            NullChecks.fail("Null values");
            throw null;
        }
        this.values = values;
    }

    @Override
    public Clock getClock() {
        return clock;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any BaseSchedulerConfig and compares through its getters, so a different
        // subclass with an equal clock and equal values counts as equal.
        if (o instanceof BaseSchedulerConfig) {
            BaseSchedulerConfig other = (BaseSchedulerConfig) o;
            if (clock.equals(other.getClock()) && values.equals(other.getValues())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Map<Priority, BaseSchedulerConfig.ConfigValue> getValues() {
        return values;
    }

    @Override
    public int hashCode() {
        // Mixes the clock hash with the constant, then xors in the map hash. Both parts come from
        // the fields equals compares, so equal configs hash alike.
        int h = (clock.hashCode() ^ 1000003) * 1000003;
        return values.hashCode() ^ h;
    }

    @Override
    public String toString() {
        return "SchedulerConfig{clock=" + clock + ", values=" + values + "}";
    }
}
