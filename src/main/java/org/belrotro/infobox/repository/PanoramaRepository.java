/*
 * Contract for panorama features: handling a click for a POI at a coordinate and zoom, and loading
 * a thumbnail Bitmap for a map position at a given width.
 */
package org.belrotro.infobox.repository;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.rallevia.core.MapPos;

import io.reactivex.Single;

public interface PanoramaRepository {

    void onPanoramaViewClicked(AppCompatActivity activity, String poiHash, double lat, double lng, int z);

    Single<Bitmap> getPanoramaThumbnailByLocation(AppCompatActivity activity, MapPos point, int panoramaWidth);
}
