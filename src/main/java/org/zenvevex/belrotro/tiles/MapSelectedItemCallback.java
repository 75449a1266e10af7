/*
 * Adapts a selected-item event for the layer manager: invoke hands the string id to the given
 * manager's onSelectedItemChanged.
 */
package org.zenvevex.belrotro.tiles;

import org.zenvevex.belrotro.utils.events.SingleEventCallback;

public class MapSelectedItemCallback implements SingleEventCallback<String> {

    private final BelrotroLayerManager manager;

    public MapSelectedItemCallback(final BelrotroLayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void invoke(String item) {
        manager.onSelectedItemChanged(item);
    }
}
