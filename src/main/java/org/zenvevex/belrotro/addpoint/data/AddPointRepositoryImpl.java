package org.zenvevex.belrotro.addpoint.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallevia.core.MapPos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.belrotro.routing.state.base.model.AddressV5;
import org.zenvevex.belrotro.addpoint.data.model.AddPoint;
import org.zenvevex.belrotro.addpoint.data.remote.AddPointWebServices;
import org.zenvevex.belrotro.addpoint.data.remote.GeoWebServices;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.model.gamification.AddPointResponse;
import org.zenvevex.belrotro.model.gamification.AddPointTagGroupListResponse;
import org.zenvevex.belrotro.model.gamification.AppreciateResponse;
import org.zenvevex.belrotro.model.gamification.EditPoint;
import org.zenvevex.belrotro.searchModule.data.source.network.NetworkAPI;
import org.zenvevex.belrotro.searchModule.ui.model.Layer;

import unnamed.Coordinate4326;
import unnamed.MapProjection;
import unnamed.UserLocationRepository;

/**
 * The add-point form's data: the server's layers, tags, add and edit calls, the reverse address
 * lookup, and whether the form's intro was shown. Every network result is delivered on the main
 * thread. Layers fetched for a name and type are kept in memory until updateLayers.
 */
public class AddPointRepositoryImpl implements AddPointRepository {
    public static final String PREFS_NAME = "add_point";
    public static final String KEY_INTRO_SHOWN = "intro_shown";

    public final SharedPreferences prefs;
    public final UserLocationRepository locationRepository;
    public final AddPointWebServices pointApi;
    public final NetworkAPI layerApi;
    public final GeoWebServices geoApi;
    public final Map<String, List<Layer>> layerCache = new HashMap<>();

    public AddPointRepositoryImpl(Context context, UserLocationRepository locationRepository, AddPointWebServices pointApi) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.locationRepository = locationRepository;
        this.pointApi = pointApi;
        this.layerApi = ServiceFactory.create(NetworkAPI.class, ServerConfig.getBaseUrl());
        this.geoApi = ServiceFactory.create(GeoWebServices.class, ServerConfig.getBaseUrl());
    }

    @Override
    public boolean isShownIntro() {
        return prefs.getBoolean(KEY_INTRO_SHOWN, false);
    }

    @Override
    public void setShownIntro() {
        prefs.edit().putBoolean(KEY_INTRO_SHOWN, true).apply();
    }

    @Override
    public void updateLayers() {
        synchronized (layerCache) {
            layerCache.clear();
        }
    }

    /**
     * operator is the place name and userToken the layer name or type the server matches
     * layers by. The answer is cached for getLayers(parent, restType, operator).
     */
    @Override
    public Single<List<Layer>> getLayers(String operator, String userToken) {
        return onMainThread(layerApi.searchLayer(operator, userToken)
                .doOnSuccess(layers -> {
                    synchronized (layerCache) {
                        layerCache.put(cacheKey(operator, userToken), layers);
                    }
                }));
    }

    /**
     * Null while no location is known.
     */
    @Override
    public MapPos getCurrentLocation() {
        Coordinate4326 location = locationRepository.getLastLocation();
        return location == null ? null : MapProjection.PROJECTION.toPoint(location);
    }

    /**
     * The layers last fetched for parent (place name) and restType (layer name or type); empty
     * when none were. operator, the slug of the layer the caller looks for, is found by the
     * caller among them.
     */
    @Override
    public Collection<Layer> getLayers(String parent, String restType, String operator) {
        synchronized (layerCache) {
            List<Layer> layers = layerCache.get(cacheKey(parent, restType));
            return layers == null ? new ArrayList<>() : new ArrayList<>(layers);
        }
    }

    /**
     * A reply without data fails, like a failed request.
     */
    @Override
    public Single<AddPointResponse> addPoint(AddPoint pointRequest) {
        return onMainThread(pointApi.addPoint(pointRequest).map(response -> response.data));
    }

    @Override
    public Single<AddPointTagGroupListResponse> getFacilities(String layername) {
        return onMainThread(pointApi.getFacilities(layername));
    }

    @Override
    public Single<AppreciateResponse> updatePoint(String id, EditPoint editPoint) {
        return onMainThread(pointApi.updatePoint(id, editPoint).map(response -> response.data));
    }

    @Override
    public void onDestroy() {
        updateLayers();
    }

    @Override
    public Single<AddressV5> getAddress(Coordinate addressRequest, String uuid) {
        return onMainThread(geoApi.AddressV5(addressRequest, uuid));
    }

    public static String cacheKey(String name, String type) {
        return name + "\u0000" + type;
    }

    public static <T> Single<T> onMainThread(Single<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
