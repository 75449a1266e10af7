/*
 * Lets a coroutine suspend until a node element's Session runs one scheduled callback. awaitResult
 * lazily creates a shared Completion. If a Session is already attached, it schedules that Session
 * right away. A Session that attaches later schedules itself when a Completion is already pending.
 * When the callback fires, onScheduled completes the Completion and clears it, so each later await
 * starts a fresh round. The holder and its current Session share the session and completion fields
 * through the static accessors.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DeferredValueHolder extends ModifierNodeElementBase<DeferredValueHolder.Session>
{
    public DeferredValueHolder.Session session;
    public Completion<Unit> completion;

    public static final DeferredValueHolder.Session getSession(DeferredValueHolder holder)
    {
        return holder.session;
    }

    public static final Completion getCompletion(DeferredValueHolder holder)
    {
        return holder.completion;
    }

    public static final void setSession(DeferredValueHolder holder, DeferredValueHolder.Session session)
    {
        holder.session = session;
    }

    public static final void setCompletion(DeferredValueHolder holder, Completion completion)
    {
        holder.completion = completion;
    }

    /**
     * Equality is identity, so the constant hash code below stays consistent with it.
     */
    @Override
    public boolean equals(Object other)
    {
        return other == this;
    }

    @Override
    public int hashCode()
    {
        return 234;
    }

    @Override
    public DeferredValueHolder.Session create()
    {
        return new DeferredValueHolder.Session();
    }

    /**
     * Nothing is copied into the node; a Session reads its holder's fields through the outer
     * instance.
     */
    @Override
    public void update(DeferredValueHolder.Session node)
    {
    }

    public final Object awaitResult(Continuation<? super Unit> $completion)
    {
        Completion localCompletion = this.completion;
        // Only the first waiter creates the Completion and triggers scheduling; later waiters
        // reuse it until onScheduled clears it.
        if (localCompletion == null)
        {
            localCompletion = Completions.create$default(null, 1, null);
            this.completion = localCompletion;
            DeferredValueHolder.Session session = this.session;
            if (session != null && session.isAttached())
            {
                session.schedule();
            }
        }

        // When await must suspend it returns the suspension marker, which is passed through so the
        // caller suspends; any other result becomes Unit.
        Object eagerResult = localCompletion.await($completion);
        return eagerResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? eagerResult : Unit.INSTANCE;
    }

    public final class Session extends Modifier.ListItem
    {
        public ModifierHolder.Callback handle;

        public final void schedule()
        {
            DeferredValueHolder holder = DeferredValueHolder.this;
            // The returned handle is kept so that onDetach or the callback can release it.
            this.handle = Schedulers.schedule(this, 0L, 0L, snapshot -> onScheduled(this, holder, snapshot));
        }

        @Override
        public void onAttach()
        {
            // The Session registers as current before checking for a waiter, so a Completion
            // created while no session was attached gets scheduled now.
            DeferredValueHolder.setSession(DeferredValueHolder.this, this);
            Completion pending = DeferredValueHolder.getCompletion(DeferredValueHolder.this);
            if (pending != null)
            {
                this.schedule();
            }

        }

        @Override
        public void onDetach()
        {
            DeferredValueHolder.Session current = DeferredValueHolder.getSession(DeferredValueHolder.this);
            // The holder's session is cleared only if it is still this one, so a newer session
            // that already replaced it stays registered.
            if (current == this)
            {
                DeferredValueHolder.setSession(DeferredValueHolder.this, null);
            }

            ModifierHolder.Callback currentHandle = this.handle;
            if (currentHandle != null)
            {
                currentHandle.onComplete();
            }

            this.handle = null;
        }

        // Releases the scheduled handle and completes the pending completion, if any.
        public static Unit onScheduled(DeferredValueHolder.Session session, DeferredValueHolder holder, MapRouteSnapshot snapshot)
        {
            ModifierHolder.Callback currentHandle = session.handle;
            if (currentHandle != null)
            {
                currentHandle.onComplete();
            }

            session.handle = null;
            Completion pending = DeferredValueHolder.getCompletion(holder);
            if (pending != null)
            {
                pending.complete(Unit.INSTANCE);
            }

            // Clearing the Completion lets the next awaitResult create a new one and schedule
            // again.
            DeferredValueHolder.setCompletion(holder, null);
            return Unit.INSTANCE;
        }
    }
}
