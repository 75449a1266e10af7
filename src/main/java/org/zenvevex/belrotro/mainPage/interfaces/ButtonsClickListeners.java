package org.zenvevex.belrotro.mainPage.interfaces;

import androidx.annotation.Nullable;

import com.rallevia.core.MapPos;

/**
 * Interface for listening to the four buttons (layer, routing, driving and bookmark)
 *
 */
public interface ButtonsClickListeners {
    /**
     * will be called if the layer button is clicked
     */
    void onLayerFabClicked();

    /**
     * will be called if routing fab is clicked
     */
    void onRoutingFabClicked();

    /**
     * will be called if driving fab is clicked
     */
    void onDrivingFabClicked();

    /**
     * will be called if bookmark fab is clicked
     *
     * @param mapPos Specifies the geographic position of the point in the map that the user has clicked on Or null if no point was clicked
     */
    void onBookmarkButtonClicked(@Nullable MapPos mapPos);

}
