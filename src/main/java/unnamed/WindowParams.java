/*
 * Immutable set of window options: a packed flags int plus focus, outside-touch, secure, animation
 * and dismiss flags, a layout type and an optional binder token. The public boolean constructors
 * pack touchability, secure mode and focus into flags through ObjectsOf.createFlags, then chain
 * down to the eight-argument constructor that assigns the fields. The default-mask constructors
 * supply omitted arguments. isTouchable reads flags back instead of a stored field, and equals and
 * hashCode cover all eight fields.
 */
package unnamed;

import android.os.IBinder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WindowParams {
    public final int flags;
    public final boolean focusable;
    public final boolean outsideTouchable;
    public final boolean secure;
    public final boolean animated;
    public final boolean dismissible;
    public final int layoutType;
    public final IBinder token;

    /**
     * Reports touchable when bit 512 of flags is clear: flags 512 gives false and flags 0 gives
     * true.
     */
    public final boolean isTouchable() {
        return (this.flags & 512) == 0;
    }

    public final boolean isOutsideTouchable() {
        return this.outsideTouchable;
    }

    public final boolean isSecure() {
        return this.secure;
    }

    public final boolean isAnimated() {
        return this.animated;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final boolean isFocusable() {
        return this.focusable;
    }

    public final boolean isDismissible() {
        return this.dismissible;
    }

    public final IBinder getToken() {
        return this.token;
    }

    public final int getLayoutType() {
        return this.layoutType;
    }

    public WindowParams(boolean isTouchable,
                        boolean isOutsideTouchable,
                        boolean isSecure,
                        SecureMode secureMode,
                        boolean isAnimated,
                        boolean isFocusable,
                        boolean isDismissible,
                        int layoutType,
                        IBinder token) {
        // isTouchable, secureMode and isFocusable are folded into one flags value by createFlags.
        // isOutsideTouchable, isSecure, isAnimated, isDismissible, layoutType and token pass
        // straight through to the field-setting constructor.
        this(ObjectsOf.createFlags(isTouchable, secureMode, isFocusable),
                secureMode == SecureMode.Inherit, isOutsideTouchable, isSecure,
                isAnimated, isDismissible, layoutType, token);
    }

    public WindowParams(int flags, boolean isFocusable, boolean isOutsideTouchable, boolean isSecure, boolean isAnimated, boolean isDismissible, int layoutType, IBinder token) {
        this.flags = flags;
        this.focusable = isFocusable;
        this.outsideTouchable = isOutsideTouchable;
        this.secure = isSecure;
        this.animated = isAnimated;
        this.dismissible = isDismissible;
        this.layoutType = layoutType;
        this.token = token;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public WindowParams(boolean isTouchable, boolean isOutsideTouchable, boolean isSecure, SecureMode secureMode, boolean isAnimated, boolean isFocusable, boolean isDismissible, int layoutType, IBinder token, int mask, DefaultConstructorMarker marker) {
        // Defaults per bit: 1 sets touchable false, 2 outside-touchable true, 4 secure true, 8
        // SecureMode.Inherit, 16 animated true, 32 focusable true, 64 dismissible false, 128
        // layout type 1002 and 256 a null token. Mask 0 keeps every argument as passed.
        this((mask & 1) != 0 ? false : isTouchable,
                (mask & 2) != 0 ? true : isOutsideTouchable,
                (mask & 4) != 0 ? true : isSecure,
                (mask & 8) != 0 ? SecureMode.Inherit : secureMode,
                (mask & 16) != 0 ? true : isAnimated,
                (mask & 32) != 0 ? true : isFocusable,
                (mask & 64) != 0 ? false : isDismissible,
                (mask & 128) != 0 ? 1002 : layoutType,
                (mask & 256) != 0 ? null : token);
    }

    public WindowParams(boolean isTouchable,
                        boolean isOutsideTouchable,
                        boolean isSecure,
                        SecureMode secureMode,
                        boolean isAnimated,
                        boolean isFocusable) {
        // Mask 384 is 128 + 256, so layoutType becomes 1002 and token becomes null. Bit 64 is not
        // set, so dismissible stays at the false passed here.
        this(isTouchable, isOutsideTouchable, isSecure, secureMode, isAnimated, isFocusable, false, 0, null, 384, null);
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public WindowParams(boolean isTouchable, boolean isOutsideTouchable, boolean isSecure, SecureMode secureMode, boolean isAnimated, boolean isFocusable, int mask, DefaultConstructorMarker marker) {
        // Applies the first six bit meanings of the nine-argument version, then delegates to the
        // six-argument constructor, which adds layout type 1002 and a null token.
        this((mask & 1) != 0 ? false : isTouchable,
                (mask & 2) != 0 ? true : isOutsideTouchable,
                (mask & 4) != 0 ? true : isSecure,
                (mask & 8) != 0 ? SecureMode.Inherit : secureMode,
                (mask & 16) != 0 ? true : isAnimated,
                (mask & 32) != 0 ? true : isFocusable);
    }

    public WindowParams(boolean isTouchable, boolean isOutsideTouchable, boolean isSecure, boolean isFocusable, boolean isDismissible) {
        // Fixes SecureMode.Inherit, animation on, layout type 1002 and no token, leaving the
        // caller five choices.
        this(isTouchable, isOutsideTouchable, isSecure, SecureMode.Inherit, true, isFocusable, isDismissible, 1002, null);
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public WindowParams(boolean isTouchable, boolean isOutsideTouchable, boolean isSecure, boolean isFocusable, boolean isDismissible, int mask, DefaultConstructorMarker marker) {
        // Bit positions follow this constructor's own parameters. Here 8 means focusable true and
        // 16 means dismissible false, whereas in the nine-argument version those bits pick secure
        // mode and animation.
        this((mask & 1) != 0 ? false : isTouchable,
                (mask & 2) != 0 ? true : isOutsideTouchable,
                (mask & 4) != 0 ? true : isSecure,
                (mask & 8) != 0 ? true : isFocusable,
                (mask & 16) != 0 ? false : isDismissible);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof WindowParams)) {
            return false;
        } else {
            WindowParams other = (WindowParams)obj;
            if (this.flags != other.flags) {
                return false;
            } else if (this.focusable != other.focusable) {
                return false;
            } else if (this.outsideTouchable != other.outsideTouchable) {
                return false;
            } else if (this.secure != other.secure) {
                return false;
            } else if (this.animated != other.animated) {
                return false;
            } else if (this.dismissible != other.dismissible) {
                return false;
            } else if (this.layoutType != other.layoutType) {
                return false;
            } else {
                // Tokens are compared with the null-safe areEqual, so two parameter sets without a
                // token are equal when all other fields match.
                return Intrinsics.areEqual(this.token, other.token);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.flags;
        result = result * 31 + Boolean.hashCode(this.focusable);
        result = result * 31 + Boolean.hashCode(this.outsideTouchable);
        result = result * 31 + Boolean.hashCode(this.secure);
        result = result * 31 + Boolean.hashCode(this.animated);
        result = result * 31 + Boolean.hashCode(this.dismissible);
        result = result * 31 + this.layoutType;
        IBinder binder = this.token;
        // A null token contributes 0, matching equals, which treats two null tokens as equal.
        return result * 31 + (binder != null ? binder.hashCode() : 0);
    }
}
