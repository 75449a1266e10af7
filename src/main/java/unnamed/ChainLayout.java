/*
 * Holds padding values for a widget container and resolves start and end padding into two resolved
 * fields by text direction. It also measures its children through a measurer taken from its parent
 * container. layoutChildren re-measures each eligible child and writes size and baseline back into
 * it, and layoutChild does the same for one child with given behaviors and sizes. Both reuse the
 * single measureResult request object, so measuring calls must not overlap. onStart flags every
 * child for re-measure.
 */
package unnamed;

import java.util.HashSet;

public class ChainLayout extends ChildrenContainer {
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
    public int paddingStart = 0;
    public int paddingEnd = 0;
    /**
     * Written by setPaddingRight, setPaddingStart and resolveRtl; resolveRtl puts start padding
     * here for left-to-right and end padding for right-to-left.
     */
    public int resolvedHorizontal = 0;
    /**
     * Written by setPaddingBottom, setPaddingStart and resolveRtl.
     */
    public int resolvedVertical = 0;
    public boolean needsLayout = false;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    /**
     * One request object is reused by every measure call, so its fields carry over from one call
     * to the next.
     */
    public Measurement.Request measureResult = new Measurement.Request();
    /**
     * Cached measurer; layoutChild fills it from the parent the first time, while layoutChildren
     * reads the parent's measurer afresh and never stores it.
     */
    public Measurement.Measurer measurer = null;

    public int getResolvedHorizontal() {
        return this.resolvedHorizontal;
    }

    public int getResolvedVertical() {
        return this.resolvedVertical;
    }

    public int getPaddingLeft() {
        return this.paddingLeft;
    }

    public void setDimensions(int w, int h, int hPadding, int vPadding) {

    }

    public void layoutChild(Widget child, Widget.Behavior horizontalBehavior, int width, Widget.Behavior verticalBehavior, int height) {
        // The parent is only asked while no measurer is cached, so later calls reuse it; the
        // parent must be a WidgetContainer for the cast to succeed.
        while (this.measurer == null && getParent() != null) {
            this.measurer = ((WidgetContainer) getParent()).getMeasurer();
        }
        Measurement.Request measure = this.measureResult;
        measure.horizontalBehavior = horizontalBehavior;
        measure.verticalBehavior = verticalBehavior;
        measure.width = width;
        measure.height = height;
        this.measurer.measure(child, measure);
        // Copies measured width, height, baseline presence and baseline distance back into the
        // child.
        child.setWidth(this.measureResult.measuredWidth);
        child.setHeight(this.measureResult.measuredHeight);
        child.setHasBaseline(this.measureResult.measuredHasBaseline);
        child.setBaselineDistance(this.measureResult.measuredBaseline);
    }

    public boolean layoutChildren() {
        Measurement.Measurer parentMeasurer;
        // With no parent, or a parent that supplies no measurer, no child is measured and false is
        // returned.
        Widget parentWidget = this.parent;
        if (parentWidget != null) {
            parentMeasurer = ((WidgetContainer) parentWidget).getMeasurer();
        } else {
            parentMeasurer = null;
        }
        if (parentMeasurer == null) {
            return false;
        }
        for (int i = 0; i < this.childCount; i++) {
            Widget child = this.children[i];
            // Null slots and ReferenceLine children are never measured.
            if (child != null && !(child instanceof ReferenceLine)) {
                Widget.Behavior horizontalBehavior = child.getBehavior(0);
                Widget.Behavior verticalBehavior = child.getBehavior(1);
                Widget.Behavior matchConstraint = Widget.Behavior.MATCH_CONSTRAINT;
                // Children that only match constraints in both directions are skipped
                if (horizontalBehavior != matchConstraint || child.matchDefaultWidth == 1 || verticalBehavior != matchConstraint || child.matchDefaultHeight == 1) {
                    // Example: a horizontal MATCH_CONSTRAINT with a fixed vertical behavior passes
                    // the test above and is measured horizontally as WRAP_CONTENT.
                    if (horizontalBehavior == matchConstraint) {
                        horizontalBehavior = Widget.Behavior.WRAP_CONTENT;
                    }
                    if (verticalBehavior == matchConstraint) {
                        verticalBehavior = Widget.Behavior.WRAP_CONTENT;
                    }
                    Measurement.Request measure = this.measureResult;
                    measure.horizontalBehavior = horizontalBehavior;
                    measure.verticalBehavior = verticalBehavior;
                    // The child's current width and height are sent in as the requested sizes.
                    measure.width = child.getWidth();
                    this.measureResult.height = child.getHeight();
                    parentMeasurer.measure(child, this.measureResult);
                    child.setWidth(this.measureResult.measuredWidth);
                    child.setHeight(this.measureResult.measuredHeight);
                    // Only the baseline distance is copied here; the child's baseline-presence
                    // flag keeps its previous value.
                    child.setBaselineDistance(this.measureResult.measuredBaseline);
                }
            }
        }
        return true;
    }

    public boolean isNeedsLayout() {
        return this.needsLayout;
    }

    public void setNeedsLayout(boolean value) {
        this.needsLayout = value;
    }

    public void setMeasuredSize(int width, int height) {
        this.measuredWidth = width;
        this.measuredHeight = height;
    }

    /**
     * Sets all six padding fields but leaves resolvedHorizontal and resolvedVertical unchanged.
     */
    public void setPadding(int value) {
        this.paddingRight = value;
        this.paddingLeft = value;
        this.paddingBottom = value;
        this.paddingTop = value;
        this.paddingStart = value;
        this.paddingEnd = value;
    }

    public void setPaddingTop(int value) {
        this.paddingTop = value;
    }

    public void setPaddingEnd(int value) {
        this.paddingEnd = value;
    }

    /**
     * Also overwrites resolvedHorizontal; setPaddingLeft and setPaddingTop touch no resolved
     * value.
     */
    public void setPaddingRight(int value) {
        this.paddingRight = value;
        this.resolvedHorizontal = value;
    }

    /**
     * Also overwrites resolvedVertical.
     */
    public void setPaddingBottom(int value) {
        this.paddingBottom = value;
        this.resolvedVertical = value;
    }

    /**
     * Copies the start value into both resolved fields.
     */
    public void setPaddingStart(int value) {
        this.paddingStart = value;
        this.resolvedHorizontal = value;
        this.resolvedVertical = value;
    }

    public void setPaddingLeft(int value) {
        this.paddingLeft = value;
    }

    @Override
    public void onStart(WidgetContainer container) {
        markChildrenDirty();
    }

    /**
     * When start and end are both zero or below, earlier resolved values are kept. Example: start
     * 8 and end 4 give resolvedHorizontal 4 and resolvedVertical 8 when isRtl is true, and 8 and 4
     * when it is false.
     */
    public void resolveRtl(boolean isRtl) {
        int start = this.paddingStart;
        if (start > 0 || this.paddingEnd > 0) {
            if (isRtl) {
                this.resolvedHorizontal = this.paddingEnd;
                this.resolvedVertical = start;
                return;
            }
            this.resolvedHorizontal = start;
            this.resolvedVertical = this.paddingEnd;
        }
    }

    /**
     * Flags each non-null child among the first childCount slots as needing measure.
     */
    public void markChildrenDirty() {
        for (int i = 0; i < this.childCount; i++) {
            Widget child = this.children[i];
            if (child != null) {
                child.setNeedsMeasure(true);
            }
        }
    }

    /**
     * Returns on the first child found in helpers; null slots are looked up too, so a set that
     * holds null matches an empty slot.
     */
    public boolean containsAny(HashSet<Widget> helpers) {
        for (int i = 0; i < this.childCount; i++) {
            if (helpers.contains(this.children[i])) {
                return true;
            }
        }
        return false;
    }

    public int getMeasuredHeight() {
        return this.measuredHeight;
    }

    public int getMeasuredWidth() {
        return this.measuredWidth;
    }

    public int getPaddingTop() {
        return this.paddingTop;
    }
}
