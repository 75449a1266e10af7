/*
 * Playback control contract: pause, mute, loop, mirror and visibility setters, state queries, and
 * per-stream-type enable and selection.
 */
package unnamed;

public interface TrackControl {
    void setPaused(boolean paused);
    boolean isPlaying();
    boolean isStalled();
    boolean isEnded();
    boolean isBuffering();
    boolean isReady();
    void setMuted(boolean muted);
    void setLooping(boolean looping);
    void setMirrored(boolean mirrored);
    void setVisible(boolean visible);
    void setTrackEnabled(int streamType, boolean enabled);
    boolean setSelected(int streamType, boolean selected);
    boolean isSelected(int streamType);
}
