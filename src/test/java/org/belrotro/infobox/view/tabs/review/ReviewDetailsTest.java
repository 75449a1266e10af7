package org.belrotro.infobox.view.tabs.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Buffer;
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
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.LoginManager;
import unnamed.ReviewMapper;
import unnamed.SessionData;
import unnamed.Settings2;

/** A review opened from the profile's reviews tab: loaded from the server, shared by its link, liked, replied to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReviewDetailsTest.FakeServerApp.class)
public class ReviewDetailsTest {

    /** Each request the review server got: method, path, source header and body. */
    static final List<String> ASKED = new CopyOnWriteArrayList<>();

    /** The app with its review server answered in-process: the review r1 with a share link, 200 to the rest. */
    public static class FakeServerApp extends BaseApplication {
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Buffer body = new Buffer();
            if (request.body() != null) request.body().writeTo(body);
            ASKED.add(request.method() + " " + request.url().encodedPath() + " " + request.header("source") + " " + body.readUtf8());
            String answer = request.url().encodedPath().endsWith("/poi-review/r1/detail")
                    ? "{'uuid':'r1','comment':'Great coffee','rate':4,'likeCount':3,'share':{'url':'https://maps.example/r/r1'}}".replace('\'', '"')
                    : "{}";
            return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override
        public Settings2 getSettings() {
            return () -> () -> () -> retrofit;
        }
    }

    private LoginManager managerBefore;
    private ActivityController<ReviewActivity> controller;
    private ReviewActivity screen;

    @Before
    public void openReview() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ASKED.clear();
        managerBefore = LoginManager.instance;
        SessionData session = new SessionData();
        session.token = "t";
        session.expiry = System.currentTimeMillis() + 86_400_000L;
        session.verified = true;
        LoginManager.getInstance().saveSession(session);
        // As the profile's reviews tab opens it: the review by its uuid alone.
        controller = Robolectric.buildActivity(ReviewActivity.class, new ReviewActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .setReviewItem(new ReviewMapper("r1")).setOrigin("profile-reviews-tab").build()).setup();
        screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restore() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        LoginManager.getInstance().session.clear();
        LoginManager.instance = managerBefore;
        RxJavaPlugins.reset();
    }

    @Test
    public void theLoadedReviewIsSharedByItsLinkAndTheShareLogged() {
        assertTrue(ASKED.toString(), ASKED.get(0).startsWith("GET /poi-review/r1/detail "));
        assertEquals("Great coffee", screen.reviewItem.getComment());
        assertEquals(View.VISIBLE, screen.shareButton.getVisibility());
        screen.shareButton.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://maps.example/r/r1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("POST /poi-review/log/share null {\"uuid\":\"r1\"}", ASKED.get(ASKED.size() - 1));
    }

    @Test
    public void aLikeCountsAtOnceAndIsSentForTheReview() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the review out
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.review_like_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = screen.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("4", ((TextView) row.findViewById(R.id.review_like_text)).getText().toString());
        assertEquals("POST /poi-review/like/ null {\"pointReviewLogUUID\":\"r1\",\"liked\":true}", ASKED.get(ASKED.size() - 1));
    }

    @Test
    public void aReplyIsSentUnderTheReviewAndTheFieldEmptied() {
        screen.replyInput.setText("  Thanks!  ");
        screen.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("POST /poi-review/r1/reply profile/reviews_tab/review_details/reply_input {\"comment\":\"Thanks!\"}",
                ASKED.get(ASKED.size() - 1));
        assertEquals("", screen.replyInput.getText().toString());
    }
}
