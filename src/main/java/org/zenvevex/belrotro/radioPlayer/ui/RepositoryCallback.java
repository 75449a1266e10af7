package org.zenvevex.belrotro.radioPlayer.ui;

import java.util.List;

import model.Metadata;

import model.Station;

import error.PlayerError;

/**
 * Receives playlist, station, metadata, playback-state and error updates.
 */
public interface RepositoryCallback {
    void onPlaylistChange(List<Station> stationList);

    void onStationChange(Station station);

    void onMetaDataChange(Metadata metadata);

    void onPlaybackStateChange(int playbackState);

    void onError(PlayerError error);
}
