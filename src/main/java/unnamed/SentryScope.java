/*
 * Setter-only contract for filling an io.sentry scope, taking io.sentry types where the library
 * has them. Tags, extras and breadcrumbs can be set one at a time or as a whole collection.
 * setExtra takes a String value, while setExtras takes an Object map.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public interface SentryScope {

    void setUser(io.sentry.protocol.g0 user);

    void setTag(String key, String value);

    void setExtra(String key, String value);

    void setRelease(String release);

    void setTags(Map<String, String> tags);

    void setTransaction(String transaction);

    void addBreadcrumb(io.sentry.a breadcrumb);

    void setLevel(io.sentry.y level);

    void setRequest(io.sentry.protocol.v request);

    void setBreadcrumbs(Collection<io.sentry.a> breadcrumbs);

    void setFingerprint(Collection<String> fingerprint);

    void setTraceContext(io.sentry.i0 span, io.sentry.e context);

    void setContexts(io.sentry.protocol.c contexts);

    void setExtras(Map<String, Object> extras);

    void setScreen(String screen);
}
