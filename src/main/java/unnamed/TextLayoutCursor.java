/*
 * Cursor over laid-out text that can map itself to edit commands and shift its offset along y.
 * mapLayout returns the mapper's command when orl.h(v()) holds, and a fixed pair of commands
 * otherwise. moveForward and moveBackward get a new offset from computeOffset, apply it with U and
 * return this so calls can be chained.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class TextLayoutCursor extends TextSelectionBase<TextLayoutCursor> {
    
    public final LayoutResult layout;
    public final lql layoutResult;

    public TextLayoutCursor(LayoutResult layout, b2e state, lql result, SelectionStateHolder magnifier) {
        super(layout.g(), layout.i(), result != null ? result.f() : null, state, magnifier, null);
        this.layout = layout;
        this.layoutResult = result;
    }

    public final List<m46> mapLayout(CursorFunction<? super TextLayoutCursor, ? extends m46> mapper) {
        if (orl.h(v())) {
            m46 command = mapper.a(this);
            // Returns null, not an empty list, when the mapper yields null.
            List<m46> list = command != null ? ListBuilderFactory.e(command) : null;
            return list;
        }

        m46[] commands = {
            new fe3("", 0),
            new ukj(
                orl.l(v()),
                orl.l(v())
            )
        };
        return CollectionsKt.listOf(commands);
    }

    public final LayoutResult copyCursor() {
        return LayoutResult.e(layout, e(), v(), null, 4, null);
    }

    public final int computeOffset(lql layoutResult, int direction) {
        TextMetrics previousMetrics;
        EventData startData = layoutResult.c();
        if (startData != null) {
            EventData endData = layoutResult.b();
            // Falls back to TextMetrics.e.a() when c() or b() is null or the geometry call gives
            // null, so the shift below always has a value.
            previousMetrics = endData != null ? LocalGeometryKt.a(endData, startData, false, 2, null) : null;
            if (previousMetrics == null) {
                previousMetrics = TextMetrics.e.a();
            }
        } else {
            previousMetrics = TextMetrics.e.a();
        }
        int lineIndex = p().b(orl.i(layout.i()));
        TextMetrics lineMetrics = layoutResult.f().e(lineIndex);
        float x = lineMetrics.i();
        // Reads the low 32 bits of k() as a float and scales it by direction, +1 or -1. The two
        // move methods therefore shift y by the same amount in opposite directions.
        float y = lineMetrics.l() + Float.intBitsToFloat((int) (previousMetrics.k() & 0xFFFFFFFFL)) * direction;
        // Packs the bits of x into the high 32 bits of target and the bits of y into the low 32.
        long target = (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
        return p().a(layoutResult.f().x(DragStartEvent.e(target)));
    }

    public final TextLayoutCursor moveForward() {
        lql result = this.layoutResult;
        // No move happens when the text is empty or no layout result was given; the cursor is
        // returned unchanged.
        if (x().length() > 0 && result != null) {
            U(computeOffset(result, 1));
        }
        return this;
    }

    public final TextLayoutCursor moveBackward() {
        lql result = this.layoutResult;
        if (x().length() > 0 && result != null) {
            U(computeOffset(result, -1));
        }
        return this;
    }

}
