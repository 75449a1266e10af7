package org.zenvevex.belrotro.inbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.gamification.pushDialogs.models.starter.NotificationQuestionModel;
import org.zenvevex.gamification.pushDialogs.views.question.SingleQuestionActivity;
import retrofit2.Retrofit;
import unnamed.InboxService;
import unnamed.InfoboxNavigator;
import unnamed.Settings2;

/** Inbox messages opened by their links: a message page with its question link, its delete and its medal share
 * (logged against the message), and the rejected-photos message with its reasons. A push that opened a message
 * reports the click. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InboxMessageTypesTest {

    /** Each call the app made: method, path, query and body. */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private Settings2 appSettings;
    private Field service, reports;
    private Object appReports;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Buffer sent = new Buffer();
            if (request.body() != null) request.body().writeTo(sent);
            String query = request.url().encodedQuery() == null ? "" : "?" + request.url().encodedQuery();
            asked.add(request.method() + " " + request.url().encodedPath() + query + " " + sent.readUtf8());
            String body = answers.get(request.url().encodedPath());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(body == null ? 404 : 200)
                    .message("").body(ResponseBody.create(body == null ? "{}" : body, MediaType.get("application/json"))).build();
        }).build();
        // The app's Retrofit (base URL, converters) over this client, for the inbox service and the share log.
        appSettings = InfoboxNavigator.settings;
        Retrofit retrofit = appSettings.network().serviceLocator().get().newBuilder().client(client).build();
        InfoboxNavigator.settings = () -> () -> () -> retrofit;
        service = InboxService.class.getDeclaredField("instance");
        service.setAccessible(true);
        service.set(null, null);
        // The push reports' client (the click on a push that opened the screen).
        reports = ServiceFactory.class.getDeclaredField("client");
        reports.setAccessible(true);
        appReports = reports.get(null);
        reports.set(null, client);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
        // A WorkManager that runs the work (share log, push report) on this thread, online.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run)
                .setTaskExecutor(Runnable::run).setDefaultProcessName(Application.getProcessName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
    }

    @After
    public void restore() throws Exception {
        service.set(null, null);
        reports.set(null, appReports);
        InfoboxNavigator.settings = appSettings;
        RxJavaPlugins.reset();
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
    }

    /** Waits for the calls the screen made to come back on the main thread. */
    private void settle(java.util.function.BooleanSupplier done) {
        for (long end = System.nanoTime() + 5_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent link(String path) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("belrotro://inbox.belrotro.org/" + path))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    private static String screenOf(Intent intent) {
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    @Test
    public void messageLinkShowsTheMessageItsQuestionLinkOpensTheQuestionAndDeleteRemovesIt() {
        String question = Uri.encode("{\"id\":\"q9\",\"title\":\"Was it right?\",\"description\":\"Tell us\"}");
        String options = Uri.encode("[{\"id\":1,\"title\":\"Yes\"}]");
        answers.put("/custom-notification/notification-action/clicked", "{}");
        answers.put("/inbox/v2/5", "{\"code\":0,\"data\":{\"id\":5,\"content\":\"<p>Hello</p>\",\"shareLink\":\"https://s.test/5\"}}");
        // As a push notification opens it: its history id reports the click.
        Intent intent = link("message?messageId=5").putExtra("history_id", 42L);
        assertEquals(InboxMessageActivity.class.getName(), screenOf(intent));
        ActivityController<InboxMessageActivity> controller = Robolectric.buildActivity(InboxMessageActivity.class, intent).setup();
        InboxMessageActivity screen = controller.get();
        WebView page = (WebView) ((FrameLayout) screen.findViewById(R.id.webView)).getChildAt(0);
        settle(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);

        assertTrue(asked.toString(), asked.contains("PUT /custom-notification/notification-action/clicked?history-id=42 "));
        assertTrue(asked.toString(), asked.contains("GET /inbox/v2/5 "));
        assertEquals("<p>Hello</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page, "app://inbox.app.example/question?question=" + question + "&options=" + options));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleQuestionActivity.class.getName(), opened.getComponent().getClassName());
        NotificationQuestionModel asking = opened.getParcelableExtra("question");
        assertEquals("q9", asking.getQuestionId());
        assertEquals("Was it right?", asking.getQuestionTitle());

        // The menu's delete, confirmed: the server is asked to delete it and the list gets its id back.
        shadowOf(screen).clickMenuItem(R.id.deleteNeverrico);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> asked.contains("DELETE /inbox/v2/5 "));
        assertTrue(asked.toString(), asked.contains("DELETE /inbox/v2/5 "));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(5L, shadowOf(screen).getResultIntent().getLongExtra("messageId", -1));
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photoRejectedLinkListsTheRejectedPhotosAndATapShowsTheReason() {
        answers.put("/iran-map-api/gamification/feedback/reject-photo", "{\"pointsWithRejectedPhotos\":[{\"pointName\":\"Cafe One\","
                + "\"photoInfo\":[{\"reason\":\"Blurred\",\"url\":\"file:///p.jpg\"}]}]}");
        Intent intent = link("photo-rejected?messageId=8");
        assertEquals(InboxPhotoRejectedActivity.class.getName(), screenOf(intent));
        ActivityController<InboxPhotoRejectedActivity> controller = Robolectric.buildActivity(InboxPhotoRejectedActivity.class, intent).setup();
        InboxPhotoRejectedActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        settle(() -> list.getChildCount() > 0);

        assertTrue(asked.toString(), asked.contains("GET /iran-map-api/gamification/feedback/reject-photo?messageId=8 "));
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals("Cafe One", ((TextView) row.findViewById(R.id.pointName)).getText().toString());
        ((ViewGroup) row.findViewById(R.id.photos)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView reason = screen.findViewById(R.id.reasonText);
        assertEquals("Blurred", reason.getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.title_text)).getText().toString().endsWith(" Cafe One"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMedalShareLinkSharesTheMessageImageAndLogsTheShareAgainstTheMessage() throws Exception {
        answers.put("/inbox/v2/6", "{\"code\":0,\"data\":{\"id\":6,\"content\":\"<p>Medal</p>\"}}");
        answers.put("/applug/infobox/share", "{\"code\":0}");
        ActivityController<InboxMessageActivity> controller = Robolectric.buildActivity(InboxMessageActivity.class,
                link("message?messageId=6")).setup();
        WebView page = (WebView) ((FrameLayout) controller.get().findViewById(R.id.webView)).getChildAt(0);
        settle(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);

        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "app://inbox.app.example/share?text=My%20medal&sc=true&badgeId=3"));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // An image of the message's share page, with the link's text.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", shared.getType());
        assertEquals("My medal", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        settle(() -> asked.stream().anyMatch(call -> call.startsWith("POST /applug/infobox/share ")));
        String json = asked.stream().filter(call -> call.startsWith("POST /applug/infobox/share ")).findFirst().orElse("none");
        assertTrue(json, json.contains("\"messageId\":6") && json.contains("\"text\":\"My medal\"") && json.contains("\"sc\":\"true\"") && json.contains("\"badgeId\":\"3\""));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
