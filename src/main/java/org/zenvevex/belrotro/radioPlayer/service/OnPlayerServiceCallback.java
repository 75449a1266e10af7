/*
 * Listener contract for a player service: it reports playback state as an int code, new metadata,
 * station changes, errors and a stop of the player.
 */
package org.zenvevex.belrotro.radioPlayer.service;

import org.zenvevex.belrotro.radioPlayer.model.Metadata;

import org.zenvevex.belrotro.radioPlayer.model.Station;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;

public interface OnPlayerServiceCallback {
    void onPlaybackStateChanged(int newState);
    void onMetadataChanged(Metadata newMetaData);
    void onStationChanged(Station newStation);
    void onError(PlayerError newError);
    void onStopPlayer();
}
