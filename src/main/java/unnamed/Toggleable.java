/*
 * Contract for objects with an on/off state that can be set and read.
 */
package unnamed;

public interface Toggleable {

    void setEnabled(boolean isEnabled);

    boolean isEnabled();
}
