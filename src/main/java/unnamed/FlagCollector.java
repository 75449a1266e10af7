/*
 * Tracks which interactions are currently active and publishes their combined bit mask to the
 * owner's state on every emission. Each incoming interaction either adds itself to the shared
 * buffer or removes the interaction returned by its a(). The whole buffer is then rescanned. The
 * flags of the interactions still present are OR'd together, and the result replaces the value in
 * ModeFlags' state. The buffer is owned by one collection, so a start and its matching end must
 * arrive through the same collector.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FlagCollector<T> implements yn7 {
    public final ryc<ku9> buffer;
    public final ModeFlags owner;

    public FlagCollector(ryc<ku9> buffer, ModeFlags modeFlags) {
        this.buffer = buffer;
        this.owner = modeFlags;
    }

    public final Object emit(ku9 interaction, Continuation<? super Unit> continuation) {
        // HoverEnter, dr7 and ryf.b count as starts and stay in the buffer until a matching end
        // removes them.
        if (interaction instanceof HoverEnter || interaction instanceof dr7 || interaction instanceof ryf.b) {
            this.buffer.o(interaction);
        } else if (interaction instanceof HoverExit) {
            this.buffer.A(((HoverExit) interaction).a());
        } else if (interaction instanceof er7) {
            this.buffer.A(((er7) interaction).a());
        } else if (interaction instanceof ryf.c) {
            this.buffer.A(((ryf.c) interaction).a());
        } else if (interaction instanceof ryf.a) {
            this.buffer.A(((ryf.a) interaction).a());
        }
        ryc pending = this.buffer;
        ModeFlags modeFlags = this.owner;
        Object[] elements = pending.a;
        int size = pending.b;
        int mask = 0;
        // Combine the flags of all interactions that are still active
        for (int i = 0; i < size; i++) {
            ku9 current = (ku9) elements[i];
            // Interactions of any other type add 0, so they never change the mask.
            int flag = 0;
            if (current instanceof HoverEnter) {
                flag = ModeFlags.getFlag2(modeFlags);
            } else if (current instanceof dr7) {
                flag = ModeFlags.getFlag1(modeFlags);
            } else if (current instanceof ryf.b) {
                flag = ModeFlags.getFlag4(modeFlags);
            }
            mask |= flag;
        }
        // For example, an active HoverEnter and an active dr7 give 2 | 1 = 3, and an empty buffer
        // gives 0.
        ModeFlags.getState(this.owner).f(mask);
        return Unit.INSTANCE;
    }

    @Override
    public Object b(Object value, Continuation continuation) {
        return emit((ku9) value, continuation);
    }
}
