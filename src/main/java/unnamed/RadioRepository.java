/*
 * Builds a fixed list of seven audio Tracks. Each one points at baseUrl plus a genre file name,
 * has an id from audio_1 to audio_7, takes its title from the context's string resources, and gets
 * null as its last argument.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class RadioRepository {
    public List<Track> getAudioOptions(String baseUrl, Context context) {
        // baseUrl is joined with no separator, so it must already end with one; for example, a
        // base ending in a slash yields base plus pop.aparat. Arrays.asList returns a fixed-size
        // list, so add or remove on the result throws UnsupportedOperationException.
        return Arrays.asList(new Track(baseUrl + "pop.aparat", "audio_1", context.getString(StringIds.audioPop), null),
                new Track(baseUrl + "fusion.aparat", "audio_2", context.getString(StringIds.audioFusion), null),
                new Track(baseUrl + "upbeats.aparat", "audio_3", context.getString(StringIds.audioUpbeats), null),
                new Track(baseUrl + "instrumental.aparat", "audio_4", context.getString(StringIds.audioInstrumental), null),
                new Track(baseUrl + "classic.aparat", "audio_5", context.getString(StringIds.audioClassic), null),
                new Track(baseUrl + "folk.aparat", "audio_6", context.getString(StringIds.audioFolk), null),
                new Track(baseUrl + "persian.aparat", "audio_7", context.getString(StringIds.audioPersian), null));
    }
}
