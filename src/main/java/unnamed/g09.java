/*
 * Highlighter that swaps the touch coordinates before looking them up. a passes the touch point to
 * getValuesByTouchPoint as (f2, f) and searches with the resulting y value. A data set whose Z is
 * true goes to getStackedHighlight; otherwise the point is recycled and the plain highlight is
 * returned. b builds one highlight per entry at x value f, each with its pixel position from the
 * data set's transformer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class g09 extends BaseHighlighter {
    public g09(ChartInterface barChart) {
        super(barChart);
    }

    @Override
    public ku8 a(float f, float f2) {
        oq2 barData = chart.getBarData();
        PointD y = getValuesByTouchPoint(f2, f);
        ku8 highlight = getHighlightByTouchPoint((float) y.y, f2, f);
        if (highlight == null) {
            return null;
        }
        y59 iBarDataSet = (y59) barData.f(highlight.c());
        if (iBarDataSet.Z()) {
            return getStackedHighlight(highlight, iBarDataSet,
                    (float) y.y,
                    (float) y.x);
        }
        PointD.recycle(y);
        return highlight;
    }

    @Override
    public List<ku8> b(d69 iBarDataSet, int i, float f, EntryFinder.Rounding rounding) {
        ArrayList<ku8> arrayList = new ArrayList<>();
        List entriesForXValue = iBarDataSet.v(f);
        if (entriesForXValue.size() == 0) {
            fd6 barEntry = iBarDataSet.V(f, Float.NaN, rounding);
            if (barEntry != null) {
                entriesForXValue = iBarDataSet.v(barEntry.f());
            }
        }
        if (entriesForXValue.size() != 0) {
            for (fd6 barEntry2 : (List<fd6>) entriesForXValue) {
                PointD pixelForValues = this.chart.getTransformer(iBarDataSet.z()).getPixelForValues(barEntry2.c(), barEntry2.f());
                arrayList.add(new ku8(barEntry2.f(), barEntry2.c(), (float) pixelForValues.x, (float) pixelForValues.y, i, iBarDataSet.z()));
            }
        }
        return arrayList;
    }

    @Override
    public float e(float f, float f2, float f3, float f4) {
        return Math.abs(f2 - f4);
    }
}
