package unnamed;

/**
 * The handler the application gives the explore module; it adds nothing to the module's own
 * handling.
 */
public final class SimpleHandler {
}
