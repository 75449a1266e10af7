/*
 * Getter and setter pair for one stored LocationInfo value.
 */
package unnamed;

public interface ListenerHolder {
    void setListener(LocationInfo info);
    LocationInfo getListener();
}
