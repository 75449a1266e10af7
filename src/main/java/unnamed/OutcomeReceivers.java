/*
 * Adapts a ResultContinuation into an Android OutcomeReceiver by wrapping it in
 * ContinuationOutcomeReceiver.
 */
package unnamed;

import android.os.OutcomeReceiver;

public final class OutcomeReceivers {
    public static final <R, E extends Throwable> OutcomeReceiver asOutcomeReceiver(ResultContinuation<? super R> continuation) {
        return new ContinuationOutcomeReceiver<>(continuation);
    }
}
