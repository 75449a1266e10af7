package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BalloonImpressionApi {
    /**
     * Sends the impression body to the api/lba/balloon/impression path.
     */
    @fqe("api/lba/balloon/impression")
    Object postBalloonImpression(@fp1 SeenAdPinUpload body, Continuation<? super Unit> continuation);
}
