/*
 * Memoizes the integer results of a ResourceResolver per resource id in a SparseIntArray.
 * resolveId returns 0 for an invalid request and otherwise the cached value when there is one. On
 * a miss it uses either a reused 0 or the resolver's answer, and caches that result. clearCache
 * drops every entry, so later lookups resolve again.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;
import com.google.android.gms.common.internal.Preconditions;

public final class ResourceIdCache {
    public final SparseIntArray cache = new SparseIntArray();
    public ResourceResolver resolver;

    public ResourceIdCache(ResourceResolver resolver) {
        Preconditions.checkNotNull(resolver);
        this.resolver = resolver;
    }

    public final int getCachedId(Context context, int resourceId) {
        // -1 marks a miss, so a stored value of -1 is never returned from the cache.
        return this.cache.get(resourceId, -1);
    }

    @ResultIgnorabilityUnspecified
    public final int resolveId(Context context, ResourceApi.ResourceRequest request) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(request);
        if (!request.isValid()) {
            return 0;
        }
        int resourceId = request.getResourceId();
        int cached = this.getCachedId(context, resourceId);
        if (cached != -1) {
            return cached;
        }
        // Reuse 0 if a higher id is already cached as 0.
        int given = 0;
        int index = 0;
        while (true) {
            // Reaching the end without a match sets given to -1, which means the resolver must be
            // asked.
            if (index >= this.cache.size()) {
                given = -1;
                break;
            }
            int cacheResourceId = this.cache.keyAt(index);
            // Example: with 200 cached as 0, a request for 150 stores and returns 0 without
            // calling the resolver, while a request for 250 is still resolved.
            if (cacheResourceId > resourceId && this.cache.get(cacheResourceId) == 0) {
                break;
            }
            index++;
        }
        // The result, including a reused 0, is cached under resourceId, so the next call for that
        // id hits the cache.
        int resolved = given != -1 ? given : resolver.resolve(context, resourceId);
        this.cache.put(resourceId, resolved);
        return resolved;
    }

    public final void clearCache() {
        this.cache.clear();
    }
}
