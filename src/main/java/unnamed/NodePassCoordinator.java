/*
 * Runs one pass of pointer input through a layout node. ChangeProducer turns a TouchEventBatch
 * into changes, qualifying changes get hit paths recorded in HitPathRegistry, the registry
 * dispatches the changes, and three flags are packed by ProcessResults.of. The running flag turns
 * nested dispatch calls away and makes cancel do nothing during a pass. hitResults is one reused
 * buffer, emptied after each hit path is registered.
 */
package unnamed;

public final class NodePassCoordinator {
    public final androidx.compose.ui.node.LayoutNode node;
    public final HitPathRegistry coordinatesTracker;
    public boolean running;
    public final ChangeProducer inputTracker;
    public final HitResults hitResults;

    public NodePassCoordinator(androidx.compose.ui.node.LayoutNode node) {
        this.node = node;
        coordinatesTracker = new HitPathRegistry(node.getCoordinates());
        inputTracker = new ChangeProducer();
        hitResults = new HitResults();
    }

    public final void reset() {
        coordinatesTracker.reset();
    }

    public final int dispatch(TouchEventBatch batch, PositionMapper pass, boolean isInBounds) {
        // Re-entrant calls are ignored
        if (running) {
            // A nested call returns all three flags false without touching either tracker.
            return ProcessResults.of(false, false, false);
        }
        try {
            running = true;
            final ProducedEvent changes = inputTracker.produce(batch, pass);

            // True when no change is or was pressed
            boolean nonePressed = true;
            int size = changes.getChanges().size();
            for (int i = 0; i < size; i++) {
                InputChange change = (InputChange) changes.getChanges().valueAt(i);
                if (change.isPressed() || change.wasPressed()) {
                    nonePressed = false;
                    break;
                }
            }

            // Collect hit paths for the changes
            int changeCount = changes.getChanges().size();
            for (int i = 0; i < changeCount; i++) {
                InputChange change = (InputChange) changes.getChanges().valueAt(i);
                // When no change is or was pressed, every change is hit-tested; otherwise only the
                // changes that pass isEnabledAndStill are.
                if (nonePressed || GestureStateKt.isEnabledAndStill(change)) {
                    androidx.compose.ui.node.LayoutNode.M0(node, change.getPosition(), hitResults, change.isTouch(), false, 8, null);
                    if (!hitResults.isEmpty()) {
                        coordinatesTracker.addHitPath(change.getId(), hitResults, GestureStateKt.isEnabledAndStill(change));
                        // Clearing here keeps one change's hits out of the next change's path.
                        hitResults.clear();
                    }
                }
            }

            boolean dispatchChanged = coordinatesTracker.dispatchChanges(changes, isInBounds);

            boolean movedAndConsumed = false;
            // When the produced event marks movement as ignored, movedAndConsumed stays false even
            // if moved changes were consumed.
            if (!changes.isMovementIgnored()) {
                int count = changes.getChanges().size();
                for (int i = 0; i < count; i++) {
                    InputChange change = (InputChange) changes.getChanges().valueAt(i);
                    if (GestureStateKt.isOffsetNonZero(change) && change.isConsumed()) {
                        movedAndConsumed = true;
                        break;
                    }
                }
            }

            boolean anyConsumed = false;
            int total = changes.getChanges().size();
            for (int i = 0; i < total; i++) {
                if (((InputChange) changes.getChanges().valueAt(i)).isConsumed()) {
                    anyConsumed = true;
                    break;
                }
            }

            return ProcessResults.of(dispatchChanged, movedAndConsumed, anyConsumed);
        } finally {
            // Clearing running in finally means a pass that throws does not leave later calls
            // treated as nested.
            running = false;
        }
    }

    public final void cancel() {
        // A cancel during a pass is ignored, so the trackers are not cleared while dispatch is
        // still using them.
        if (!running) {
            inputTracker.clear();
            this.coordinatesTracker.cancel();
        }
    }
}
