/*
 * Lets a search header open the search fragment and read zoom, location, bound and center.
 */
package org.zenvevex.belrotro.searchModule.model.callback;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.searchModule.model.BoundModel;

public interface SearchHeaderAction {
    void showSearchFragment();

    float getZoom();

    MapPos getLocation();

    BoundModel getBound();

    MapPos getCenter();
}
