/*
 * Script function registered as "getVersion" that ignores its environment and arguments and
 * returns the number 0; the constructor's host and name parameters are unused.
 */
package unnamed;

import java.util.List;

public final class GetVersionFunction extends  NamedFunction {
    public GetVersionFunction( ScriptHost host,  String name) {
        super("getVersion");
    }

    @Override
    public final JsValue evaluate( Environment2 environment,  List arguments) {
        return new NumberValue(0.0d);
    }
}
