package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the reporters that web view errors are handed to. The application registers its
 * reporters at start.
 */
public final class ErrorHandlers {
    public static final ErrorHandlers INSTANCE = new ErrorHandlers();

    /** Copy-on-write, so a reporter can be added while errors are being reported. */
    private final List<ErrorReporter> reporters = new CopyOnWriteArrayList<>();

    private ErrorHandlers() {
    }

    /**
     * Adds the reporter once; registering the same reporter again does nothing.
     */
    public void register(ErrorReporter reporter) {
        if (!reporters.contains(reporter)) {
            reporters.add(reporter);
        }
    }
}
