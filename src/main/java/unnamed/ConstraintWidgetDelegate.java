/*
 * Models one orientation's layout run of a widget as nodes in a dependency graph: start and end
 * position nodes plus a size node, all owned by this run. The connect methods add edges between
 * nodes in both directions. resolveBetween turns two resolved target positions into this run's
 * start, end and, for match-constraint sizing, its size. resolveMatchConstraint picks the sizing
 * rule from runType. Subclasses supply apply, updateRuns, resolveDimension and isComplete.
 */
package unnamed;

public abstract class ConstraintWidgetDelegate implements Dependency {
    public LayoutWidget widget;

    /**
     * Chooses the sizing rule in resolveMatchConstraint: 0 fills the space, 1 wraps up to the
     * space, 2 is a percent of the parent, 3 follows the dimension ratio; any other value resolves
     * nothing.
     */
    public int runType;

    public boolean resolved = false;

    public DependencyGroup dependency;

    public int resolvedCount = 0;

    public ConstraintWidgetDelegate.Alignment alignment = ConstraintWidgetDelegate.Alignment.NONE;

    /**
     * Only MATCH_CONSTRAINT makes resolveBetween compute a size from the available space.
     */
    public LayoutWidget.DimensionBehavior dimensionBehavior;

    /**
     * Each run creates its own start, end and size nodes with itself as owner; other runs reach
     * them through resolveAnchor.
     */
    public DependencyNode startAnchor = new DependencyNode(this);

    public DependencyNode endAnchor = new DependencyNode(this);

    public DimensionDependency dimensionNode = new DimensionDependency(this);

    public ConstraintWidgetDelegate(LayoutWidget widget) {
        this.widget = widget;
    }

    public abstract void apply();

    @Override
    public void update(Dependency dependency) {
    }

    public void onStartChanged(Dependency dependency) {
    }

    public abstract boolean isComplete();

    public void onEndChanged(Dependency dependency) {
    }

    public abstract void resolveDimension();

    public abstract void updateRuns();

    /**
     * Records the edge in both directions: startAnchor gains endAnchor as a target and endAnchor
     * gains startAnchor as a dependent. The margin is stored on startAnchor, replacing any earlier
     * margin.
     */
    public final void connectAnchors(DependencyNode startAnchor, DependencyNode endAnchor, int margin) {
        startAnchor.targets.add(endAnchor);
        startAnchor.margin = margin;
        endAnchor.dependents.add(startAnchor);
    }

    /**
     * startAnchor gains endAnchor and this run's own size node as targets, and stores a margin
     * factor with the given size dependency in place of a fixed margin. Both endAnchor and
     * dimensionDependency record startAnchor as a dependent.
     */
    public final void connectWithDimension(DependencyNode startAnchor, DependencyNode endAnchor, int marginFactor, DimensionDependency dimensionDependency) {
        startAnchor.targets.add(endAnchor);
        startAnchor.targets.add(this.dimensionNode);
        startAnchor.marginFactor = marginFactor;
        startAnchor.marginDependency = dimensionDependency;
        endAnchor.dependents.add(startAnchor);
        dimensionDependency.dependents.add(startAnchor);
    }

    /**
     * Orientation 0 uses the width limits and any other value uses the height limits; a max of 0
     * or less means no upper bound. With min 10 and max 50: 80 gives 50 and 5 gives 10. With max
     * 0, 80 stays 80. Because the max is applied after the min, the max wins when min exceeds max.
     */
    public final int clampToBounds(int value, int orientation) {
        LayoutWidget widget = this.widget;
        if (orientation == 0) {
            int max = widget.maxWidth;
            int clamped = Math.max(widget.minWidth, value);
            if (max > 0) {
                clamped = Math.min(max, clamped);
            }

            if (clamped != value) {
                return clamped;
            }
        } else {
            int max = widget.maxHeight;
            int clamped = Math.max(widget.minHeight, value);
            if (max > 0) {
                clamped = Math.min(max, clamped);
            }

            if (clamped != value) {
                return clamped;
            }
        }

        return value;
    }

    /**
     * The run comes from the side of the target: LEFT and RIGHT map to the horizontal run, and
     * TOP, BOTTOM and BASELINE map to the vertical run. An unconnected anchor or any other type
     * gives null.
     */
    public final DependencyNode resolveAnchor(WidgetAnchor anchor) {
        WidgetAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        LayoutWidget owner = target.owner;
        WidgetAnchor.Type type = target.type;
        switch (type) {
            case LEFT:
                return owner.horizontalRun.startAnchor;
            case RIGHT:
                return owner.horizontalRun.endAnchor;
            case TOP:
                return owner.verticalRun.startAnchor;
            case BASELINE:
                return owner.verticalRun.baseline;
            case BOTTOM:
                return owner.verticalRun.endAnchor;
            default:
                return null;
        }
    }

    /**
     * Here the caller's orientation picks the run and the side only picks start or end, so LEFT
     * and TOP both give that run's start. BASELINE and any other type give null.
     */
    public final DependencyNode resolveAnchorForOrientation(WidgetAnchor anchor, int orientation) {
        WidgetAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        LayoutWidget owner = target.owner;
        ConstraintWidgetDelegate run;
        if (orientation == 0) {
            run = owner.horizontalRun;
        } else {
            run = owner.verticalRun;
        }
        WidgetAnchor.Type type = target.type;
        switch (type) {
            case LEFT:
            case TOP:
                return run.startAnchor;
            case RIGHT:
            case BOTTOM:
                return run.endAnchor;
            default:
                return null;
        }
    }

    /**
     * Both anchors must be connected, because a null node from resolveAnchor makes the resolved
     * check throw NullPointerException. Nothing happens until both target nodes are resolved.
     */
    public void resolveBetween(Dependency dependency, WidgetAnchor startAnchor, WidgetAnchor endAnchor, int orientation) {
        DependencyNode startNode = this.resolveAnchor(startAnchor);
        DependencyNode endNode = this.resolveAnchor(endAnchor);
        if (startNode.resolved && endNode.resolved) {
            // The usable space runs from the start target plus its margin to the end target minus
            // its margin. Targets 0 and 200 with margins 10 and 20 give startPos 10, endPos 180
            // and distance 170.
            int startPos = startNode.value + startAnchor.getMargin();
            int endPos = endNode.value - endAnchor.getMargin();
            int distance = endPos - startPos;
            if (!this.dimensionNode.resolved && this.dimensionBehavior == LayoutWidget.DimensionBehavior.MATCH_CONSTRAINT) {
                this.resolveMatchConstraint(orientation, distance);
            }

            // If the size is still unresolved here, the anchors stay unresolved. An exact fit puts
            // the anchors at the inner edges; otherwise the leftover space is shared out by the
            // bias.
            if (this.dimensionNode.resolved) {
                if (this.dimensionNode.value == distance) {
                    this.startAnchor.resolve(startPos);
                    this.endAnchor.resolve(endPos);
                    return;
                }

                float bias = orientation == 0 ? this.widget.getHorizontalBias() : this.widget.getVerticalBias();
                // Both sides bound to the same node: center between them
                if (startNode == endNode) {
                    // Margins are dropped in this case and the bias is forced to 0.5.
                    startPos = startNode.value;
                    endPos = endNode.value;
                    bias = 0.5F;
                }

                // With startPos 10, endPos 180, size 100 and bias 0.3: available is 70, start is
                // (int)(10+0.5+21) = 31 and end is 131. A size larger than the space makes
                // available negative, which pushes the start before startPos.
                int available = endPos - startPos - this.dimensionNode.value;
                this.startAnchor.resolve((int)(startPos + 0.5F + available * bias));
                this.endAnchor.resolve(this.startAnchor.value + this.dimensionNode.value);
            }
        }
    }

    public final void resolveMatchConstraint(int orientation, int size) {
        switch (this.runType) {
            case 0:
                // Takes the whole available size, limited to the widget's min and max.
                this.dimensionNode.resolve(this.clampToBounds(size, orientation));
                break;
            case 1:
                // Uses the smaller of the clamped wrap size and the space: wrap 120 with max 100
                // gives 100, which then becomes 80 when the space is 80.
                int wrapSize = this.clampToBounds(this.dimensionNode.wrapValue, orientation);
                this.dimensionNode.resolve(Math.min(wrapSize, size));
                break;
            case 2:
                LayoutWidget parent = this.widget.getParent();
                if (parent != null) {
                    // Needs a parent whose run in the same orientation already has a resolved
                    // size; otherwise nothing resolves this pass.
                    DependencyNode parentDimension = (orientation == 0 ? parent.horizontalRun : parent.verticalRun).dimensionNode;
                    if (parentDimension.resolved) {
                        LayoutWidget current = this.widget;
                        float percent = orientation == 0 ? current.widthPercent : current.heightPercent;
                        // Adding 0.5 before the cast rounds positive values to nearest: parent 250
                        // at 0.31 gives 77.5 + 0.5, so 78, and the result is then clamped.
                        int percentSize = (int)(parentDimension.value * percent + 0.5F);
                        this.dimensionNode.resolve(this.clampToBounds(percentSize, orientation));
                    }
                }
                break;
            case 3:
                LayoutWidget owner = this.widget;
                ConstraintWidgetDelegate run = owner.horizontalRun;
                LayoutWidget.DimensionBehavior matchConstraint = LayoutWidget.DimensionBehavior.MATCH_CONSTRAINT;
                // Both sides depend on the ratio: nothing can be resolved
                if (run.dimensionBehavior == matchConstraint && run.runType == 3) {
                    ConstraintWidgetDelegate verticalRun = owner.verticalRun;
                    if (verticalRun.dimensionBehavior == matchConstraint && verticalRun.runType == 3) {
                        return;
                    }
                }

                // Starts from the horizontal run and switches to the vertical run for a horizontal
                // request, so the size always comes from the opposite orientation.
                if (orientation == 0) {
                    run = owner.verticalRun;
                }

                if (run.dimensionNode.resolved) {
                    float ratio = owner.getDimensionRatio();
                    DependencyNode otherDimension = run.dimensionNode;
                    // A vertical size is the width divided by the ratio and a horizontal size is
                    // the ratio times the height, each rounded. Ratio 2.0 with width 300 gives
                    // height 150. Unlike the other cases, the result is not clamped.
                    int ratioSize = orientation == 1 ? (int)(otherDimension.value / ratio + 0.5F) : (int)(ratio * otherDimension.value + 0.5F);
                    this.dimensionNode.resolve(ratioSize);
                }
                break;
            default:
        }
    }

    public long getResolvedSize() {
        if (this.dimensionNode.resolved) {
            // Returns 0 while unresolved, which callers cannot tell apart from a resolved size of
            // 0.
            return this.dimensionNode.value;
        }

        return 0L;
    }

    public boolean isResolved() {
        return this.resolved;
    }

    public enum Alignment {
        NONE,
        START,
        END,
        CENTER
    }
}
