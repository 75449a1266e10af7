/*
 * Adapts a MapViewContainer to BatterySaverSetter by forwarding the battery saver flag straight to
 * it.
 */
package unnamed;

public final class BatterySaverToggler implements BatterySaverSetter {
    public final MapViewContainer controller;

    public BatterySaverToggler(MapViewContainer mapViewContainer) {
        this.controller = mapViewContainer;
    }

    /**
     * Same effect as setBatterySaverActive(false).
     */
    public void disableBatterySaver() {
        this.controller.setIsBatterySaverActive(false);
    }

    @Override
    public void setBatterySaverActive(boolean active) {
        this.controller.setIsBatterySaverActive(active);
    }
}
