/*
 * Dependency error that keeps the components forming a cycle and lists them, in list order, in its
 * message.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class DependencyCycleException extends DependencyException {
  public final List<Component<?>> dependencies;

  public DependencyCycleException(List<Component<?>> dependencies) {
    super("Dependency cycle detected: " + Arrays.toString(dependencies.toArray()));

    this.dependencies = dependencies;
  }
}
