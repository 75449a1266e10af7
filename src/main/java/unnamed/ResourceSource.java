package unnamed;

/**
 * Implemented by types that expose a DataSource6 through getSource.
 */
public interface ResourceSource {
  DataSource6 getSource();
}
