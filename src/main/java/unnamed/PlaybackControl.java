/*
 * Contract for a playback component that holds a PlaybackState, can be bound to a report type,
 * started or reset, and exposes its controller.
 */
package unnamed;

public interface PlaybackControl {
  PlaybackState getState();
  void reset();
  PlaybackController getController();
  boolean isEnabled();
  void start();

  void setVisible(boolean visible);
  void setState(PlaybackState state);

  void bind(ReportType reportType, PlaybackState state);
  void setTitle(String title);
}
