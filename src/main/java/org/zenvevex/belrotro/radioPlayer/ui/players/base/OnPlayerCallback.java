/*
 * Events a player pushes to its owner: playback state as an int, station changes, errors and new
 * stream metadata.
 */
package org.zenvevex.belrotro.radioPlayer.ui.players.base;

import org.zenvevex.belrotro.radioPlayer.model.Station;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;

import org.zenvevex.belrotro.radioPlayer.model.Metadata;

public interface OnPlayerCallback {

    void onPlaybackStateChanged(int playbackState);

    void onStationChanged(Station station);

    void onError(PlayerError playerError);

    void onMetadataChanged(Metadata metadata);

}
