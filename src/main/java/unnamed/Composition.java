/*
 * Declares what a composition offers: composing content, recording reads and writes of values,
 * recording and querying invalidations, recomposing, preparing and applying changes, and disposal.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public interface Composition extends CompositionBase {
    boolean getHasPendingChanges();

    void applyPending();

    void composeContent(Function2<? super Composer, ? super Integer, Unit> composeContent);

    void recordReadOf(Object value);

    void recordWriteOf(Object value);

    boolean getHasInvalidations();

    <R> R runWithContext(Composition composition1, int groupIndex, Function0<? extends R> block1);

    Snapshot adoptSnapshot(Snapshot snapshot);

    /**
     * Invalidations are recorded for a whole set of objects at once, and hasInvalidationsFor
     * checks against a set of the same kind.
     */
    void recordInvalidation(Set<? extends Object> set);

    boolean hasInvalidationsFor(Set<? extends Object> set);

    void recompose();

    void recomposeAll();

    void runComposition(Function0<Unit> block);

    void dispose();

    void prepareForChanges();

    void applyChanges(List<Pair<ContentSlot, ContentSlot>> changes);

    void invalidateScope(ScopeInstance scope);
}
