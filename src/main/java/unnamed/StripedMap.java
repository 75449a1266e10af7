/*
 * Passes its config to AbstractStripedMap together with eight new StripeSegmentImpl segments, one
 * array built per map instance.
 */
package unnamed;

public final class StripedMap<K, V> extends AbstractStripedMap<K, V, V> {

    public StripedMap(MapConfig<K, V> config) {
        super(config, createSegments());
    }

    private static StripeSegment[] createSegments() {
        StripeSegment[] segments = new StripeSegment[8];
        for (int i = 0; i < 8; i++) {
            segments[i] = new StripeSegmentImpl<>();
        }
        return segments;
    }
}
