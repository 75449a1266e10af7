/*
 * Ties the result bottom sheet's motion to the fragment. Each offset change updates the half-state
 * and derives the card's corner radius from the same offset, and each state change picks which
 * views to show.
 */
package org.zenvevex.belrotro.searchModule.ui.view.fragment;

import android.view.View;

import bottomsheet.BottomSheetStateListener;

class MapSearchFragment$4 implements BottomSheetStateListener {
    public MapSearchFragment$4(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(float slideOffset) {
        MapSearchFragment.invokeUpdateBottomSheetHalfState(fragment, slideOffset);
        MapSearchFragment.getBottomSheetCardView(fragment).setRadius(MapSearchFragment.invokeBottomSheetCornerRadius(fragment, slideOffset));
    }

    @Override
    public void onActiveStateChanged(int newState) {
        // State 0 shows the results on the map; 70 shows the drag handle and focuses the map on
        // the result; any other state hides the handle.
        if (newState == 0) {
            MapSearchFragment.invokeShowOnMap(fragment);
        } else if (newState == 70) {
            MapSearchFragment.getHandleImageView(fragment).setVisibility(View.VISIBLE);
            // post defers the focus call until the header card's message queue runs it, after the
            // current layout work.
            MapSearchFragment.getHeaderMaterialCardView(fragment).post(() -> MapSearchFragment.invokeGetFunction(fragment).focusOnResultOnMap());
        } else {
            MapSearchFragment.getHandleImageView(fragment).setVisibility(View.GONE);
        }
    }

    final MapSearchFragment fragment;
}
