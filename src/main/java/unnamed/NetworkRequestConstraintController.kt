/*
 * Turns a work spec's network requirement into a Flow of constraint states by registering a
 * network callback and emitting each state it reports. The flow first builds a request from the
 * constraints and closes at once when none can be built. A timer then emits a not-met state unless
 * some callback arrives within timeoutMs. c decides whether a spec involves this controller, and a
 * raises an error for such specs.
 */
package unnamed

import android.net.ConnectivityManager
import android.os.Build
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

/**
 * Constraint controller for networks, tracked through a network request callback.
 * Reports the constraint as not met when no callback arrives within [timeoutMs].
 */
class NetworkRequestConstraintController(
    private val connectivityManager: ConnectivityManager,
    private val timeoutMs: Long = 1000L // default 1 sec
) : wv3 {

    override fun a(workSpec: gkn): Boolean {
        if (c(workSpec)) {
            error(
                "isCurrentlyConstrained() must never be called on" +
                    "NetworkRequestConstraintController. isCurrentlyConstrained() is called only" +
                    " on older platforms where NetworkRequest isn't supported"
            )
        }
        return false
    }

    override fun b(constraints: kw3): Flow<nw3> = callbackFlow {
        // The request is taken from the constraints directly, or else derived from their f()
        // value; when both give null the flow completes without emitting.
        val request = constraints.d() ?: tld.a(constraints.f())
        if (request == null) {
            channel.close()
            return@callbackFlow
        }

        // The first callback cancels this timer; with the default 1000 ms, no callback within one
        // second logs a message and sends the state built from 7.
        val checkChangeTimeout = launch {
            delay(timeoutMs)
            hbb.e().a(
                ehn.c(),
                "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost" +
                    " callback, sending `ConstraintsNotMet` after " +
                    "$timeoutMs ms"
            )
            trySend(
                nw3.b(7)
            )
        }

        val callback: (nw3) -> Unit =
            { state ->
                checkChangeTimeout.cancel()
                trySend(state)
            }

        // API level R and above use one registration path and older levels another; both return a
        // function that unregisters the callback, which awaitClose runs when the collector
        // cancels.
        val networkCallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pqj.b(connectivityManager, request, callback)
        } else {
            ii9.b(connectivityManager, request, callback)
        }

        awaitClose { networkCallback() }
    }

    /**
     * True when the spec's constraints carry a request or a network type other than NOT_REQUIRED.
     */
    override fun c(workSpec: gkn): Boolean =
        workSpec.j.d() != null ||
            workSpec.j.f() != sld.NOT_REQUIRED
}
