/*
 * Exposes a read-only count with a settable last-updated time and version.
 */
package unnamed;

public interface TimestampedCounter {
    int getCount();

    void setLastUpdated(long lastUpdated);

    long getLastUpdated();

    void setVersion(int revision);

    int getVersion();
}
