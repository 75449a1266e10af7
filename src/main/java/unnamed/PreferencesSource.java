package unnamed;

/**
 * The application's preferences, as handed to screens that ask the application for them.
 */
public interface PreferencesSource {
}
