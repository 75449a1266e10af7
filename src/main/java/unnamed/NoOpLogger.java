/*
 * AppLogger whose three overrides do nothing; INSTANCE serves wherever a logger must exist but
 * output should not.
 */
package unnamed;

public final class NoOpLogger extends AppLogger {

    public static final NoOpLogger INSTANCE = new NoOpLogger();

    @Override
    public void log(String level, String message, int priority) {

    }

    @Override
    public void log(String level, String message) {

    }

    @Override
    public void flush() {

    }
}
