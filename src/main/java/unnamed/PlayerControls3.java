/*
 * Contract for a media player: observable flows for active, visible, muted, locked, playing, ready
 * and current uri, with setters and playback commands.
 */
package unnamed;

import android.net.Uri;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface PlayerControls3 {

  /**
   * Active and ready are StateFlows, which always hold a current value; the other flows do not.
   */
  public StateFlow<Boolean> getActiveFlow();

  public boolean isActive();

  public Flow<Boolean> getVisibleFlow();

  public void setVisible(boolean visible);

  public Flow<Boolean> getMuteFlow();

  public Flow<Boolean> getLockFlow();

  public Flow<Boolean> getPlayingFlow();

  public boolean isPlaying();

  public void setPlaying(boolean playing);

  public void stop();

  public Flow<Uri> getUriFlow();

  public void pause();

  public StateFlow<Boolean> getReadyFlow();

  public void resume();

  public void setLooping(boolean looping);

  public void setMuted(boolean muted);
}
