package org.zenvevex.belrotro.utils;

import android.content.Context;

/**
 * Hands a Context to the navigator; the application context is kept so no activity leaks.
 */
public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context context() {
        return context;
    }
}
