/*
 * Returns what F yields for fetcher on an f6a built from cacheStore, policy, key and fetcher.a().
 */
package unnamed;

public final class CacheRunnerKt {
    public static final <T> T runWithCache(d3a cacheStore, String key, a5a policy, oj5<? extends T> fetcher) {
        return new f6a(cacheStore, policy, key, fetcher.a()).F(fetcher);
    }
}
