/*
 * Immutable bundle of what a select clause needs: the clause object, the function that registers a
 * select instance, the factory for the cancellation handler, and a state function created per
 * builder.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;

public final class SelectBuilderImpl implements SelectBuilder {
    public final Object clauseObject;
    public final Function2Lambda<Object, SelectInstance<?>, Object, Unit> regFunc;
    public final Function2Lambda<SelectInstance<?>, Object, Object, Function2Lambda<Throwable, Object, CoroutineContext, Unit>> onCancellation;
    public final Function2Lambda<Object, Object, Object, Object> state;

    public SelectBuilderImpl(Object obj, Function2Lambda<Object, ? super SelectInstance<?>, Object, Unit> function2Lambda, Function2Lambda<? super SelectInstance<?>, Object, Object, ? extends Function2Lambda<? super Throwable, Object, ? super CoroutineContext, Unit>> function2Lambda2) {
        this.clauseObject = obj;
        // The double casts drop the wildcard bounds so the fields have the exact types the getters
        // return; they are unchecked.
        this.regFunc = (Function2Lambda<Object, SelectInstance<?>, Object, Unit>) (Function2Lambda) function2Lambda;
        this.onCancellation = (Function2Lambda<SelectInstance<?>, Object, Object, Function2Lambda<Throwable, Object, CoroutineContext, Unit>>) (Function2Lambda) function2Lambda2;
        // Each builder gets its own state from SelectUtils.createState rather than one supplied by
        // the caller.
        this.state = SelectUtils.createState();
    }

    @Override
    public Function2Lambda<Object, SelectInstance<?>, Object, Unit> getRegFunc() {
        return regFunc;
    }

    @Override
    public Function2Lambda<SelectInstance<?>, Object, Object, Function2Lambda<Throwable, Object, CoroutineContext, Unit>> getOnCancellation() {
        return onCancellation;
    }

    @Override
    public Function2Lambda<Object, Object, Object, Object> getState() {
        return state;
    }

    @Override
    public Object getClauseObject() {
        return clauseObject;
    }
}
