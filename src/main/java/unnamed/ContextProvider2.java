/*
 * Holds an Android Context and answers each get call with m2p.a applied to that context.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider2 implements f2l {
    public final Context context;

    public ContextProvider2(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        Object defaultValue = u3p.g;
        return m2p.a(context);
    }
}
