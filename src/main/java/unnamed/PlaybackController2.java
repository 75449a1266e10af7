/*
 * Playback control contract: get or set the controller state, query playing, set the track
 * selector, and set play-when-ready, repeat and mute flags.
 */
package unnamed;

public interface PlaybackController2 {
  void setState(ControllerState state);

  boolean removeListener(PanelEvent event);
  ControllerState getState();

  boolean isPlaying();

  void setTrackSelector(UpdateChannel channel);

  void setPlayWhenReady(boolean playWhenReady);

  void setRepeating(boolean repeating);

  void setMuted(boolean muted);

}
