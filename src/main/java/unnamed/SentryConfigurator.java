/*
 * Initializes Sentry for Android with a fixed DSN and server name, an environment chosen from the
 * debug field, and WARNING diagnostics. It also installs two hooks: one that drops every
 * breadcrumb and one that rewrites each event in place. The rewrite puts the Android id in the
 * user id and clears the IP address. It also clears the app hash and view names, removes granted
 * permissions, clears device identity, locale, battery, memory and storage fields and response
 * cookies, and removes the trace context, breadcrumbs and extras. The debug field is read while
 * the options callback runs, so it must be set before init.
 */
package unnamed;

import android.content.Context;

import io.sentry.Breadcrumb;
import io.sentry.Hint;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.protocol.App;
import io.sentry.protocol.Device;
import io.sentry.protocol.Response;
import io.sentry.protocol.User;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class SentryConfigurator {

    public static final Companion Companion = new Companion(null);
    /**
     * False unless it is set; it drives both setDebug and the environment name, for example true
     * gives Debug-Mode.
     */
    public boolean debug;

    // Breadcrumbs are always dropped.
    public static Breadcrumb filterBreadcrumb(Breadcrumb breadcrumb, Hint hint) {
        return null;
    }

    // Strips personal data from an event before it is sent.
    public static final SentryEvent scrubEvent(SentryConfigurator configurator, SentryEvent event, Hint hint) {
        User user = event.getUser();
        if (user != null) {
            configurator.scrubUser(user);
        }
        App app = event.getContexts().getApp();
        if (app != null) {
            configurator.scrubAppData(app);
        }
        Device device = event.getContexts().getDevice();
        if (device != null) {
            configurator.scrubDevice(device);
        }
        Response request = event.getContexts().getResponse();
        if (request != null) {
            configurator.scrubRequest(request);
        }
        // The trace context is removed by its key, and any breadcrumbs and extras already on the
        // event are cleared as well.
        event.getContexts().remove("trace");
        event.setBreadcrumbs(null);
        event.setExtras(null);
        // Returning the event rather than null lets the before-send hook pass it on instead of
        // dropping it.
        return event;
    }

    /**
     * Applies every option to the given SentryAndroidOptions; the before-send lambda captures
     * configurator, so scrubbing uses that instance's methods.
     */
    public static void configure(SentryConfigurator configurator, SentryAndroidOptions options) {
        options.setDsn(configurator.dsn());
        options.setServerName(configurator.serverName());
        options.setDebug(configurator.debug);
        options.setEnvironment(configurator.environment());
        options.setDiagnosticLevel(SentryLevel.WARNING);
        configurator.configureBreadcrumbs(options);
        options.setBeforeSend((event, hint) -> scrubEvent(configurator, event, hint));
    }

    public final void configureBreadcrumbs(SentryOptions options) {
        options.setBeforeBreadcrumb(SentryConfigurator::filterBreadcrumb);
    }

    /**
     * Formatting with Locale.ENGLISH keeps %d in ASCII digits whatever the device's default locale
     * is.
     */
    public final String dsn() {
        StringCompanionObject strings = StringCompanionObject.INSTANCE;
        Locale locale = Locale.ENGLISH;
        return String.format(locale, "https://SENTRY_PUBLIC_KEY@sentry-%d.tracking.example/2", Arrays.copyOf(new Object[]{Integer.valueOf(70813)}, 1));
    }

    public final String environment() {
        return this.debug ? "Debug-Mode" : "Release-Mode";
    }

    // Keeps only the permissions that were not granted.
    public final void scrubAppData(App app) {
        Map filtered;
        app.setDeviceAppHash(null);
        app.setViewNames(null);
        Map<String, String> permissions = app.getPermissions();
        // A null permission map stays null. Otherwise every entry whose value is not exactly
        // "granted" is copied into a LinkedHashMap in iteration order, so {A=granted, B=denied}
        // becomes {B=denied}.
        if (permissions != null) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Map.Entry<String, String> entry : permissions.entrySet()) {
                if (!Intrinsics.areEqual(entry.getValue(), "granted")) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            filtered = (Map) linkedHashMap;
        } else {
            filtered = null;
        }
        app.setPermissions(filtered);
    }

    /**
     * Clears only the listed device fields; any other fields of the device context are left as
     * they were.
     */
    public final void scrubDevice(Device device) {
        device.setName(null);
        device.setId(null);
        device.setBootTime(null);
        device.setTimezone(null);
        device.setLanguage(null);
        device.setLocale(null);
        device.setConnectionType(null);
        device.setBatteryLevel(null);
        device.setBatteryTemperature(null);
        device.setFreeMemory(null);
        device.setFreeStorage(null);
        device.setExternalFreeStorage(null);
    }

    public final void scrubRequest(Response request) {
        request.setCookies(null);
    }

    /**
     * The user id is overwritten with the value from DeviceUtils.getAndroidId rather than removed,
     * and the IP address is cleared.
     */
    public final void scrubUser(User user) {
        user.setId(DeviceUtils.getAndroidId());
        user.setIpAddress(null);
    }

    /**
     * Uses the same number and locale as dsn, and gives the host alone, without the part before @
     * or the trailing path.
     */
    public final String serverName() {
        StringCompanionObject strings = StringCompanionObject.INSTANCE;
        Locale locale = Locale.ENGLISH;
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
