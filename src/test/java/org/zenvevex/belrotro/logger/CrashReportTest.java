package org.zenvevex.belrotro.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import io.sentry.HubAdapter;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryOptions;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;

/** A throwable the app logs goes out as a crash report, stripped of the user's personal data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CrashReportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SentryOptions options;
    private SentryOptions.BeforeSendCallback appHook;

    @After
    public void tearDown() {
        if (options != null) options.setBeforeSend(appHook);
        Sentry.setUser(null);
    }

    @Test
    public void loggedThrowableIsReportedWithoutPersonalData() {
        // The app's start sets up crash reporting.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Sentry.isEnabled());
        options = HubAdapter.getInstance().getOptions();
        // Reports are kept here after the app's own hook, instead of being sent.
        appHook = options.getBeforeSend();
        List<SentryEvent> reports = new ArrayList<>();
        Throwable locked = new IllegalStateException("tile store is locked");
        // (only this test's own throwable: a background thread of an earlier test may log one of its own)
        options.setBeforeSend((event, hint) -> {
            if (event.getThrowable() == locked) reports.add(appHook.execute(event, hint));
            return null;
        });

        OldEventLogger.setUserId(app, "user-42");
        Logger.logError(locked);

        assertEquals(1, reports.size());
        SentryEvent report = reports.get(0);
        assertEquals("tile store is locked", report.getThrowable().getMessage());
        assertNotEquals("user-42", report.getUser().getId());
        assertNull(report.getUser().getIpAddress());
        assertNull(report.getBreadcrumbs());
    }
}
