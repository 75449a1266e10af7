/*
 * An IpcRequest that reports isOneWay and accepts only an acknowledgement in the Bundle given to
 * send.
 */
package unnamed;

import android.os.Bundle;

public final class OneWayRequest extends IpcRequest {


    public OneWayRequest(int requestId, int requestType, Bundle bundle) {
        super(requestId, requestType, bundle);
    }

    @Override // unnamed.IpcRequest
    public final void send(Bundle bundle) {
        // A missing ack key reads as false, so any Bundle without ack=true fails with code 4; a
        // valid ack completes with a null result.
        if (bundle.getBoolean("ack", false)) {
            completeWithResult(null);
        } else {
            completeWithError(new ResponseException(4, "Invalid response to one way request", null));
        }
    }

    @Override // unnamed.IpcRequest
    public final boolean isOneWay() {
        return true;
    }
}
