/*
 * Event processor that writes a runtime vendor and version into events and transactions, taken by
 * default from the java.vendor and java.version system properties. Feedback is handed to
 * EventProcessorDefaults.passThrough.
 */
package unnamed;

public final class RuntimeContextProcessor implements EventProcessor {
    public final String runtimeVendor;
    public final String runtimeVersion;

    public final <T extends io.sentry.r> T applyRuntime(T event) {
        // Creates an empty x object when C().h() returns none, so the write step below has a
        // target.
        if (event.C().h() == null) {
            event.C().v(new io.sentry.protocol.x());
        }
        io.sentry.protocol.x runtime = event.C().h();
        // Writes the vendor through f() and the version through h() only when both d() and e()
        // return null; otherwise the object is left unchanged.
        if (runtime != null && runtime.d() == null && runtime.e() == null) {
            runtime.f(this.runtimeVendor);
            runtime.h(this.runtimeVersion);
        }
        return event;
    }

    @Override
    public io.sentry.v processEvent(io.sentry.v inEvent, EventHint hint) {
        return applyRuntime(inEvent);
    }

    @Override
    public io.sentry.protocol.c0 processTransaction(io.sentry.protocol.c0 transaction, EventHint hint) {
        return applyRuntime(transaction);
    }

    @Override
    public io.sentry.f0 processFeedback(io.sentry.f0 event, EventHint hint) {
        return EventProcessorDefaults.passThrough(this, event, hint);
    }

    public RuntimeContextProcessor() {
        // The version comes first and the vendor second, matching the two-argument constructor.
        this(System.getProperty("java.version"), System.getProperty("java.vendor"));
    }

    public RuntimeContextProcessor(String runtimeVersion, String runtimeVendor) {
        this.runtimeVersion = runtimeVersion;
        this.runtimeVendor = runtimeVendor;
    }
}
