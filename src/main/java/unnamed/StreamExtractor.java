/*
 * Declares extractor calls over an ExtractorInput: sniff returns a boolean, init takes an
 * ExtractorOutput, read returns an int and receives a LongValueHolder, and unwrap is marked
 * side-effect free.
 */
package unnamed;

import java.io.IOException;

import org.checkerframework.dataflow.qual.SideEffectFree;

public interface StreamExtractor {
    boolean sniff(ExtractorInput input) throws IOException;

    void init(ExtractorOutput output);

    int read(ExtractorInput input, LongValueHolder seekPosition) throws IOException;

    void seek(long position, long timeUs);

    void release();

    @SideEffectFree
    StreamExtractor unwrap();
}
