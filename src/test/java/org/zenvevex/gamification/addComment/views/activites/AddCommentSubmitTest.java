package org.zenvevex.gamification.addComment.views.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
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
import org.robolectric.shadows.ShadowToast;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.gamification.Gamification;
import org.zenvevex.gamification.addComment.models.api.AddCommentApiService;
import org.zenvevex.gamification.addComment.models.api.CommentLocationRecommendationApiInterface;
import org.zenvevex.gamification.addComment.views.dialogs.ExitAddCommentDialogFragment;
import org.zenvevex.gamification.addPhoto.models.repository.PhotoUploadService;
import org.zenvevex.gamification.uploadCenter.models.api.UploadCenterApiService;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Add comment as explore opens it: search a place, pick it, rate and write, send; the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddCommentSubmitTest {

    private final List<Request> asked = new CopyOnWriteArrayList<>();
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    /** Calls wait here and are answered on the test's thread, after their observers have subscribed. */
    private final List<Runnable> calls = new ArrayList<>();
    /** Whether the server refuses the comment, as it does a second review of a place. */
    private boolean refuse;
    private AddCommentApiService commentApiBefore;
    private CommentLocationRecommendationApiInterface suggestionApiBefore;
    private UploadCenterApiService uploadApiBefore;
    private ActivityController<Activity> explore;
    private ActivityController<AddCommentActivity> controller;

    @Before
    public void answerInProcess() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        commentApiBefore = Gamification.addCommentApi;
        suggestionApiBefore = Gamification.commentLocationRecommendationApi;
        uploadApiBefore = Gamification.uploadCenterApi;
        OkHttpClient client = new OkHttpClient.Builder().dispatcher(new Dispatcher(new QueueExecutor(calls)))
                .addInterceptor(chain -> {
                    Buffer body = new Buffer();
                    if (chain.request().body() != null) chain.request().body().writeTo(body);
                    bodies.add(body.readUtf8());
                    asked.add(chain.request());
                    boolean search = chain.request().url().encodedPath().equals("/poi-review/suggestion/");
                    String answer = chain.request().url().encodedPath().endsWith("/upload") ? "{\"code\":0,\"data\":\"u1\"}" : search
                            ? "{\"points\":[{\"hashedId\":\"p7\",\"name\":\"Cafe Naderi\",\"address\":\"Jomhouri St\","
                            + "\"reviewable\":true}]}" : refuse ? "{\"code\":4,\"messages\":[\"Already reviewed\"]}" : "{\"code\":0,\"data\":{}}";
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(search || !refuse ? 200 : 400)
                            .message("").body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
                }).build();
        Retrofit server = new Retrofit.Builder().client(client).baseUrl("https://gamification.test/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        Gamification.addCommentApi = server.create(AddCommentApiService.class);
        Gamification.commentLocationRecommendationApi = server.create(CommentLocationRecommendationApiInterface.class);
        Gamification.uploadCenterApi = server.create(UploadCenterApiService.class);
    }

    @After
    public void restore() {
        if (controller != null) controller.pause().stop().destroy();
        if (explore != null) explore.pause().stop().destroy();
        Gamification.addCommentApi = commentApiBefore;
        Gamification.commentLocationRecommendationApi = suggestionApiBefore;
        Gamification.uploadCenterApi = uploadApiBefore;
        RxJavaPlugins.reset();
    }

    @Test
    public void aPickedPlaceRatedAndWrittenIsSentAndTheScreenCloses() {
        AddCommentActivity screen = openComposer();
        assertTrue("the composer opens", screen.detailsFragment != null && screen.detailsFragment.isAdded());
        assertEquals("Cafe Naderi", screen.detailsFragment.placeNameText.getText().toString());
        screen.detailsFragment.ratingBar.getOnRatingBarChangeListener()
                .onRatingChanged(screen.detailsFragment.ratingBar, 4f, true);
        screen.detailsFragment.commentInput.setText("  Good coffee ");
        screen.findViewById(R.id.composerSubmit).performClick();
        answerCalls();

        Request sent = asked.get(asked.size() - 1);
        assertEquals("POST /poi-review/p7 explore", sent.method() + " " + sent.url().encodedPath() + " " + sent.header("source"));
        assertEquals("{\"comment\":\"Good coffee\",\"rate\":4}", bodies.get(bodies.size() - 1));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aRefusedCommentShowsTheServersMessageAndKeepsTheDraft() {
        refuse = true;
        AddCommentActivity screen = openComposer();
        screen.detailsFragment.ratingBar.getOnRatingBarChangeListener()
                .onRatingChanged(screen.detailsFragment.ratingBar, 3f, true);
        screen.detailsFragment.commentInput.setText("Too crowded");
        screen.findViewById(R.id.composerSubmit).performClick();
        answerCalls();

        assertEquals("Already reviewed", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("Too crowded", screen.detailsFragment.commentInput.getText().toString());
        assertEquals(3f, screen.detailsFragment.ratingBar.getRating(), 0f);
    }

    @Test
    public void aPickedPhotoIsUploadedAndSentWithTheComment() throws IOException {
        AddCommentActivity screen = openComposer();
        File picked = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        // What the picker hands back when the reader picks a photo of the gallery.
        screen.addCommentViewModel.addPickedPhotos(screen.getContentResolver(), screen.getCacheDir(),
                Collections.singletonList(Uri.fromFile(picked)));
        screen.detailsFragment.ratingBar.getOnRatingBarChangeListener()
                .onRatingChanged(screen.detailsFragment.ratingBar, 5f, true);
        screen.detailsFragment.commentInput.setText("Nice view");
        screen.findViewById(R.id.composerSubmit).performClick();
        answerCalls();
        assertEquals("/poi-photo/p7/appreciate?source=explore&size=1", asked.get(asked.size() - 1).url().encodedPath()
                + "?" + asked.get(asked.size() - 1).url().encodedQuery());
        assertTrue(screen.isFinishing());

        // The upload service the composer started uploads the photo, then sends the comment with it.
        ServiceController<PhotoUploadService> service = Robolectric.buildService(PhotoUploadService.class,
                shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        answerCalls();
        service.destroy();
        Request upload = asked.get(asked.size() - 2);
        assertEquals("POST /poi-photo/p7/upload explore", upload.method() + " " + upload.url().encodedPath() + " " + upload.header("source"));
        Request sent = asked.get(asked.size() - 1);
        assertEquals("POST /poi-review/p7", sent.method() + " " + sent.url().encodedPath());
        assertEquals("{\"comment\":\"Nice view\",\"rate\":5,\"photoPayloads\":[{\"uuid\":\"u1\"}]}", bodies.get(bodies.size() - 1));
    }

    @Test
    public void anExitAskedBeforeTheDeviceTurnsStillLeavesTheScreen() {
        explore = Robolectric.buildActivity(Activity.class).setup();
        controller = Robolectric.buildActivity(AddCommentActivity.class, new AddCommentActivity.Builder(explore.get())
                .withPoiHashId("p7").withSearchTerm("Cafe Naderi").withSource("explore").build()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        controller.get().detailsFragment.commentInput.setText("Half written");
        // Back as it reaches the screen once the composer has no keyboard to hide (Robolectric's
        // keyboard always takes the first back).
        controller.get().onBackRequested(false);
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        AddCommentActivity screen = controller.get();
        ExitAddCommentDialogFragment ask = (ExitAddCommentDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(ExitAddCommentDialogFragment.class.getSimpleName());
        assertEquals(screen.getString(R.string.exitConfirmMessage), ask.messageView.getText().toString());
        ask.exitButton.performClick();
        assertTrue(screen.isFinishing());
    }

    /** Opens add comment as explore does, searches a place and picks it; the composer shows. */
    private AddCommentActivity openComposer() {
        explore = Robolectric.buildActivity(Activity.class).setup();
        controller = Robolectric.buildActivity(AddCommentActivity.class,
                new AddCommentActivity.Builder(explore.get()).withSource("explore").build()).setup();
        AddCommentActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        screen.mainFragment.searchEditText.setText("naderi");
        answerCalls();
        RecyclerView results = screen.mainFragment.resultsList;
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        results.findViewHolderForAdapterPosition(1).itemView.performClick(); // row 0 is the list's top edge item
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Runs the waiting calls (their answers come back on this thread), then the main looper. */
    private void answerCalls() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!calls.isEmpty()) {
            calls.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** OkHttp's dispatcher hands calls to this; they run when the test answers them. */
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
