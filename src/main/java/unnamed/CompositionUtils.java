package unnamed;

import androidx.compose.runtime.ComposerKt;

public final class CompositionUtils {
    /**
     * Returns composer when it is a vo2; otherwise it reports through ComposerKt.composeRuntimeError and him.a, and returns
     * null if those return.
     */
    public static final vo2 requireComposer(zo2 composer) {
        vo2 composerImpl;
        if (composer instanceof vo2) {
            composerImpl = (vo2) composer;
        } else {
            composerImpl = null;
        }

        if (composerImpl != null) {
            return composerImpl;
        } else {
            ComposerKt.composeRuntimeError("Inconsistent composition");
            him.a();
            return null;
        }
    }
}
