/*
 * A select clause that fires after delayMillis. asSelectClause wraps this object with
 * RegisterFunction.INSTANCE. When that function runs, it reaches registerDelay through
 * access$registerDelay. registerDelay either completes the select at once or passes a runnable to
 * ff5.d(context).v0 together with the delay, and hands the result to the select instance through
 * n.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DelayedSelectClause {
    public final long delayMillis;

    public DelayedSelectClause(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public static void completeSelect(s6j selectInstance, DelayedSelectClause delayedSelectClause) {
        selectInstance.f(delayedSelectClause, Unit.INSTANCE);
    }

    public static final void access$registerDelay(DelayedSelectClause delayedSelectClause, s6j selectInstance, Object param) {
        delayedSelectClause.registerDelay(selectInstance, param);
    }

    public final m6j asSelectClause() {
        return new n6j(this, (Function3) ifm.e(RegisterFunction.INSTANCE, 3), null, 4, null);
    }

    public final void registerDelay(s6j<?> selectInstance, Object param) {
        // A delay of zero or less skips scheduling and calls e with Unit directly.
        if (this.delayMillis <= 0) {
            selectInstance.e(Unit.INSTANCE);
            return;
        }
        // The runnable captures both the select instance and this clause, so completeSelect can
        // report this clause as the one chosen.
        Runnable runnable = () -> completeSelect(selectInstance, this);
        // The select instance must also be an r6j; any other s6j makes this cast throw.
        r6j selectImplementation = (r6j) selectInstance;
        fa4 context = selectImplementation.getContext();
        selectImplementation.n(ff5.d(context).v0(this.delayMillis, runnable, context));
    }
}
