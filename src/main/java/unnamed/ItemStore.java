package unnamed;

/**
 * Holds one current PlaybackItem, read directly or through currentFlow.
 */
public interface ItemStore {

    void clear();

    PlaybackItem getCurrent();

    Flow2<PlaybackItem> currentFlow();

    void setCurrent(PlaybackItem playbackItem);

}
