package unnamed;

import java.util.List;

public interface SpeakerRepository {
    SpeakerEntity findSpeaker(String name);
    List<SpeakerEntity> getInstalledSpeakers();
    List<SpeakerEntity> getAllSpeakers();
    List<SpeakerEntity> getDownloadedSpeakers();
    void saveUpdates(List<SpeakerUpdate> updates);
    void removeSpeakers(List<String> names);
    boolean isReady();
    /**
     * Versions are recorded per speaker name. The same names are the keys for findSpeaker and
     * removeSpeakers.
     */
    void setSpeakerVersion(String speakerName, int version);
}
