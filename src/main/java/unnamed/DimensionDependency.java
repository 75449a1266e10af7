/*
 * Dependency node for a widget's size, typed horizontal when the widget is a HorizontalWidgetRun
 * and vertical otherwise.
 */
package unnamed;

public class DimensionDependency
        extends DependencyNode {
    public int resolvedSize;

    public DimensionDependency(ConstraintWidgetDelegate widget) {
        super(widget);
        if (widget instanceof HorizontalWidgetRun) {
            this.type = DependencyNode.Type.HORIZONTAL_DIMENSION;
        } else {
            this.type = DependencyNode.Type.VERTICAL_DIMENSION;
        }
    }

    @Override
    public void resolve(int value) {
        // Only the first call counts: it stores the value and notifies each dependent, and later
        // calls are ignored even with a different value.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (Dependency dependent : this.dependencies) {
            dependent.update(dependent);
        }
    }
}
