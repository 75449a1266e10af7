package org.zenvevex.belrotro.request.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.main.core.data.voice.SpeakerPreferences;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.belrotro.utils.FileHashUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.setting.speaker.data.local.RecordedSpeakerDao;
import org.zenvevex.belrotro.setting.speaker.data.model.RecordedSpeakerModel;
import org.zenvevex.belrotro.setting.speaker.data.remote.VoiceDownloader;
import org.zenvevex.belrotro.ui.activity.SpeakerSettingActivity;

import retrofit2.Retrofit;

/** A listed speaker whose package has a newer version is fetched and installed in the background. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SoundPackageUpdateWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RecordedSpeakerDao speakers = BelrotroDatabase.getAppDatabase(app).getRecordedSpeakerDao();
    private final byte[] zip = zip("Pak/mapping.json", "{\"data\":[],\"removeData\":[]}");
    private String md5 = FileHashUtil.INSTANCE.getMD5(zip);
    private Retrofit appRetrofit;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Work runs on this thread; online, as the work asks for a connected network.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        // The package server: the archive with its checksum in the "md5" header.
        appRetrofit = VoiceDownloader.retrofit;
        VoiceDownloader.retrofit = new Retrofit.Builder().baseUrl("http://speakers.test/")
                .client(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").header("md5", md5)
                        .body(ResponseBody.create(zip, MediaType.get("application/zip"))).build()).build()).build();
        // Installed at version 1, listed at version 2.
        speakers.insertAll(Collections.singletonList(new RecordedSpeakerModel("Pak", "Pak voice", "fa",
                "http://speakers.test/Pak.zip", 2, 1, 0, false, true, false)));
    }

    @After
    public void tearDown() {
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
        VoiceDownloader.retrofit = appRetrofit;
        RxJavaPlugins.reset();
        SpeakerPreferences.getInstance(app).reset();
        BelrotroDatabase.getAppDatabase(app).clearAllTables();
    }

    private WorkInfo work() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork("sound_package_update").get().get(0);
    }

    @Test
    public void openingTheSpeakerScreenInstallsTheNewerPackage() throws Exception {
        Robolectric.buildActivity(SpeakerSettingActivity.class).setup();

        assertEquals(WorkInfo.State.SUCCEEDED, work().getState());
        assertTrue(new File(app.getFilesDir(), "Pak/mapping.json").exists());
        assertFalse(new File(app.getFilesDir(), "Pak.zip").exists());
        assertEquals(2, speakers.getSpeakerModel("Pak").getCurrentVersion());
    }

    @Test
    public void wrongChecksumDeletesTheDownloadAndKeepsTheInstalledVersion() throws Exception {
        md5 = "0123456789abcdef0123456789abcdef";
        SoundPackageUpdateWorker.enqueue(app);

        assertEquals(WorkInfo.State.FAILED, work().getState());
        assertFalse(new File(app.getFilesDir(), "Pak.zip").exists());
        assertFalse(new File(app.getFilesDir(), "Pak").exists());
        assertEquals(1, speakers.getSpeakerModel("Pak").getCurrentVersion());
    }

    @Test
    public void theChosenSpeakersPackageIsUpdatedFirst() throws Exception {
        // A second speaker with a newer package, listed after Pak, is the one the user has chosen.
        speakers.insertAll(Collections.singletonList(new RecordedSpeakerModel("Zed", "Zed voice", "fa",
                "http://speakers.test/Zed.zip", 2, 1, 0, false, true, false)));
        SpeakerPreferences.getInstance(app).setSpeakerPackage("Zed");
        SoundPackageUpdateWorker.enqueue(app);
        work();

        assertEquals(2, speakers.getSpeakerModel("Zed").getCurrentVersion());
        assertEquals(1, speakers.getSpeakerModel("Pak").getCurrentVersion());
    }

    @Test
    public void anotherOutdatedPackageKeepsTheWorkQueuedForItsOwnRun() throws Exception {
        speakers.insertAll(Collections.singletonList(new RecordedSpeakerModel("Zed", "Zed voice", "fa",
                "http://speakers.test/Zed.zip", 2, 1, 0, false, true, false)));
        SoundPackageUpdateWorker.enqueue(app);

        // One package a run: the first is installed and the work comes back for the other.
        WorkInfo work = work();
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertEquals(1, work.getRunAttemptCount());
    }

    private static byte[] zip(String name, String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(text.getBytes());
            out.closeEntry();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return bytes.toByteArray();
    }
}
