/*
 * Runs a coroutine block in a scope built from the parent context plus this element. The scope
 * also gets LaunchedEffectTracer when FeatureFlags.isEnabled is set. start launches the block,
 * first closing any job still held. cancel and stop both cancel the held job and clear it. onError
 * routes a failure first to an ExceptionHandler in the failing context, then to a ContextElement
 * in the parent context, and rethrows if there is none.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.Unit;

public final class RelaunchingScope implements HourAdapter, ContextElement {
    public final Function2<CoroutineScope, Continuation<? super Unit>, Object> block;
    public Job job;
    public final CoroutineContext parentContext;
    public final CoroutineScope scope;

    public RelaunchingScope(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> function2) {
        this.parentContext = coroutineContext;
        this.block = (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (Function2) function2;
        // Adding this to the context places this element under ContextElement.KEY in every
        // coroutine launched from scope.
        CoroutineContext context = coroutineContext.plus(this);
        this.scope = CoroutineScopes.createCoroutineContext$animation_tooling_internal_release(
                FeatureFlags.isEnabled ? context.plus(LaunchedEffectTracer.INSTANCE) : context);
    }

    /**
     * The CoroutineContext operations below delegate to ContextElement.DefaultImpls.
     */
    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return ContextElement.DefaultImpls.plus(this, context);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return ContextElement.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return ContextElement.KEY;
    }

    @Override
    public void start() {
        Job job = this.job;
        if (job != null) {
            // Closing the old job before relaunching leaves one tracked job; start after cancel or
            // stop skips this, since they null the job.
            ChannelUtilsKt.closeWithCause(job, "Old job was still running!", null, 2, null);
        }
        this.job = BuildersKt__Builders_commonKt.launch$default(this.scope, null, null, this.block, 3, null);
    }

    @Override
    public void cancel() {
        // Cancels with ObserverCancellationException, then clears the job so a later start
        // launches afresh.
        Job job = this.job;
        if (job != null) {
            job.cancel(new ObserverCancellationException());
        }
        this.job = null;
    }

    @Override
    public void stop() {
        Job job = this.job;
        if (job != null) {
            job.cancel(new ObserverCancellationException());
        }
        this.job = null;
    }

    @Override
    public void onError(CoroutineContext coroutineContext, Throwable th) {
        try {
            ExceptionHandler exceptionHandler = (ExceptionHandler) coroutineContext.get(ExceptionHandler.KEY);
            if (exceptionHandler != null) {
                // The local handler does not stop propagation; the parent element is still
                // consulted afterwards.
                exceptionHandler.handle(th, this);
            }
            ContextElement contextElement = (ContextElement) this.parentContext.get(ContextElement.KEY);
            if (contextElement == null) {
                // With no ContextElement in the parent context, the failure itself is thrown.
                throw th;
            }
            contextElement.onError(coroutineContext, th);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return ContextElement.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return ContextElement.DefaultImpls.minusKey(this, key);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged; the RuntimeException
        // return type lets callers write throw.
        throw (T) thrown;
    }
}
