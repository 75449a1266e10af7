/*
 * Holds a single shared factory, created on first access through a holder class, that wraps a View
 * in a new ViewHelper on each call.
 */
package unnamed;

import android.view.View;

public final class ViewHelperFactory {
    public static final class SingletonHolder {
        public static final ViewHelperFactory instance = new ViewHelperFactory();
    }

    public static ViewHelperFactory getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns the same result as the static wrap: a new ViewHelper on every call.
     */
    public ViewHelper createHelper(View view) {
        return ViewHelperFactory.wrap(view);
    }

    public static ViewHelper wrap(View view) {
        return new ViewHelper(view);
    }
}
