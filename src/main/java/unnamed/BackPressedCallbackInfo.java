/*
 * Pairs a callback with an optional owner as an immutable value with field-wise equality, hashing
 * and a readable string form. The owner may be null, but the callback must not be, because
 * hashCode dereferences it.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BackPressedCallbackInfo extends CallbackInfoBase {
    public final ComponentScope callback;
    public final kta owner;

    /**
     * Bit 2 in mask marks the owner as defaulted, so the lifecycleOwner argument is dropped and
     * null is stored instead. For example, mask 2 gives owner null whatever was passed, and mask 0
     * keeps it.
     */
    public BackPressedCallbackInfo(ComponentScope componentScope, kta lifecycleOwner, int mask, DefaultConstructorMarker marker) {
        this(componentScope, (mask & 2) != 0 ? null : lifecycleOwner);
    }

    public BackPressedCallbackInfo(ComponentScope callback, kta owner) {
        this.callback = callback;
        this.owner = owner;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackPressedCallbackInfo)) {
            return false;
        }
        BackPressedCallbackInfo otherBackPressedCallbackInfo = (BackPressedCallbackInfo) other;
        if (!Intrinsics.areEqual(this.callback, otherBackPressedCallbackInfo.callback)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.owner, otherBackPressedCallbackInfo.owner)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Multiplies the callback hash by 31 and adds the owner hash, with a null owner counting
        // as 0, so objects that are equal hash equally.
        return (this.callback.hashCode() * 31) + (this.owner == null ? 0 : this.owner.hashCode());
    }

    public String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
    }
}
