/*
 * Defines a two-method logging contract and chooses an implementation: LoggerProvider returns
 * ServiceHolder2's primaryHandle when isAvailable reports true, and otherwise a new ConsoleLogger
 * on every call, which writes to standard output.
 */
package unnamed;

import java.util.logging.Level;

public interface Logger4 {

    void log(Level level, String msg, Throwable error);

    void logMessage(Level level, String msg);

    class LoggerProvider {
        public static Logger4 getLogger() {

            if (ServiceHolder2.isAvailable()) {
                return ServiceHolder2.getInstance().primaryHandle;
            } else {
                return new ConsoleLogger();
            }

        }
    }

    class ConsoleLogger implements Logger4 {
        @Override
        public void log(Level level, String msg, Throwable error) {
            System.out.println("[" + level + "] " + msg);
            // Requires a non-null error; the stack trace follows the message line on the same
            // stream.
            error.printStackTrace(System.out);
        }

        @Override
        public void logMessage(Level level, String msg) {
            System.out.println("[" + level + "] " + msg);
        }
    }
}
