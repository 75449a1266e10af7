/*
 * Wires per-layer behaviour as each map layer is enabled. Most cases register click listeners that
 * turn a tapped feature or point into a BookmarkRequest whose loaded result goes to
 * MainActivity.onFeatureLoaded. Other cases forward traffic updates, build the location marker or
 * reload personal points. All state lives on MainActivity and is reached through its static
 * accessors or public fields. After any layer type, including ones with no case, the activity's
 * active-layer value is refreshed from its enabled layers.
 */
package org.zenvevex.belrotro.ui.activity;

import android.content.Intent;

import java.util.EnumSet;

import org.json.JSONException;
import org.json.JSONObject;
import org.zenvevex.belrotro.panorama.ui.PanoramaActivity;

import unnamed.BookmarkRequest;
import unnamed.ClickEventType;
import unnamed.Coordinates;
import unnamed.LatLng;
import unnamed.LayerType;
import unnamed.LocationClickTarget;
import org.zenvevex.belrotro.logger.Logger;
import unnamed.MapLayerType;
import unnamed.ScreenPresenter;
import unnamed.SearchResult;

public class MapLayerListener implements ScreenPresenter.ScreenPresenterFactory {
    private final MainActivity mainActivity;

    public MapLayerListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onLayersCleared() {
        MainActivity.clearLayerListeners(mainActivity);
    }

    @Override
    public void onLayerEnabled(LayerType layerType) {
        switch (layerType) {
            case POI:
                // POI taps, single or double, build a hidden request from the feature's properties
                // JSON and centre. The work is moved to the UI thread, while the listener itself
                // returns true at once.
                MainActivity.getLayerManager(mainActivity).setClickListener(MapLayerType.POI,
                        EnumSet.of(ClickEventType.SINGLE, ClickEventType.DOUBLE),
                        f -> {
                            mainActivity.runOnUiThread(() -> {
                                BookmarkRequest request = new BookmarkRequest()
                                        .setName(f.getPropertiesJson())
                                        .setVisible(false)
                                        .setIcon(f.getCenter());
                                // The selected feature id is stored before dispatch, so it is
                                // already set when dispatch is called.
                                MainActivity.setSelectedFeatureId(mainActivity, request.getModel().getId());
                                request.dispatch((position, title, item) -> MainActivity.onFeatureLoaded(mainActivity, position, title, item));
                            });
                            return true;
                        });
                break;

            case PERSONAL_POINT:
                // clear is called before load every time this layer is enabled.
                mainActivity.getPersonalPointManager().clear();
                mainActivity.getPersonalPointManager().load();
                break;
            case TRAFFIC:
                // Nothing is registered for traffic unless the layer settings enable it. The break
                // still reaches the active-layer update at the end.
                if (MainActivity.getLayerSettings(mainActivity).isTrafficEnabled()) {
                    MainActivity.getViewModel(mainActivity).enableTraffic();
                    MainActivity.getLayerManager(mainActivity).setUpdateListener(
                            MapLayerType.TRAFFIC,
                            (item, update) -> {
                                // Each traffic update is passed on with the map's visible region
                                // as read at that moment.
                                MainActivity.getViewModel(mainActivity).updateTraffic(item, MainActivity.getMapController(mainActivity).getVisibleRegion(), update);
                            });
                    MainActivity.getLayerManager(mainActivity).setClickListener(MapLayerType.TRAFFIC,
                            EnumSet.of(ClickEventType.SINGLE),
                            feature -> {
                                BookmarkRequest request = new BookmarkRequest()
                                        .setName(feature.getPropertiesJson())
                                        .setIcon(feature.getCenter())
                                        .setVisible(false);
                                SearchResult result = MainActivity.getViewModel(mainActivity).getSearchResult().f();
                                // When the search result is already in air pollution mode,
                                // air_pollution features are ignored; otherwise they fall through
                                // to the type check.
                                if (result.isAirPollutionMode() && request.getModel().getType().equals("air_pollution"))
                                    return false;
                                String type = request.getModel().getType();
                                // Only these four feature types produce a request. For example, a
                                // type of "poi" dispatches and returns true, while any other type
                                // returns false without dispatching.
                                if (type.equals("poi") || type.equals("content_only") ||
                                        type.equals("closed_road") || type.equals("air_pollution")) {
                                    request.dispatch((position, title, item) -> MainActivity.onFeatureLoaded(mainActivity, position, title, item));
                                    return true;
                                }
                                return false;
                            });
                }
                break;
            case STREET_VIEW:
                MainActivity.getLayerManager(mainActivity).setClickListener(MapLayerType.STREET_VIEW,
                        EnumSet.of(ClickEventType.SINGLE),
                        feature -> {

                            try {
                                // Properties that fail to parse are logged and the click is
                                // otherwise ignored.
                                JSONObject properties = new JSONObject(feature.getPropertiesJson());
                                // Type 5 opens the panorama viewer
                                if (properties.optInt("type", 0) == 5) {
                                    // The clicked point, not the feature centre, is converted to
                                    // latitude and longitude. It is passed with the current zoom
                                    // as the latY, lngX and mapZoom extras.
                                    LatLng spherical = mainActivity.coordinateConverter.toLatLng(feature.getClickedAt());
                                    Intent intent = new Intent(mainActivity, PanoramaActivity.class);
                                    intent.putExtra("latY", spherical.getLat());
                                    intent.putExtra("lngX", spherical.getLng());
                                    intent.putExtra("mapZoom", MainActivity.getMapView(mainActivity).getZoom());
                                    mainActivity.startActivity(intent);
                                }
                            } catch (JSONException exception) {
                                Logger.d(exception);
                            }
                            // False is returned in every case, including after the panorama
                            // activity was started.
                            return false;
                        });
                break;
            case MAP_BASE:
            // Map and satellite base layers both register the same listener on the single BASE
            // layer type.
            case SAT_BASE:
                MainActivity.getLayerManager(mainActivity).setClickListener(MapLayerType.BASE,
                        EnumSet.of(ClickEventType.SINGLE, ClickEventType.DOUBLE),
                        f -> {
                            BookmarkRequest request = new BookmarkRequest()
                                    .setName(f.getPropertiesJson())
                                    .setIcon(f.getCenter())
                                    .setVisible(false);
                            // Features whose parsed name is the empty string are passed over with
                            // false and leave the selected id unchanged.
                            if (request.getModel().getName().equals(""))
                                return false;
                            MainActivity.setSelectedFeatureId(mainActivity, request.getModel().getId());
                            request.dispatch((position, title, item) -> MainActivity.onFeatureLoaded(mainActivity, position, title, item));
                            return true;
                        });
                break;
            case LOCATION:
                // Only when location is enabled in settings is a new marker created and stored on
                // the activity, replacing the earlier reference.
                if (MainActivity.getLayerSettings(mainActivity).isLocationEnabled()) {
                    MainActivity.setLocationMarker(mainActivity, mainActivity.locationMarkerFactory.create(mainActivity, MainActivity.getLayerSettings(mainActivity)));
                    MainActivity.getLocationMarker(mainActivity)
                            .attach(MainActivity.getMarkerLayer(mainActivity), -1,
                                    -1);
                    // The marker starts visible only in place or route mode. Its mode and heading
                    // are copied from the view model's current values.
                    final boolean show = MainActivity.getViewModel(mainActivity).getSearchResult().f().isPlaceMode() ||
                            MainActivity.getViewModel(mainActivity).getSearchResult().f().isRouteMode();
                    MainActivity.getLocationMarker(mainActivity).setVisible(show);
                    MainActivity.getLocationMarker(mainActivity).setMode(MainActivity.getViewModel(mainActivity).getSearchResult().f().getMode());
                    MainActivity.getLocationMarker(mainActivity).setHeading(MainActivity.getViewModel(mainActivity).getHeading().f());
                    MainActivity.getViewModel(mainActivity).getLocationInfo().k(mainActivity, info -> {
                        MainActivity.getLocationMarker(mainActivity).update(info);
                    });
                    // A tap on the status balloon uses the marker's own position when a marker
                    // exists; other taps, or a missing marker, use the tapped point. The request
                    // is titled general with colour 2, and the listener returns true.
                    MainActivity.getLocationClickHandler(mainActivity).setOnClickListener((status, point) -> {
                        final Coordinates coordinates = MainActivity.getLocationMarker(mainActivity) != null ?
                                MainActivity.getLocationMarker(mainActivity).getPosition() : null;
                        final Coordinates balloonPoint = status == LocationClickTarget.STATUS_BALLOON && coordinates != null ?
                                coordinates : point;
                        new BookmarkRequest()
                                .setIcon(balloonPoint)
                                .setTitle("general")
                                .setColor(2)
                                .dispatch((position, title, item) -> MainActivity.onFeatureLoaded(mainActivity, position, title, item));
                        return true;
                    });
                }
                break;
            case ZONE:
                // Zone taps are moved to the UI thread and become a request at the tapped position
                // titled general.
                MainActivity.getZoneLayer(mainActivity).setOnZoneClickListener(position ->
                        mainActivity.runOnUiThread(() -> {
                            BookmarkRequest request = new BookmarkRequest().
                                    setPosition(position).setTitle("general");
                            request.dispatch((position1, title, item) -> MainActivity.onFeatureLoaded(mainActivity, position1, title, item));
                        }));
                break;
            default:
                break;
        }
        // Runs after every case, so the active-layer value follows the activity's enabled layers
        // even when a case registered nothing.
        MainActivity.getActiveLayers(mainActivity).setValue(mainActivity.getEnabledLayers());
    }

}
