/*
 * Contract for a player session. Three methods (loadMedia, startSession, fetchSession) are
 * suspending-style and take a continuation; the others are plain calls for seeking, playing,
 * volume, stopping, listener, viewport and release. Results reach callers only through the qvd
 * getters, not through return values.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Methods returning Object take a trailing Continuation continuation. Progress and state are exposed
 * through the three qvd getters.
 */
public interface PlayerSessionApi {
    qvd<String> getErrorMessage();

    qvd<ActiveTakeover> getPlayerState();

    qvd<CandidateItem> getTrackInfo();

    Object loadMedia(CandidateItem candidateItem, Continuation<? super Unit> continuation);

    void release();

    void seekTo(int position);

    void setListener(UpdateChannel channel);

    void setPlaying(boolean playing);

    void setVolume(VolumeLevel volumeLevel);

    void stop();

    Object startSession(List<NavigatorStep> steps, LocationState firstLocation, String searchId, boolean shouldPlayImmediately, Continuation<? super Unit> continuation);

    void updateViewport(Coordinate4326 camera, Coordinate4326 focus, float zoom, double angle, MenuSetting mode);

    Object fetchSession(String searchId, Continuation<? super Unit> continuation);
}
