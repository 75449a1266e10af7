/*
 * Callback contract that lets a search header open the search fragment and read the map's center,
 * location, zoom and bounds.
 */
package org.zenvevex.belrotro.searchModule.ui.model.callback;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.searchModule.ui.model.BoundModel;

public interface SearchHeaderAction {

    void showSearchFragment();

    MapPos getCenter();

    MapPos getLocation();

    float getZoom();

    BoundModel getBound();
}
