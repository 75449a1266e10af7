package org.belrotro.infobox.view.tabs.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.functions.Function0;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ReviewMapper;
import unnamed.Settings2;

/** A review's report sheet: it shows the report server's reasons, and the one picked is sent with the review. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReportReviewSheetTest.FakeServerApp.class)
public class ReportReviewSheetTest {

    static final List<String> SENT = new CopyOnWriteArrayList<>();
    /** Compose draws on frames, which come as the main looper's clock moves on. */
    static final Duration FRAME = Duration.ofMillis(20);

    /** The app with its server answered in-process: two report reasons, 200 to a report, 404 otherwise. */
    public static class FakeServerApp extends BaseApplication {
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String body = "{}";
            int code = 404;
            if (request.url().encodedPath().endsWith("/report/reasons/")) {
                body = "{'reasons':[{'id':1,'slug':'spam','title':'Spam','description':''},{'id':2,'slug':'rude','title':'Rude','description':''}]}".replace('\'', '"');
                code = 200;
            } else if (request.url().encodedPath().endsWith("/report/v2/")) {
                Buffer sent = new Buffer();
                request.body().writeTo(sent);
                SENT.add(sent.readUtf8());
                code = 200;
            }
            return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override
        public Settings2 getSettings() {
            return () -> () -> () -> retrofit;
        }
    }

    @Test
    public void reportSheetShowsTheReasonsAndSendsThePickedOne() {
        // The review as the profile's reviews tab opens it.
        ReviewActivity screen = Robolectric.buildActivity(ReviewActivity.class,
                new ReviewActivity.IntentBuilder(RuntimeEnvironment.getApplication()).setReviewItem(new ReviewMapper("r1"))
                        .setOrigin("profile-reviews-tab").build()).setup().get();
        screen.showReportReviewSheet(); // the review's "report" menu entry
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);

        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("ReportBottomSheetFragment");
        SemanticsNode form = ((ViewRootForTest) ((ViewGroup) ((ViewGroup) sheet.getView()).getChildAt(0)).getChildAt(0))
                .getSemanticsOwner().getUnmergedRootSemanticsNode();
        // The reasons come on the sheet's background coroutine, then show as choices.
        boolean picked = false;
        for (long end = System.nanoTime() + 10_000_000_000L; !picked && System.nanoTime() < end; picked = click(form, "Spam"))
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        assertTrue(picked);
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        assertTrue(click(form, "Submit"));
        for (long end = System.nanoTime() + 10_000_000_000L; SENT.isEmpty() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);

        assertEquals("{\"uuid\":\"r1\",\"reasonId\":1,\"description\":\"\"}", SENT.get(0));
    }

    /** Taps the clickable node that holds the given text, as a finger on it would. */
    @SuppressWarnings("unchecked")
    static boolean click(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            Object shown = SemanticsConfigurationKt.getOrNull(child.getConfig(), SemanticsProperties.INSTANCE.getText());
            AccessibilityAction<Function0<Boolean>> onClick = (AccessibilityAction<Function0<Boolean>>)
                    SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (shown != null && shown.toString().equals("[" + text + "]") && onClick != null)
                return onClick.getAction().invoke();
            if (click(child, text))
                return true;
        }
        return false;
    }
}
