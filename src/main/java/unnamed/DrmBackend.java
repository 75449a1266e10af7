package unnamed;

import android.media.DeniedByServerException;
import android.media.MediaCryptoException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Interface for media drm interactions.
 */
@Deprecated
public interface DrmBackend {

  /** Listener for drm events. */
  interface EventListener {
    /**
     * Called when an event occurs.
     *
     * @param mediaDrm The {@link DrmBackend} instance that triggered the event.
     * @param sessionId The event session id.
     * @param event The type of event that occurred.
     * @param extra Event-specific extra information.
     * @param data Data associated with the event.
     */
    void onEvent(
        DrmBackend mediaDrm,
        byte[] sessionId,
        int event,
        int extra,
        byte[] data);
  }

  /** Holds request data and the URL it belongs to. */
  final class KeyRequest {

    /**
     * Public final fields. The getters return these same references, so the array contents can
     * still be changed by callers.
     */
    public final byte[] data;
    public final String licenseUrl;

    /**
     * Both values are stored as given; the array is not copied, so later changes to it by the
     * caller show through getData.
     */
    public KeyRequest(byte[] data, String licenseUrl) {
      this.data = data;
      this.licenseUrl = licenseUrl;
    }

    /** Returns the request data. */
    public byte[] getData() {
      return data;
    }

    /** Returns the URL of the request. */
    public String getLicenseUrl() {
      // Returned exactly as passed to the constructor, and may be null.
      return licenseUrl;
    }
  }

  /**
   * Contains the data returned from a {@link DrmBackend#getKeyRequest} call.
   */
  final class SessionResponse {
    /**
     * Same layout as KeyRequest, plus a type that getKeyRequest callers use to tell request kinds
     * apart.
     */
    public final byte[] data;
    public final String url;
    public final int type;

    /**
     * The fields are stored as passed, with no copy or null check. Callers read type from its
     * public field.
     */
    public SessionResponse(byte[] data, String url, int type) {
      this.data = data;
      this.url = url;
      this.type = type;
    }

    /** Returns the response data. */
    public byte[] getData() {
      return data;
    }

    /** Returns the URL of the response. */
    public String getUrl() {
      // Returned exactly as passed to the constructor, and may be null.
      return url;
    }
  }

  /** Factory for {@link DrmBackend}. */
  interface Factory {

    /**
     * Returns a backend for the DRM scheme identified by schemeUuid. Each session and request call
     * afterwards goes through that backend.
     */
    DrmBackend create(UUID schemeUuid);
  }

  /** Sets a listener for drm events. */
  void setOnEventListener(EventListener listener);

  /**
   * Opens a new drm session.
   *
   * @return The session id.
   */
  byte[] openSession() throws MediaDrmException;

  /**
   * Registers a {@link LogSessionWrapper} for the specified {@code sessionId}.
   *
   * @param sessionId The session.
   * @param listener The listener to register.
   */
  void setOnKeyStatusListener(byte[] sessionId, LogSessionWrapper listener);

  /**
   * Provides a key response for the session with {@code sessionId}.
   *
   * @param sessionId The session.
   * @param response The response.
   */
  void provideKeyResponse(byte[] sessionId, byte[] response);

  /**
   * Gets a provisioning request.
   *
   * @return The request data.
   */
  KeyRequest getProvisionRequest();

  /**
   * Provides a provisioning response.
   *
   * @param response The response.
   * @param request The request data.
   * @return The response.
   */
  byte[] provideProvisionResponse(byte[] response, byte[] request)
      throws NotProvisionedException, DeniedByServerException;

  /**
   * Makes a license request for the session with {@code sessionId}.
   *
   * @param sessionId The session.
   * @param schemeDatas Scheme data of the media.
   * @param requestType The type of request to make.
   * @param optionalParameters Key-value pairs to be included in the key request.
   * @return The session response.
   */
  SessionResponse getKeyRequest(
    byte[] sessionId,
      List<SchemeData.Entry> schemeDatas,
      int requestType,
      HashMap<String, String> optionalParameters)
      throws NotProvisionedException;

  /**
   * Queries the status of a drm session.
   *
   * @param sessionId The session to query.
   * @return The status.
   */
  Map<String, String> queryKeyStatus(byte[] sessionId);

  /**
   * Closes the session with {@code sessionId}.
   *
   * @param sessionId The session.
   */
  void closeSession(byte[] sessionId) throws DeniedByServerException;

  /**
   * Returns the maximum number of drm sessions.
   */
  int getMaxSessionCount();

  /**
   * Creates a {@link MediaCryptoHandle} for the session.
   *
   * @param sessionId The session being used to load media.
   */
  MediaCryptoHandle createMediaCrypto(byte[] sessionId) throws MediaCryptoException;

  /**
   * Returns whether a secure decoder is required for the session and mime type.
   */
  boolean requiresSecureDecoder(byte[] sessionId, String mimeType);

  /** Restores persisted keys corresponding to {@code keySetId}. */
  void restoreKeys(byte[] keySetId);

  /** Releases the media drm. */
  void release();
}
