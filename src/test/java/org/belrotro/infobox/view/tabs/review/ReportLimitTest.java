package org.belrotro.infobox.view.tabs.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.belrotro.infobox.view.tabs.review.ReportReviewSheetTest.FRAME;
import static org.belrotro.infobox.view.tabs.review.ReportReviewSheetTest.click;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.DialogFragment;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.MessageIds;
import unnamed.ReviewMapper;
import unnamed.Settings2;

/** A review report the server refuses for too many reports (429): the report sheet doesn't open again that day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReportLimitTest.FakeServerApp.class)
public class ReportLimitTest {

    static final List<String> SENT = new CopyOnWriteArrayList<>();

    /** The app with its report server answered in-process: one reason, 429 to a report. */
    public static class FakeServerApp extends BaseApplication {
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String body = "{}";
            int code = 404;
            if (request.url().encodedPath().endsWith("/report/reasons/")) {
                body = "{'reasons':[{'id':1,'slug':'spam','title':'Spam','description':''}]}".replace('\'', '"');
                code = 200;
            } else if (request.url().encodedPath().endsWith("/report/v2/")) {
                SENT.add(request.url().encodedPath());
                body = "{\"messages\":[\"Too many reports\"]}";
                code = 429;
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
    public void aReportRefusedForTooManyKeepsTheSheetClosedForTheDay() {
        ActivityController<ReviewActivity> controller = Robolectric.buildActivity(ReviewActivity.class,
                new ReviewActivity.IntentBuilder(RuntimeEnvironment.getApplication()).setReviewItem(new ReviewMapper("r1"))
                        .setOrigin("profile-reviews-tab").build()).setup();
        ReviewActivity screen = controller.get();
        screen.showReportReviewSheet();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ReportBottomSheetFragment");
        SemanticsNode form = ((ViewRootForTest) ((ViewGroup) ((ViewGroup) sheet.getView()).getChildAt(0)).getChildAt(0))
                .getSemanticsOwner().getUnmergedRootSemanticsNode();
        boolean picked = false;
        for (long end = System.nanoTime() + 10_000_000_000L; !picked && System.nanoTime() < end; picked = click(form, "Spam"))
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        assertTrue(click(form, "Submit"));
        // The refusal comes back on the report call's thread, then the limit is kept.
        SharedPreferences limit = RuntimeEnvironment.getApplication().getSharedPreferences("report_limit", Context.MODE_PRIVATE);
        for (long end = System.nanoTime() + 10_000_000_000L; limit.getAll().isEmpty() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        assertEquals(1, SENT.size());

        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        screen.showReportReviewSheet();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        assertEquals(screen.getString(MessageIds.reportLimitReached), ShadowToast.getTextOfLatestToast());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("ReportBottomSheetFragment"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
