/*
 * Declares how search result balloons are created and switched between selected and deselected
 * looks. The select and deselect calls take the current balloon with its item and return a
 * balloon, which may be a different instance than the one passed in.
 */
package org.zenvevex.belrotro.search.balloon;

import com.rallevia.vectorelements.BalloonPopup;

import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;

public interface SearchBalloonManager {
    BalloonPopup createBaseBalloon(
            SearchResponse response,
            SearchResponse.Item item,
            String iconUrl,
            boolean isDarkMode
    );

    BalloonPopup selectBalloon(
            BalloonPopup source,
            SearchResponse.Item item,
            boolean isDarkMode
    );

    BalloonPopup deselectBalloon(
            BalloonPopup source,
            SearchResponse.Item item,
            boolean isDarkMode
    );
}
