package unnamed;

import java.util.List;

/**
 * Radio commands the controller gives the presenter, and the state it reads back.
 */
public interface RadioPlayerControls extends PlayerController {
    void playCurrent();

    void playTrack(Track track);

    void playNext();

    void playPrevious();

    void pause();

    void stop();

    void release();

    void addTrack(Track track);

    void removeTrack(Track track);

    List<Track> getPlaylist();
}
