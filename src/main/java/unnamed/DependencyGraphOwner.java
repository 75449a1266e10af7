package unnamed;

/**
 * Implemented by the application: screens get the app's DependencyGraph from the application
 * context.
 */
public interface DependencyGraphOwner {
    DependencyGraph getDependencyGraph();
}
