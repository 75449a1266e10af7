/*
 * Contract with one method that stores a selected place in search history, with its position and
 * zoom.
 */
package org.belrotro.infobox.repository;

import android.content.Context;

import com.rallevia.core.MapPos;

public interface SearchRepository {

    void saveSearchHistory(Context context, String hashId, String address, String title
            , String type, String category, MapPos markerPosition, float zoom);

}
