/*
 * Copies six MediaInfo getters into a new MediaInfoRecord in the order f, q, o, s, n, m; s() goes
 * through an int cast first.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class MediaInfoMapperKt {
    @NonNull
    public static final MediaInfoRecord toRecord(@NonNull MediaInfo mediaInfo) {
        return new MediaInfoRecord(
                mediaInfo.f(),
                mediaInfo.q(),
                mediaInfo.o(),
                (int) mediaInfo.s(),
                mediaInfo.n(),
                mediaInfo.m()
        );
    }
}
