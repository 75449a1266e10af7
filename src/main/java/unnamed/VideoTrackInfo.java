package unnamed;

import android.os.Parcelable;

/**
 * Parcelable view of a track's properties: width, height, aspect and frame rate, bit depth, chroma
 * format and interlacing, channel count, sample rate and volume, plus ids, profile and level, and
 * two setters.
 */
public interface VideoTrackInfo extends Parcelable {

    void setRotation(int rotation);

    float getAspectRatio();

    float getFrameRate();

    void setFlags(int flags);

    int getBitDepth();

    int getChromaFormat();

    boolean isInterlaced();

    int getChannelCount();

    int getSampleRate();

    float getVolume();

    int getPlaneCount();

    int getLevel();

    int getHeight();

    int getOrder();

    int getWidth();

    int getProfile();

    int getTrackId();

    int getBitrate();
}
