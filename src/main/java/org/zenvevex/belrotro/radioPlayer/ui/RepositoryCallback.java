/*
 * Callback through which UI code receives updates: the full station list, the current station,
 * metadata, an int playback state code, and errors.
 */
package org.zenvevex.belrotro.radioPlayer.ui;

import java.util.List;

import org.zenvevex.belrotro.radioPlayer.model.Metadata;

import org.zenvevex.belrotro.radioPlayer.model.Station;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;

public interface RepositoryCallback {
    void onPlaylistChange(List<Station> stationList);

    void onStationChange(Station station);

    void onMetaDataChange(Metadata metadata);

    void onPlaybackStateChange(int playbackState);

    void onError(PlayerError error);
}
