/*
 * Receives playback session commands for play state, track selection, repeat and shuffle mode,
 * stopping and clearing, and reports the current state as a Coordinate4326.
 */
package unnamed;

public interface SessionCallback {

  void setPlaying(boolean playing);

  void setTrackSelection(int windowIndex, Coordinate4326 positionMs);

  void setRepeatMode(int repeatMode);

  void setShuffleEnabled(boolean shuffleModeEnabled);

  void stop();

  void clear();

  void setTrackSelectionDetails(int windowIndex, Coordinate4326 positionMs, String first, String second);

  void onPositionChanged(int trackType, int trackDisabled);

  Coordinate4326 getCurrentState();
}
