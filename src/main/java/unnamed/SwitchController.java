package unnamed;

/**
 * Holds a callback, exposes the enabled value as a holder, and sets it.
 */
public interface SwitchController {
    void setCallback(OrientationEvents callback);

    ValueHolder<Boolean> enabledFlow();

    void setEnabled(boolean enabled);
}
