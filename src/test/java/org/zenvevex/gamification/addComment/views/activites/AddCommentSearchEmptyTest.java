package org.zenvevex.gamification.addComment.views.activites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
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
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.gamification.Gamification;
import org.zenvevex.gamification.addComment.models.api.CommentLocationRecommendationApiInterface;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Add comment's place search: a term that finds nothing after one that found places shows the empty title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddCommentSearchEmptyTest {

    /** Calls wait here and are answered on the test's thread, after their observers have subscribed. */
    private final List<Runnable> calls = new ArrayList<>();
    private CommentLocationRecommendationApiInterface suggestionApiBefore;
    private ActivityController<Activity> explore;
    private ActivityController<AddCommentActivity> controller;

    @Before
    public void answerInProcess() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        suggestionApiBefore = Gamification.commentLocationRecommendationApi;
        OkHttpClient client = new OkHttpClient.Builder().dispatcher(new Dispatcher(new QueueExecutor(calls)))
                .addInterceptor(chain -> {
                    Buffer body = new Buffer();
                    if (chain.request().body() != null) chain.request().body().writeTo(body);
                    String answer = body.readUtf8().contains("zzz") ? "{\"points\":[]}"
                            : "{\"points\":[{\"hashedId\":\"p7\",\"name\":\"Cafe Naderi\",\"reviewable\":true}]}";
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                            .message("").body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
                }).build();
        Gamification.commentLocationRecommendationApi = new Retrofit.Builder().client(client)
                .baseUrl("https://gamification.test/").addConverterFactory(GsonConverterFactory.create()).build()
                .create(CommentLocationRecommendationApiInterface.class);
    }

    @After
    public void restore() {
        if (controller != null) controller.pause().stop().destroy();
        if (explore != null) explore.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Gamification.commentLocationRecommendationApi = suggestionApiBefore;
        RxJavaPlugins.reset();
    }

    @Test
    public void aTermThatFindsNothingAfterResultsShowsTheEmptyTitle() {
        explore = Robolectric.buildActivity(Activity.class).setup();
        controller = Robolectric.buildActivity(AddCommentActivity.class,
                new AddCommentActivity.Builder(explore.get()).withSource("explore").build()).setup();
        AddCommentActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        screen.mainFragment.searchEditText.setText("naderi");
        answerCalls();
        screen.mainFragment.searchEditText.setText("zzz");
        answerCalls();

        assertEquals(View.VISIBLE, screen.mainFragment.emptyStateLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.mainFragment.emptyTitle.getVisibility());
        assertEquals(screen.getString(unnamed.StringIds.emptyResultTitle),
                screen.mainFragment.emptyTitle.getText().toString());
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
