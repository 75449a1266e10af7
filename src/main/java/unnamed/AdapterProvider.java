/*
 * Declares a single accessor that returns a Kotlin Function of unchecked arity as a spec.
 */
package unnamed;

import kotlin.Function;

public interface AdapterProvider {
    Function<?> getSpec();
}
