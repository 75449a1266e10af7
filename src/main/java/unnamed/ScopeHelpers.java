/*
 * Applies functions to a modifier element: evaluateBoolean unboxes the result as a Boolean, and
 * evaluateValue passes the current value first and the element second.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScopeHelpers {

    public static boolean evaluateBoolean(Modifier.Element scope, Function1 computeValue) {
        return (Boolean) computeValue.invoke(scope);
    }

    public static Object evaluateValue(Modifier.Element scope, Object currentValue, Function2 computeValue) {
        return computeValue.invoke(currentValue, scope);
    }
}
