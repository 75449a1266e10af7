/*
 * Callback from a media manager to its listener: playback state, errors, metadata, station changes
 * and playlist changes are pushed through the on-methods. getPlayList works the other way, letting
 * the manager pull the listener's current list.
 */
package org.zenvevex.belrotro.radioPlayer.ui.mediaManagers.base;

import java.util.List;

import org.zenvevex.belrotro.radioPlayer.model.Station;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;

import org.zenvevex.belrotro.radioPlayer.model.Metadata;

public interface OnMediaManagerCallback {

    void onPlaybackStateChanged(int playbackState);

    void onError(PlayerError error);

    void onRemoveStation();

    void onMetaDataChanged(Metadata mediaMetadata);

    void onStationChanged(Station station);

    void onPlayListChanged(List<Station> playList);

    List<Station> getPlayList();
}
