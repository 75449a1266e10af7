package unnamed;

/**
 * Compile-time constants are inlined by callers, so changes need callers rebuilt.
 */
public final class ResourceIds6 {
    public static final int id1 = 2131427345;

    public static final int id2 = 2131427384;

    public static final int id3 = 2131427417;

    public static final int id4 = 2131427418;
}
