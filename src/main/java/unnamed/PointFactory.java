package unnamed;

public final class PointFactory {
    public static final yh5 create(float x, float y) {
        return new DensityValues(x, y);
    }

    // Second value defaults to 1.0f when bit 2 of the mask is set
    public static yh5 createDefault(float f, float f2, int i, Object obj) {
        // For example, mask 3 gives (f, 1.0f), while mask 1 keeps (f, f2).
        if ((i & 2) != 0) {
            f2 = 1.0f;
        }
        return create(f, f2);
    }
}
