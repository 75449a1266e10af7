/*
 * Top-level functions over xy5; attach and detach have empty bodies and change nothing.
 */
package unnamed;

public final class PlaybackControlsKt {
    public static final void attach(xy5 attach) {
    }

    public static final void detach(xy5 detach) {
    }

    public static final xy5.b resolveState(xy5 resolveState, py5.a eventDispatcher, ew7 format) {
        return ((xy5.b) null).a;
    }
}
