/*
 * Holds one CacheStore; the no-argument constructor gives count 5 and a 5-minute duration, and the
 * three-argument constructor adds CacheDefaults.DEFAULT before building the store.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class CacheConfig {

    public final CacheStore config;

    public CacheConfig(int count, long duration, TimeUnit timeUnit) {
        this(new CacheStore(CacheDefaults.DEFAULT, count, duration, timeUnit));
    }

    public final CacheStore getConfig() {
        return this.config;
    }

    public CacheConfig(CacheStore config) {
        this.config = config;
    }

    public CacheConfig() {
        this(5, 5L, TimeUnit.MINUTES);
    }
}
