/*
 * Interface for a SentryNode that has a name, a parent, a trace context and serialization.
 */
package unnamed;

public interface SentryItem extends SentryNode {
    io.sentry.protocol.v getTraceContext();

    void writeTo(io.sentry.k0 target, boolean z, SerializationOptions serializationOptions);

    String getName();

    SentryNode getParent();

    void finish2();
}
