/*
 * Kotlin function adapter that passes each WindowLayoutInfo it is invoked with to the receiver's
 * MulticastConsumer.accept and returns Unit. Its constructor describes that bound target to
 * DefaultValueBinding by arity 1, owner class, name and JVM signature.
 */
package unnamed;

import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.extensions.MulticastConsumer;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LayoutInfoListener extends DefaultValueBinding
        implements Function1 {
    public LayoutInfoListener(Object obj) {
        super(1, obj, MulticastConsumer.class, "accept", "accept(Landroidx/window/extensions/layout/WindowLayoutInfo;)V", 0);
    }

    @Override
    public Object invoke(Object windowLayoutInfo) {
        accept2((WindowLayoutInfo) windowLayoutInfo);
        return Unit.INSTANCE;
    }

    public final void accept2(WindowLayoutInfo windowLayoutInfo) {
        ((MulticastConsumer) receiver).accept(windowLayoutInfo);
    }
}
