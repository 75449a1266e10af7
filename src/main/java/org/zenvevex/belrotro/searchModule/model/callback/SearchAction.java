/*
 * Callback contract between a search screen and its host, forwarding clicks on history, results,
 * saved places, result fabs and the microphone, and reading location, center and routing mode.
 */
package org.zenvevex.belrotro.searchModule.model.callback;

import android.view.View;

import com.rallevia.core.MapPos;

import org.zenvevex.belrotro.searchModule.model.response.SearchResponse;

import org.zenvevex.belrotro.database.searchHistory.SearchHistoryModel;

public interface SearchAction {
    void historyItemClickListener(SearchHistoryModel model);

    void searchItemClickListener(SearchResponse.Item item);

    void microphoneClickListener();

    void homeExistClickListener(View view);

    void workExistClickListener(View view);

    void personalPointClickListener(View view);

    void homeNotExistClickListener(View view);

    void workNotExistClickListener(View view);

    void showOnMapResultFabClickListener(View view);

    void choiceOnMapResultFabClickListener(View view);

    /**
     * Receives a type string and a position; this interface fixes no allowed type values.
     */
    void addPersonalPoint(String type, MapPos location);

    void hideSearch();

    MapPos getLocation();

    MapPos getCenter();

    boolean isRoutingMode();
}
