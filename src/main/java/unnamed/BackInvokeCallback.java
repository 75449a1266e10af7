/*
 * Hands the given dispatcher to the base callback together with the fixed value 1000000 and a null
 * third argument.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackInvokeCallback extends BackInvokedCallbackBase {
    public BackInvokeCallback(OnBackInvokedDispatcher dispatcher) {
        super(dispatcher, 1000000, null);
    }
}
