/*
 * Holds four values and either creates a yka from them or pushes them into an existing yka through
 * H2. equals and hashCode cover all four values, so two factories built from the same values
 * compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class StateFactory extends urc<yka> {
    public final zka config;
    public final uka listener;
    public final boolean enabled;
    public final yde mode;

    public StateFactory(zka config, uka listener, boolean enabled, yde mode) {
        this.config = config;
        this.listener = listener;
        this.enabled = enabled;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateFactory)) {
            return false;
        }
        StateFactory other = (StateFactory) obj;
        // mode is compared by reference. config and listener use Intrinsics.areEqual.
        return Intrinsics.areEqual(this.config, other.config) && Intrinsics.areEqual(this.listener, other.listener) && this.enabled == other.enabled && this.mode == other.mode;
    }

    public int hashCode() {
        // Combines the four hashes with a multiplier of 31, in field order.
        return (((((this.config.hashCode() * 31) + this.listener.hashCode()) * 31) + Boolean.hashCode(this.enabled)) * 31) + this.mode.hashCode();
    }

    public yka create() {
        return new yka(this.config, this.listener, this.enabled, this.mode);
    }

    
    /**
     * Reapplies the current four values to an existing node in place instead of building a new
     * one.
     */
    public void update(yka node) {
        node.H2(this.config, this.listener, this.enabled, this.mode);
    }
}
