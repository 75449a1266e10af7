/*
 * Callbacks a host receives from an origin/destination handler: history and setting visibility,
 * route-setting requests, compass position, a chosen or swapped point, list picking, and a query
 * for the current map position.
 */
package org.belrotro.routing.state.base.fragment;

import com.rallevia.core.MapPos;

public interface ODHandlerListener {

    void onHistoryVisibilityChanged(boolean lazyHidden);

    void onChangeRouteSetting();

    void compassPosition(int position);

    void chooserResult(int originOrDestination, MapPos mapPos, String title, String address);

    void reverseOriginDestination();

    void settingVisibility(boolean visibility);

    MapPos getCurrentMapPos();

    void compassPosition(int position, int currentView);

    void chooseFromList(int input, MapPos mapPos);
}
