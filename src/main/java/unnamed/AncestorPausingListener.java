/*
 * Listener node that, on each event, pauses every ancestor found under PausableListenerKey.LOWEST
 * with that event and then passes the event to its own callback. When the node is destroyed, it
 * resumes those ancestors. Its active, cancelled and paused answers come from Priority helpers.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class AncestorPausingListener extends Modifier.BaseAction implements Lifecycle {
    public Function1<? super TextNode, Unit> listener;

    public AncestorPausingListener(Function1<? super TextNode, Unit> function1) {
        this.listener = function1;
    }

    public static boolean pauseAncestor(TextNode event, ModifierNode modifierNode) {
        ((PausableListener) modifierNode).pauseWith(event);
        return false;
    }

    public static boolean resumeAncestor(ModifierNode modifierNode) {
        ((PausableListener) modifierNode).resume();
        return false;
    }

    public final void setListener(Function1<? super TextNode, Unit> listener) {
        this.listener = listener;
    }

    @Override
    public boolean isActive() {
        return Priority.alwaysMatches(this);
    }

    @Override
    public boolean isCancelled() {
        return Priority.neverMatches(this);
    }

    @Override
    public boolean isPaused() {
        return Priority.neverBlocks(this);
    }

    @Override
    public void onEvent(TextNode event) {
        // Ancestors are paused before the callback runs, so they are already paused while it
        // handles the event.
        ModifierNodeTraversalKt.visitAncestorsByKey(this, PausableListenerKey.LOWEST, modifierNode -> pauseAncestor(event, modifierNode));
        this.listener.invoke(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs before the ancestors are resumed.
        ModifierNodeTraversalKt.visitAncestorsByKey(this, PausableListenerKey.LOWEST, AncestorPausingListener::resumeAncestor);
    }
}
