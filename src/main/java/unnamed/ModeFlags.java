/*
 * Exposes three bit flags that reflect the interactions currently active on an interaction source.
 * collect subscribes a FlagCollector to the source's stream. The collector keeps state equal to
 * the OR of the active interactions' flags (1 for dr7, 2 for HoverEnter, 4 for ryf.b). The hasFlag
 * methods test the bits of that shared state, so they read as false until collect has run and an
 * interaction has arrived.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ModeFlags {
    public final int FLAG_1 = 1;
    public final int FLAG_2 = 2;
    public final int FLAG_4 = 4;
    public final cyc state;
    public final lu9 owner;

    public ModeFlags(lu9 interactionSource) {
        owner = interactionSource;
        // The mask starts at 0, so every hasFlag method returns false initially.
        state = StyleFactory.toStyle(0);
    }

    public static final int getFlag1(ModeFlags modeFlags) {
        return modeFlags.FLAG_1;
    }

    public static final int getFlag2(ModeFlags modeFlags) {
        return modeFlags.FLAG_2;
    }

    public static final cyc getState(ModeFlags modeFlags) {
        return modeFlags.state;
    }

    public static final int getFlag4(ModeFlags modeFlags) {
        return modeFlags.FLAG_4;
    }

    public final Object collect(Continuation<? super Unit> continuation) {
        // A fresh buffer is created for each collection, so earlier runs leave no stale
        // interactions.
        ryc<ku9> pending = new ryc<>(0, 1, null);
        Object result = owner.b().a(new FlagCollector<>(pending, this), continuation);
        // The value of g() is passed through as is. Any other result is replaced by Unit.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }


    public final boolean hasFlag1() {
        // For example, with a mask of 3, hasFlag1 and hasFlag2 are true and hasFlag4 is false.
        return (state.d() & FLAG_1) != 0;
    }

    public final boolean hasFlag2() {
        return (state.d() & FLAG_2) != 0;
    }

    public final boolean hasFlag4() {
        return (state.d() & FLAG_4) != 0;
    }
}
