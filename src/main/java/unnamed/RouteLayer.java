/*
 * Draws the selected range of one route as a path and keeps the per-route state that drawing and
 * the data source read. attach subscribes to the data source and stores the returned handle, whose
 * offset shifts drawing, and detach undoes that. Each update method swaps layerState for a copy
 * with one field replaced; the lambdas given to the renderer and the subscription read layerState
 * when called, so they see the latest copy.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RouteLayer {
    public final SuspendHandler scope;
    public final long routeId;
    public final long markerId;
    public final TimeRangeHolder dataSource;
    public LayerHandle handle;
    public final Modifier renderer;
    public LayerState layerState;

    public RouteLayer(long routeId, TimeRangeHolder dataSource, long markerId) {
        this.routeId = routeId;
        this.dataSource = dataSource;
        this.markerId = markerId;
        this.layerState = LayerState.DEFAULT.create();
        this.scope = SuspendHandlers.create();
        this.renderer = ModifierFactory.create(SuspendHandlers.wrap(RouteInputs.of(dataSource, routeId, () -> layerState.getEventData()), scope), PointerIconProvider.DEFAULT.create(), false, 2, null);
    }

    public final void draw(DrawScope drawScope) {
        Selection2 selection2 = (Selection2) dataSource.getSelections().get(routeId);
        if (selection2 != null) {
            // When the handles are crossed the two offsets swap roles: with start 10 and end 3
            // crossed, start becomes 3 and end 10.
            int start = selection2.isHandlesCrossed() ? selection2.getEnd().getOffset() : selection2.getStart().getOffset();
            int end = selection2.isHandlesCrossed() ? selection2.getStart().getOffset() : selection2.getEnd().getOffset();
            // An empty selection draws nothing.
            if (start == end) {
                return;
            }
            LayerHandle layerHandle = this.handle;
            // Without an attached handle the shift is 0.
            int handleOffset = layerHandle != null ? layerHandle.getOffset() : 0;
            int offsetWithHandle2 = MathUtil.offset(start, handleOffset);
            int offsetWithHandle3 = MathUtil.offset(end, handleOffset);
            Path path = layerState.getPath(offsetWithHandle2, offsetWithHandle3);
            if (path == null) {
                return;
            }
            LayerState layerState2 = this.layerState;

            long pathLength = this.markerId;
            if (layerState2.isDark()) {
                // The size is packed as two float bit patterns: width in the high half, height in the low half
                float width = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
                float height = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL));
                // 1 is the intersect clip op, so only the part of the path inside the size is kept.
                int clipOp = 1;
                DrawContext drawContext = drawScope.getDrawContext();
                long previousSize = drawContext.getSize();
                // Saving before clipping and restoring in finally keeps the clip from reaching
                // later drawing even if drawPath throws; the size is put back as well.
                drawContext.getCanvas().save();
                try {
                    drawContext.getTransform().clipRect(0.0f, 0.0f, width, height, clipOp);
                    DrawScopeDefaults.drawPath(drawScope, path, pathLength, 0.0f, null, null, 0, 60, null);
                } finally {
                    drawContext.getCanvas().restore();
                    drawContext.setSize(previousSize);
                }
            } else {
                DrawScopeDefaults.drawPath(drawScope, path, pathLength, 0.0f, null, null, 0, 60, null);
            }
        }
    }

    public final Modifier getRenderer() {
        return renderer;
    }

    public final void attach() {
        LayerHandle subscribe = dataSource.subscribe(new RouteSubscription(routeId, () -> layerState.getEventData(), () -> layerState.getTextLayoutResult(), () -> layerState.getPathData(), scope));

        handle = subscribe;
    }

    public final void detach() {
        LayerHandle layerHandle = handle;
        // After unsubscribing, the handle is cleared, so a second detach does nothing and draw
        // falls back to a shift of 0.
        if (layerHandle != null) {
            dataSource.unsubscribe(layerHandle);
            handle = null;
        }
    }

    public final void updateEventData(EventData eventData) {
        // Mask 6 keeps the current text layout and path data, so only the event data changes; the
        // route is then invalidated in the data source.
        layerState = LayerState.copy$default(layerState, eventData, null, null, 6, null);
        dataSource.invalidate(routeId);
    }

    public final void updatePathData(PathData pathData) {
        // Mask 3 keeps the event data and text layout; unlike an event-data change, a path change
        // does not invalidate the route.
        layerState = LayerState.copy$default(layerState, null, null, pathData, 3, null);
    }

    public final void updateTextLayoutResult(TextLayoutResult textLayoutResult) {
        TextLayoutResult previous = layerState.getTextLayoutResult();
        // A layout whose text differs from the previous one removes the route's entry from the
        // data source; the first layout, having no previous one, removes nothing.
        if (previous != null && !Intrinsics.areEqual(previous.getLayoutInput().getText(), textLayoutResult.getLayoutInput().getText())) {
            dataSource.remove(routeId);
        }
        layerState = LayerState.copy$default(layerState, null, textLayoutResult, null, 5, null);
    }
}
