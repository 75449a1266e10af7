/*
 * Holds a Chromium support-library ScriptHandlerBoundaryInterface behind the vni interface;
 * create() converts a raw InvocationHandler into that interface through nv1.a and wraps the
 * result.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;

public class ScriptHandlerWrapper implements vni {

    public final ScriptHandlerBoundaryInterface boundary;

    public ScriptHandlerWrapper(ScriptHandlerBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    public static ScriptHandlerWrapper create(InvocationHandler handler) {
        ScriptHandlerBoundaryInterface boundary =
                nv1.a(
                        ScriptHandlerBoundaryInterface.class,
                        handler);

        return new ScriptHandlerWrapper(boundary);
    }

}
