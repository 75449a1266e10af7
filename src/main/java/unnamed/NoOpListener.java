package unnamed;

/**
 * Declares no members, so every Listener method keeps its interface default.
 */
public final class NoOpListener implements Listener {
}
