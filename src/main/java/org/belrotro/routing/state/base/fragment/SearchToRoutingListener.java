/*
 * Callbacks from a search screen to routing: open map picking at a position, close a list
 * fragment, deliver a chosen point with an optional address, or use the current location as
 * origin.
 */
package org.belrotro.routing.state.base.fragment;

import androidx.fragment.app.Fragment;

import com.rallevia.core.MapPos;

import io.reactivex.annotations.Nullable;

public interface SearchToRoutingListener {

    void openChooseFromMap(int fragmentId, MapPos mapPos);

    void closeChooseFromList(Fragment fragment);

    void onChooserResult(int fragmentId, MapPos mapPos, String name, @Nullable String address);

    void setCurrentLocationAsOrigin();
}
