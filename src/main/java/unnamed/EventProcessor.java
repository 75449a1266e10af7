/*
 * Hook interface with three methods, each taking an item and an EventHint and returning the same
 * item type.
 */
package unnamed;

public interface EventProcessor {
    io.sentry.v processEvent(io.sentry.v event, EventHint hint);
    
    io.sentry.protocol.c0 processTransaction(io.sentry.protocol.c0 transaction, EventHint hint);
    
    io.sentry.f0 processFeedback(io.sentry.f0 feedback, EventHint hint);
}
