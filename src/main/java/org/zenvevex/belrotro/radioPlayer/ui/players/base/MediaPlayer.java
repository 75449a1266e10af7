/*
 * Lower-level player contract: it plays a single station or a station within a list, and it
 * replaces, extends and edits the playlist. It also skips by station or by seconds, and exposes
 * the current station, list, metadata, integer playback state and last error.
 */
package org.zenvevex.belrotro.radioPlayer.ui.players.base;

import java.util.List;

import org.zenvevex.belrotro.radioPlayer.model.PlayerError;
import org.zenvevex.belrotro.radioPlayer.model.Metadata;
import org.zenvevex.belrotro.radioPlayer.model.Station;

public interface MediaPlayer {

    void pause();

    void stop();

    void play(Station station);

    void play(List<Station> stationList, Station station);


    void setPlayList(List<Station> stationsList);

    void addToPlaylist(List<Station> stationList);

    Metadata getMediaMetadata();

    void addStation(Station station);

    void removeStation(Station station);

    void skipToPrevious();

    void skipToNext();

    void skipToPreviousSeconds();

    void skipToNextSeconds();


    Station getCurrentStation();

    List<Station> getCurrentStationList();

    int getPlaybackState();

    PlayerError getPlayerError();
}
