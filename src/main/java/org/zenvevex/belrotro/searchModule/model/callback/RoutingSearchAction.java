/*
 * Callback contract between a routing search screen and its host: it forwards clicks on history,
 * results, home, work, personal point, my location, map choice and the microphone, and queries
 * location, center, zoom and routing mode.
 */
package org.zenvevex.belrotro.searchModule.model.callback;

import android.view.View;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.searchModule.model.response.SearchResponse;

import org.zenvevex.belrotro.database.searchHistory.SearchHistoryModel;

public interface RoutingSearchAction {
    void historyItemClickListener(SearchHistoryModel model);

    /**
     * Unlike SearchAction's version, this also passes the clicked result's list index.
     */
    void searchItemClickListener(SearchResponse.Item item, int index);

    void microphoneClickListener();

    void homeExistClickListener(View view);

    void workExistClickListener(View view);

    void personalPointClickListener(View view);

    void homeNotExistClickListener(View view);

    void workNotExistClickListener(View view);

    void myLocationLinearLayout(View view);

    void choiceOnMapClickListener(View view);

    void hideSearch();

    MapPos getLocation();

    MapPos getCenter();

    float getZoom();

    boolean isRoutingMode();
}
