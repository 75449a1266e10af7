package unnamed;

public final class PairedFloatTracker {
    public final FloatTracker xTracker = new FloatTracker(true);
    public final FloatTracker yTracker = new FloatTracker(true);
    public static final int pairCount = FloatTracker.count;

    // The packed value holds the first float in the high 32 bits and the second in the low 32 bits
    public final void add(long idx, long packedData) {
        // Example: 0x3F80000040000000 adds x=1.0f and y=2.0f.
        this.xTracker.add(idx, Float.intBitsToFloat((int) (packedData >> 32)));
        this.yTracker.add(idx, Float.intBitsToFloat((int) (packedData & 0xffffffffL)));
    }

    public final long toPacked() {
        // A tracker with no value yields Float.MAX_VALUE for that half.
        return FloatPairPacker.pack(this.xTracker.getOrDefault(Float.MAX_VALUE), this.yTracker.getOrDefault(Float.MAX_VALUE));
    }
}
