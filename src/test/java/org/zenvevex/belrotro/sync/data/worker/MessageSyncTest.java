package org.zenvevex.belrotro.sync.data.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.pushNotification.FcmService;
import org.zenvevex.belrotro.request.workers.ResponseNotificationWorker;

/** The message sync the app's start schedules: the worker pulls the pushes waiting on a fake server and
 * hands each once to the push handler, which shows it and reports its receipt as pulled by the sync (4). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MessageSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> paths = new ArrayList<>();
    private Field client;
    private Object appClient;

    @Before
    public void setUp() throws Exception {
        client = ServiceFactory.class.getDeclaredField("client");
        client.setAccessible(true);
        appClient = client.get(null);
        String body = "{\"messages\":[" + message("m1", 42, "Road closed") + "," + message("m1", 42, "Road closed")
                + "," + message("m2", 43, "New badge") + "]}";
        client.set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            paths.add(chain.request().url().encodedPath());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).message("-")
                    .code(200).body(ResponseBody.create(body, null)).build();
        }).build());
        // A WorkManager of this app that runs the work on this thread.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    /** A pulled notification push: its payload holds the push's own fields. */
    private static String message(String id, long historyId, String title) throws JSONException {
        JSONObject push = new JSONObject()
                .put("metadata", new JSONObject().put("notification", true).put("title", title).put("historyId", historyId).toString())
                .put("intentData", new JSONObject().put("action", "android.intent.action.VIEW").put("data", "belrotro://inbox.belrotro.org/").toString());
        return new JSONObject().put("messageId", id).put("type", "push").put("payload", push.toString()).toString();
    }

    @After
    public void tearDown() throws Exception {
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
        client.set(null, appClient);
    }

    @Test
    public void startPullsTheWaitingPushesAndHandsEachOnOnce() {
        // The start's sync, queued on the main thread, runs now.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("/notification/pull"), paths);

        // Each message reaches the push handler once, delivered as the messaging service delivers a push.
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (FcmService.class.getName().equals(intent.getComponent().getClassName())) started.add(intent);
        }
        assertEquals(2, started.size());
        for (Intent intent : started) {
            ServiceController<FcmService> service = Robolectric.buildService(FcmService.class, intent).create();
            service.get().onMessageReceived(new RemoteMessage(intent.getExtras()));
            service.destroy();
        }

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1385795);
        assertEquals("New badge", shown.extras.getString(Notification.EXTRA_TITLE));
        // Each receipt is reported by its history id, as pulled by the sync worker (4).
        List<String> receipts = new ArrayList<>();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        for (String id : workManager.getWorkDatabase().workSpecDao().getAllWorkSpecIds()) {
            WorkSpec spec = workManager.getWorkDatabase().workSpecDao().getWorkSpec(id);
            if (!ResponseNotificationWorker.class.getName().equals(spec.workerClassName)) continue;
            receipts.add(spec.input.getLong("history_id", 0) + " " + spec.input.getInt("type", 0));
        }
        receipts.sort(null);
        assertEquals(List.of("42 4", "43 4"), receipts);
    }
}
