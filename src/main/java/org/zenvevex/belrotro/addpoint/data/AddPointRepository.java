/*
 * Declares the data operations behind adding and editing map points, and most of them return
 * RxJava Single results. Layers come two ways: asynchronously by operator and user token, or
 * synchronously as a collection by parent, rest type and operator. It also covers a stored
 * intro-shown flag, the current location, submitting a new point, facility tag groups for a layer
 * name, updating a point by id, reverse-geocoding a coordinate with a uuid, and onDestroy.
 */
package org.zenvevex.belrotro.addpoint.data;

import com.rallevia.core.MapPos;

import java.util.Collection;
import java.util.List;

import io.reactivex.Single;

import org.belrotro.routing.state.base.model.AddressV5;
import org.zenvevex.belrotro.addpoint.data.model.AddPoint;
import org.zenvevex.belrotro.model.gamification.AddPointResponse;
import org.zenvevex.belrotro.model.gamification.AddPointTagGroupListResponse;
import org.zenvevex.belrotro.model.gamification.AppreciateResponse;
import org.zenvevex.belrotro.model.gamification.EditPoint;
import org.zenvevex.belrotro.searchModule.ui.model.Layer;
import org.zenvevex.belrotro.model.common.Coordinate;

public interface AddPointRepository {

    boolean isShownIntro();

    void setShownIntro();

    void updateLayers();

    Single<List<Layer>> getLayers(String operator, String userToken);

    MapPos getCurrentLocation();

    Collection<Layer> getLayers(String parent, String restType, String operator);

    Single<AddPointResponse> addPoint(AddPoint pointRequest);

    Single<AddPointTagGroupListResponse> getFacilities(String layername);

    Single<AppreciateResponse> updatePoint(String id, EditPoint editPoint);

    void onDestroy();

    Single<AddressV5> getAddress(Coordinate addressRequest, String uuid);
}
