/*
 * Finds the text range whose word or line segments fall within a rectangle, using a
 * caller-supplied Kotlin predicate to decide inclusion.
 */
package unnamed;

import android.graphics.RectF;
import android.text.SegmentFinder;
import kotlin.jvm.functions.Function2;

public final class SegmentRangeFinder {
    public static final SegmentRangeFinder INSTANCE = new SegmentRangeFinder();

    public static boolean invokeRectPredicate(Function2 function2, RectF rect1, RectF rect2) {
        return (Boolean) function2.invoke(rect1, rect2);
    }

    public final int[] getRangeIndices(TextLayoutInfo textLayoutInfo, RectF rectF, int granularity, Function2<? super RectF, ? super RectF, Boolean> rectPredicate) {
        SegmentFinder segmentFinder;
        // Granularity 1 selects word segments; any other value uses line-break segments, which
        // need LineBreakHelper.prepare first.
        if (granularity == 1) {
            segmentFinder = WordSegmentFinders.INSTANCE.create(new BoundaryFinder(textLayoutInfo.getText(), textLayoutInfo.getBreakIterator()));
        } else {
            LineBreakHelper.prepare();
            segmentFinder = LineSegmentFinders.create(textLayoutInfo.getText(), textLayoutInfo.getLineBreakIterator());
        }
        // Layout.getRangeForRect returns start and end indices, or null when no segment qualifies;
        // the lambda adapts the Kotlin predicate to the platform callback.
        return textLayoutInfo.getLayout().getRangeForRect(rectF, segmentFinder, (a, b) -> SegmentRangeFinder.invokeRectPredicate(rectPredicate, a, b));
    }
}
