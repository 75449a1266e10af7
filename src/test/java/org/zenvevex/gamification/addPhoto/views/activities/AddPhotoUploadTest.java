package org.zenvevex.gamification.addPhoto.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.gamification.Gamification;
import org.zenvevex.gamification.addPhoto.models.api.AddPhotoApiService;
import org.zenvevex.gamification.addPhoto.models.api.AddPhotoCommentStatusApiInterface;
import org.zenvevex.gamification.addPhoto.models.api.PhotoLocationRecommendationApiInterface;
import org.zenvevex.gamification.addPhoto.models.repository.PhotoUploadService;
import org.zenvevex.gamification.uploadCenter.models.api.UploadCenterApiService;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.OptionsDialog;
import unnamed.PhotoItem3;
import unnamed.PhotoSearchFragment;

/** Add photo: a photo picked for a place, with no review written, is uploaded and added to the place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddPhotoUploadTest {

    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** Suggestion calls are held here and never answered; this test needs no suggestions. */
    private final List<Runnable> calls = new ArrayList<>();
    private final Object[] apisBefore = {Gamification.photoLocationRecommendationApi, Gamification.addPhotoCommentStatusApi,
            Gamification.addPhotoApi, Gamification.uploadCenterApi};
    private ActivityController<Activity> menu;
    private ActivityController<AddPhotoActivity> controller;

    @Before
    public void answerInProcess() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().dispatcher(new Dispatcher(new QueueExecutor(calls)))
                .addInterceptor(chain -> {
                    Buffer body = new Buffer();
                    if (chain.request().body() != null && !chain.request().url().encodedPath().endsWith("/upload")) chain.request().body().writeTo(body);
                    asked.add(chain.request().method() + " " + chain.request().url().encodedPath() + " " + body.readUtf8());
                    String path = chain.request().url().encodedPath();
                    String answer = path.endsWith("/status") ? "{\"position\":\"IN_FLOW_WITH_RATE\"}"
                            : path.endsWith("/upload") ? "{\"code\":0,\"data\":\"u1\"}" : "{\"code\":0,\"data\":{}}";
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("").body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
                }).build();
        Retrofit server = new Retrofit.Builder().client(client).baseUrl("https://gamification.test/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        Gamification.photoLocationRecommendationApi = server.create(PhotoLocationRecommendationApiInterface.class);
        Gamification.addPhotoCommentStatusApi = server.create(AddPhotoCommentStatusApiInterface.class);
        Gamification.addPhotoApi = server.create(AddPhotoApiService.class);
        Gamification.uploadCenterApi = server.create(UploadCenterApiService.class);
    }

    @After
    public void restore() {
        if (controller != null) controller.pause().stop().destroy();
        if (menu != null) menu.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Gamification.photoLocationRecommendationApi = (PhotoLocationRecommendationApiInterface) apisBefore[0];
        Gamification.addPhotoCommentStatusApi = (AddPhotoCommentStatusApiInterface) apisBefore[1];
        Gamification.addPhotoApi = (AddPhotoApiService) apisBefore[2];
        Gamification.uploadCenterApi = (UploadCenterApiService) apisBefore[3];
        RxJavaPlugins.reset();
    }

    @Test
    public void aPickedPhotoIsUploadedAndAddedToThePlace() throws IOException {
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        menu = Robolectric.buildActivity(Activity.class).setup();
        controller = Robolectric.buildActivity(AddPhotoActivity.class, new AddPhotoActivity.LaunchIntentBuilder(menu.get()).build()).setup();
        AddPhotoActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // As the photo list hands the chosen place and the picked photo to the form.
        screen.onFormStarted("Chenar Cafe", "p1", new ArrayList<>(Collections.singletonList(
                new PhotoItem3(-1, Uri.fromFile(picked).toString(), picked.getPath()))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        screen.findViewById(R.id.UPLOAD_BUTTON).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ServiceController<PhotoUploadService> service = Robolectric.buildService(PhotoUploadService.class,
                shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
        assertEquals("POST /poi-photo/p1/upload ", asked.get(asked.size() - 2));
        assertEquals("POST /poi-photo/p1/add [{\"uuid\":\"u1\"}]", asked.get(asked.size() - 1));
    }

    @Test
    public void theThanksShowAfterTheUploadAndClosingThemLeavesTheScreen() throws IOException {
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        menu = Robolectric.buildActivity(Activity.class).setup();
        controller = Robolectric.buildActivity(AddPhotoActivity.class, new AddPhotoActivity.LaunchIntentBuilder(menu.get()).build()).setup();
        AddPhotoActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        screen.onFormStarted("Chenar Cafe", "p1", new ArrayList<>(Collections.singletonList(
                new PhotoItem3(-1, Uri.fromFile(picked).toString(), picked.getPath()))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        screen.findViewById(R.id.UPLOAD_BUTTON).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The server's early appreciation, asked for as the upload starts, is shown as the thanks.
        OptionsDialog thanks = (OptionsDialog) ShadowDialog.getLatestDialog();
        assertTrue(thanks != null && thanks.isShowing());
        thanks.closeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backFromThePhotoFormAfterTheDeviceTurnedShowsThePlaceListAgain() {
        menu = Robolectric.buildActivity(Activity.class).setup();
        controller = Robolectric.buildActivity(AddPhotoActivity.class, new AddPhotoActivity.LaunchIntentBuilder(menu.get()).build()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        controller.get().onFormStarted("Chenar Cafe", "p1", new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        AddPhotoActivity screen = controller.get();
        screen.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.getSupportFragmentManager().findFragmentById(screen.container.getId()) instanceof PhotoSearchFragment);
    }

    /** OkHttp's dispatcher hands calls to this; they are kept, not run. */
    private static final class QueueExecutor extends AbstractExecutorService {
        private final List<Runnable> queue;
        QueueExecutor(List<Runnable> queue) { this.queue = queue; }
        @Override public void execute(Runnable command) { queue.add(command); }
        @Override public void shutdown() { }
        @Override public List<Runnable> shutdownNow() { return new ArrayList<>(); }
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return false; }
    }
}
