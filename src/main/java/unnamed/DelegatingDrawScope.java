/*
 * Runs the draw phase for a chain of draw modifier nodes, on top of a CanvasDrawScope that it
 * wraps. drawChain walks a node list and hands each draw node to drawModifierNode. That method
 * points the delegate's draw context at the node's coordinator, canvas, size and layer, calls the
 * node's draw with this scope, and then puts the old context back. While a node draws, drawNode
 * holds it, and drawContent uses it to find and draw the next draw node, or lets a coordinator
 * draw when none follows. All drawing and unit conversion calls go straight to the delegate.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DelegatingDrawScope implements DrawScope, UnitConverter {

    /**
     * Owns the DrawContext that drawModifierNode swaps in and out; every drawing and conversion
     * override below calls this object.
     */
    public final CanvasDrawScope delegate;
    /**
     * Node whose draw is in progress, or null outside a drawModifierNode call; drawContent starts
     * its search from here.
     */
    public DrawModifierNode drawNode;

    /**
     * Bit 0 of mask chooses the delegate: with mask 1 a fresh CanvasDrawScope replaces the
     * argument, with mask 0 the given delegate is kept. The marker argument is not read.
     */
    public DelegatingDrawScope(CanvasDrawScope delegate, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new CanvasDrawScope() : delegate);
    }

    public DelegatingDrawScope(CanvasDrawScope delegate) {
        this.delegate = delegate;
    }

    @Override
    public void drawContent() {
        // This is the canvas that the enclosing drawModifierNode call installed, so the content is
        // drawn into the same canvas as the current node.
        CanvasOps canvas = this.getDrawContext().getCanvas();
        ModifierHolder owner = this.drawNode;
        if (owner != null) {
            // Starting point for the search; when NodeFinder.firstNode gives null, no further draw
            // node is reached this way and the else branch draws through a coordinator instead.
            Modifier.BaseAction node = NodeFinder.firstNode(owner);
            NodeCoordinator coordinator;
            if (node != null) {
                // Draw the next draw node of the chain, expanding delegating nodes on the way
                int type = NodeKinds.mask(4);
                // Created lazily, only once some delegating node has two or more matching
                // children, with room for 16 entries.
                MutableVector<Modifier.BaseAction> stack = null;

                while (node != null) {
                    // A draw node is drawn through its own coordinator, and its children are not
                    // searched here; the loop then moves on to the next pending node.
                    if (node instanceof DrawModifierNode) {
                        this.drawNodeWithLayer((DrawModifierNode) node, canvas, this.getDrawContext().getGraphicsLayer());
                    } else if ((node.getKindSet() & type) != 0 && node instanceof DelegatingNode) {
                        DelegatingNode delegating = (DelegatingNode) node;
                        int count = 0;

                        // Example: delegate children A (match), B (no match), C (match). A gives
                        // count 1 and becomes node; C gives count 2, so A is pushed, node is
                        // cleared and C is pushed, leaving A and C both pending on the stack.
                        for (Modifier.BaseAction child = delegating.getDelegate(); child != null; child = child.getChild()) {
                            if ((child.getKindSet() & type) != 0) {
                                ++count;
                                if (count == 1) {
                                    node = child;
                                } else {
                                    if (stack == null) {
                                        stack = new MutableVector<>(
                                                new Modifier.BaseAction[16], 0
                                        );
                                    }

                                    // The first match was kept in node without being stacked; it
                                    // is pushed only when a second match shows up, so that no
                                    // child is lost.
                                    if (node != null) {
                                        stack.add(node);
                                        node = null;
                                    }

                                    stack.add(child);
                                }
                            }
                        }

                        // With exactly one match, node already holds that child, and continue
                        // examines it next without touching the stack.
                        if (count == 1) {
                            continue;
                        }
                    }

                    // Reached after a draw node, a non-draw node, or a delegating node with zero
                    // or several matches; the next node comes from the pending stack, and the loop
                    // ends when pop gives null.
                    node = NodeChainUtils.pop(stack);
                }
            } else {
                // No following draw node: the content is drawn by the coordinator found for the
                // owner. When that coordinator's G2() is the owner's own modifier node, J2() of it
                // is used instead before h3 runs with the current canvas and layer.
                coordinator = NodeChainUtils.coordinatorOf(owner, NodeKinds.mask(4));
                if (coordinator.G2() == owner.getModifier()) {
                    coordinator = coordinator.J2();
                }

                coordinator.h3(canvas, this.getDrawContext().getGraphicsLayer());
            }
        } else {
            // drawNode is non-null in the shown code only during drawModifierNode, so reaching
            // this branch means drawContent ran outside that window.
            ThrowHelpersKt.failIllegalState("Attempting to drawContent for a `null` node. This usually means that a call to ContentDrawScope#drawContent() has been captured inside a lambda, and is being invoked outside of the draw pass. Capturing the scope this way is unsupported - if you are trying to record drawContent with graphicsLayer.record(), make sure you are using the GraphicsLayer#record function within DrawScope, instead of the member function on GraphicsLayer.");
            CoroutineIntrinsics2.markUnreachable();
        }
    }

    /**
     * Draws one node inside drawContent. The size comes from the node's own coordinator, and the
     * draw is routed through the object that coordinator.N1().l0() returns, not necessarily this
     * instance.
     */
    public final void drawNodeWithLayer(DrawModifierNode node, CanvasOps canvas, GraphicsLayer layer) {
        NodeCoordinator coordinator = NodeChainUtils.coordinatorOf(node, NodeKinds.mask(4));
        long size = SizeUtils.toSize(coordinator.f());
        coordinator.N1().l0().drawModifierNode(canvas, size, coordinator, node, layer);
    }

    /**
     * Walks the nodes from head with the same expansion rules as drawContent. Every draw node
     * found gets the same canvas, size, coordinator and layer, and is drawn by this scope.
     */
    public final void drawChain(CanvasOps canvas, long size, NodeCoordinator coordinator, Modifier.BaseAction head, GraphicsLayer layer) {
        int type = NodeKinds.mask(4);
        Modifier.BaseAction node = head;
        MutableVector<Modifier.BaseAction> stack = null;

        while (node != null) {
            if (node instanceof DrawModifierNode) {
                this.drawModifierNode(canvas, size, coordinator, (DrawModifierNode) node, layer);
            } else if ((node.getKindSet() & type) != 0 && node instanceof DelegatingNode) {
                DelegatingNode delegating = (DelegatingNode) node;
                int count = 0;

                for (Modifier.BaseAction child = delegating.getDelegate(); child != null; child = child.getChild()) {
                    if ((child.getKindSet() & type) != 0) {
                        ++count;
                        if (count == 1) {
                            node = child;
                        } else {
                            if (stack == null) {
                                stack = new MutableVector<>(
                                        new Modifier.BaseAction[16], 0
                                );
                            }

                            if (node != null) {
                                stack.add(node);
                                node = null;
                            }

                            stack.add(child);
                        }
                    }
                }

                if (count == 1) {
                    continue;
                }
            }

            node = NodeChainUtils.pop(stack);
        }
    }

    /**
     * Save, install, draw, restore: the five context values are read before any is changed and are
     * written back in finally, so a nested call, such as drawContent drawing the next node,
     * returns the context to the outer node's values.
     */
    public final void drawModifierNode(
            CanvasOps canvas, long size, NodeCoordinator coordinator, DrawModifierNode node, GraphicsLayer layer
    ) {
        // Kept so that drawNode goes back to the outer node after a nested draw; drawContent in
        // the outer node then still searches from the right place.
        DrawModifierNode previousNode = this.drawNode;
        this.drawNode = node;
        DrawScope scope = this.delegate;
        LayoutDirection layoutDirection = coordinator.getLayoutDirection();
        Density previousDensity = scope.getDrawContext().getDensity();
        LayoutDirection previousLayoutDirection = scope.getDrawContext().getLayoutDirection();
        CanvasOps previousCanvas = scope.getDrawContext().getCanvas();
        long previousSize = scope.getDrawContext().getSize();
        GraphicsLayer previousLayer = scope.getDrawContext().getGraphicsLayer();
        DrawContext context = scope.getDrawContext();
        // The coordinator itself is installed as the context's density, so conversions during the
        // node's draw use its values.
        context.setDensity(coordinator);
        context.setLayoutDirection(layoutDirection);
        context.setCanvas(canvas);
        context.setSize(size);
        context.setGraphicsLayer(layer);
        // Paired with restore in finally, so clips and transforms that the node applies to the
        // canvas do not carry over to later draws.
        canvas.save();

        try {
            node.draw(this);
        } finally {
            canvas.restore();
            // The context is read again from the delegate and not reused from before the draw, so
            // the old values go into whatever context the delegate holds now.
            context = scope.getDrawContext();
            context.setDensity(previousDensity);
            context.setLayoutDirection(previousLayoutDirection);
            context.setCanvas(previousCanvas);
            context.setSize(previousSize);
            context.setGraphicsLayer(previousLayer);
        }

        this.drawNode = previousNode;
    }

    /**
     * Each DrawScope and UnitConverter override from here on calls the same method on delegate
     * with unchanged arguments.
     */
    @Override
    public int roundToPx(float v) {
        return this.delegate.roundToPx(v);
    }

    @Override
    public long getSize() {
        return this.delegate.getSize();
    }

    @Override
    public void drawRoundRect(long color, long topLeft, long size, long cornerRadius, StrokeStyle style, float alpha, ColorFilter colorFilter, int blendMode) {
        delegate.drawRoundRect(color, topLeft, size, cornerRadius, style, alpha, colorFilter, blendMode);
    }

    @Override
    public long toSize(long dpSize) {
        return delegate.toSize(dpSize);
    }

    @Override
    public long getCenter() {
        return delegate.getCenter();
    }

    @Override
    public float toPx(float dp) {
        return delegate.toPx(dp);
    }

    @Override
    public void drawPathEffect(Brush brush, long start, long end, float strokeWidth, int cap, PathEffect pathEffect, float alpha, ColorFilter colorFilter, int blendMode) {
        delegate.drawPathEffect(brush, start, end, strokeWidth, cap, pathEffect, alpha, colorFilter, blendMode);
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return delegate.getLayoutDirection();
    }

    @Override
    public void drawCircle(Brush brush, long topLeft, long size, long cornerRadius, float alpha, StrokeStyle style, ColorFilter colorFilter, int blendMode) {
        delegate.drawCircle(brush, topLeft, size, cornerRadius, alpha, style, colorFilter, blendMode);
    }

    @Override
    public long toSp(float v) {
        return delegate.toSp(v);
    }

    @Override
    public void drawArcSegment(long color, float startAngle, float sweepAngle, boolean useCenter, long topLeft, long size, float alpha, StrokeStyle style, ColorFilter colorFilter, int blendMode) {
        delegate.drawArcSegment(color, startAngle, sweepAngle, useCenter, topLeft, size, alpha, style, colorFilter, blendMode);
    }

    @Override
    public long toSpUnit(float v) {
        return delegate.toSpUnit(v);
    }

    @Override
    public void drawLine(long color, float radius, long center, float alpha, StrokeStyle style, ColorFilter colorFilter, int blendMode) {
        delegate.drawLine(color, radius, center, alpha, style, colorFilter, blendMode);
    }

    @Override
    public long toDpSize(long size) {
        return delegate.toDpSize(size);
    }

    @Override
    public void drawArc(long color, long start, long end, float strokeWidth, int cap, PathEffect pathEffect, float alpha, ColorFilter colorFilter, int blendMode) {
        delegate.drawArc(color, start, end, strokeWidth, cap, pathEffect, alpha, colorFilter, blendMode);
    }

    @Override
    public float getDensity() {
        return delegate.getDensity();
    }

    /**
     * The context returned here is the one that drawModifierNode swaps, and drawContent reads its
     * canvas and graphics layer from it.
     */
    @Override
    public DrawContext getDrawContext() {
        return delegate.getDrawContext();
    }

    @Override
    public void drawPath(Brush brush, long topLeft, long size, float alpha, StrokeStyle style, ColorFilter colorFilter, int blendMode) {
        delegate.drawPath(brush, topLeft, size, alpha, style, colorFilter, blendMode);
    }

    @Override
    public void drawImageRect(Path path, Brush brush, float alpha, StrokeStyle style, ColorFilter colorFilter, int blendMode) {
        delegate.drawImageRect(path, brush, alpha, style, colorFilter, blendMode);
    }

    @Override
    public void drawBitmap(Path path, long color, float alpha, StrokeStyle style, ColorFilter colorFilter, int blendMode) {
        delegate.drawBitmap(path, color, alpha, style, colorFilter, blendMode);
    }

    @Override
    public float getFontScale() {
        return delegate.getFontScale();
    }

    @Override
    public float toDp(float px) {
        return delegate.toDp(px);
    }

    @Override
    public float toPx(long sp) {
        return delegate.toPx(sp);
    }

    @Override
    public float toDp(long sp) {
        return delegate.toDp(sp);
    }

    @Override
    public void drawRect(long color, long topLeft, long size, float alpha, StrokeStyle style, ColorFilter colorFilter, int blendMode) {
        delegate.drawRect(color, topLeft, size, alpha, style, colorFilter, blendMode);
    }

    @Override
    public void drawImage(ImageBitmap image, long topLeft, float alpha, StrokeStyle style, ColorFilter colorFilter, int blendMode) {
        delegate.drawImage(image, topLeft, alpha, style, colorFilter, blendMode);
    }

    @Override
    public void drawImageSection(ImageBitmap image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, StrokeStyle style, ColorFilter colorFilter, int blendMode, int filterQuality) {
        delegate.drawImageSection(image, srcOffset, srcSize, dstOffset, dstSize, alpha, style, colorFilter, blendMode, filterQuality);
    }

    @Override
    public float toDp(int px) {
        return delegate.toDp(px);
    }
}
