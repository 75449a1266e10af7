package unnamed;

/**
 * Android string resource ids stored as int constants for direct lookup.
 */
public final class StringResIds {
        public static final int labelResId = 2131886087;
        public static final int messageResId = 2131886097;
}
