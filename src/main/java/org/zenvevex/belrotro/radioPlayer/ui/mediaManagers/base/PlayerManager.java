/*
 * Control surface for a radio player: transport actions (play, pause, stop, skip by station or by
 * seconds), playlist editing, and getters for the current station, metadata, integer playback
 * state and last error.
 */
package org.zenvevex.belrotro.radioPlayer.ui.mediaManagers.base;

import java.util.List;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;
import org.zenvevex.belrotro.radioPlayer.model.Metadata;
import org.zenvevex.belrotro.radioPlayer.model.Station;

public interface PlayerManager {
    void play();

    void pause();

    void stop();

    boolean isPlaying();

    void skipToPrevious();

    void skipToNext();

    void skipToPreviousSeconds();

    void skipToNextSeconds();
    List<Station> getPlayList();

    Metadata getMediaMetadata();

    Station getCurrentStation();

    int getPlaybackState();

    void addRadioStation(Station station);

    void removeRadioStation(Station station);

    void play(Station station);

    void setCurrentPlaylist(List<Station> stationList);

    PlayerError getPlayerError();

}
