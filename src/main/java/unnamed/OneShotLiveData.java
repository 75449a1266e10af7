package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

// Passes each value set through setValue(...) on to an observer at most once.
public class OneShotLiveData<T> extends MutableLiveData<T> {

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
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        hasActiveObservers();

        // With several observers, only the first one reached after setValue gets the value. An observer
        // added later gets nothing until a new value arrives.
        super.observe(owner, new Observer<T>() {

            @Override
            public void onChanged(T t) {
                // Only the first callback after a new value passes it on and clears the flag.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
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
    public void setValue(T value) {
        // Set before super.setValue, so the flag is already true when the value reaches the wrapper.
        pending.set(true);

        super.setValue(value);
    }


}
