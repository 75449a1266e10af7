/*
 * Creates and reuses state holders described by c9g specs. createState builds a holder to match a
 * spec: a u16 around a kzc, an ir3 around a compute function, or an npk around a plain value. b
 * decides whether an existing holder still fits a new spec, and falls back to createState when it
 * does not. fromValue, fromValueHeld and fromProvider build the specs passed to both.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class StateSourceBase<T> extends fp3<T> {
    public abstract c9g<T> createSpec(T t);

    public StateSourceBase(Function0<? extends T> defaultFactory) {
        super(defaultFactory, null);
    }

    @Override
    public jvm<T> b(c9g<T> spec, jvm<T> state) {
        // A u16 is kept only when spec.i() holds, and then spec.d() is written into it. An npk is
        // kept only when spec.j() holds and its value equals spec.d(). An ir3 is kept only when it
        // holds the same function. Any other holder type is dropped.
        if (state instanceof u16) {
            if (spec.i()) {
                u16<T> mutableStateHolder = (u16) state;
                mutableStateHolder.b().setValue(spec.d());
                state = mutableStateHolder;
            } else {
                state = null;
            }
        } else if (state instanceof npk) {
            if (!spec.j()) {
                state = null;
            } else {
                T value = spec.d();
                npk<T> valueStateHolder = (npk) state;
                if (!Intrinsics.areEqual(value, valueStateHolder.b())) {
                    state = null;
                } else {
                    state = valueStateHolder;
                }
            }
        } else if (state instanceof ir3) {
            Function1<gp3, T> compute = spec.c();
            ir3<T> lazyStateHolder = (ir3) state;
            // This compares references, so a newly created function, even one with identical
            // behaviour, forces a new ir3.
            if (compute != lazyStateHolder.b()) {
                state = null;
            } else {
                state = lazyStateHolder;
            }
        } else {
            state = null;
        }
        return state == null ? createState(spec) : state;
    }

    public final c9g<T> fromValue(T t) {
        return createSpec(t);
    }

    public final c9g<T> fromProvider(Function1<? super gp3, ? extends T> compute) {
        return new c9g<>(this, null, false, null, null, compute, false);
    }

    public final c9g<T> fromValueHeld(T t) {
        return createSpec(t).h();
    }

    public final jvm<T> createState(c9g<T> spec) {
        // The checks run in order: i(), then a compute function, then a supplied kzc, then a plain
        // value. A spec that has several of these gets the holder for the first one that applies.
        if (spec.i()) {
            kzc mutableState = spec.f();
            // With no supplied kzc, one is made by c5k.h from spec.g(), using spec.e() as the
            // policy or c5k.q() when that is null.
            if (mutableState == null) {
                Object value = spec.g();
                y4k<T> policy = spec.e();
                mutableState = c5k.h(value, policy != null ? policy : c5k.q());
            }
            return new u16(mutableState);
        } else if (spec.c() != null) {
            Function1<gp3, T> compute = spec.c();
            return new ir3(compute);
        } else if (spec.f() != null) {
            kzc<T> providedState = spec.f();
            return new u16(providedState);
        } else {
            T value = spec.d();
            return new npk(value);
        }
    }
}
