/*
 * Positions a popup relative to an anchor using stored padding and size values, and reports a
 * derived offset to onPageChanged on each adjust call.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PagerMeasurePolicy implements TimeAdjuster {
    public final int afterContentPadding;
    public final int beforeContentPadding;
    public final Function1<Integer, Unit> onPageChanged;
    public final int pageSize;
    public final boolean reverseLayout;
    public final int viewportSize;

    public PagerMeasurePolicy(boolean reverseLayout, int beforeContentPadding, int viewportSize, int pageSize, int afterContentPadding, Function1<? super Integer, Unit> onPageChanged) {
        this.reverseLayout = reverseLayout;
        this.beforeContentPadding = beforeContentPadding;
        this.viewportSize = viewportSize;
        this.pageSize = pageSize;
        this.afterContentPadding = afterContentPadding;
        this.onPageChanged = (Function1<Integer, Unit>) onPageChanged;
    }

    /**
     * Moves the anchor by -beforeContentPadding on its first axis. It then places the popup with
     * viewportSize - afterContentPadding and pageSize - afterContentPadding, clamped at 0, as the
     * size arguments; for example, pageSize 10 with afterContentPadding 16 gives 0. The callback
     * receives the arrow offset minus afterContentPadding before the position is returned.
     */
    @Override
    public long adjust(Clock3 anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupSize) {
        Clock3 shift = anchorBounds.shift(-this.beforeContentPadding, 0);
        boolean reverse = this.reverseLayout;
        TooltipPlacement placement = PointTagTooltipKt.placeTooltip(shift, windowSize, popupSize, reverse, this.viewportSize - this.afterContentPadding, Math.max(this.pageSize - this.afterContentPadding, 0));
        this.onPageChanged.invoke(Integer.valueOf(placement.getArrowOffset() - this.afterContentPadding));
        return placement.getPosition();
    }
}
