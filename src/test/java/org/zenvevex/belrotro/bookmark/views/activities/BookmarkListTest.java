package org.zenvevex.belrotro.bookmark.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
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
import org.zenvevex.belrotro.bookmark.data.local.dao.BookmarkDao;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.AddEditBookmarkBottomSheet;
import unnamed.BookmarkEntity;
import unnamed.BookmarkItemViewHolder;
import unnamed.DeleteBookmarkBottomSheetDialog;
import unnamed.BookmarkSource;
import unnamed.BookmarkType;
import unnamed.LoginManager;
import unnamed.SearchType;
import unnamed.SessionData;
import wx.BookmarkRepositoryFactory;

/**
 * The bookmarks list: pulled down, it syncs (the server's bookmarks are stored, one known only here is dropped);
 * a row's menu edits a bookmark through the add/edit sheet and deletes one through the delete sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BookmarkListTest.ServerApp.class)
public class BookmarkListTest {

    private static final String BOOKMARKS = ("[{'id':3,'title':'Gym','pointX':5720000,'pointY':4262000,'type':'PIN1',"
            + "'pointHashedId':'h3','updated_at':'2024-05-01T10:00:00Z'},{'id':4,'title':'Work','pointX':5721000,"
            + "'pointY':4263000,'type':'WORK','updated_at':'2024-05-01T10:00:00Z'}]").replace('\'', '"');

    static final List<String> updates = new CopyOnWriteArrayList<>();
    /** Whether the server refuses a bookmark's update. */
    static volatile boolean refuse;

    /** The app with its server answered in-process: the bookmark list, an update answering its id, deletes, 404 otherwise. */
    public static class ServerApp extends BaseApplication {
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl())
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    Request request = chain.request();
                    boolean points = request.url().encodedPath().endsWith("/personal-point/v1.1/");
                    String answer = "";
                    if (points && request.method().equals("GET")) {
                        answer = BOOKMARKS;
                    } else if (points && request.method().equals("POST") && refuse) {
                        answer = "";
                    } else if (points && request.method().equals("POST")) {
                        Buffer body = new Buffer();
                        request.body().writeTo(body);
                        updates.add(body.readUtf8());
                        answer = "3";
                    } else if (request.method().equals("DELETE")) {
                        updates.add("DELETE " + request.url().encodedPath());
                        answer = "true";
                    }
                    return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(answer.isEmpty() ? 404 : 200)
                            .message("").body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
                }).build())
                .addConverterFactory(GsonConverterFactory.create()).build();

        @Override
        public unnamed.Settings2 getSettings() {
            return () -> () -> () -> retrofit;
        }
    }

    private BookmarkDao dao;
    private ActivityController<BookmarkActivity> controller;

    @Before
    public void start() throws Exception {
        forgetRepository(); // made once per process on the app of its first caller
        dao = BelrotroDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).getBookmarkDao();
        BelrotroDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
        SessionData session = new SessionData();
        session.token = "t";
        session.refreshToken = "r";
        session.expiry = System.currentTimeMillis() + 86_400_000L;
        session.verified = true;
        LoginManager.getInstance().saveSession(session);
    }

    @After
    public void restore() throws Exception {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        updates.clear();
        refuse = false;
        BelrotroDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
        forgetRepository();
    }

    @Test
    public void pullToRefreshStoresTheServersBookmarks() throws Exception {
        BookmarkEntity old = new BookmarkEntity(1, "Old", 5719000, 4261000, BookmarkType.PIN1, "h1", new Date());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.insert(old, c));
        controller = open();
        shadowOf(Looper.getMainLooper()).idle();

        SwipeRefreshLayout refresh = controller.get().findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        List<String> titles = new ArrayList<>();
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end && !titles.equals(List.of("Gym", "Work")); ) {
            shadowOf(Looper.getMainLooper()).idle();
            titles.clear();
            for (BookmarkEntity stored : (List<BookmarkEntity>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.getBookmarksChunk(50, 0, c)))
                titles.add(stored.getTitle());
        }
        assertEquals(List.of("Gym", "Work"), titles);
    }

    @Test
    public void aRowsMenuEditsTheBookmarkOnTheServerAndHere() throws Exception {
        BookmarkItemViewHolder row = openWithGym();
        row.menuContainer.performClick();
        TextView edit = row.popupWindow.getContentView().findViewById(R.id.d4);
        assertEquals("Edit", edit.getText().toString());
        ((View) edit.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = controller.get().getSupportFragmentManager().findFragmentByTag(AddEditBookmarkBottomSheet.class.getName());
        ((EditText) sheet.getView().findViewById(R.id.nameInput)).setText("Gym 2");
        sheet.getView().findViewById(R.id.saveButton).performClick();
        String title = "Gym";
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end && !title.equals("Gym 2"); ) {
            shadowOf(Looper.getMainLooper()).idle();
            title = stored().getTitle();
        }
        assertEquals("Gym 2", title);
        JsonObject sent = JsonParser.parseString(updates.get(0)).getAsJsonObject();
        assertEquals(3, sent.get("id").getAsLong());
        assertEquals("Gym 2", sent.get("title").getAsString());
        assertEquals(5720000.0, sent.get("pointX").getAsDouble(), 1e-6);
        assertEquals("h3", sent.get("pointHashedId").getAsString());
    }

    @Test
    public void aRefusedEditShowsTheErrorAndKeepsTheStoredName() throws Exception {
        refuse = true;
        BookmarkItemViewHolder row = openWithGym();
        row.menuContainer.performClick();
        ((View) row.popupWindow.getContentView().findViewById(R.id.d4).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = controller.get().getSupportFragmentManager().findFragmentByTag(AddEditBookmarkBottomSheet.class.getName());
        ((EditText) sheet.getView().findViewById(R.id.nameInput)).setText("Gym 2");
        sheet.getView().findViewById(R.id.saveButton).performClick();
        View error = sheet.getView().findViewById(R.id.errorContainer);
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end && error.getVisibility() != View.VISIBLE; )
            shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(sheet.getString(R.string.loadErrorTitle),
                ((TextView) sheet.getView().findViewById(R.id.errorTitle)).getText().toString());
        assertTrue(sheet.isAdded());
        assertEquals("Gym", stored().getTitle());
    }

    @Test
    public void aRowsMenuDeletesTheBookmarkOnTheServerAndHere() throws Exception {
        BookmarkItemViewHolder row = openWithGym();
        row.menuContainer.performClick();
        TextView delete = row.popupWindow.getContentView().findViewById(R.id.o3);
        assertEquals("Delete", delete.getText().toString());
        ((View) delete.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = controller.get().getSupportFragmentManager().findFragmentByTag(DeleteBookmarkBottomSheetDialog.class.getName());
        sheet.getView().findViewById(R.id.delete_button).performClick();
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end && stored() != null; )
            shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, stored());
        assertEquals(List.of("DELETE /personal-point/v1.1/3"), updates);
    }

    private BookmarkEntity stored() throws InterruptedException {
        return (BookmarkEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.getBookmarkEntityByBookmarkId(3, c));
    }

    /** Stores the bookmark "Gym" (id 3), opens the list and waits for its row. */
    private BookmarkItemViewHolder openWithGym() throws InterruptedException {
        BookmarkEntity gym = new BookmarkEntity(3, "Gym", 5720000, 4262000, BookmarkType.PIN1, "h3", new Date());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> dao.insert(gym, c));
        controller = open();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        BookmarkItemViewHolder row = null;
        for (long end = System.nanoTime() + 10_000_000_000L; row == null && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++)
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof BookmarkItemViewHolder)
                    row = (BookmarkItemViewHolder) list.getChildViewHolder(list.getChildAt(i));
        }
        assertEquals("Gym", row.titleView.getText().toString());
        return row;
    }

    /** Opens the list from the intent BookmarkActivity.Companion.start sends. */
    private static ActivityController<BookmarkActivity> open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BookmarkActivity.Companion.start(host, SearchType.DEFAULT_SOURCE_TYPE, false, BookmarkSource.MAINPAGE, null);
        return Robolectric.buildActivity(BookmarkActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    private static void forgetRepository() throws Exception {
        Field repository = BookmarkRepositoryFactory.class.getDeclaredField("repository");
        repository.setAccessible(true);
        repository.set(BookmarkRepositoryFactory.DEFAULT, null);
    }
}
