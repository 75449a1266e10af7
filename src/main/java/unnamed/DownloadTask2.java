/*
 * Declares a task or session contract with an id, running state, error, session handle, headers
 * and listener registration, plus an IOException subtype that carries an integer code along with
 * its cause.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

@Deprecated
public interface DownloadTask2 {

  UUID getId();

  boolean isRunning();

  DownloadException getError();

  MediaCryptoHandle getSession();

  Map<String, String> getHeaders();

  boolean hasHeader(String name);

  void addListener(DrmSessionEventListener.DrmEventDispatcher listener);

  int getState();

  void removeListener(DrmSessionEventListener.DrmEventDispatcher listener);

  public static class DownloadException extends IOException {

    public final int code;

    public DownloadException(Throwable cause, int code) {
      super(cause);
      this.code = code;
    }
  }
}
