package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import app.main.core.data.voice.SpeakerPreferences;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import okhttp3.Dispatcher;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.setting.speaker.data.model.RecordedSpeakerModel;
import org.zenvevex.belrotro.setting.speaker.data.remote.VoiceDownloader;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.tts.utils.RecordedTtsUtil;
import retrofit2.Retrofit;

/** A listed recorded voice is downloaded from its row, unzipped, recorded at its version, and then chosen or previewed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SpeakerPackageDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final byte[] zip = zip();
    private String md5 = FileHashUtil.INSTANCE.getMD5(zip);
    private int answer = 200;
    private Retrofit appRetrofit;
    private ActivityController<SpeakerSettingActivity> controller;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The package server answers on the main looper, as the screen's callbacks run there on a device.
        Handler main = new Handler(Looper.getMainLooper());
        appRetrofit = VoiceDownloader.retrofit;
        VoiceDownloader.retrofit = new Retrofit.Builder().baseUrl("http://speakers.test/")
                .client(new OkHttpClient.Builder().dispatcher(new Dispatcher(new AbstractExecutorService() {
                    @Override public void execute(Runnable call) { main.post(call); }
                    @Override public void shutdown() { }
                    @Override public List<Runnable> shutdownNow() { return Collections.emptyList(); }
                    @Override public boolean isShutdown() { return false; }
                    @Override public boolean isTerminated() { return false; }
                    @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
                })).addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(answer).message("OK").header("md5", md5)
                        .body(ResponseBody.create(zip, MediaType.get("application/zip"))).build()).build()).build();
        // Listed at version 2, never installed.
        BelrotroDatabase.getAppDatabase(app).getRecordedSpeakerDao().insertAll(Collections.singletonList(new RecordedSpeakerModel(
                "Pak", "Pak voice", "fa", "http://speakers.test/Pak.zip", 2, 0, 0, false, true, false)));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        VoiceDownloader.retrofit = appRetrofit;
        RecordedTtsUtil.mediaPlayer = null;
        SpeakerPreferences.getInstance(app).reset();
        RxJavaPlugins.reset();
        BelrotroDatabase.getAppDatabase(app).clearAllTables();
    }

    /** The screen with its one row laid out. */
    private RecyclerView.ViewHolder row() {
        controller = Robolectric.buildActivity(SpeakerSettingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().speakerRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0);
    }

    private RadioButton radio(RecyclerView.ViewHolder row) {
        return row.itemView.findViewById(R.id.selectionMaterialRadioButton);
    }

    private int installedVersion() {
        return BelrotroDatabase.getAppDatabase(app).getRecordedSpeakerDao().getSpeakerModel("Pak").getCurrentVersion();
    }

    @Test
    public void tappedRowIsDownloadedUnzippedAndChosen() {
        RecyclerView.ViewHolder row = row();
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(app.getFilesDir(), "Pak/mapping.json").exists());
        assertFalse(new File(app.getFilesDir(), "Pak.zip").exists());
        assertEquals(2, installedVersion());
        assertTrue(radio(row).isChecked());
        assertEquals("Pak", SpeakerPreferences.getInstance(app).getSpeakerPackage());
        assertEquals("Pak voice", SpeakerPreferences.getInstance(app).getSpeakerTitle());
    }

    @Test
    public void previewOfAMissingPackageDownloadsAndPlaysItWithoutChoosingIt() {
        RecyclerView.ViewHolder row = row();
        row.itemView.findViewById(R.id.playImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, installedVersion());
        assertEquals(DataSource.toDataSource(app.getFilesDir() + "/Pak/preview.mp3"),
                shadowOf(RecordedTtsUtil.mediaPlayer).getDataSource());
        assertFalse(radio(row).isChecked());
        assertEquals("Manizheh", SpeakerPreferences.getInstance(app).getSpeakerPackage());
    }

    @Test
    public void corruptDownloadIsDroppedAndTheVoiceStays() {
        md5 = "0123456789abcdef0123456789abcdef";
        RecyclerView.ViewHolder row = row();
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(app.getFilesDir(), "Pak.zip").exists());
        assertFalse(new File(app.getFilesDir(), "Pak").exists());
        assertEquals(0, installedVersion());
        assertFalse(radio(row).isChecked());
        assertEquals("Manizheh", SpeakerPreferences.getInstance(app).getSpeakerPackage());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.corrupt_file)));
    }

    @Test
    public void serverErrorLeavesTheVoiceUnchosenAndSaysSo() {
        answer = 503;
        RecyclerView.ViewHolder row = row();
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(app.getFilesDir(), "Pak.zip").exists());
        assertEquals(0, installedVersion());
        assertFalse(radio(row).isChecked());
        assertEquals("Manizheh", SpeakerPreferences.getInstance(app).getSpeakerPackage());
        assertEquals(app.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingTheScreenWithTheChosenVoiceMissingDownloadsNothing() {
        // Pak was chosen earlier; its files are no longer on the device.
        SpeakerPreferences.getInstance(app).setSpeakerPackage("Pak");
        row();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(app.getFilesDir(), "Pak").exists());
        assertEquals(0, installedVersion());
        assertEquals("Pak", SpeakerPreferences.getInstance(app).getSpeakerPackage());
    }

    @Test
    public void aVoiceLeftForManizhehStaysUncheckedWhenItsRowIsShownAgain() {
        RecyclerView.ViewHolder row = row();
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().manizhehRadioButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = controller.get().speakerRecyclerView;
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("Manizheh", SpeakerPreferences.getInstance(app).getSpeakerPackage());
        assertTrue(controller.get().manizhehRadioButton.isChecked());
        assertFalse(radio(list.findViewHolderForAdapterPosition(0)).isChecked());
    }

    private static byte[] zip() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("Pak/mapping.json"));
            out.write("{\"data\":[],\"removeData\":[]}".getBytes());
            out.closeEntry();
            out.putNextEntry(new ZipEntry("Pak/preview.mp3"));
            out.write("preview".getBytes());
            out.closeEntry();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return bytes.toByteArray();
    }
}
