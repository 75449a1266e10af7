/*
 * Adapts a PhotoPostViewModel into a one-argument Kotlin function, which uploadPhotos passes as
 * its success callback; each call casts the argument to Outcome and routes it through
 * observeResponseFor into bindResponse.
 */
package unnamed;

import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EarlyAppreciateHandler extends FunctionReferenceImpl implements Function1 {
    public EarlyAppreciateHandler(Object receiver) {
        super(1, receiver, PhotoPostViewModel.class, "earlyAppreciateSucceeded", "earlyAppreciateSucceeded(Lorg/zenvevex/gamification/utils/Response;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not an Outcome fails here with ClassCastException.
        handleResponse((Outcome) obj);
        return Unit.INSTANCE;
    }

    public final void handleResponse(Outcome<AppreciateResponseModel, Throwable> outcome) {
        PhotoPostViewModel.observeResponseFor((PhotoPostViewModel) this.receiver, outcome);
    }
}
