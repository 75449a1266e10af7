package unnamed;

/**
 * The application's session state, as handed to screens that ask the application for it.
 */
public interface SessionProvider {
}
