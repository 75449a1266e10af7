package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;

/**
 * Runs the app as its host would: the Application, then the activity that the intent resolves to
 * (the launcher's by default), then each activity that one starts in turn, and prints what the
 * last screen shows. The README's start command runs this class; an intent can be given with
 * -Dstart.action, -Dstart.data and -Dstart.extras=key=value,key=value. The other tests run under
 * the plain Application (robolectric.properties); this one under the app's own, with the
 * stand-in server (stubs/server) answering the app's hosts from before the Application starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppStartTest {

    private static final File SERVER_LOG = new File(System.getProperty("server.log", "target/server.log"));
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = stubserver.StandInServer.launch(Integer.getInteger("server.port", 443), SERVER_LOG);
    }

    /** Stops the server and prints its log: each request and its answer. */
    @AfterClass
    public static void stopServer() throws Exception {
        server.destroy();
        System.out.println(new String(Files.readAllBytes(SERVER_LOG.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void launcherOpensTheMapScreen() throws InterruptedException {
        Activity screen = start(launchIntent());
        settle(Integer.getInteger("start.wait", 5000));
        System.out.println(describe(screen.getWindow().getDecorView(), ""));
        if (System.getProperty("start.action") == null) {
            assertEquals(MainActivity.class, screen.getClass());
        }
    }

    /** The intent from the start.* properties, or the launcher's. */
    private static Intent launchIntent() {
        String action = System.getProperty("start.action");
        Intent intent = new Intent(action == null ? Intent.ACTION_MAIN : action);
        if (action == null) intent.addCategory(Intent.CATEGORY_LAUNCHER);
        String data = System.getProperty("start.data");
        if (data != null) intent.setData(Uri.parse(data));
        String extras = System.getProperty("start.extras");
        if (extras != null) {
            for (String pair : extras.split(",")) {
                String[] keyValue = pair.split("=", 2);
                intent.putExtra(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
        }
        return intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Creates the activity the intent resolves to and follows the activities it starts. */
    private static Activity start(Intent intent) {
        Activity activity = null;
        for (int hop = 0; intent != null && hop < 5; hop++) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalArgumentException("No activity handles " + intent);
            try {
                Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
            // Another package's screen (the system's permission dialog) shows over this one.
            if (intent != null && intent.getPackage() != null
                    && !intent.getPackage().equals(activity.getPackageName())) break;
        }
        return activity;
    }

    /** Lets the app's requests come back for the given time, running what they post to the main thread. */
    private static void settle(int millis) throws InterruptedException {
        for (int waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shown views under the given one: class, id, text and states, one a line. */
    private static String describe(View view, String indent) {
        if (!view.isShown()) return "";
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view.getContentDescription() != null) {
            line.append(" (").append(view.getContentDescription()).append(')');
        }
        if (!view.isEnabled()) line.append(" disabled");
        if (view instanceof Checkable && ((Checkable) view).isChecked()) line.append(" checked");
        if (view.isSelected()) line.append(" selected");
        line.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                line.append(describe(group.getChildAt(i), indent + "  "));
            }
        }
        return line.toString();
    }
}
