package unnamed;

/**
 * The application's local storage, as handed to the map configuration.
 */
public interface DataStore {
}
