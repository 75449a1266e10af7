package unnamed;

/**
 * Implemented by types that expose a DomainDependencies through getSource.
 */
public interface ResourceSource {
  DomainDependencies getSource();
}
