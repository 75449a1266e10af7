package org.belrotro.infobox.view.tabs.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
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
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.LoginManager;
import unnamed.SessionData;
import unnamed.Settings2;

/** A reply written on a review's replies screen is sent under the review, and the thread loads again with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReplySendTest.FakeServerApp.class)
public class ReplySendTest {

    /** Each request the review server got: method, path and query, source header and body. */
    static final List<String> ASKED = new CopyOnWriteArrayList<>();

    /** The review server: the review r1, its replies (the sent one once it was sent), 200 to a reply. */
    public static class FakeServerApp extends BaseApplication {
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Buffer sent = new Buffer();
            if (request.body() != null) request.body().writeTo(sent);
            ASKED.add(request.method() + " " + request.url().encodedPath() + "?" + request.url().encodedQuery()
                    + " " + request.header("source") + " " + sent.readUtf8());
            String path = request.url().encodedPath();
            boolean replied = ASKED.stream().anyMatch(asked -> asked.startsWith("POST "));
            String body = path.endsWith("/r1/detail") ? "{'uuid':'r1','comment':'Great coffee'}"
                    : "GET".equals(request.method()) && path.endsWith("/r1/reply")
                    ? (replied ? "{'replies':[{'uuid':'p1','comment':'Me too'}]}" : "{'replies':[]}") : "{}";
            return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(body.replace('\'', '"'), MediaType.get("application/json"))).build();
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
    private ActivityController<RepliesActivity> controller;

    @Before
    public void logIn() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ASKED.clear();
        managerBefore = LoginManager.instance;
        SessionData session = new SessionData();
        session.token = "t";
        session.expiry = System.currentTimeMillis() + 86_400_000L;
        session.verified = true;
        LoginManager.getInstance().saveSession(session);
    }

    @After
    public void restore() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        LoginManager.getInstance().session.clear();
        LoginManager.instance = managerBefore;
        RxJavaPlugins.reset();
    }

    @Test
    public void aSentReplyGoesUnderTheReviewAndShowsInTheReloadedThread() {
        // As the profile's reviews tab opens a review's replies.
        controller = Robolectric.buildActivity(RepliesActivity.class, new RepliesActivity.IntentBuilder(
                RuntimeEnvironment.getApplication(), "profile-reviews-tab").setCommentUuid("r1").build()).setup();
        RepliesActivity replies = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ASKED.toString(), ASKED.stream().anyMatch(asked -> asked.startsWith("GET /poi-review/r1/reply?page=0 ")));

        replies.replyInput.setText(" Me too ");
        replies.sendContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ASKED.toString(), ASKED.contains(
                "POST /poi-review/r1/reply?null profile/reviews_tab/replies_list/reply_input {\"comment\":\"Me too\"}"));
        assertEquals("", replies.replyInput.getText().toString());
        // The thread is asked again from its first page and lists the new reply.
        assertTrue(ASKED.toString(), ASKED.get(ASKED.size() - 1).startsWith("GET /poi-review/r1/reply?page=0 "));
        List<String> shown = replies.viewModel.state.getValue().getReplies().stream()
                .filter(item -> "reply".equals(item.getType())).map(item -> item.getReview().getComment()).collect(Collectors.toList());
        assertEquals(List.of("Me too"), shown);
    }
}
