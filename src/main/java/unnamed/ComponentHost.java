/*
 * Exposes a component's controller, lets callers add a sheet callback and a view-manager listener
 * and set a callback; Factory builds one from a config.
 */
package unnamed;

public interface ComponentHost {
    PlaceStateSource getController();

    void addCallback(BatterySaverConfirmSheet batterySaverConfirmSheet);

    void addListener(BatterySaverViewManager batterySaverViewManager);

    void setCallback(ComponentCallback callback);

    public interface Factory {
        ComponentHost create(ComponentConfig config);
    }
}
