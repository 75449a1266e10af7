package unnamed;

public abstract class CallbackHolder {
    public final g28<LabeledValueHolder, glm> callback;

    public CallbackHolder(final g28<? super LabeledValueHolder, glm> callback) {
        // The unchecked cast only narrows the parameter type; a callback taking a supertype also
        // accepts LabeledValueHolder.
        this.callback = (g28<LabeledValueHolder, glm>) callback;
    }
}
