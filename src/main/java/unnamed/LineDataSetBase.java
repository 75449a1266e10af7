/*
 * Base for line chart data sets, adding line width, dash effect, visibility and highlight flags on
 * top of ColoredDataSet. Line width is stored in pixels, because both the constructor and
 * setLineWidth convert from dp through Utils.convertDpToPixel.
 */
package unnamed;

import android.graphics.DashPathEffect;

import java.util.List;

public abstract class LineDataSetBase<T extends Entry> extends ColoredDataSet<T> implements LineDataSetConfig<T> {
    public DashPathEffect dashPathEffect;
    public boolean highlightEnabled;
    public float lineWidth;
    public boolean visible;

    @Override
    public DashPathEffect getDashPathEffect() {
        return this.dashPathEffect;
    }

    @Override
    public float getLineWidth() {
        return this.lineWidth;
    }

    @Override
    public boolean isHighlightEnabled() {
        return this.highlightEnabled;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Sets visibility and highlighting to the same value in one call.
     */
    public void setAllEnabled(boolean enabled) {
        setVisible(enabled);
        setHighlightEnabled(enabled);
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    /**
     * The argument is read as dp. Passing an already converted pixel width would convert it a
     * second time.
     */
    public void setLineWidth(float width) {
        this.lineWidth = Utils.convertDpToPixel(width);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public LineDataSetBase(List<T> list, String str) {
        super(list, str);
        this.visible = true;
        this.highlightEnabled = true;
        this.lineWidth = 0.5f;
        this.dashPathEffect = null;
        // The stored width ends up as 0.5 dp converted to pixels, replacing the raw 0.5 assigned
        // above.
        this.lineWidth = Utils.convertDpToPixel(0.5f);
    }
}
