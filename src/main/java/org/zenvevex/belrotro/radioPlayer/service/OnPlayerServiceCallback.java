package org.zenvevex.belrotro.radioPlayer.service;

import model.Metadata;

import model.Station;

import error.PlayerError;

/**
 * Events pushed by the player service to its listener.
 */
public interface OnPlayerServiceCallback {
    void onPlaybackStateChanged(int newState);
    void onMetadataChanged(Metadata newMetaData);
    void onStationChanged(Station newStation);
    void onError(PlayerError newError);
    void onStopPlayer();
}
