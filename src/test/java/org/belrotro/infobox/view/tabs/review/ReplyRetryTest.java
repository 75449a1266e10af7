package org.belrotro.infobox.view.tabs.review;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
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
import org.zenvevex.belrotro.data.remote.ServerConfig;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.LoginManager;
import unnamed.ReviewMapper;
import unnamed.SessionData;
import unnamed.Settings2;
import unnamed.StringIds;
import unnamed.ViewIds2;

/** A reply the server refuses on the review screen: it is kept, and a tap on the snackbar sends it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReplyRetryTest.FakeServerApp.class)
public class ReplyRetryTest {

    static final List<String> REPLIES = new CopyOnWriteArrayList<>();
    static volatile int replyCode;

    /** The app with its review server answered in-process: the review r1, replyCode to a reply, 200 to the rest. */
    public static class FakeServerApp extends BaseApplication {
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            boolean reply = request.url().encodedPath().endsWith("/reply");
            if (reply) REPLIES.add(request.url().encodedPath());
            boolean detail = request.url().encodedPath().endsWith("/poi-review/r1/detail");
            String answer = detail ? "{'uuid':'r1','comment':'Great coffee','rate':4}".replace('\'', '"') : "{}";
            return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(reply ? replyCode : 200)
                    .message("").body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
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

    @Before
    public void answerInProcess() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        REPLIES.clear();
        replyCode = 500;
        managerBefore = LoginManager.instance;
        SessionData session = new SessionData();
        session.token = "t";
        session.expiry = System.currentTimeMillis() + 86_400_000L;
        session.verified = true;
        LoginManager.getInstance().saveSession(session);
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
    public void aRefusedReplyIsKeptAndATapOnTheSnackbarSendsItAgain() {
        ReviewActivity screen = open();
        screen.replyInput.setText("Thanks!");
        screen.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, REPLIES.size());
        assertEquals("Thanks!", screen.replyInput.getText().toString());
        TextView message = screen.snackbar.getView().findViewById(ViewIds2.c2);
        assertEquals(screen.getString(StringIds.l1), message.getText().toString());

        replyCode = 200;
        message.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, REPLIES.size());
        assertEquals("", screen.replyInput.getText().toString());
    }

    /** Opens the review as the profile's reviews tab does: by its uuid alone. */
    private ReviewActivity open() {
        controller = Robolectric.buildActivity(ReviewActivity.class, new ReviewActivity.IntentBuilder(RuntimeEnvironment.getApplication())
                .setReviewItem(new ReviewMapper("r1")).setOrigin("profile-reviews-tab").build()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
