/*
 * Injects a RouteCheckPresenter into a PeriodicRouteCheckViewManager by writing its presenter
 * field directly.
 */
package unnamed;

public final class SettingsBinder {

    public static void setSettings(PeriodicRouteCheckViewManager manager, RouteCheckPresenter presenter) {
        manager.presenter = presenter;
    }
}
