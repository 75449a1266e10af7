/*
 * Two Compose helpers. composeModifier appends a ComposedModifier built from its four arguments to
 * the given modifier with then. clipRectIntersection builds TextMetrics from two EventData values
 * when both are valid and returns an empty TextMetrics otherwise.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ModifierUtilsKt {

    public static final Modifier composeModifier(
          Modifier modifier, ToolbarRequestHolder inputFactory,
          Function1<? super Continuation<? super Unit>, ? extends Object> viewEventFactory,
          Function1<? super Continuation<? super Unit>, ? extends Object> output,
          Function1<? super EventData, TextMetrics> isAttached
    ) {
        return modifier.then(new ComposedModifier(inputFactory, viewEventFactory, output, isAttached));
    }

    public static final TextMetrics clipRectIntersection(TextMetrics $this$intersectRect, EventData clipRect1, EventData clipRect2) {
        // If either input is invalid the receiver is ignored and TextMetrics.EMPTY.create() is
        // returned.
        if (clipRect1.isValid() && clipRect2.isValid()) {
            long width = $this$intersectRect.getWidth();
            // clipRect1 is mapped and offset by the receiver's width, clipRect2 transforms that
            // result, and the receiver's height is kept.
            return BoundsFactory.create(clipRect2.transform(EventMapper.of(clipRect1).offset(width)), $this$intersectRect.getHeight());
        } else {
            return TextMetrics.EMPTY.create();
        }
    }
}
