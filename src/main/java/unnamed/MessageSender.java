package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class MessageSender {

    public final Clock6 messageStore;
    public final RouteDataSource settings;
    public final RouteFilter2 limiter;

    public MessageSender(
            Clock6 messageStore,
            RouteDataSource settings,
            RouteFilter2 limiter
    ) {
        this.messageStore = messageStore;
        this.settings = settings;
        this.limiter = limiter;
    }

    /**
     * Returns the suspension marker when the store suspends, and Unit.INSTANCE otherwise. If routes or the
     * step are missing, it sends nothing and returns Unit.INSTANCE.
     */
    public final Object sendMessage(
            Route route,
            MessageSink sink,
            Continuation<? super Unit> $completion
    ) {
        List<Route> routes = settings.getRoutes();
        if (routes == null) {
            return Unit.INSTANCE;
        }

        Step base = settings.getStep();
        if (base == null) {
            return Unit.INSTANCE;
        }

        // Copies the settings step, taking the step index from this route.
        Step step = Step.copy(
                base,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                0,
                null,
                route.getStepIndex(),
                null,
                null,
                null,
                7679,
                null
        );

        if (step == null) {
            return Unit.INSTANCE;
        }

        List<Alternative> alternatives = limiter.getAlternatives(routes, route);
        Object result = messageStore.send(step, routes, route, alternatives, sink, $completion);

        // The marker is passed through so the caller is resumed later. Any finished result maps to
        // Unit.INSTANCE.
        return (result == IntrinsicsKt.getCOROUTINE_SUSPENDED())
                ? result
                : Unit.INSTANCE;
    }
}
