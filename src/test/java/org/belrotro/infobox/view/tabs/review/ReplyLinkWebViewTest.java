package org.belrotro.infobox.view.tabs.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import org.belrotro.infobox.view.activities.InternalWebViewActivity;
import org.junit.After;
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
import unnamed.SessionData;
import unnamed.Settings2;
import unnamed.VerifyResult;

/** A link in a review that asks for login opens, for a logged-in user, in the in-app web page, which its exit link closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReplyLinkWebViewTest.FakeServerApp.class)
public class ReplyLinkWebViewTest {

    static final String PAGE = "https://app.maps.example/survey?login_required=true";

    /** The review server: the review r1 with a link in its text and no replies; 404 otherwise. */
    public static class FakeServerApp extends BaseApplication {
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String path = request.url().encodedPath();
            String body = path.endsWith("/r1/detail") ? "{'uuid':'r1','comment':'Fill <a href=\\'" + PAGE + "\\'>the survey</a>'}"
                    : path.endsWith("/r1/reply") ? "{'replies':[],'nextPage':0}" : null;
            return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(body == null ? 404 : 200).message("")
                    .body(ResponseBody.create(body == null ? "{}" : body.replace('\'', '"'), MediaType.get("application/json"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override
        public Settings2 getSettings() {
            return () -> () -> () -> retrofit;
        }
    }

    private ActivityController<RepliesActivity> replies;
    private ActivityController<InternalWebViewActivity> page;

    @After
    public void close() {
        if (page != null) page.destroy();
        if (replies != null) replies.destroy();
        LoginManager.getInstance().session.clear();
    }

    @Test
    public void loginLinkOfAReviewOpensInTheInAppPage() {
        VerifyResult login = new VerifyResult();
        login.accessToken = "t1";
        login.expiresIn = 3600;
        LoginManager.getInstance().saveSession(SessionData.from(login, "OTP_LOGIN"));
        replies = Robolectric.buildActivity(RepliesActivity.class, new RepliesActivity.IntentBuilder(
                RuntimeEnvironment.getApplication(), "review-details").setCommentUuid("r1").build()).setup();
        RecyclerView list = replies.get().repliesList;
        TextView text = null;
        for (long end = System.nanoTime() + 10_000_000_000L; text == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            text = first == null ? null : first.itemView.findViewById(R.id.comment_text);
            if (text != null && !(text.getText() instanceof Spanned)) text = null;
        }

        // A tap on the link, as the text's movement method hands it to its span.
        Spanned shown = (Spanned) text.getText();
        shown.getSpans(0, shown.length(), ClickableSpan.class)[0].onClick(text);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InternalWebViewActivity.class.getName(), opened.getComponent().getClassName());

        page = Robolectric.buildActivity(InternalWebViewActivity.class, opened).setup();
        assertEquals(PAGE, shadowOf(page.get().webView).getLastLoadedUrl());
        // The page closes the screen by going to its exit link.
        shadowOf(page.get().webView).getWebViewClient().shouldOverrideUrlLoading(page.get().webView, "infobox:exit_webview");
        assertTrue(page.get().isFinishing());
    }
}
