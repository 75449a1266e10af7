/*
 * Builds and starts coroutines from suspending function values. The create methods wrap a
 * function, with or without a receiver, in a continuation whose first resume runs it. If the
 * function object is already a BaseContinuationImpl, its own create is used instead. The call
 * methods invoke the function at once with a completion wrapper and return its value or the
 * suspension marker. Each wrapper is chosen by the completion's context: an empty context gets a
 * RestrictedContinuationImpl and any other gets a ContinuationImpl carrying that context.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;

public class CoroutineIntrinsicsKt {
    public static <T> Continuation<Unit> createCoroutine(Function1<? super Continuation<? super T>, ? extends Object> function1, Continuation<? super T> continuation) {
        // The value returned by probeCoroutineCreated, not the argument, becomes the completion of
        // the new coroutine.
        Continuation probeCompletion = DebugProbesKt.probeCoroutineCreated(continuation);
        // Compiled suspend lambdas extend BaseContinuationImpl and build their own state machine
        // through create, which skips the generic wrapper below.
        if (function1 instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) function1).create(probeCompletion);
        }
        CoroutineContext context = probeCompletion.getContext();
        // An empty context gets the restricted wrapper. A non-empty context needs ContinuationImpl
        // so that the context, with any interceptor in it, travels with the continuation.
        return context == EmptyCoroutineContext.INSTANCE ? (Continuation<Unit>) (Continuation) new RestrictedContinuationImpl(probeCompletion) {
            public int label;

            @Override
            public Object invokeSuspend(Object obj) {
                // label drives a three-state machine: 0 means not started, 1 means the function
                // has run and may have suspended, and anything else means finished. Example: the
                // first resume sees label 0, sets it to 1 and calls the function. If that returns
                // the suspension marker, the later resume sees 1, sets 2 and returns the delivered
                // result. A third resume fails.
                int i = this.label;
                if (i != 0) {
                    if (i == 1) {
                        this.label = 2;
                        ResultKt.throwOnFailure(obj);
                        return obj;
                    }
                    Failures.fail("This coroutine had already completed");
                    return null;
                }
                // label is advanced before the call so that a suspended function resuming this
                // same continuation takes the label 1 branch instead of running the function
                // twice.
                this.label = 1;
                // throwOnFailure rethrows when the incoming result is a failure, so a failed start
                // never runs the function.
                ResultKt.throwOnFailure(obj);
                // The cast helper checks that the function takes exactly one argument before
                // invoking it with this continuation as its completion.
                return ((Function1) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function1, 1)).invoke(this);
            }
        } : (Continuation<Unit>) (Continuation) new ContinuationImpl(probeCompletion, context) {
            public int label;

            @Override
            public Object invokeSuspend(Object obj) {
                int i = this.label;
                if (i != 0) {
                    if (i == 1) {
                        this.label = 2;
                        ResultKt.throwOnFailure(obj);
                        return obj;
                    }
                    Failures.fail("This coroutine had already completed");
                    return null;
                }
                this.label = 1;
                ResultKt.throwOnFailure(obj);
                return ((Function1) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function1, 1)).invoke(this);
            }
        };
    }

    /**
     * Same as createCoroutine, except that the receiver r is passed both to create and to invoke
     * ahead of the continuation.
     */
    public static <R, T> Continuation<Unit> createCoroutineWithReceiver(Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2, R r, Continuation<? super T> continuation) {
        Continuation probeCompletion = DebugProbesKt.probeCoroutineCreated(continuation);
        if (function2 instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) function2).create(r, probeCompletion);
        }
        CoroutineContext context = probeCompletion.getContext();
        return context == EmptyCoroutineContext.INSTANCE ? (Continuation<Unit>) (Continuation) new RestrictedContinuationImpl(probeCompletion) {
            public int label;

            @Override
            public Object invokeSuspend(Object obj) {
                int i = this.label;
                if (i != 0) {
                    if (i == 1) {
                        this.label = 2;
                        ResultKt.throwOnFailure(obj);
                        return obj;
                    }
                    Failures.fail("This coroutine had already completed");
                    return null;
                }
                this.label = 1;
                ResultKt.throwOnFailure(obj);
                return ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2)).invoke(r, this);
            }
        } : (Continuation<Unit>) (Continuation) new ContinuationImpl(probeCompletion, context) {
            public int label;

            @Override
            public Object invokeSuspend(Object obj) {
                int i = this.label;
                if (i != 0) {
                    if (i == 1) {
                        this.label = 2;
                        ResultKt.throwOnFailure(obj);
                        return obj;
                    }
                    Failures.fail("This coroutine had already completed");
                    return null;
                }
                this.label = 1;
                ResultKt.throwOnFailure(obj);
                return ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2)).invoke(r, this);
            }
        };
    }

    /**
     * Wraps a completion in an object that rethrows failures and passes success values straight
     * through. The context test picks the wrapper class the same way as in createCoroutine.
     */
    public static final <T> Continuation<T> createCompletionContinuation(Continuation<? super T> continuation) {
        CoroutineContext context = continuation.getContext();
        return context == EmptyCoroutineContext.INSTANCE ? (Continuation<T>) (Continuation) new RestrictedContinuationImpl((Continuation) continuation) {
            @Override
            public Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                return obj;
            }
        } : (Continuation<T>) (Continuation) new ContinuationImpl((Continuation) continuation, context) {
            @Override
            public Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                return obj;
            }
        };
    }

    /**
     * Only a ContinuationImpl can be intercepted, and its intercepted() result is used when
     * non-null. Otherwise, and for every other continuation type, the argument itself is returned.
     */
    public static <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        ContinuationImpl continuationImpl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (continuationImpl != null) {
            Continuation intercepted = continuationImpl.intercepted();
            return intercepted == null ? (Continuation<T>) continuation : intercepted;
        }
        return (Continuation<T>) continuation;
    }

    /**
     * Invokes the function immediately on the calling thread. The return value is either the
     * function's result or the suspension marker, in which case the result arrives later through
     * the completion wrapper.
     */
    public static <R, T> Object callWithReceiverUninterceptedOrReturn(Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2, R r, Continuation<? super T> continuation) {
        Continuation createCompletionContinuation = createCompletionContinuation(DebugProbesKt.probeCoroutineCreated(continuation));
        return ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2)).invoke(r, createCompletionContinuation);
    }

    /**
     * Three-argument form of the method above: receiver r and argument p precede the completion.
     */
    public static <R, P, T> Object callWithReceiverAndArgUninterceptedOrReturn(Function3<? super R, ? super P, ? super Continuation<? super T>, ? extends Object> function3, R r, P p, Continuation<? super T> continuation) {
        Continuation createCompletionContinuation = createCompletionContinuation(DebugProbesKt.probeCoroutineCreated(continuation));
        return ((Function3) TypeIntrinsics.beforeCheckcastToFunctionOfArity(function3, 3)).invoke(r, p, createCompletionContinuation);
    }
}
