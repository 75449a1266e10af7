/*
 * Callback for LocationState events that also takes an enabled flag.
 */
package unnamed;

public interface StateListener {

    void onEvent(LocationState state);

    void setEnabled(boolean enabled);
}
