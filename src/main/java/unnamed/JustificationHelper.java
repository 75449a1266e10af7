/*
 * Static helper that sets the justification mode on a StaticLayout.Builder it is given; Android
 * offers that builder method from API level 26. INSTANCE holds no state.
 */
package unnamed;

import android.text.StaticLayout;

public final class JustificationHelper {
    public static final JustificationHelper INSTANCE;

    public static final void setJustification(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }

    static {
        JustificationHelper instance = new JustificationHelper();
        INSTANCE = instance;
    }
}
