/*
 * Adapts the callback-based Android MeasurementManager to suspend functions. Each method suspends
 * in suspendCancellableCoroutine and passes Runnable::run as the executor, so the callback runs
 * directly on whatever thread delivers it. The coroutine resumes through the outcome receiver
 * built from the continuation. Request types are mapped to their AdServices form with
 * convertToAdServices before the call.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal open class MeasurementManagerImplCommon(
    private val measurementManager: MeasurementManager,
) : MeasurementManager2() {

    /**
     * Subclasses reach the wrapped manager through this accessor rather than the private field.
     */
    protected fun getMeasurementManager(): MeasurementManager {
        return measurementManager
    }

    override suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
        // The Any result type only completes the suspension; the value is discarded and the
        // function returns Unit.
        suspendCancellableCoroutine<Any> { continuation ->
            getMeasurementManager().deleteRegistrations(
                deletionRequest.convertToAdServices(),
                Runnable::run,
                continuation.asOutcomeReceiver(),
            )
        }
    }

    /**
     * Returns the status integer the platform delivers to the outcome receiver.
     */
    override suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine<Int> { continuation ->
        getMeasurementManager().getMeasurementApiStatus(
            Runnable::run,
            continuation.asOutcomeReceiver(),
        )
    }

    override suspend fun registerSource(request: SourceRegistrationRequest) {
        // coroutineScope returns only when every per-URI child finishes; if one registration
        // fails, the rest are cancelled and the error is rethrown. An empty URI list returns at
        // once.
        coroutineScope {
            // With three URIs, three registrations run at the same time, all sharing the same
            // inputEvent.
            request.uris.forEach { uri ->
                launch {
                    suspendCancellableCoroutine<Any> { continuation ->
                        getMeasurementManager().registerSource(
                            uri,
                            request.inputEvent,
                            Runnable::run,
                            continuation.asOutcomeReceiver(),
                        )
                    }
                }
            }
        }
    }

    override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            getMeasurementManager().registerSource(
                uri,
                inputEvent,
                Runnable::run,
                continuation.asOutcomeReceiver(),
            )
        }
    }

    override suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            getMeasurementManager().registerTrigger(uri, Runnable::run, continuation.asOutcomeReceiver())
        }
    }

    override suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
        suspendCancellableCoroutine<Any> { continuation ->
            getMeasurementManager().registerWebSource(
                request.convertToAdServices(),
                Runnable::run,
                continuation.asOutcomeReceiver(),
            )
        }
    }

    override suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {
        suspendCancellableCoroutine<Any> { continuation ->
            getMeasurementManager().registerWebTrigger(
                request.convertToAdServices(),
                Runnable::run,
                continuation.asOutcomeReceiver(),
            )
        }
    }
}
