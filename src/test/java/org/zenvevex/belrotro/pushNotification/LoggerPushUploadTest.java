package org.zenvevex.belrotro.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.background.systemalarm.RescheduleReceiver;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.request.jobs.UploadFileWorker;

/** The server's logger push asks for the offline log; the upload worker posts it, zipped, to a fake server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoggerPushUploadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> paths = new ArrayList<>();
    private final List<String> zipped = new ArrayList<>();
    private Field client;
    private Object appClient;

    @Before
    public void setUp() throws Exception {
        client = ServiceFactory.class.getDeclaredField("client");
        client.setAccessible(true);
        appClient = client.get(null);
        client.set(null, new OkHttpClient.Builder().addInterceptor(this::serve).build());
        // A WorkManager of this app that runs the work on this thread.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        // What the app's start queued (the message sync among it) runs first.
        shadowOf(Looper.getMainLooper()).idle();
        paths.clear();
    }

    @After
    public void tearDown() throws Exception {
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
        client.set(null, appClient);
    }

    /** Keeps the path and, for each "file" part, the names and text of the archive's entries. */
    private Response serve(Interceptor.Chain chain) throws IOException {
        paths.add(chain.request().url().encodedPath());
        List<MultipartBody.Part> parts = chain.request().body() instanceof MultipartBody
                ? ((MultipartBody) chain.request().body()).parts() : List.of();
        for (MultipartBody.Part part : parts) {
            assertTrue(part.headers().get("Content-Disposition").contains("name=\"file\""));
            Buffer body = new Buffer();
            part.body().writeTo(body);
            try (ZipInputStream zip = new ZipInputStream(body.inputStream())) {
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    zipped.add(entry.getName() + "\n" + new String(zip.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).message("-")
                .code(200).body(ResponseBody.create("{}", null)).build();
    }

    private static RemoteMessage push(String metadata, String data) {
        Bundle extras = new Bundle();
        extras.putString("metadata", metadata);
        extras.putString("data", data);
        return new RemoteMessage(extras);
    }

    @Test
    public void loggerPushUploadsTheNamedOfflineLog() throws Exception {
        // The app's offline log, as the navigation service writes it.
        BaseApplication application = (BaseApplication) app;
        application.eventTracker.log("LocationData", "location=35.7,51.4");
        application.eventTracker.flush();

        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        service.onMessageReceived(push("{\"cmd\":\"PUSH_LOGGER\"}", "{\"fileList\":\"offline-log.txt, ../x, missing.txt\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("/logger/uploadLogFile"), paths);
        assertEquals(1, zipped.size());
        assertTrue(zipped.get(0), zipped.get(0).startsWith("offline-log.txt\n"));
        assertTrue(zipped.get(0), zipped.get(0).contains("LocationData location=35.7,51.4"));
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosByTag(UploadFileWorker.class.getName()).get().get(0);
        assertEquals(WorkInfo.State.SUCCEEDED, work.getState());
        // The sent archive is dropped; the log itself stays.
        String[] left = app.getFilesDir().list((dir, name) -> name.endsWith(".zip"));
        assertEquals(0, left.length);
        assertTrue(new File(app.getFilesDir(), "offline-log.txt").isFile());
        // Queued work outlives a reboot: the boot broadcast reaches WorkManager's receiver, turned on now.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        assertEquals(RescheduleReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
    }
}
