/*
 * Creates an Android AudioFocusRequest.Builder for the given audio focus gain type.
 */
package unnamed;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestFactory {
    public static AudioFocusRequest.Builder createBuilder(int audioFocusGainType) {
        return new AudioFocusRequest.Builder(audioFocusGainType);
    }
}
