/*
 * Kotlin function object bound to one KeyEventProcessor. invoke unwraps a KeyEventWrapper to the
 * platform KeyEvent and returns the Boolean result of process.
 */
package unnamed;

import android.view.KeyEvent;
import kotlin.jvm.functions.Function1;

public final class KeyEventProcessorRef extends FunctionReferenceImpl implements Function1 {
    public KeyEventProcessorRef(Object obj) {
        super(1, obj, KeyEventProcessor.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a KeyEventWrapper; any other type fails the cast.
        return invokeWithKeyEvent(((KeyEventWrapper) obj).getNativeKeyEvent());
    }

    public final Boolean invokeWithKeyEvent(KeyEvent event) {
        return ((KeyEventProcessor) this.receiver).process(event);
    }
}
