/*
 * Sends events to an uploader. createEvent builds a v9m for a destination. a() encodes a request's
 * payload, wraps it in an af6 record stamped with both clocks and passes it with the callback to
 * the uploader. One process-wide instance comes from a Component that initialize builds lazily and
 * getInstance reads. The constructor calls initializer.c() before the object is used.
 */
package unnamed;

import android.content.Context;


import java.util.Collections;
import java.util.Set;

public class EventTransportImpl
        implements z9m {
    public final ky2 wallClock;
    public static volatile Component instance;
    public final ky2 uptimeClock;
    public final pli uploader;
    public final xqm settings;

    public EventTransportImpl(ky2 wallClock, ky2 uptimeClock, pli uploader, xqm settings, cjn initializer) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.uploader = uploader;
        this.settings = settings;
        initializer.c();
    }

    public u9m createEvent(qj5 destination) {
        return new v9m(EventTransportImpl.getSupportedEncodings(destination), t9m.a().b(destination.getName()).c(destination.getExtras()).a(), this);
    }

    public xqm getSettings() {
        return this.settings;
    }

    /**
     * Example: an eb6 destination exposes its own encodings read-only, while any other destination
     * gets only "proto".
     */
    public static Set<ob6> getSupportedEncodings(qj5 destination) {
        if (destination instanceof eb6) {
            return Collections.unmodifiableSet(((eb6)destination).a());
        }
        return Collections.singleton(ob6.b("proto"));
    }

    public void a(EncodedRequest encodedRequest, nam callback) {
        this.uploader.a(encodedRequest.getEncoding().f(encodedRequest.getEvent().d()), this.createEventInternal(encodedRequest), callback);
    }

    public final af6 createEventInternal(EncodedRequest encodedRequest) {
        // The wall-clock and uptime readings are taken when this record is built, not when the
        // event was created.
        af6.a builder = af6.a().i(this.wallClock.a()).o(this.uptimeClock.a()).n(encodedRequest.getTransportName()).h(new fb6(encodedRequest.getTransportContext(), encodedRequest.encodePayload())).g(encodedRequest.getEvent().a());
        // The l value is set only when both e() and its a() are non-null; otherwise the builder
        // keeps its default.
        if (encodedRequest.getEvent().e() != null && encodedRequest.getEvent().e().a() != null) {
            builder.l(encodedRequest.getEvent().e().a());
        }
        encodedRequest.getEvent().b();
        return builder.d();
    }

    public static void initialize(Context context) {
        // Double-checked locking on the volatile field lets concurrent first calls build the
        // Component once, and later calls skip the lock.
        if (instance == null) {
            synchronized (EventTransportImpl.class) {
                if (instance == null) {
                    instance = ComponentFactory2.builder().a(context).build();
                }
            }
        }
    }

    public static EventTransportImpl getInstance() {
        Component component = instance;
        if (component != null) {
            return component.c();
        }
        // Reached when initialize has not run; null is returned only if Failures.fail returns.
        Failures.fail("Not initialized!");
        return null;
    }
}
