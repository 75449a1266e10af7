package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.zenvevex.belrotro.request.iWebService.PingWebServices;

import retrofit2.Response;

import webmodel.PingRequest;

/**
 * Sends the ping to the server. The call blocks the caller's thread and never suspends, so it is
 * run off the main thread (the ping runner uses the IO dispatcher).
 */
public final class PingRepository implements AsyncProvider {

    private final PingWebServices service;

    public PingRepository(PingWebServices service) {
        this.service = service;
    }

    /**
     * A failed call or an error answer is thrown, for the runner to log.
     */
    @Override
    public Object load(PingPayload payload, Continuation<? super Unit> continuation) {
        try {
            Response<?> response = service.sendPing(new PingRequest(payload)).execute();
            if (!response.isSuccessful()) {
                throw new IllegalStateException("Ping failed: " + response.code());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Ping failed", e);
        }
        return Unit.INSTANCE;
    }
}
