package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The business tab part of the online config's claim section: whether the tab is offered. Gson
 * fills it; an absent flag reads as false.
 */
public final class BusinessTabConfig {
    @SerializedName("active")
    private boolean active;

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof BusinessTabConfig && active == ((BusinessTabConfig) other).active);
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(active);
    }

    @Override
    public String toString() {
        return "BusinessTabConfig(active=" + active + ")";
    }
}
