/*
 * Turns Retrofit's callback-based Call into suspending functions. Each extension enqueues the call
 * and resumes the coroutine from the callback, and it cancels the call if the coroutine is
 * cancelled first. The variants differ only in what counts as success: a required non-null body, a
 * nullable body, or the raw Response whatever its status. suspendAndThrow delivers an exception
 * through a dispatch instead of throwing it in place.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import unnamed.Response
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes with the body of a 2xx response. A 2xx with no body fails with a
 * KotlinNullPointerException that names the service and method from the request's Invocation tag.
 * Any other status fails with HttpException.
 */
suspend inline fun <T> Call<T>.awaitResponse() = suspendCancellableCoroutine<T> { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // The elvis branch runs only when the body is null, because a resumed let yields Unit
            // and never null.
            if (response.isSuccessful) response.body()?.let { cont.resume(it) }
                ?: call.request().tag(Invocation::class.java)!!.let { invocation ->
                    cont.resumeWithException(
                        KotlinNullPointerException("Response from ${invocation.service().name}.${invocation.method().name} was null but response body type was declared as non-null")
                    )
                }
            else cont.resumeWithException(HttpException(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            cont.resumeWithException(t)
        }
    })
}

/**
 * Like awaitResponse, but a successful response with no body resumes with null instead of failing.
 */
suspend inline fun <T> Call<T>.awaitResponseBody() = suspendCancellableCoroutine<T?> { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) cont.resume(response.body())
            else cont.resumeWithException(HttpException(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            cont.resumeWithException(t)
        }
    })
}

/**
 * Any HTTP status, errors included, comes back as the Response. Only transport failures reach
 * onFailure and throw.
 */
suspend inline fun <T> Call<T>.awaitResponseResult() = suspendCancellableCoroutine<Response<T>> { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            cont.resume(response)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            cont.resumeWithException(t)
        }
    })
}

/**
 * Goes through the nullable-body variant, so a Unit call whose response has an empty body returns
 * null instead of failing.
 */
suspend inline fun Call<Unit>.awaitUnit() = awaitResponseBody()

// Resumes with the exception from a task dispatched on Dispatchers.Default instead of throwing directly.
suspend fun suspendAndThrow(t: Throwable): Nothing = suspendCoroutineUninterceptedOrReturn { cont ->
    Dispatchers.Default.dispatch(cont.context) {
        // intercepted() makes the resume go through the coroutine's own dispatcher rather than
        // staying on the Default thread.
        cont.intercepted().resumeWithException(t)
    }
    // Returning COROUTINE_SUSPENDED marks the call as suspended, so the only way out is the
    // dispatched exception.
    COROUTINE_SUSPENDED
}
