package unnamed;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;
import com.google.android.exoplayer2.util.Assertions;

/**
 * A bandwidth estimate source that reports samples to listeners, each on the listener's own
 * Handler.
 */
@Deprecated
public interface BandwidthMeter {

  /** Listener notified when bandwidth samples are collected. */
  interface SampleListener {

    /** Called when a new bandwidth sample is available. */
    void onBandwidthSample(
            int totalBytesTransferred,
            long timeToFirstByteMs,
            long sampleElapsedTimeMs);

    /** Event dispatcher which allows registering and unregistering {@link SampleListener}. */
    final class EventDispatcher {

      /** A holder for a {@link SampleListener}. */
      public static final class ListenerHolder {

        public final Handler handler;
        public final SampleListener listener;

        /**
         * Checked only when a sample is posted, not when the posted callback runs, so a sample
         * posted just before removal is still delivered.
         */
        public boolean released;

        public ListenerHolder(Handler handler, SampleListener listener) {
          this.handler = handler;
          this.listener = listener;
        }

        public void release() {
          released = true;
        }
      }

      public final CopyOnWriteArrayList<ListenerHolder> listeners;

      public EventDispatcher() {
        listeners = new CopyOnWriteArrayList<>();
      }

      /**
       * Adds a listener to the dispatcher.
       *
       * <p>If the listener is a duplicate, the newly added listener will replace the previous one.
       *
       * @param handler A handler for posting events to {@code sampleListener}.
       * @param sampleListener The listener to be added.
       */
      public void addListener(Handler handler, SampleListener sampleListener) {
        Assertions.checkNotNull(handler);
        Assertions.checkNotNull(sampleListener);
        // Removing first keeps one holder per listener; matching is by identity (==), not equals.
        removeListener(sampleListener);
        listeners.add(new ListenerHolder(handler, sampleListener));
      }

      /** Removes a listener from the dispatcher. */
      public void removeListener(SampleListener sampleListener) {
        // Removing while iterating is allowed because a CopyOnWriteArrayList iterator walks a
        // snapshot. The holder is marked released before removal so a concurrent notify that still
        // sees it skips it.
        for (ListenerHolder listenerHolder : listeners) {
          if (listenerHolder.listener == sampleListener) {
            listenerHolder.release();
            listeners.remove(listenerHolder);
          }
        }
      }

      /** Dispatches an event to all registered {@link SampleListener SampleListeners}. */
      public void notifyBandwidthSample(
              final int totalBytesTransferred,
              final long timeToFirstByteMs,
              final long sampleElapsedTimeMs) {
        // Each listener runs on its own handler's thread, not on the caller's thread. The
        // parameters are final so the posted lambda can capture them.
        for (ListenerHolder listenerHolder : listeners) {
          if (!listenerHolder.released) {
            listenerHolder.handler.post(
                    () ->
                            listenerHolder.listener.onBandwidthSample(
                                    totalBytesTransferred,
                                    timeToFirstByteMs,
                                    sampleElapsedTimeMs));
          }
        }
      }
    }
  }

  /** Returns the estimated bitrate. */
  long getBitrateEstimate();

  /** Returns the estimated time to the first byte. */
  long getTimeToFirstByte();

  TransferListener getTransferListener();

  /**
   * Adds a listener to receive updates from the bandwidth meter.
   *
   * @param handler A handler for the listener.
   * @param bitrateListener The listener.
   */
  void addEventListener(Handler handler, SampleListener bitrateListener);

  /**
   * Removes a listener of bandwidth updates.
   *
   * @param bitrateListener The listener to remove.
   */
  void removeEventListener(SampleListener bitrateListener);
}
