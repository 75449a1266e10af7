/*
 * Abstract loadable chunk that passes its media parameters, plus a fixed value of 1, to
 * BaseLoadable and records its own chunk index. Subclasses decide through isLastChunk whether more
 * chunks follow.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;

@Deprecated
public abstract class SingleSampleChunk extends BaseLoadable {

    public final long chunkIndex;

    public SingleSampleChunk(
            DataSource dataSource,
            DataSpec dataSpec,
            Format2 format,
            int trackSelectionReason,
            Object trackSelectionData,
            long startTimeUs,
            long endTimeUs,
            long chunkIndex) {
        super(
                dataSource,
                dataSpec,
                1,
                format,
                trackSelectionReason,
                trackSelectionData,
                startTimeUs,
                endTimeUs);
        // The format is checked after super has already received it, so a null format fails only
        // once the superclass constructor has returned.
        Assertions.checkNotNull(format);
        this.chunkIndex = chunkIndex;
    }


    public  long getNextChunkIndex() {
        // -1 marks an unknown index and carries through unchanged; any other index advances by
        // one, so 4 gives 5.
        return chunkIndex != -1L ? chunkIndex + 1 : -1L;
    }

    public abstract boolean isLastChunk();
}
