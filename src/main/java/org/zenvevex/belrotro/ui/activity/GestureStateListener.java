/*
 * Feeds map camera callbacks into MainActivity's state through its static accessors. Moves are
 * throttled by a countdown kept on the activity, so the move handling fires on the first move and
 * then once per 17. Each firing marks the map not idle, and an idle callback marks it idle again.
 * In place mode both also notify the camera state controller, while moves started by a gesture are
 * reported to the activity separately.
 */
package org.zenvevex.belrotro.ui.activity;

import unnamed.MapViewContainer;

public class GestureStateListener implements MapViewContainer.CameraListener {
    private final MainActivity mainActivity;

    public GestureStateListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onCameraMove() {
        // The move handling runs once every 17 camera events
        if (MainActivity.getMoveEventCounter(mainActivity) <= 0) {
            // Trace: a counter of 0 is reset to 17 here and lowered to 16 below, so the next 16
            // moves only count down and the 17th fires again.
            MainActivity.setMoveEventCounter(mainActivity, 17);
            MainActivity.onCameraMoved(mainActivity);
            MainActivity.setMapIdle(mainActivity, false);
            if (MainActivity.getViewModel(mainActivity).getSearchResult().f().isPlaceMode()) {
                mainActivity.runOnUiThread(() -> MainActivity.getCameraStateController(mainActivity).onMoveStarted());
            }
        }

        MainActivity.setMoveEventCounter(mainActivity, MainActivity.getMoveEventCounter(mainActivity) - 1);

        // The zoom counter cycles from 17 down to 0 the same way, but nothing in this method acts
        // on it.
        if (MainActivity.getZoomEventCounter(mainActivity) <= 0) {
            MainActivity.setZoomEventCounter(mainActivity, 17);
        }

        MainActivity.setZoomEventCounter(mainActivity, MainActivity.getZoomEventCounter(mainActivity) - 1);
    }

    @Override
    public void onCameraMoveStarted(MapViewContainer.MoveReason type) {
        if (type == MapViewContainer.MoveReason.GESTURE) {
            MainActivity.onUserGesture(mainActivity);
        }
    }

    @Override
    public void onCameraIdle() {
        if (MainActivity.getViewModel(mainActivity).getSearchResult().f().isPlaceMode()) {
            mainActivity.runOnUiThread(() -> MainActivity.getCameraStateController(mainActivity).onIdle());
        }
        MainActivity.setMapIdle(mainActivity, true);
    }

}
