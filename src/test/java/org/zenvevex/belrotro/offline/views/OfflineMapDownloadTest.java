package org.zenvevex.belrotro.offline.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import download.OfflineMapNotifier;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.offline.model.database.OfflineDatabase;
import org.zenvevex.belrotro.offline.model.database.OfflineMapDao;
import org.zenvevex.belrotro.offline.model.database.entities.OfflineMap;
import org.zenvevex.belrotro.offline.repository.DownloadCompleteReceiver;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import unnamed.DownloadItemViewHolder;
import unnamed.DownloadListFragment;
import unnamed.OfflineMapManager;
import unnamed.OptimizationDialogFragment;

/**
 * A map picked on the offline screen is handed to the download manager and installed when its download completes;
 * an old map database is optimized away first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OfflineMapDownloadTest {
    /** The server's map list: Iran (no provinces here) and one other map. */
    static final String MAPS = "[{'id':1,'name':'Iran','components':[]},{'id':2,'name':'Armenia','size':1024}]".replace('\'', '"');

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<OfflineActivity> screen;
    private Object sharedClient;

    @Before
    public void setUp() throws Exception {
        sharedClient = swapClient(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MAPS, MediaType.get("application/json"))).build()).build());
        // Queued work runs at once on the thread that queues it.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.destroy();
        swapClient(sharedClient);
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
        Field offline = OfflineDatabase.class.getDeclaredField("INSTANCE");
        offline.setAccessible(true);
        OfflineDatabase.getInstance(app).close();
        offline.set(null, null);
        BelrotroDatabase.getAppDatabase(app).close();
        BelrotroDatabase.destroyInstance();
        // The notifier keeps the application it was first asked with.
        Field notifier = OfflineMapNotifier.class.getDeclaredField("instance");
        notifier.setAccessible(true);
        notifier.set(null, null);
    }

    /** Puts the client in front of the app's servers (a process-wide singleton) and gives back the one before. */
    private static Object swapClient(Object next) throws Exception {
        Field client = ServiceFactory.class.getDeclaredField("client");
        client.setAccessible(true);
        Object before = client.get(null);
        client.set(null, next);
        return before;
    }

    /** The list and the downloads are updated on io threads, then shown on the main looper. */
    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.nanoTime() + 10_000_000_000L; !condition.getAsBoolean() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** A zip of name, content pairs. */
    private static byte[] zip(Object... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry((String) entries[i]));
                out.write((byte[]) entries[i + 1]);
            }
        }
        return bytes.toByteArray();
    }

    /** The list's row at that position, laid out as on a phone. */
    private static DownloadItemViewHolder row(DownloadListFragment list, int position) {
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1080, 1920);
        return (DownloadItemViewHolder) list.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void pickedMapIsDownloadedAndInstalled() throws Exception {
        screen = Robolectric.buildActivity(OfflineActivity.class).setup();
        // The first page lists the maps other than Iran's provinces.
        DownloadListFragment maps = screen.get().pagerAdapter.fragments.get(0);
        // A header row, then the map.
        waitFor(() -> maps.adapter.getItemCount() == 2);
        assertEquals("Armenia", row(maps, 1).nameView.getText().toString());

        row(maps, 1).actionButton.performClick();
        OfflineMapDao dao = OfflineDatabase.getInstance(app).getOfflineMapDao();
        waitFor(() -> dao.getOfflineMapById(2L) != null && dao.getOfflineMapById(2L).getStatus() == 2);
        long downloadId = dao.getDownloadIdByMapId(2L);
        DownloadManager.Request request = shadowOf(app.getSystemService(DownloadManager.class)).getRequest(downloadId);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/offline/v1.1/download/2"));

        // The download manager stores the package (tiles, places, search and routing data) and tells the app it is done.
        try (FileOutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "2.zip"))) {
            out.write(zip("data", new byte[]{1}, "poi", new byte[]{2}, "2.zip", zip("index", new byte[]{3}),
                    "routing.zip", zip("graph2", new byte[]{4})));
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        new DownloadCompleteReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));

        waitFor(() -> dao.getOfflineMapById(2L).getStatus() == 10);
        assertTrue(new File(new OfflineMapManager(app, 2).storage, "base/2.mbtiles").isFile());
        // The row offers to delete the installed map.
        waitFor(() -> "COMPLETE".contentEquals(row(maps, 1).statusView.getText()));
    }


    @Test
    public void installedMapIsDeletedFromItsRow() throws Exception {
        // Map 2's package was downloaded: the download manager tells the app, which installs it and says so.
        OfflineMapDao dao = OfflineDatabase.getInstance(app).getOfflineMapDao();
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        long downloadId = downloads.enqueue(new DownloadManager.Request(Uri.parse("https://maps.test/2")));
        OfflineMap map = new OfflineMap(2L);
        map.setDownloadId(downloadId);
        map.setName("2.zip");
        map.setStatus(2);
        dao.insertOfflineMap(map);
        try (FileOutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "2.zip"))) {
            out.write(zip("data", new byte[]{1}, "poi", new byte[]{2}, "2.zip", zip("index", new byte[]{3}),
                    "routing.zip", zip("graph2", new byte[]{4})));
        }
        shadowOf(shadowOf(downloads).getRequest(downloadId)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        new DownloadCompleteReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
        waitFor(() -> dao.getOfflineMapById(2L).getStatus() == 10);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(notifications).getNotification(2) != null);
        assertEquals("Offline notif success: 2.zip",
                shadowOf(shadowOf(notifications).getNotification(2)).getContentTitle().toString());
        File tiles = new File(new OfflineMapManager(app, 2).storage, "base/2.mbtiles");
        assertTrue(tiles.isFile());

        screen = Robolectric.buildActivity(OfflineActivity.class).setup();
        DownloadListFragment maps = screen.get().pagerAdapter.fragments.get(0);
        waitFor(() -> maps.adapter.getItemCount() == 2 && "COMPLETE".contentEquals(row(maps, 1).statusView.getText()));
        row(maps, 1).actionButton.performClick();
        // The user confirms the removal of the map the row names.
        DeleteAlertDialog confirm = (DeleteAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove offline map confirmation: Armenia", confirm.titleView.getText().toString());
        confirm.submitButton.performClick();

        waitFor(() -> dao.getOfflineMapById(2L) == null);
        waitFor(() -> !tiles.exists());
        waitFor(() -> "NOT_DOWNLOADED".contentEquals(row(maps, 1).statusView.getText()));
        assertEquals("Download", row(maps, 1).actionButton.getText().toString());
    }

    @Test
    public void confirmedDeleteRemovesTheMapItsDialogNamesThoughTheListMoved() throws Exception {
        swapClient(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MAPS.replace("}]", "},{\"id\":3,\"name\":\"Georgia\",\"size\":1024}]"),
                        MediaType.get("application/json"))).build()).build());
        OfflineMapDao dao = OfflineDatabase.getInstance(app).getOfflineMapDao();
        OfflineMap installed = new OfflineMap(2L);
        installed.setDownloadId(-1L);
        installed.setName("2.zip");
        installed.setStatus(10);
        dao.insertOfflineMap(installed);
        screen = Robolectric.buildActivity(OfflineActivity.class).setup();
        DownloadListFragment maps = screen.get().pagerAdapter.fragments.get(0);
        waitFor(() -> maps.adapter.getItemCount() == 3 && "COMPLETE".contentEquals(row(maps, 1).statusView.getText()));
        row(maps, 1).actionButton.performClick();
        DeleteAlertDialog confirm = (DeleteAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Remove offline map confirmation: Armenia", confirm.titleView.getText().toString());

        // While the dialog is open, Georgia is queued and moves to the top of the list.
        OfflineMap queued = new OfflineMap(3L);
        queued.setDownloadId(-1L);
        queued.setName("3.zip");
        queued.setStatus(1);
        dao.insertOfflineMap(queued);
        waitFor(() -> "Georgia".contentEquals(row(maps, 1).nameView.getText()));
        confirm.submitButton.performClick();

        waitFor(() -> dao.getOfflineMapById(2L) == null);
        assertNotNull(dao.getOfflineMapById(3L));
    }

    @Test
    public void failedDownloadIsMarkedAndOfferedAgain() {
        screen = Robolectric.buildActivity(OfflineActivity.class).setup();
        DownloadListFragment maps = screen.get().pagerAdapter.fragments.get(0);
        waitFor(() -> maps.adapter.getItemCount() == 2);
        row(maps, 1).actionButton.performClick();
        OfflineMapDao dao = OfflineDatabase.getInstance(app).getOfflineMapDao();
        waitFor(() -> dao.getOfflineMapById(2L) != null && dao.getOfflineMapById(2L).getStatus() == 2);
        long downloadId = dao.getDownloadIdByMapId(2L);

        // The download manager gives up on the package: nothing is installed and no success is told.
        shadowOf(shadowOf(app.getSystemService(DownloadManager.class)).getRequest(downloadId)).setStatus(DownloadManager.STATUS_FAILED);
        new DownloadCompleteReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));

        waitFor(() -> dao.getOfflineMapById(2L).getStatus() == 16);
        waitFor(() -> "DOWNLOAD_FAILED".contentEquals(row(maps, 1).statusView.getText()));
        assertEquals("Download", row(maps, 1).actionButton.getText().toString());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2));
    }


    @Test
    public void listThatFailedToLoadIsLoadedByRetry() throws Exception {
        AtomicBoolean down = new AtomicBoolean(true);
        swapClient(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(down.get() ? 503 : 200).message("-")
                .body(ResponseBody.create(down.get() ? "{}" : MAPS, MediaType.get("application/json"))).build()).build());
        screen = Robolectric.buildActivity(OfflineActivity.class).setup();
        OfflineActivity offline = screen.get();
        // The lists' loads fail: the error takes the pages' place, with Retry. Each failed load is let in first.
        waitFor(() -> offline.errorLayout.getVisibility() == View.VISIBLE);
        for (long end = System.nanoTime() + 1_000_000_000L; System.nanoTime() < end; ) shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, offline.viewPager.getVisibility());
        assertEquals(View.VISIBLE, offline.retryButton.getVisibility());

        down.set(false);
        offline.retryButton.performClick();
        DownloadListFragment maps = offline.pagerAdapter.fragments.get(0);
        waitFor(() -> maps.adapter.getItemCount() == 2);
        assertEquals("Armenia", row(maps, 1).nameView.getText().toString());
        assertEquals(View.VISIBLE, offline.viewPager.getVisibility());
        assertEquals(View.GONE, offline.errorLayout.getVisibility());
    }

    @Test
    public void pausedDownloadIsStoppedAndStartedAgain() {
        screen = Robolectric.buildActivity(OfflineActivity.class).setup();
        DownloadListFragment maps = screen.get().pagerAdapter.fragments.get(0);
        waitFor(() -> maps.adapter.getItemCount() == 2);
        row(maps, 1).actionButton.performClick();
        OfflineMapDao dao = OfflineDatabase.getInstance(app).getOfflineMapDao();
        waitFor(() -> dao.getOfflineMapById(2L) != null && dao.getOfflineMapById(2L).getStatus() == 2);
        long first = dao.getDownloadIdByMapId(2L);
        waitFor(() -> "DOWNLOADING".contentEquals(row(maps, 1).statusView.getText()));
        assertEquals("Pause", row(maps, 1).actionButton.getText().toString());

        // Pause drops the transfer and keeps the map as paused, offered again.
        row(maps, 1).actionButton.performClick();
        waitFor(() -> dao.getOfflineMapById(2L).getStatus() == 4);
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        assertNull(shadowOf(downloads).getRequest(first));
        waitFor(() -> "DOWNLOAD_PAUSED".contentEquals(row(maps, 1).statusView.getText()));
        assertEquals("Download", row(maps, 1).actionButton.getText().toString());

        row(maps, 1).actionButton.performClick();
        waitFor(() -> dao.getOfflineMapById(2L).getStatus() == 2 && dao.getDownloadIdByMapId(2L) != first);
        assertTrue(shadowOf(shadowOf(downloads).getRequest(dao.getDownloadIdByMapId(2L))).getUri().toString()
                .endsWith("/offline/v1.1/download/2"));
    }

    @Test
    public void queuedMapIsDroppedByCancel() {
        // Map 2 waits in the queue: no transfer has started for it.
        OfflineMapDao dao = OfflineDatabase.getInstance(app).getOfflineMapDao();
        OfflineMap map = new OfflineMap(2L);
        map.setDownloadId(-1L);
        map.setName("2.zip");
        map.setStatus(1);
        dao.insertOfflineMap(map);
        screen = Robolectric.buildActivity(OfflineActivity.class).setup();
        DownloadListFragment maps = screen.get().pagerAdapter.fragments.get(0);
        waitFor(() -> maps.adapter.getItemCount() == 2 && "QUEUED".contentEquals(row(maps, 1).statusView.getText()));
        assertEquals("Cancel", row(maps, 1).actionButton.getText().toString());

        row(maps, 1).actionButton.performClick();
        waitFor(() -> dao.getOfflineMapById(2L) == null);
        waitFor(() -> "NOT_DOWNLOADED".contentEquals(row(maps, 1).statusView.getText()));
    }

    @Test
    public void packageThatFailsToInstallIsMarkedFailed() throws Exception {
        OfflineMapDao dao = OfflineDatabase.getInstance(app).getOfflineMapDao();
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        long downloadId = downloads.enqueue(new DownloadManager.Request(Uri.parse("https://maps.test/2")));
        OfflineMap map = new OfflineMap(2L);
        map.setDownloadId(downloadId);
        map.setName("2.zip");
        map.setStatus(2);
        dao.insertOfflineMap(map);
        // The download ended well, but the package lacks its tiles.
        try (FileOutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "2.zip"))) {
            out.write(zip("poi", new byte[]{2}));
        }
        shadowOf(shadowOf(downloads).getRequest(downloadId)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        new DownloadCompleteReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));

        waitFor(() -> dao.getOfflineMapById(2L).getStatus() == 16);
        assertFalse(new File(new OfflineMapManager(app, 2).storage, "base/2.mbtiles").exists());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2));
    }

    @Test
    public void withoutNetworkTheScreenShowsTheOfflineError() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen = Robolectric.buildActivity(OfflineActivity.class).setup();
        OfflineActivity offline = screen.get();
        waitFor(() -> offline.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.offline_error_message), offline.titleView.getText().toString());
        assertEquals(View.VISIBLE, offline.retryButton.getVisibility());
        assertEquals(View.GONE, offline.viewPager.getVisibility());
    }

    @Test
    public void oldMapDatabaseIsOptimizedBeforeTheList() {
        SQLiteDatabase old = app.openOrCreateDatabase("poi", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE tiles (x INTEGER)");
        old.close();
        screen = Robolectric.buildActivity(OfflineActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Both lists find the old database; one optimization dialog opens, and its button removes the database.
        List<Fragment> dialogs = new ArrayList<>(screen.get().getSupportFragmentManager().getFragments());
        dialogs.removeIf(page -> !(page instanceof OptimizationDialogFragment));
        assertEquals(1, dialogs.size());
        ((OptimizationDialogFragment) dialogs.get(0)).optimizeButton.performClick();
        // The task is shared by the process until it has ended.
        waitFor(() -> OptimizationDialogFragment.OptimizeTask.instance == null);
        assertFalse(app.getDatabasePath("poi").exists());
    }

    @Test
    public void failedOptimizationsWithASuccessBetweenKeepTheAppData() {
        SQLiteDatabase old = app.openOrCreateDatabase("poi", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE tiles (x INTEGER)");
        old.close();
        // A database without a tiles table fails its run; "poi" goes through between the failures.
        for (String database : new String[]{"parcel", "parcel", "poi", "parcel"}) {
            OptimizationDialogFragment.OptimizeTask.getInstance(app).execute(database, "2");
            waitFor(() -> OptimizationDialogFragment.OptimizeTask.instance == null);
        }
        assertFalse(app.getDatabasePath("poi").exists());
        assertFalse(shadowOf(app.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
    }
}
