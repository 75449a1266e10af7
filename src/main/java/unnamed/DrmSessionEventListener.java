package unnamed;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;
import com.google.android.exoplayer2.util.Assertions;

/**
 * Listener for DRM session events, keyed by window index and media period id.
 */
@Deprecated
public interface DrmSessionEventListener {

  void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

  void onDrmSessionManagerError(
      int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error);

  void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

  /** Dispatched together with {@link #onDrmSessionAcquired(int, MediaSource.MediaPeriodId, int)}. */
  @Deprecated
  void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

  void onDrmSessionAcquired(
      int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int state);

  void onDrmSessionReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

  void onDrmSessionReferenceReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

  /** Posts events to each registered listener on that listener's handler. */
  class DrmEventDispatcher {
    /**
     * Shared by every dispatcher made through withParameters, so adding or removing a listener on
     * one view affects all of them. The copy-on-write list lets the dispatch loops iterate while
     * listeners are added or removed.
     */
    public final CopyOnWriteArrayList<HandlerListenerPair> listeners;
    public final int windowIndex;
    public final MediaSource.MediaPeriodId mediaPeriodId;

    /** Creates dispatcher with empty listener list. */
    public DrmEventDispatcher() {
      // Window index 0 and a null period id until withParameters creates a view with real values.
      this(new CopyOnWriteArrayList<HandlerListenerPair>(), 0, null);
    }

    public DrmEventDispatcher(
        CopyOnWriteArrayList<HandlerListenerPair> listeners,
        int windowIndex,
        MediaSource.MediaPeriodId mediaPeriodId) {
      this.listeners = listeners;
      this.windowIndex = windowIndex;
      this.mediaPeriodId = mediaPeriodId;
    }

    /**
     * Creates a view of the event dispatcher with the provided windowIndex and mediaPeriodId, but
     * sharing the listener list.
     *
     * @param windowIndex The windowIndex to use for all event dispatches.
     * @param mediaPeriodId The mediaPeriodId to use for all event dispatches.
     * @return A view of the event dispatcher with the provided windowIndex and mediaPeriodId.
     */
    public DrmEventDispatcher withParameters(
        int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      // The new view shares this listener list instance; only windowIndex and mediaPeriodId
      // differ.
      return new DrmEventDispatcher(listeners, windowIndex, mediaPeriodId);
    }

    /**
     * Adds listener to the event dispatcher.
     *
     * @param handler A handler on the which listener events will be posted.
     * @param eventListener The listener to be added.
     */
    public void addListener(Handler handler, DrmSessionEventListener eventListener) {
      Assertions.checkNotNull(handler);
      Assertions.checkNotNull(eventListener);
      listeners.add(new HandlerListenerPair(handler, eventListener));
    }

    /**
     * Removes listener which has been added previously.
     *
     * @param eventListener The listener to be removed.
     */
    public void removeListener(DrmSessionEventListener eventListener) {
      // Removing while iterating is allowed because the copy-on-write iterator walks a snapshot.
      // Every pair holding this listener is removed, matched by identity. Removing a listener that
      // was never added does nothing.
      for (HandlerListenerPair handlerAndListener : listeners) {
        if (handlerAndListener.listener == eventListener) {
          listeners.remove(handlerAndListener);
        }
      }
    }

    public void dispatchKeysLoaded() {
      for (HandlerListenerPair handlerAndListener : listeners) {
        // Copied into a local so the lambda keeps this listener even if the pair's public, mutable
        // field is reassigned later.
        DrmSessionEventListener listener = handlerAndListener.listener;
        // Each listener gets the event on its own handler, in list order. Every queued event
        // carries this view's windowIndex and mediaPeriodId.
        Util.post(
            handlerAndListener.handler, () -> listener.onDrmKeysLoaded(windowIndex, mediaPeriodId));
      }
    }

    public void dispatchKeysRestored() {
      for (HandlerListenerPair handlerAndListener : listeners) {
        DrmSessionEventListener listener = handlerAndListener.listener;
        Util.post(
            handlerAndListener.handler, () -> listener.onDrmKeysRestored(windowIndex, mediaPeriodId));
      }
    }

    public void dispatchSessionManagerError(Exception error) {
      for (HandlerListenerPair handlerAndListener : listeners) {
        DrmSessionEventListener listener = handlerAndListener.listener;
        Util.post(
            handlerAndListener.handler,
            () -> listener.onDrmSessionManagerError(windowIndex, mediaPeriodId, error));
      }
    }

    public void dispatchSessionAcquired(int state) {
      for (HandlerListenerPair handlerAndListener : listeners) {
        DrmSessionEventListener listener = handlerAndListener.listener;
        Util.post(
            handlerAndListener.handler,
            () -> {
              // Both callbacks run in one runnable, so a listener always sees onDrmKeysRemoved
              // immediately before onDrmSessionAcquired on its handler.
              listener.onDrmKeysRemoved(windowIndex, mediaPeriodId);
              listener.onDrmSessionAcquired(windowIndex, mediaPeriodId, state);
            });
      }
    }

    public void dispatchSessionReleased() {
      for (HandlerListenerPair handlerAndListener : listeners) {
        DrmSessionEventListener listener = handlerAndListener.listener;
        Util.post(
            handlerAndListener.handler,
            () -> listener.onDrmSessionReleased(windowIndex, mediaPeriodId));
      }
    }

    public void dispatchSessionReferenceReleased() {
      for (HandlerListenerPair handlerAndListener : listeners) {
        DrmSessionEventListener listener = handlerAndListener.listener;
        Util.post(
            handlerAndListener.handler,
            () -> listener.onDrmSessionReferenceReleased(windowIndex, mediaPeriodId));
      }
    }

    /**
     * removeListener matches on the listener field by reference, so reassigning it changes which
     * pair is removed.
     */
    public static final class HandlerListenerPair {

      public Handler handler;
      public DrmSessionEventListener listener;

      public HandlerListenerPair(Handler handler, DrmSessionEventListener drmSessionEventListener) {
        this.handler = handler;
        this.listener = drmSessionEventListener;
      }
    }
  }
}
