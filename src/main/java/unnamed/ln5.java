package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each command on the calling thread before execute returns. Exceptions from the command
 * reach the caller directly.
 */
public final class ln5 implements Executor {
    public static final ln5 INSTANCE = new ln5();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
