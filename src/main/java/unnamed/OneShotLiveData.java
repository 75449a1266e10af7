package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

// Passes each value set through q(...) on to an observer at most once.
public class OneShotLiveData<T> extends gyc<T> {

    /**
     * Set when a new value arrives and cleared when it is delivered.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);


    /**
     * Registers {@code observer} wrapped so that it only receives a value while one is pending.
     *
     * @param owner    The lifecycle owner the observer is bound to.
     * @param observer The observer that receives the pending values.
     */
    @Override
    public void k(kta owner, final kxd<? super T> observer) {
        h();

        // With several observers, only the first one reached after q gets the value. An observer
        // added later gets nothing until a new value arrives.
        super.k(owner, new kxd<T>() {

            @Override
            public void a(T t) {
                // Only the first callback after a new value passes it on and clears the flag.
                if (pending.compareAndSet(true, false)) {
                    observer.a(t);
                }
            }
        });
    }

    /**
     * Marks the value as pending, then sets it.
     *
     * @param value the new value
     */
    @Override
    public void q(T value) {
        // Set before super.q, so the flag is already true when the value reaches the wrapper.
        pending.set(true);

        super.q(value);
    }


}
