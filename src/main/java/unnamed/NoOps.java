package unnamed;

/**
 * Has static members only.
 */
public final class NoOps {
    // Intentionally does nothing.
    public static final void ignore(boolean value) {}
}
