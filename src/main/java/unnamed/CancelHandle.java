/*
 * Declares a one-method handle whose cancel() stops something, plus a shared NO_OP handle whose
 * cancel() does nothing because it refers to the empty noOp method.
 */
package unnamed;

public interface CancelHandle {
    Companion COMPANION = Companion.INSTANCE;

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
        public static final CancelHandle NO_OP = CancelHandle.Companion::noOp;

        public final CancelHandle getNoOp() {
            return NO_OP;
        }

        public static void noOp() {
        }
    }

    void cancel();
}
