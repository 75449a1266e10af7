package unnamed;

import java.util.concurrent.ThreadLocalRandom;

import java.util.Random;

/**
 * Provides a Random backed by ThreadLocalRandom.
 */
public final class ThreadLocalRandomProvider extends AbstractJavaRandom {
    @Override
    public Random getRandom() {
        // Returns the calling thread's instance; don't share it with other threads.
        return ThreadLocalRandom.current();
    }
}
