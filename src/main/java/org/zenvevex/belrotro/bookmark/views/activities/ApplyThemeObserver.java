package org.zenvevex.belrotro.bookmark.views.activities;

import unnamed.c38;
import kotlin.jvm.functions.Function1;
import unnamed.i38;
import unnamed.kxd;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each value it receives to the wrapped function.
 */
public final class ApplyThemeObserver implements kxd, i38 {
    public final Function1 function;

    public ApplyThemeObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void a(Object p0) {
        this.function.a(p0);
    }

    @Override
    public final c38<?> c() {
        return this.function;
    }

    /**
     * Equality and hash code follow the wrapped function, so two observers wrapping equal
     * functions compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        if ((other instanceof kxd) && (other instanceof i38)) {
            return Intrinsics.areEqual(c(), ((i38) other).c());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return c().hashCode();
    }
}
