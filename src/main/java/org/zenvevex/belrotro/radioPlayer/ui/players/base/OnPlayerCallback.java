package org.zenvevex.belrotro.radioPlayer.ui.players.base;

import radiostation.Station;

import radioplayer.PlayerError;

import radiostation.Metadata;

/**
 * Player notifications; unlike OnMediaManagerCallback, it has no playlist or removal events.
 */
public interface OnPlayerCallback {

    void onPlaybackStateChanged(int playbackState);

    void onStationChanged(Station station);

    void onError(PlayerError playerError);

    void onMetadataChanged(Metadata metadata);

}
