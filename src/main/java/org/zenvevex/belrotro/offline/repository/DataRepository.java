/*
 * Contract for offline map data. getMapsData emits, through an Rx Single, a Response holding
 * either map items or an Error. geoComponentToMapItem converts GeoComponent lists into MapItem
 * lists.
 */
package org.zenvevex.belrotro.offline.repository;

import java.util.List;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.Single;

import org.zenvevex.belrotro.offline.model.GeoComponent;
import org.zenvevex.belrotro.offline.model.MapItem;

public interface DataRepository {
    Single<Response<List<MapItem>, Error>> getMapsData(org.zenvevex.belrotro.PreferencesManager.PreferencesEditor localizeManger);

    List<MapItem> geoComponentToMapItem(List<GeoComponent> mapsData);

}
