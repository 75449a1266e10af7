/*
 * Maps a SummarySource to a SelectedChip: the id is copied, the label is resolved against the
 * Context, and the result text is kept only when the result is a SummaryText.
 */
package unnamed;

import android.content.Context;

public final class SummaryMapper2 {
    public static final SelectedChip toSummary(SummarySource summarySource, Context context) {
        String id = summarySource.getId();
        String resolveLabel = SpecialChipsKt.resolveLabel(summarySource.getLabel(), context);
        RouteResult2 routeResult2 = summarySource.getResult();
        // Any other result type, or a null result, gives a chip with null summary text.
        RouteResult2.SummaryText summaryText = routeResult2 instanceof RouteResult2.SummaryText ? (RouteResult2.SummaryText) routeResult2 : null;
        return new SelectedChip(id, resolveLabel, summaryText != null ? summaryText.getText() : null);
    }
}
