package unnamed;

public final class PreconditionsKt {
    public static void failWithMessage(String string, Object object, Object object2, Object object3, Object object4) {
        // Always throws. The parts join without separators, and nulls print as "null".
        throw new IllegalArgumentException(string + object + object2 + object3 + object4);
    }
}
