/*
 * A mutable holder of an enabled flag, a count and an OfflineMapManager. All three are set
 * together in the constructor and read through getters, and the fields are also public.
 */
package unnamed;

public class StatusInfo {
    public boolean enabled;
    public int count;
    public OfflineMapManager payload;

    public StatusInfo(boolean enabled, int count, OfflineMapManager payload) {
        this.enabled = enabled;
        this.count = count;
        this.payload = payload;
    }

    public int getCount() {
        return count;
    }

    public OfflineMapManager getPayload() {
        return payload;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
