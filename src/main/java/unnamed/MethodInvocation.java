/*
 * Immutable record of a method call: owner class, a receiver that may be null, the Method and its
 * arguments. toString renders it as Owner.method() [args].
 */
package unnamed;


import java.lang.reflect.Method;
import java.util.List;

import javax.annotation.Nullable;
import java.util.Collections;

public final class MethodInvocation {
    public final Class<?> ownerClass;
    @Nullable public final Object receiver;
    public final Method method;
    public final List<?> arguments;

    public MethodInvocation(Class<?> ownerClass, @Nullable Object receiver,
                     Method method, List<?> arguments) {
        this.ownerClass = ownerClass;
        this.receiver = receiver;
        this.method = method;
        // Wraps the list rather than copying it. Changes made through the caller's original list
        // still show, and only writes through this field are blocked.
        this.arguments = Collections.unmodifiableList(arguments);
    }

    public Method getMethod() {
        return method;
    }

    public Class<?> getOwnerClass() {
        return ownerClass;
    }

    @Override
    public String toString() {
        // Example: a call to trim on java.lang.String with no arguments prints
        // "java.lang.String.trim() []".
        return String.format(
                "%s.%s() %s",
                ownerClass.getName(), method.getName(), arguments);
    }
}
