package org.belrotro.infobox.repository;

import android.graphics.Bitmap;

import androidx.appcompat.app.b_2;

import com.rallevia.core.MapPos;

import n9.ApiSingle;

public interface PanoramaRepository {

    void onPanoramaViewClicked(b_2 activity, String poiHash, double lat, double lng, int z);

    /**
     * Takes a MapPos, unlike onPanoramaViewClicked's separate lat and lng.
     */
    ApiSingle<Bitmap> getPanoramaThumbnailByLocation(b_2 activity, MapPos point, int panoramaWidth);
}
