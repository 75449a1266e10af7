/*
 * Forwards each selected-search string value to the controller's applySelection through the static
 * onSelectionChanged helper.
 */
package unnamed;

public class SelectionListener implements ValueListener<String> {
    public final MapController2 controller;

    public SelectionListener(MapController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onValue(String value) {
        MapController2.onSelectionChanged(controller, value);
    }

}
