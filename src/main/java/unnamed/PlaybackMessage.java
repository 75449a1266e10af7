/*
 * A message carrying a type and a payload for a Target2. It is handed to a Sender once with send,
 * after which its type and payload can no longer be changed. The delivering side reports the
 * outcome with markProcessed. A thread other than the looper's can wait for that outcome with
 * blockUntilDelivered. Both methods are synchronized on the message, which is also the monitor
 * that wait and notifyAll use.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.TimeoutException;

@Deprecated
public final class PlaybackMessage {
    public final Sender sender;
    public final Target2 target;
    public final PlaybackTimeline timeline;
    public final ClockSource clock;
    public int type;
    public int windowIndex;
    public boolean deleteAfterDelivery;

    public boolean result;

    public boolean processed;
    public boolean delivered;
    public Object payload;
    public Looper looper;
    public long positionMs;
    public boolean sent;

    public PlaybackMessage(Sender sender, Target2 target, PlaybackTimeline timeline, int windowIndex, ClockSource clock, Looper looper) {
        this.sender = sender;
        this.target = target;
        this.timeline = timeline;
        this.looper = looper;
        this.clock = clock;
        this.windowIndex = windowIndex;
        // Sentinel meaning no position is set; while it stays, send requires deleteAfterDelivery
        // to be true.
        this.positionMs = -9223372036854775807L;
        deleteAfterDelivery = true;
    }

    public Target2 getTarget() {
        return target;
    }

    public PlaybackTimeline getTimeline() {
        return timeline;
    }

    public int getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }

    public Looper getLooper() {
        return looper;
    }

    public int getWindowIndex() {
        return windowIndex;
    }

    public long getPositionMs() {
        return positionMs;
    }

    public boolean isDeleteAfterDelivery() {
        return deleteAfterDelivery;
    }

    public PlaybackMessage send() {
        // true ^ sent is !sent, so a message can be sent only once.
        StateAsserts.requireState(true ^ sent);
        if (positionMs == -9223372036854775807L) {
            StateAsserts.requireArgument(deleteAfterDelivery);
        }
        sent = true;
        sender.sendMessage(this);
        return this;
    }

    public PlaybackMessage setType(int type) {
        StateAsserts.requireState(true ^ sent);
        this.type = type;
        return this;
    }

    public PlaybackMessage setPayload(Object payload) {
        StateAsserts.requireState(true ^ sent);
        this.payload = payload;
        return this;
    }

    public synchronized boolean isDelivered() {
        return delivered;
    }

    public synchronized void markProcessed(boolean isDelivered) {
        // Results are ORed, so once any call passes true, result and delivered stay true.
        // processed is set either way, and notifyAll wakes any thread waiting in
        // blockUntilDelivered.
        result |= isDelivered;
        delivered |= isDelivered;
        processed = true;
        notifyAll();
    }

    public synchronized boolean blockUntilDelivered(long timeoutMs) throws InterruptedException, TimeoutException {
        StateAsserts.requireState(sent);
        // Refuses to block on the looper's own thread.
        StateAsserts.requireState(looper.getThread() != Thread.currentThread());
        // Example: timeoutMs 500 at clock 1000 gives a deadline of 1500. A wake-up at 1200 with
        // processed still false leaves 300 ms for the next wait; at or after 1500 the loop ends
        // and a TimeoutException is thrown.
        long deadlineMs = clock.currentTimeMs() + timeoutMs;
        boolean isProcessed;
        while (true) {
            isProcessed = processed;
            // The timeoutMs <= 0 check also keeps wait from being called with 0, which in
            // Object.wait means waiting with no limit.
            if (isProcessed || timeoutMs <= 0L) {
                break;
            }
            clock.onBlocking();
            wait(timeoutMs);
            timeoutMs = deadlineMs - clock.currentTimeMs();
        }
        if (!isProcessed) {
            throw new TimeoutException("Message delivery timed out.");
        }
        return this.result;
    }

    public interface Target2 {
        void handleMessage(int messageType, Object payload) throws MessageHandlingException;
    }

    public interface Sender {
        void sendMessage(PlaybackMessage message);
    }
}
