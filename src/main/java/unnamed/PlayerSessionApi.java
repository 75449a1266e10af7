package unnamed;

import java.util.List;

/**
 * Methods returning Object take a trailing a14 continuation. Progress and state are exposed
 * through the three qvd getters.
 */
public interface PlayerSessionApi {
    qvd<String> getErrorMessage();

    qvd<ActiveTakeover> getPlayerState();

    qvd<CandidateItem> getTrackInfo();

    Object loadMedia(CandidateItem candidateItem, a14<? super glm> continuation);

    void release();

    void seekTo(int position);

    void setListener(UpdateChannel channel);

    void setPlaying(boolean playing);

    void setVolume(VolumeLevel volumeLevel);

    void stop();

    Object startSession(List<NavigatorStep> steps, LocationState firstLocation, String searchId, boolean shouldPlayImmediately, a14<? super glm> continuation);

    void updateViewport(Coordinate4326 camera, Coordinate4326 focus, float zoom, double angle, MenuSetting mode);

    Object fetchSession(String searchId, a14<? super glm> continuation);
}
