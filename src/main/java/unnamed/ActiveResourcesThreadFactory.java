/*
 * Creates each thread with its task wrapped in PriorityRunnable and with the fixed name
 * "glide-active-resources".
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class ActiveResourcesThreadFactory
        implements ThreadFactory {
    public ActiveResourcesThreadFactory() {
        super();
    }

    @NonNull
    @Override
    public Thread newThread(Runnable r) {
        return new Thread(
                new PriorityRunnable(this, r),
                "glide-active-resources"
        );
    }

}
