package org.zenvevex.belrotro.request.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import unnamed.ZipUploadScheduler;

/** A log archive the collector fails on is kept for a later try; one it refuses is dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UploadFileWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The collector's answers, one a request. */
    private final Deque<Integer> answers = new ArrayDeque<>();
    private Field client;
    private Object appClient;

    @Before
    public void setUp() throws Exception {
        client = ServiceFactory.class.getDeclaredField("client");
        client.setAccessible(true);
        appClient = client.get(null);
        client.set(null, new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).message("-").code(answers.pop()).body(ResponseBody.create("{}", null)).build()).build());
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
        client.set(null, appClient);
    }

    /** Queues the upload of the log as the app does and gives back the archives it left. */
    private List<File> upload(File log) {
        List<String> before = Arrays.asList(app.getFilesDir().list());
        ZipUploadScheduler.zipAndScheduleUpload(app, new ArrayList<>(List.of(log.getPath())));
        shadowOf(Looper.getMainLooper()).idle();
        List<File> left = new ArrayList<>();
        for (String name : app.getFilesDir().list((dir, name) -> name.endsWith(".zip")))
            if (!before.contains(name)) left.add(new File(app.getFilesDir(), name));
        return left;
    }

    @Test
    public void serverErrorKeepsTheArchiveAndClientErrorDropsIt() throws Exception {
        File log = new File(app.getFilesDir(), "offline-log.txt");
        try (FileWriter out = new FileWriter(log)) {
            out.write("LocationData location=35.7,51.4\n");
        }
        answers.add(503);
        List<File> kept = upload(log);
        assertEquals(1, kept.size());
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(UploadFileWorker.class.getName()).get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertEquals(1, work.get(0).getRunAttemptCount());

        // Archives are named by the millisecond they are made in.
        Thread.sleep(2);
        answers.add(400);
        assertEquals(List.of(), upload(log));
        assertTrue(kept.get(0).isFile());
        work = WorkManager.getInstance(app).getWorkInfosByTag(UploadFileWorker.class.getName()).get();
        assertTrue(work.stream().anyMatch(info -> info.getState() == WorkInfo.State.FAILED));
        assertTrue(answers.isEmpty());
    }
}
