package unnamed;

import android.content.Context;

import io.sentry.Breadcrumb;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.protocol.App;
import io.sentry.protocol.Device;
import io.sentry.protocol.User;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Configures error reporting so that personal fields are stripped from each event and no
 * breadcrumbs are sent.
 */
public final class SentryConfigurator {

    public static final Companion Companion = new Companion(null);
    public boolean debug;

    // Breadcrumbs are always dropped.
    public static Breadcrumb filterBreadcrumb(Breadcrumb breadcrumb, Hint hint) {
        return null;
    }

    // Strips personal data from an event before it is sent.
    public static final SentryEvent scrubEvent(SentryConfigurator configurator, SentryEvent event, Hint hint) {
        User user = event.Q();
        if (user != null) {
            configurator.scrubUser(user);
        }
        App app = event.C().d();
        if (app != null) {
            configurator.scrubAppData(app);
        }
        Device device = event.C().e();
        if (device != null) {
            configurator.scrubDevice(device);
        }
        io.sentry.protocol.l request = event.C().g();
        if (request != null) {
            configurator.scrubRequest(request);
        }
        event.C().m("trace");
        event.b0(null);
        event.E0(null);
        return event;
    }

    /**
     * Runs inside SentryAndroid.init, so debug must be set before init for it to reach the
     * options.
     */
    public static void configure(SentryConfigurator configurator, SentryAndroidOptions options) {
        options.setDsn(configurator.dsn());
        options.setServerName(configurator.serverName());
        // The flag is copied into the options here, so a later change to debug does not affect a
        // running SDK.
        options.setDebug(configurator.debug);
        options.setEnvironment(configurator.environment());
        options.setDiagnosticLevel(SentryLevel.WARNING);
        configurator.configureBreadcrumbs(options);
        // The hook returns the event it was given, so events are still sent, only stripped.
        options.setBeforeSend((event, hint) -> scrubEvent(configurator, event, hint));
    }

    public final void configureBreadcrumbs(SentryOptions options) {
        options.setBeforeBreadcrumb(SentryConfigurator::filterBreadcrumb);
    }

    public final String dsn() {
        Strings strings = Strings.INSTANCE;
        Locale locale = Locale.ENGLISH;
        // Locale.ENGLISH keeps the number in ASCII digits whatever the device locale is.
        return String.format(locale, "https://SENTRY_PUBLIC_KEY@sentry-%d.tracking.example/2", Arrays.copyOf(new Object[]{Integer.valueOf(70813)}, 1));
    }

    public final String environment() {
        // Read at configure time, so it matches debug as it was at init.
        return this.debug ? "Debug-Mode" : "Release-Mode";
    }

    // Keeps only the permissions that were not granted.
    public final void scrubAppData(App app) {
        Map filtered;
        app.p(null);
        app.n(null);
        Map<String, String> permissions = app.m();
        if (permissions != null) {
            // A LinkedHashMap keeps the original order. If every permission was granted, this sets
            // an empty map, while a null map stays null.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Map.Entry<String, String> entry : permissions.entrySet()) {
                // Only the exact value "granted" is removed. Any other value, including one with
                // different casing, is kept.
                if (!Intrinsics.areEqual(entry.getValue(), "granted")) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            filtered = (Map) linkedHashMap;
        } else {
            filtered = null;
        }
        app.t(filtered);
    }

    public final void scrubDevice(Device device) {
        device.L(null);
        device.O(null);
        device.k0(null);
        device.o0(null);
        device.Y(null);
        device.N(null);
        device.j0(null);
        device.m0(null);
        device.l0(null);
        device.h0(null);
        device.i0(null);
        device.n0(null);
    }

    public final void scrubRequest(io.sentry.protocol.l request) {
        request.i(null);
    }

    public final void scrubUser(User user) {
        user.l(DeviceUtils.getAndroidId());
        user.m(null);
    }

    public final String serverName() {
        Strings strings = Strings.INSTANCE;
        Locale locale = Locale.ENGLISH;
        // Uses the same host number as the DSN, so both must be changed together.
        return String.format(locale, "https://sentry-%d.tracking.example/", Arrays.copyOf(new Object[]{Integer.valueOf(70813)}, 1));
    }

    public final void init(Context context) {
        SentryAndroid.init(context, options -> configure(this, options));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
