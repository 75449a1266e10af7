package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One voice the online config's TTS section offers: its id, where its package is downloaded from
 * and its version. Gson fills it; absent values stay null or 0.
 */
public final class SpeechConfig {
    @SerializedName("mapId")
    private String mapId;

    @SerializedName("downloadUrl")
    private String downloadUrl;

    @SerializedName("version")
    private int version;

    public final String getMapId() {
        return mapId;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final int getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpeechConfig)) {
            return false;
        }
        SpeechConfig config = (SpeechConfig) other;
        return version == config.version && Objects.equals(mapId, config.mapId)
                && Objects.equals(downloadUrl, config.downloadUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mapId, downloadUrl, version);
    }

    @Override
    public String toString() {
        return "SpeechConfig(mapId=" + mapId + ", downloadUrl=" + downloadUrl + ", version=" + version + ")";
    }
}
