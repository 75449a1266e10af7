/*
 * Copies a MutableRect's left, top, right and bottom, in that order, into a new TextMetrics.
 */
package unnamed;

public final class ConfigConverter {
    public static final TextMetrics toConfig(MutableRect mutableRect) {
        return new TextMetrics(mutableRect.getLeft(), mutableRect.getTop(), mutableRect.getRight(), mutableRect.getBottom());
    }
}
