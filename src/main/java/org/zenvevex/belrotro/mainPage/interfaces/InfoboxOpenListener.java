package org.zenvevex.belrotro.mainPage.interfaces;

import spotlight.Spotlight;

/**
 * Interface for opening an infobox
 *
 */
public interface InfoboxOpenListener {
    /**
     * will be called if an infobox needs to be opened that has Spotlight as its data source
     *
     * @param spotlightObj an object data used for initializing the infobox
     */
    void openInfoboxFromSpotlight(Spotlight.Item spotlightObj);

    /**
     * will be called if an infobox needs to be opened that has Explore as its data source
     * @param lon Longitude
     * @param lat Latitude
     * @param title Title of place
     * @param category Category of place
     * @param address Address of place
     * @param image Image URL of place
     */
    void openInfoboxFromExplore(double lon, double lat, String title, String category, String address, String image);

    /**
     * will be called if an infobox needs to be opened that has Bookmark as its data source
     * @param bookmarkId id of Bookmark
     * @param lon longitude
     * @param lat latitude
     * @param title title of Bookmark
     * @param rating rating of Bookmark
     */
    void openInfoboxFromBookmarks(double lon, double lat, String title, long bookmarkId, String rating);
}
