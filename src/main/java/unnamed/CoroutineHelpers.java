/*
 * Runs a suspend block (a Function2 that takes a receiver and a continuation) directly on the
 * calling thread and routes its outcome. startCoroutineUndispatched resumes the intercepted
 * completion with either the value or the failure. It skips the resume when the block returns the
 * marker from bw9.g(). runSuspendBlock instead passes the outcome to job through B0 and then h1,
 * and decides whether an exceptional state is thrown. runCancellable and runAtomic call
 * runSuspendBlock with alwaysRethrow set to false and true.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class CoroutineHelpers {
    public static final <R, T> void startCoroutineUndispatched(Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2, R receiver, Continuation<? super T> completion) {
        Continuation intercepted = lz4.a(completion);
        Object invoke;
        try {
            fa4 context = intercepted.getContext();
            // The value returned by xul.f is handed back to xul.d in the finally block, so that
            // pairing runs even when the block throws.
            Object updateThreadContext = xul.f(context, null);
            try {
                lz4.b(intercepted);
                // Blocks that are sc1 instances are cast through ifm.e with arity 2 and called via
                // t. All other blocks go through aw9.e.
                if (!(function2 instanceof sc1)) {
                    invoke = aw9.e(function2, receiver, intercepted);
                } else {
                    invoke = ((Function2) ifm.e(function2, 2)).t(receiver, intercepted);
                }
            } finally {
                xul.d(context, updateThreadContext);
            }
        } catch (Throwable th) {
            // An mo5 is unwrapped to its cause before the failure is delivered to the completion.
            if (th instanceof mo5) {
                th = ((mo5) th).getCause();
            }
            intercepted.l(zgh.b(dhh.a(th)));
            return;
        }
        // The bw9.g() marker means the block did not finish here, so nothing is resumed.
        if (invoke != bw9.g()) {
            intercepted.l(zgh.b(invoke));
        }
    }

    public static final <T, R> Object runSuspendBlock(wmi<? super T> job, boolean alwaysRethrow, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2) {
        try {
            Object obj;
            Object invoke;
            try {
                // Lets the checked mo5 be caught below.
                if (false) {
                    throw (mo5) null;
                }
                if (!(function2 instanceof sc1)) {
                    invoke = aw9.e(function2, receiver, job);
                } else {
                    invoke = ((Function2) ifm.e(function2, 2)).t(receiver, job);
                }
            } catch (mo5 e) {
                // failWith completes job exceptionally and then throws the cause, so the two lines
                // after it are not reached on that path.
                failWith(job, e);
                him.a();
                return null;
            } catch (Throwable th) {
                // Other throwables are wrapped in xg3 rather than thrown, so job still receives
                // them through B0.
                invoke = new xg3(th, false, 2, null);
            }
            if (invoke == bw9.g()) {
                return bw9.g();
            }
            Object state = job.B0(invoke);
            // When B0 returns v2a.b, the marker is returned instead of a value, and h1 is not
            // called.
            if (state == v2a.b) {
                return bw9.g();
            }
            job.h1();
            if (!(state instanceof xg3)) {
                obj = v2a.h(state);
            } else if (alwaysRethrow || isForeignCancellation(job, ((xg3) state).a)) {
                throw ((xg3) state).a;
            } else {
                if (!(invoke instanceof xg3)) {
                    return invoke;
                }
                throw ((xg3) invoke).a;
            }
            return obj;
        } catch (Throwable th) {
            // Every throwable, checked or not, leaves through rethrowUnchecked without being
            // declared.
            throw rethrowUnchecked(th);
        }
    }

    public static final Void failWith(wmi<?> job, mo5 exception) throws Throwable {
        // Records the cause on job as an xg3 before throwing it, so job sees the failure first.
        job.A0(new xg3(exception.getCause(), false, 2, null));
        throw exception.getCause();
    }

    public static final boolean isForeignCancellation(wmi<?> job, Throwable th) {
        // Returns false only when th is an l0m whose a field is this exact job. Anything else
        // counts as foreign.
        return !(th instanceof l0m) || ((l0m) th).a != job;
    }

    public static final <T, R> Object runCancellable(wmi<? super T> job, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2) {
        return runSuspendBlock(job, false, receiver, function2);
    }

    public static final <T, R> Object runAtomic(wmi<? super T> job, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2) {
        return runSuspendBlock(job, true, receiver, function2);
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
