/*
 * Holds a value and notifies registered observers in the manner of AndroidX LiveData, with one
 * addition: an event mode in which observers that become active are not replayed the stored value.
 * setValue on the main thread bumps mVersion, stores the value and passes every observer wrapper
 * through dispatchingValue and considerNotify. Those deliver only to active wrappers whose
 * mLastVersion lags behind. postValue, callable from any thread, parks the value in mPendingData
 * under mDataLock and schedules mPostValueRunnable, which hands it to setValue on the main thread.
 * Wrappers track their own active state, and changeActiveCounter turns changes in the shared
 * active count into onActive and onInactive calls.
 */
package org.belrotro.utils;

import android.annotation.SuppressLint;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.Map;

public class EventLiveData<T> {
    /**
     * Sentinel for no value, distinct from null, so null can be stored and posted as a real value.
     */
    static final Object NOT_SET = new Object();
    /**
     * Version before any value is set; wrappers start here too, so nothing is delivered until a
     * value raises mVersion above it.
     */
    static final int START_VERSION = -1;
    /**
     * Guards only mPendingData, the one field written from background threads.
     */
    final Object mDataLock = new Object();
    @SuppressLint("RestrictedApi")
    private SafeIterableMap<Observer<? super T>,
            EventLiveData<T>.ObserverWrapper> mObservers =
            new SafeIterableMap<>();
    /**
     * Number of wrappers whose mActive is true; changed only through changeActiveCounter.
     */
    int mActiveCount;
    /**
     * Set while changeActiveCounter is turning count changes into callbacks, so nested calls only
     * adjust the count and leave the outer loop to react.
     */
    private boolean mChangingActiveState;

    // When true, an observer that becomes active is not sent the current value;
    // only values set afterwards are dispatched.
    private boolean mEventMode;

    private volatile Object mData;
    /**
     * Value waiting for mPostValueRunnable; NOT_SET when no post is pending.
     */
    volatile Object mPendingData;
    /**
     * Set when a dispatch is requested while one is running; the running loop then starts over.
     */
    private boolean mDispatchInvalidated;
    private boolean mDispatchingValue;
    /**
     * Incremented on every setValue and compared with each wrapper's mLastVersion, so the same
     * value is not delivered twice.
     */
    private int mVersion;

    /**
     * Starts with a stored value at version 0 and event mode on. In event mode this initial value
     * is never delivered on activation and is visible only through getValue.
     */
    public EventLiveData(T value) {
        mActiveCount = 0;
        mEventMode = true;
        mPendingData = NOT_SET;
        mPostValueRunnable = new Runnable() {
            public void run() {
                Object pendingData;
                synchronized(mDataLock) {
                    pendingData = mPendingData;
                    mPendingData = NOT_SET;
                }
                setValue((T) pendingData);
            }
        };
        mData = NOT_SET;
        mVersion = START_VERSION;
        mData = value;
        mVersion = 0;
    }

    /**
     * Like the single-argument constructor, but the caller chooses event mode. With eventMode
     * false, a newly active observer receives the initial value because its version of -1 is below
     * 0.
     */
    public EventLiveData(T value, boolean eventMode) {
        mActiveCount = 0;
        mEventMode = true;
        mPendingData = NOT_SET;
        mPostValueRunnable = new Runnable() {
            public void run() {
                Object pendingData;
                synchronized(mDataLock) {
                    pendingData = mPendingData;
                    mPendingData = NOT_SET;
                }
                setValue((T) pendingData);
            }
        };
        mData = NOT_SET;
        mVersion = START_VERSION;
        mData = value;
        mVersion = 0;
        mEventMode = eventMode;
    }


    /**
     * Starts empty at START_VERSION, so even with event mode off no value is delivered until the
     * first setValue.
     */
    public EventLiveData(boolean eventMode) {
        mActiveCount = 0;
        mEventMode = true;
        mPendingData = NOT_SET;
        mPostValueRunnable = new Runnable() {
            public void run() {
                Object pendingData;
                synchronized(mDataLock) {
                    pendingData = mPendingData;
                    mPendingData = NOT_SET;
                }
                setValue((T) pendingData);
            }
        };
        mData = NOT_SET;
        mVersion = START_VERSION;
        mEventMode = eventMode;
    }

    /**
     * Starts empty and in event mode.
     */
    public EventLiveData() {
        mActiveCount = 0;
        mEventMode = true;
        mPendingData = NOT_SET;
        mPostValueRunnable = new Runnable() {
            public void run() {
                Object pendingData;
                synchronized(mDataLock) {
                    pendingData = mPendingData;
                    mPendingData = NOT_SET;
                }
                setValue((T) pendingData);
            }
        };
        mData = NOT_SET;
        mVersion = START_VERSION;
    }

    @SuppressLint(value = {"RestrictedApi"})
    public static void assertMainThread(String methodName) {
        if (!ArchTaskExecutor.getInstance().isMainThread()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background"
                    + " thread");
        }
    }

    /**
     * Delivers the current value to one wrapper only if it is active, still allowed to be active
     * and behind mVersion. If the owner's state no longer allows activity, the wrapper is
     * deactivated instead of notified.
     */
    private void considerNotify(EventLiveData<T>.ObserverWrapper observer) {
        if (!observer.mActive) {
            return;
        }
        if (!observer.shouldBeActive()) {
            observer.activeStateChanged(false);
            return;
        }
        if (observer.mLastVersion >= this.mVersion) {
            return;
        }
        observer.mLastVersion = this.mVersion;
        observer.mObserver.onChanged((T) this.mData);
    }

    /**
     * Applies a change to mActiveCount, calling onActive on a move from 0 to positive and
     * onInactive on a move from positive to 0. The loop compares the last handled count with the
     * current one until they agree, so changes made by nested calls from onActive or onInactive
     * are handled too. Example: count 0 with change +1 calls onActive; if onActive drops the count
     * back to 0, the next pass calls onInactive.
     */
    public void changeActiveCounter(int change) {
        int previousActiveCount = this.mActiveCount;
        this.mActiveCount = previousActiveCount + change;
        if (this.mChangingActiveState) {
            return;
        }
        this.mChangingActiveState = true;
        while (true) {
            update:
            {
                boolean active2;
                boolean inactive;
                try {
                    int currentActiveCount = this.mActiveCount;
                    if (previousActiveCount == currentActiveCount) break update;
                    inactive = previousActiveCount == 0 && currentActiveCount > 0;
                    active2 = previousActiveCount > 0 && currentActiveCount == 0;
                    previousActiveCount = currentActiveCount;
                }
                catch (Throwable throwable) {
                    this.mChangingActiveState = false;
                    throw throwable;
                }
                if (inactive) {
                    this.onActive();
                    continue;
                }
                if (!active2) continue;
                this.onInactive();
                continue;
            }
            this.mChangingActiveState = false;
            break;
        }
    }


    @SuppressLint("RestrictedApi")
    public void dispatchingValue(EventLiveData<T>.ObserverWrapper observer) {
        if (mDispatchingValue) {
            mDispatchInvalidated = true;
            return;
        }
        mDispatchingValue = true;
        do {
            mDispatchInvalidated = false;
            if (observer != null) {
                // In event mode activation delivers nothing; the wrapper waits for the next
                // setValue.
                if (!mEventMode) {
                    considerNotify(observer);
                }
                observer = null;
            } else {
                // iteratorWithAdditions also visits wrappers added during this pass.
                Iterator<Map.Entry<Observer<? super T>, ObserverWrapper>> iterator =
                        mObservers.iteratorWithAdditions();
                while (iterator.hasNext() && !mDispatchInvalidated) {
                    considerNotify(iterator.next().getValue());
                }
            }
        } while (mDispatchInvalidated);
        mDispatchingValue = false;
    }

    public void onActive() {}

    public void onInactive() {}

    /**
     * Returns null both when no value was ever set and when null was stored; the two cases cannot
     * be told apart here.
     */
    public T getValue() {
        Object data = this.mData;
        if (data != NOT_SET) {
            return (T) data;
        }
        return null;
    }

    public int getVersion() {
        return this.mVersion;
    }

    public boolean hasActiveObservers() {
        return this.mActiveCount > 0;
    }

    @SuppressLint(value = {"RestrictedApi"})
    public boolean hasObservers() {
        return this.mObservers.size() > 0;
    }

    @SuppressLint(value = {"RestrictedApi"})
    public void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
        EventLiveData.assertMainThread("observe");
        // An owner that is already destroyed is ignored, since it will not become active again.
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(lifecycleOwner, observer);
        // Registering the same observer twice with the same owner does nothing, and with a
        // different owner it throws; the existing wrapper is kept either way.
        EventLiveData<T>.ObserverWrapper existing = this.mObservers.putIfAbsent(observer, wrapper);
        if (existing != null && !existing.isAttachedTo(lifecycleOwner)) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        // Adding the wrapper to the lifecycle makes the lifecycle send it state events, which
        // drive activation through onStateChanged.
        lifecycleOwner.getLifecycle().addObserver(wrapper);
    }

    @SuppressLint(value = {"RestrictedApi"})
    public void observeForever(Observer<? super T> observer) {
        EventLiveData.assertMainThread("observeForever");
        AlwaysActiveObserver wrapper = new AlwaysActiveObserver(observer);
        ObserverWrapper existing = this.mObservers.putIfAbsent(observer, wrapper);
        // Re-adding an observer already registered forever does nothing; one already bound to a
        // lifecycle throws.
        if (existing instanceof LifecycleBoundObserver) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        // Activates at once; with event mode off this delivers the stored value if one was set.
        wrapper.activeStateChanged(true);
    }

    /**
     * Posts null as a signal with no payload.
     */
    public void post() {
        postValue(null);
    }

    @SuppressLint(value = {"RestrictedApi"})
    public void postValue(T value) {
        boolean postTask;
        synchronized (this.mDataLock) {
            postTask = this.mPendingData == NOT_SET;
            this.mPendingData = value;
        }
        if (!postTask) {
            return;
        }
        ArchTaskExecutor.getInstance().postToMainThread(this.mPostValueRunnable);
    }

    @SuppressLint(value = {"RestrictedApi"})
    public void removeObserver(Observer<? super T> observer) {
        EventLiveData.assertMainThread("removeObserver");
        ObserverWrapper removed = this.mObservers.remove(observer);
        if (removed == null) {
            return;
        }
        // Detaching first stops further lifecycle events for the wrapper; deactivating then lowers
        // the active count.
        removed.detachObserver();
        removed.activeStateChanged(false);
    }

    @SuppressLint(value = {"RestrictedApi"})
    public void removeObservers(LifecycleOwner owner) {
        EventLiveData.assertMainThread("removeObservers");
        // Only wrappers attached to this owner are removed; always-active wrappers report false
        // from isAttachedTo and stay.
        Iterator iterator = this.mObservers.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Observer<? super T>, EventLiveData<T>.ObserverWrapper> observerEntry = (Map.Entry<Observer<? super T>, EventLiveData<T>.ObserverWrapper>) iterator.next();
            if (!observerEntry.getValue().isAttachedTo(owner)) continue;
            removeObserver(observerEntry.getKey());
        }
    }

    /**
     * Sets null as a signal with no payload; it still counts as a new version and is delivered.
     */
    public void set() {
        setValue(null);
    }

    /**
     * Must run on the main thread. Bumping mVersion before dispatch is what makes every active
     * wrapper, including those in event mode, receive this value exactly once.
     */
    public void setValue(T value) {
        EventLiveData.assertMainThread("setValue");
        ++this.mVersion;
        this.mData = value;
        dispatchingValue(null);
    }


    /**
     * Shared by every postValue. It takes the pending value under the lock, resets it to NOT_SET
     * so the next post schedules again, then calls setValue.
     */
    private final Runnable mPostValueRunnable;

    /**
     * Wrapper for observeForever: it stays active until removeObserver, whatever any lifecycle
     * does.
     */
    public class AlwaysActiveObserver extends EventLiveData<T>.ObserverWrapper {
        public AlwaysActiveObserver(Observer<? super T> observer) {
            super(observer);
        }

        @Override
        public boolean shouldBeActive() {
            return true;
        }
    }


    /**
     * Wrapper for observe: active while its owner is at least STARTED, and removed automatically
     * when the owner is destroyed.
     */
    public class LifecycleBoundObserver extends EventLiveData<T>.ObserverWrapper
            implements LifecycleEventObserver {
        final LifecycleOwner mOwner;

        public LifecycleBoundObserver(LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            this.mOwner = owner;
        }

        @Override
        public void detachObserver() {
            this.mOwner.getLifecycle().removeObserver(this);
        }

        @Override
        public boolean isAttachedTo(LifecycleOwner owner) {
            return this.mOwner == owner;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            Lifecycle.State currentState = this.mOwner.getLifecycle().getCurrentState();
            if (currentState == Lifecycle.State.DESTROYED) {
                removeObserver(mObserver);
                return;
            }
            // Activation callbacks may move the lifecycle again, so the state is re-read and
            // applied until it stops changing.
            Lifecycle.State prevState = null;
            while (prevState != currentState) {
                prevState = currentState;
                activeStateChanged(shouldBeActive());
                currentState = this.mOwner.getLifecycle().getCurrentState();
            }
        }

        @Override
        public boolean shouldBeActive() {
            return this.mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }
    }


    /**
     * Per-observer state: whether the observer is counted as active and the last version it
     * received.
     */
    public abstract class ObserverWrapper {
        final Observer<? super T> mObserver;
        boolean mActive;
        int mLastVersion;

        public ObserverWrapper(Observer<? super T> observer) {
            this.mLastVersion = START_VERSION;
            this.mObserver = observer;
        }

        public abstract boolean shouldBeActive();

        public void detachObserver() {
        }

        public boolean isAttachedTo(LifecycleOwner owner) {
            return false;
        }

        /**
         * A repeated value is ignored. The active count is updated before dispatch, so onActive
         * runs before the first delivery to a newly active wrapper.
         */
        public void activeStateChanged(boolean active) {
            if (active == this.mActive) {
                return;
            }
            this.mActive = active;
            EventLiveData.this.changeActiveCounter(this.mActive ? 1 : -1);
            if (this.mActive) {
                dispatchingValue(this);
            }
        }
    }



}
