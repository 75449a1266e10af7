/*
 * Callbacks that the routing search screen uses to report clicks on home, work, current location,
 * map choice, result, history and personal point entries. It also uses them to read map state
 * (location, center, zoom, bound), bookmark status and whether routing mode is on. Home and work
 * each have separate callbacks for the existing and not-existing case, so the caller picks the one
 * that matches.
 */
package org.zenvevex.belrotro.searchModule.ui.model.callback;

import android.view.View;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.searchModule.ui.model.BoundModel;
import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;

/**
 * Listener to interact with the routing search.
 */
public interface RoutingSearchAction {

    void homeExistClickListener(View view);

    void homeNotExistClickListener(View view);

    void workExistClickListener(View view);

    void workNotExistClickListener(View view);

    void hideSearch();

    void microphoneClickListener();

    void myLocationLinearLayout(View view);

    void choiceOnMapClickListener(View view);

    /**
     * Unlike SearchAction, this passes the clicked result's list position along with the item.
     */
    void searchItemClickListener(SearchResponse.Item searchItemResponse,int position);

    void historyItemClickListener(LocationHistoryModel locationHistoryModel);

    void personalPointClickListener(View view);

    MapPos getLocation();

    MapPos getCenter();

    /**
     * Returns a boxed Float rather than a primitive, unlike the other map-state getters that
     * return objects.
     */
    Float getZoom();

    BoundModel getBound();

    boolean isBookmark(String searchKey);

    boolean isRoutingMode();
}
