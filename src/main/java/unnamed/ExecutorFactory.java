/*
 * Builds an ExecutorService from a supplied ThreadFactory and ExecutorSettings values.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService newExecutor(ThreadFactory threadFactory, ExecutorSettings settings);
}
