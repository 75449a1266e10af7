/*
 * Callback interface that routing code uses to drive the map view: toggling traffic and route
 * layers, adding and removing vector elements and markers, moving the camera or fitting it to a
 * line or to bounds, placing the compass, and starting navigation. Layer methods address layers by
 * int index, and getBoundary returns the same BoundModel type that the search calls accept as
 * bounds.
 */
package org.zenvevex.belrotro.routing;

import vs.RoutesInfo;

import com.rallevia.core.MapPos;
import com.rallevia.vectorelements.Line;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.VectorElement;

import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.BoundModel;

public interface RoutingListener {
    void setTrafficLayersVisibility(boolean isEnable);
    void setRouteLayersVisibility(boolean isEnable);
    MapPos getMapFocusPos();
    float getMapRotation();
    void compassPosition(int resId);
    void compassPosition(int resId , int offset);
    void focusOnUserLocation(MapPos pos,float bearing,float zoom);
    void addElementToLayer(int layerIndex, VectorElement element);
    void addMarker(Marker marker);
    void removeMarker(Marker marker);
    void removeElementFromLayer(int layerIndex, VectorElement element);
    /**
     * Takes layer indices in the same int form that addElementToLayer and removeElementFromLayer
     * use.
     */
    void clearLayers( List<Integer> excludedLayers);
    void startNavigation(RoutesInfo navigationRequest, int mockId, String distance);
    void onRouteStateExit(int state);
    void fitToLine(Line geom,
                   float bearing,
                   float tilt,
                   int paddingTop,
                   int paddingBottom,
                   boolean isShowInAds);
    BoundModel getBoundary();

    void fitToBound(float bearing,
                    float tilt,
                    int paddingTop,
                    int paddingBottom,
                    MapPos northEast,
                    MapPos southWest);
}
