/*
 * Listener contract extending ModifierHolder that receives a timestamp as a long.
 */
package unnamed;

public interface TimestampedListener extends ModifierHolder {
    void setTimestamp(long timestamp);
}
