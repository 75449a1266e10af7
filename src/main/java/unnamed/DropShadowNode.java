/*
 * Compose modifier node that draws a drop shadow beneath its content. The shadow painter is built
 * lazily from the graphics context's shadow context using the current shape and shadow values,
 * then cached in cachedPainter. update and any change to reads observed while drawing clear that
 * cache, so the next draw builds a fresh painter. Equality and hashing use only the shape and
 * shadow.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.shadow.DropShadowPainter;
import kotlin.jvm.internal.Intrinsics;

public final class DropShadowNode extends Modifier.Node implements DrawModifierNode, ObserverModifierNode {
    public DropShadowPainter cachedPainter;
    public Shape2 shape;
    public Shadow density;

    public DropShadowNode(Shape2 shape, Shadow density) {
        this.shape = shape;
        this.density = density;
    }

    public final DropShadowPainter getPainter() {
        DropShadowPainter dropShadowPainter = this.cachedPainter;
        if (dropShadowPainter == null) {
            DropShadowPainter created = NodeUtils.requireGraphicsContext(this).getShadowContext().createDropShadowPainter(this.shape, this.density);
            this.cachedPainter = created;
            return created;
        }
        return dropShadowPainter;
    }

    public final void update(Shape2 shape, Shadow density) {
        // The cache is dropped only when a value actually differs, so an update with equal shape
        // and shadow keeps the existing painter.
        if (!Intrinsics.areEqual(this.shape, shape) || !Intrinsics.areEqual(this.density, density)) {
            this.cachedPainter = null;
        }
        this.shape = shape;
        this.density = density;
    }

    @Override
    public void draw(ContentDrawScope drawScope) {
        // The shadow painter is handed to Painter.k before drawContent runs, so the content is
        // painted on top of the shadow.
        Painter.k(getPainter(), drawScope, drawScope.b(), 0.0f, null, 6, null);
        drawScope.drawContent();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof DropShadowNode)) {
            return false;
        }
        DropShadowNode dropShadowNode = (DropShadowNode) obj;
        // Only shape and shadow are compared; the cached painter is ignored, so two nodes with
        // equal inputs are equal whether or not either has built its painter.
        return Intrinsics.areEqual(this.shape, dropShadowNode.shape) && Intrinsics.areEqual(this.density, dropShadowNode.density);
    }

    @Override
    public int hashCode() {
        return (this.shape.hashCode() * 31) + this.density.hashCode();
    }

    @Override
    public void onMeasureResultChanged() {
        DrawModifierNodeDefaults.onMeasureResultChanged(this);
    }

    @Override
    public void onObservedReadsChanged() {
        // Clearing the cache before invalidateDraw makes the redraw rebuild the painter from
        // current values.
        this.cachedPainter = null;
        DrawModifierNodeKt.invalidateDraw(this);
    }
}
