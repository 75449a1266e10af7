/*
 * A script-callable function named "log" that evaluates its arguments in the given environment,
 * sends one message to the host's logger and returns JsValue.NOOP. With one argument, the message
 * is logged at level 3. Otherwise the first argument is a numeric level that gets remapped, the
 * second is the message, and arguments from index 2 up to index 4 become tags. The debug and
 * persistent flags fixed at construction are passed through on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends NamedFunction {
    public final LoggingHost host;
    public final boolean isDebug;
    public final boolean isPersistent;

    public LogFunction(LoggingHost host, boolean isDebug, boolean isPersistent) {
        super("log");
        this.host = host;
        this.isDebug = isDebug;
        this.isPersistent = isPersistent;
    }

    @Override
    public final JsValue call(Environment2 environment, List arguments) {
        FunctionUtils.checkArity("log", 1, arguments);
        int level;
        String msg;

        if (arguments.size() == 1) {
            Logger4 host = LoggingHost.getLogger(this.host);
            msg = environment.evaluate((JsValue) arguments.get(0)).asString();
            level = 3;
            boolean isDebug = this.isDebug;
            boolean isPersistent = this.isPersistent;
            host.log(level, msg, Collections.emptyList(), isDebug, isPersistent);
            return JsValue.NOOP;
        } else {
            level = FunctionUtils.toInt(environment.evaluate((JsValue) arguments.get(0)).asNumber());
            // Remaps the script level: 2 becomes 4, 3 becomes 1, 5 stays 5 and 6 becomes 2. Any
            // other value, such as 4, falls back to 3.
            if (level != 2) {
                if (level != 3) {
                    if (level != 5) {
                        if (level == 6) {
                            level = 2;
                        } else {
                            level = 3;
                        }
                    } else {
                        level = 5;
                    }
                } else {
                    level = 1;
                }
            } else {
                level = 4;
            }
            msg = environment.evaluate((JsValue) arguments.get(1)).asString();
            if (arguments.size() == 2) {
                LoggingHost host = this.host;
                boolean isDebug = this.isDebug;
                boolean isPersistent = this.isPersistent;
                LoggingHost.getLogger(host).log(level, msg, Collections.emptyList(), isDebug, isPersistent);
                return JsValue.NOOP;
            } else {
                List tags = new ArrayList();
                int i = 2;

                // At most three tags are taken. With seven arguments, indices 2, 3 and 4 are read
                // and the rest are ignored.
                for (int end = Math.min(arguments.size(), 5); i < end; ++i) {
                    tags.add(environment.evaluate((JsValue) arguments.get(i)).asString());
                }
                LoggingHost host = this.host;
                boolean isDebug = this.isDebug;
                boolean isPersistent = this.isPersistent;
                LoggingHost.getLogger(host).log(level, msg, tags, isDebug, isPersistent);
                return JsValue.NOOP;
            }
        }
    }
}
