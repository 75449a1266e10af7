/*
 * Holds one Kotlin Function1 that receives a LabeledValueHolder; the constructor accepts a
 * wider-typed function and casts it to the field's type.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class CallbackHolder {
    public final Function1<LabeledValueHolder, Unit> callback;

    public CallbackHolder(final Function1<? super LabeledValueHolder, Unit> callback) {
        this.callback = (Function1<LabeledValueHolder, Unit>) callback;
    }
}
