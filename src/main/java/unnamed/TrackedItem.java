/*
 * Read-only view of an item's enabled flag, timestamp, name, label and count.
 */
package unnamed;

public interface TrackedItem {
    boolean isEnabled();

    Long getTimestamp();

    String getName();

    String getLabel();

    Integer getCount();
}
