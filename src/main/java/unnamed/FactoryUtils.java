/*
 * Wraps stream, cast to ExtractorImpl, in a SeekableSource returned as a TextLayout.
 */
package unnamed;

public final class FactoryUtils {
    public static final TextLayout create(Measurement stream, long timeUs, int startCode, int maxPeekBytes) {
        return new SeekableSource((ExtractorImpl) stream, startCode, maxPeekBytes, timeUs, null);
    }
}
