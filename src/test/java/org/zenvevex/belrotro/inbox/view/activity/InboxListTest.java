package org.zenvevex.belrotro.inbox.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.inbox.data.network.InboxWebService;
import org.zenvevex.belrotro.inbox.model.view.InboxListItemViewEntity;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import unnamed.InboxListFragment;
import unnamed.InboxService;
import unnamed.InfoboxNavigator;
import unnamed.StringIds;

/** The inbox as its push link opens it: the list loads from the inbox server (or shows its load error), its folders, and "mark all as read". */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InboxListTest {

    private final List<Request> asked = new CopyOnWriteArrayList<>();
    /** Answers by path: HTTP code and body; anything else is a 404. */
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    private Field service;
    private ActivityController<InboxActivity> screen;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request());
            Object[] answer = answers.getOrDefault(chain.request().url().encodedPath(), new Object[]{404, "{}"});
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code((Integer) answer[0])
                    .message("").body(ResponseBody.create((String) answer[1], MediaType.get("application/json"))).build();
        }).build();
        // The app's inbox service, over the app's own Retrofit (base URL, converters) with this client.
        service = InboxService.class.getDeclaredField("instance");
        service.setAccessible(true);
        service.set(null, InfoboxNavigator.settings.network().serviceLocator().get().newBuilder()
                .client(client).build().create(InboxWebService.class));
    }

    @After
    public void restore() throws Exception {
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        service.set(null, null);
        RxJavaPlugins.reset();
    }

    @Test
    public void pushLinkOpensTheInboxListedFromTheServerAndMarkAllAsReadClearsTheUnreadCount() {
        answers.put("/inbox/v3/messages", new Object[]{200, "[" + row(7) + "," + row(8) + "]"});
        answers.put("/inbox/v3/read-all", new Object[]{200, "{}"});
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.putInt(PrefKey.Push, "INBOX_UNREAD_COUNT", 1);
        prefs.putBoolean(PrefKey.Push, "INBOX_NEW_MESSAGE", true);

        InboxListFragment list = openPushLink();
        InboxActivity inbox = (InboxActivity) list.requireActivity();

        assertEquals("page=0&size=20", asked.get(0).url().encodedQuery());
        List<InboxListItemViewEntity> rows = list.adapter.getCurrentList();
        assertEquals(4, rows.size()); // the two messages between the list's two placeholders
        assertEquals("message 7", rows.get(1).getTitle());

        list.viewModel.onMenuActionClicked();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("PATCH /inbox/v3/read-all", asked.get(1).method() + " " + asked.get(1).url().encodedPath());
        assertTrue(rows.get(1).isRead());
        assertEquals(0, prefs.getInt(PrefKey.Push, "INBOX_UNREAD_COUNT", -1));
        assertFalse(prefs.getBoolean(PrefKey.Push, "INBOX_NEW_MESSAGE", true));
        assertEquals(inbox.getString(StringIds.actionDoneMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(inbox).getResultCode());
    }

    @Test
    public void pagesFollowUntilAShortOneAndFailuresLeaveRowsAndCountsAsTheyWere() {
        StringBuilder page = new StringBuilder("[").append(row(1));
        for (int id = 2; id <= 20; id++) page.append(",").append(row(id));
        answers.put("/inbox/v3/messages", new Object[]{200, page.append("]").toString()});
        InboxListFragment list = openPushLink();

        answers.put("/inbox/v3/messages", new Object[]{200, "[" + row(21) + "]"});
        list.viewModel.loadNextPage();
        shadowOf(Looper.getMainLooper()).idle();
        list.viewModel.loadNextPage(); // the short page was the last: nothing more is asked
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, asked.size());
        assertEquals("1", asked.get(1).url().queryParameter("page"));
        assertEquals(21, list.viewModel.getContentState().getValue().getItems().size());

        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.putInt(PrefKey.Push, "INBOX_UNREAD_COUNT", 21);
        answers.put("/inbox/v3/read-all", new Object[]{500, "{}"});
        list.viewModel.onMenuActionClicked();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(list.viewModel.getContentState().getValue().getItems().get(0).isRead());
        assertEquals(21, prefs.getInt(PrefKey.Push, "INBOX_UNREAD_COUNT", -1));
        assertEquals(list.getString(StringIds.generalErrorMessage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFolderRowListsTheFolderAndADeletedMessageLeavesIt() {
        answers.put("/inbox/v3/messages", new Object[]{200, "[{\"id\":9,\"type\":1,\"title\":\"Medals\",\"folderUnreadCount\":1}]"});
        answers.put("/inbox/v3/messages/9/", new Object[]{200, "[{\"id\":31,\"type\":0,\"title\":\"Gold medal\"},{\"id\":32,\"type\":0,\"title\":\"Silver\"}]"});
        InboxListFragment main = openPushLink();
        InboxActivity inbox = (InboxActivity) main.requireActivity();
        main.recyclerView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        InboxListFragment folder = (InboxListFragment) main.getChildFragmentManager().findFragmentByTag("InboxListFragment");
        assertEquals("/inbox/v3/messages/9/?page=0&size=20", asked.get(1).url().encodedPath() + "?" + asked.get(1).url().encodedQuery());
        assertEquals("Medals", folder.titleView.getText().toString());
        assertEquals(2, folder.viewModel.getContentState().getValue().getItems().size());

        // A message row opens the message; the message screen deleted it and gives its id back.
        folder.recyclerView.getChildAt(1).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(inbox).getNextStartedActivityForResult();
        assertEquals(InboxMessageActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(31L, opened.intent.getLongExtra("messageId", -1));
        shadowOf(inbox).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("messageId", 31L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, folder.viewModel.getContentState().getValue().getItems().size());
        assertEquals("Silver", folder.viewModel.getContentState().getValue().getItems().get(0).getTitle());
    }

    @Test
    public void aFailedFirstPageShowsTheLoadErrorWithNoRowsAndNoMenu() {
        answers.put("/inbox/v3/messages", new Object[]{500, "{}"});
        InboxListFragment list = openPushLink();

        assertEquals(list.getString(StringIds.loadErrorMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.adapter.getItemCount());
        assertEquals(View.GONE, list.menuButton.getVisibility());
        assertEquals(View.GONE, list.shimmerLayout.getVisibility());
    }

    /** Resolves the push link as the system does, opens the screen it names and gives its list. */
    private InboxListFragment openPushLink() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("belrotro://inbox.belrotro.org/"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(InboxActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        screen = Robolectric.buildActivity(InboxActivity.class, intent).setup();
        InboxActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        return (InboxListFragment) activity.getSupportFragmentManager().findFragmentByTag("InboxListFragment");
    }

    /** An unread message row. */
    private static String row(long id) {
        return "{\"id\":" + id + ",\"type\":0,\"title\":\"message " + id + "\",\"read\":false}";
    }
}
