/*
 * Supplies one callback that takes a Transformable2 and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface HandlerProvider {
    Function1<Transformable2, Unit> getHandler();
}
