package org.zenvevex.belrotro.offline.repository;

import java.util.List;

import result.Result;

import async.ApiSingle;

import org.zenvevex.belrotro.offline.model.GeoComponent;
import org.zenvevex.belrotro.offline.model.MapItem;

/**
 * The map list arrives asynchronously as a Result holding either the items or an Error.
 */
public interface DataRepository {
    ApiSingle<Result<List<MapItem>, Error>> getMapsData(org.zenvevex.belrotro.PreferencesManager.PreferencesEditor localizeManger);

    List<MapItem> geoComponentToMapItem(List<GeoComponent> mapsData);

}
