/*
 * Reacts to a selection by checking the activity's current map state. A pending state posts a map
 * reload to the main handler, and a loaded state is handed to MapStateApplier unless its infobox
 * part is still loading. The selected index is not used.
 */
package org.zenvevex.belrotro.ui.activity;

import unnamed.SelectionListener;
import unnamed.MapStateApplier;
import unnamed.MapState3;

public class PlaceSelectionListener implements SelectionListener {

    public final MainActivity activity;

    public PlaceSelectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int index) {
        MapState3 currentMapData = MainActivity.getViewModel(activity).getMapState().getValue();
        if (currentMapData.isPending()) {
            MainActivity.getMainHandler(activity).post(() -> MainActivity.getMapController(activity).reload());
        } else if (currentMapData.isLoaded()) {
            // While the infobox is loading, nothing is applied.
            if (!currentMapData.isLoading("infobox")) {
                MapStateApplier.apply(
                        activity,
                        MainActivity.getMapHolder(activity),
                        activity.getDisplayMetrics2(),
                        MainActivity.getMapLayers(activity),
                        currentMapData
                );
            }
        }
    }
}
