/*
 * Static entry points that pass every call unchanged to the matching ChannelOps method and return
 * its result. They cover consuming, closing, cancelling, subscribing to and transforming channels,
 * and checking whether a context is active. Each overload that takes an int mask and an Object
 * passes both on as given, so their meaning is whatever ChannelOps assigns. No logic, state or
 * call order is kept here.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ChannelUtilsKt {
    public static final ChannelReceiver consume(i2a channel) {
        return ChannelOps.consume(channel);
    }

    public static ChannelReceiver consume(i2a channel, int mask, Object object) {
        return ChannelOps.consume(channel, mask, object);
    }

    public static final void cancelProducer(fa4 context, CancellationException cause) {
        ChannelOps.cancelProducer(context, cause);
    }

    public static final void closeWithCause(i2a channel, String message, Throwable cause) {
        ChannelOps.closeWithCause(channel, message, cause);
    }

    public static void cancelProducer(fa4 context, CancellationException cause, int mask, Object object) {
        ChannelOps.cancelProducer(context, cause, mask, object);
    }

    public static void closeWithCause(i2a channel, String message, Throwable cause, int mask, Object object) {
        ChannelOps.closeWithCause(channel, message, cause, mask, object);
    }

    /**
     * Takes a Continuation and returns Object, the Kotlin suspend-function calling convention. The
     * Object returned by ChannelOps.awaitReceive comes back as is, and Java callers must handle it
     * under that convention.
     */
    public static final Object awaitReceive(i2a channel, Continuation<? super Unit> completion) {
        return ChannelOps.awaitReceive(channel, completion);
    }

    public static final ChannelStream transform(i2a channel, ChannelStream src) {
        return ChannelOps.transform(channel, src);
    }

    public static final void stop(fa4 context) {
        ChannelOps.stop(context);
    }

    public static final void close(i2a channel) {
        ChannelOps.close(channel);
    }

    public static final i2a produceChannel(fa4 context) {
        return ChannelOps.produceChannel(context);
    }

    /**
     * changeHandler and subscriber are forwarded untouched, and the ChannelStream returned is
     * whatever ChannelOps.subscribe builds.
     */
    public static final ChannelStream subscribe(i2a channel, boolean changeHandler, Subscriber subscriber) {
        return ChannelOps.subscribe(channel, changeHandler, subscriber);
    }

    public static ChannelStream subscribe(i2a channel, boolean changeHandler, Subscriber subscriber, int mask, Object object) {
        return ChannelOps.subscribe(channel, changeHandler, subscriber, mask, object);
    }

    public static final boolean isActive(fa4 context) {
        return ChannelOps.isActive(context);
    }
}
