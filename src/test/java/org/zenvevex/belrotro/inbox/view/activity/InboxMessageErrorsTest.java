package org.zenvevex.belrotro.inbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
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
import org.robolectric.shadows.ShadowToast;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import retrofit2.Retrofit;
import unnamed.InboxService;
import unnamed.InfoboxNavigator;
import unnamed.Settings2;

/** Inbox message links when the server fails or the link names no message: the retry image reloads, a bad id loads nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InboxMessageErrorsTest {

    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** Answers by path; anything else is a 404. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private Settings2 appSettings;
    private Field service;
    private ActivityController<?> controller;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().method() + " " + chain.request().url().encodedPath());
            String body = answers.get(chain.request().url().encodedPath());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(body == null ? 404 : 200)
                    .message("").body(ResponseBody.create(body == null ? "{}" : body, MediaType.get("application/json"))).build();
        }).build();
        // The app's Retrofit (base URL, converters) over this client, for the inbox service; answers come back on
        // the main thread as on a device.
        appSettings = InfoboxNavigator.settings;
        Handler main = new Handler(Looper.getMainLooper());
        Retrofit retrofit = appSettings.network().serviceLocator().get().newBuilder().client(client)
                .callbackExecutor(main::post).build();
        InfoboxNavigator.settings = () -> () -> () -> retrofit;
        service = InboxService.class.getDeclaredField("instance");
        service.setAccessible(true);
        service.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
    }

    @After
    public void restore() throws Exception {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        service.set(null, null);
        InfoboxNavigator.settings = appSettings;
        RxJavaPlugins.reset();
    }

    /** Waits for the calls the screen made to come back on the main thread. */
    private void settle(BooleanSupplier done) {
        for (long end = System.nanoTime() + 5_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent link(String path) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("belrotro://inbox.belrotro.org/" + path))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void aMessageTheServerRefusesShowsTheRetryImageWhichLoadsItAgain() {
        answers.put("/inbox/v2/5", "{\"code\":3}");
        ActivityController<InboxMessageActivity> opened = Robolectric.buildActivity(InboxMessageActivity.class, link("message?messageId=5")).setup();
        controller = opened;
        InboxMessageActivity screen = opened.get();
        View retry = screen.findViewById(R.id.error_image);
        settle(() -> retry.getVisibility() == View.VISIBLE);
        WebView page = (WebView) ((FrameLayout) screen.findViewById(R.id.webView)).getChildAt(0);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertNull(shadowOf(page).getLastLoadDataWithBaseURL());

        answers.put("/inbox/v2/5", "{\"code\":0,\"data\":{\"id\":5,\"content\":\"<p>Back</p>\"}}");
        retry.performClick();
        settle(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals(2, asked.size());
        assertEquals("<p>Back</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void rejectedPhotosThatFailToLoadShowTheRefreshButtonWhichListsThem() {
        ActivityController<InboxPhotoRejectedActivity> opened =
                Robolectric.buildActivity(InboxPhotoRejectedActivity.class, link("photo-rejected?messageId=8")).setup();
        controller = opened;
        InboxPhotoRejectedActivity screen = opened.get();
        View refresh = screen.findViewById(R.id.error_image);
        settle(() -> refresh.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(0, list.getChildCount());

        answers.put("/iran-map-api/gamification/feedback/reject-photo", "{\"pointsWithRejectedPhotos\":[{\"pointName\":\"Cafe One\"}]}");
        refresh.performClick();
        settle(() -> list.getChildCount() > 0);
        assertEquals(2, asked.size());
        assertEquals(1, list.getChildCount());
        assertEquals(View.GONE, refresh.getVisibility());
    }

    @Test
    public void linksWithoutANumericIdLoadNothing() {
        // The message screen closes; the rejected-photos screen stays with an error toast.
        ActivityController<InboxMessageActivity> message = Robolectric.buildActivity(InboxMessageActivity.class, link("message?messageId=x")).setup();
        assertTrue(message.get().isFinishing());
        message.pause().stop().destroy();

        ActivityController<InboxPhotoRejectedActivity> opened =
                Robolectric.buildActivity(InboxPhotoRejectedActivity.class, link("photo-rejected")).setup();
        controller = opened;
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(opened.get().getString(R.string.error_sth_went_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(opened.get().isFinishing());
        assertTrue(asked.toString(), asked.isEmpty());
    }
}
