/*
 * Wraps an untyped value so that equality, hashing and printing all follow that value, and exposes
 * it as a NetworkRequest through b(). A log tag is built once in the static initializer and kept
 * in c. Both the static a() and the companion's a() return that tag.
 */
package unnamed;

import android.net.NetworkRequest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkRequestCompat {
    public static final a b;
    public static final String c;
    public final Object wrapped;

    static {
        NetworkRequestCompat.a companion = new NetworkRequestCompat.a(null);
        b = companion;
        // Created once when the class loads; every later read returns this same string.
        String tag = WorkLogger.createTag("NetworkRequestCompat");
        c = tag;
    }

    public NetworkRequestCompat(Object wrapped) {
        super();
        this.wrapped = wrapped;
    }

    public NetworkRequestCompat(Object wrapped, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, the wrapped value is null whatever was passed.
        this((mask & 1) != 0 ? null : wrapped);
    }

    public static final String a() {
        return NetworkRequestCompat.c;
    }

    public final NetworkRequest b() {
        // The cast throws ClassCastException when the wrapped value is not a NetworkRequest; a
        // null passes through as null.
        return (NetworkRequest)this.wrapped;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkRequestCompat)) {
            return false;
        }
        NetworkRequestCompat compat = (NetworkRequestCompat)other;
        return Intrinsics.areEqual(this.wrapped, compat.wrapped);
    }

    @Override
    public int hashCode() {
        Object wrapped = this.wrapped;
        // A null wrapped value hashes to 0, matching equals, under which two null wrappers are
        // equal.
        if (wrapped == null) {
            return 0;
        }
        return wrapped.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NetworkRequestCompat(wrapped=");
        Object wrapped = this.wrapped;
        return builder.append(wrapped).append(')').toString();
    }

    public static final class a {
        public a() {}

        public a(DefaultConstructorMarker marker) {
            this();
        }

        public final String a() {
            return NetworkRequestCompat.a();
        }
    }
}
