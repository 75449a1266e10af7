package org.zenvevex.gamification.likers.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.GsonBuilder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.profile.ProfileActivity;
import org.zenvevex.gamification.Gamification;
import org.zenvevex.gamification.likers.models.api.LikerDeserializer;
import org.zenvevex.gamification.likers.models.api.LikersApiService;
import org.zenvevex.gamification.likers.models.entities.response.LikerResponseModel;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.TypedParcelable;

/**
 * A review's likers, as the profile's reviews tab opens them: the players who liked come from the
 * server page by page, and a liker's row opens that player's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LikersTest {

    private static final String PAGE = "{\"playersWhoLiked\":[{\"type\":\"NORMAL\",\"data\":{\"playerId\":7,\"name\":\"Sara\","
            + "\"level\":\"Guide\",\"date\":\"2 days ago\"}},{\"type\":\"NORMAL\",\"data\":{\"playerId\":9,\"name\":\"Reza\"}}]}";
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** How many calls the server refuses first. */
    private int refusals;
    private LikersApiService appLikers;
    private ActivityController<LikersActivity> controller;

    @Before
    public void answerInProcess() {
        appLikers = Gamification.likersApi;
        // The likers service as Gamification.initialize builds it, over a client answering in-process;
        // its calls run on the main looper, as a device hands Retrofit's answers to the main thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Handler main = new Handler(Looper.getMainLooper());
        OkHttpClient server = new OkHttpClient.Builder().dispatcher(new Dispatcher(new AbstractExecutorService() {
            @Override public void execute(Runnable call) { main.post(call); }
            @Override public void shutdown() { }
            @Override public List<Runnable> shutdownNow() { return Collections.emptyList(); }
            @Override public boolean isShutdown() { return false; }
            @Override public boolean isTerminated() { return false; }
            @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return true; }
        })).addInterceptor(chain -> {
            asked.add(chain.request().url().encodedPath() + "?" + chain.request().url().encodedQuery());
            boolean first = "0".equals(chain.request().url().queryParameter("page"));
            int code = refusals-- > 0 ? 500 : first ? 200 : 204;
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                    .body(ResponseBody.create(first ? PAGE : "", MediaType.get("application/json"))).build();
        }).build();
        Gamification.likersApi = new Retrofit.Builder().client(server).baseUrl("https://app.test/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(LikerResponseModel.class, new LikerDeserializer()).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(LikersApiService.class);
    }

    @After
    public void restore() {
        if (controller != null) controller.pause().stop().destroy();
        Gamification.likersApi = appLikers;
        RxJavaPlugins.reset();
    }

    @Test
    public void reviewLikersListAndOpenTheTappedPlayersProfile() {
        // As BaseApplication's likers opener builds it for a review (reviewType 0: COMMENT).
        Intent intent = new LikersActivity.Builder(RuntimeEnvironment.getApplication())
                .withEntity(new TypedParcelable("COMMENT", "r-1")).getIntent2();
        controller = Robolectric.buildActivity(LikersActivity.class, intent).setup();
        LikersActivity likers = controller.get();

        View sara = null;
        for (long end = System.nanoTime() + 10_000_000_000L; sara == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sara = find(likers.getWindow().getDecorView(), "Sara");
        }
        assertNotNull(sara);
        assertEquals("/poi-review/r-1/likes?type=NORMAL&page=0", asked.get(0));
        assertTrue(find(likers.getWindow().getDecorView(), "Reza") != null);
        assertEquals(View.GONE, likers.likesFragment.emptyLayout.getVisibility());
        assertEquals(View.GONE, likers.likesFragment.errorLayout.getVisibility());

        View row = sara;
        while (row.getParent() != likers.likesFragment.likersList) row = (View) row.getParent();
        row.performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(7L, profile.getLongExtra("playerId", 0));
    }

    @Test
    public void aFailedPageShowsRetryWhichLoadsItAgain() {
        refusals = 1;
        Intent intent = new LikersActivity.Builder(RuntimeEnvironment.getApplication())
                .withEntity(new TypedParcelable("COMMENT", "r-1")).getIntent2();
        controller = Robolectric.buildActivity(LikersActivity.class, intent).setup();
        LikersActivity likers = controller.get();
        for (long end = System.nanoTime() + 10_000_000_000L; asked.isEmpty() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, likers.likesFragment.errorLayout.getVisibility());
        assertEquals(1, asked.size());

        likers.likesFragment.getView().findViewById(R.id.retryButton).performClick();
        View sara = null;
        for (long end = System.nanoTime() + 10_000_000_000L; sara == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sara = find(likers.getWindow().getDecorView(), "Sara");
        }
        assertNotNull(sara);
        assertEquals("/poi-review/r-1/likes?type=NORMAL&page=0", asked.get(1));
        assertEquals(View.GONE, likers.likesFragment.errorLayout.getVisibility());
    }

    /** The shown text view with the text. */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()))
            return view;
        View found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++)
            found = find(((ViewGroup) view).getChildAt(i), text);
        return found;
    }
}
