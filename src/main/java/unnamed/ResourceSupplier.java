/*
 * Base for suppliers that produce a ResourceRequest; the marker constructor delegates to the
 * default one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResourceSupplier<ResourceT> {
    public ResourceSupplier() {
    }

    public ResourceSupplier(DefaultConstructorMarker marker) {
        this();
    }

    public abstract ResourceRequest request();
}
