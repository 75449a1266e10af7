/*
 * StateNode subclass whose constructors default the parent to null. Given a bare value, it first
 * wraps the value in a MutableStateHolder. Every constructor passes null as the base's fourth
 * argument.
 */
package unnamed;

public final class StateHolder4<S> extends StateNode<S> {
    public StateHolder4(S s, String traceContext) {
        this(new MutableStateHolder(s), null, traceContext);
    }

    public StateHolder4(StateSource<S> stateHolder, String traceContext) {
        this(stateHolder, null, traceContext);
    }

    public StateHolder4(StateSource<S> stateHolder, StateNode<?> parent, String traceContext) {
        super(stateHolder, parent, traceContext, null);
    }
}
