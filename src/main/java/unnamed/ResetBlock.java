/*
 * Singleton one-argument function that casts its argument to DrawScope, draws a rectangle in
 * ColorValue's default color through DrawScopeDefaults.drawRect, and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ResetBlock extends AbstractIndexedKey implements Function1 {
    public static final ResetBlock INSTANCE = new ResetBlock();

    public ResetBlock() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a DrawScope fails here with ClassCastException.
        this.reset((DrawScope) o);
        return Unit.INSTANCE;
    }

    public final void reset(DrawScope drawScope) {
        DrawScopeDefaults.drawRect(drawScope, ColorValue.Companion.defaultColor(), 0L, 0L, 0.0f, null, null, 0, 126, null);
    }
}
