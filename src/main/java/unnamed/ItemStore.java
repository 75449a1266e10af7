/*
 * Holds the current playback item, readable directly or as a flow.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface ItemStore {

    void clear();

    PlaybackItem getCurrent();

    Flow<PlaybackItem> currentFlow();

    void setCurrent(PlaybackItem playbackItem);

}
