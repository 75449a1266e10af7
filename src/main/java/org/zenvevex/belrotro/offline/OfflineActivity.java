/*
 * Shows the offline-map screen: a tabbed pager of map pages, or a message panel with a retry
 * button when no list can be shown. On create it binds views, builds the pager and reads a cached
 * JSON map list from preferences. It then either fetches the list from the map API (when
 * connected) or falls back to the cache, and every list reaches the pages through a delayed
 * EventBus post with command 5006. A 5000 event starts a download: a background thread enqueues
 * the file with the system DownloadManager and polls it, posting 5001 progress, 5002 success or
 * 5003 failure events that the main-thread subscriber turns into page updates, while 5004 cancels.
 * The static download fields and the atomic flag are shared between that thread and the main
 * thread.
 */
package org.zenvevex.belrotro.offline;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.maps.app.offline.MapDownloader;
import org.maps.app.offline.OfflinePageAdapter;
import org.maps.app.offline.model.OfflineMap;
import org.maps.app.preferences.PreferenceSection;
import org.maps.app.preferences.PreferenceStore;
import org.maps.app.repository.MapRepository;
import org.maps.app.ui.dialog.ErrorDialogs;
import org.maps.app.ui.main.migration.OfflineDatabases;
import unnamed.NetworkUtils;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class OfflineActivity extends AppCompatActivity {

    @BindView(R.id.offlineTabLayout)
    public TabLayout mTabLayout;

    @BindView(R.id.offlineViewPager)
    public ViewPager mViewPager;

    @BindView(R.id.messageLinearLayout)
    public LinearLayout mMessageLinearLayout;

    @BindView(R.id.messageTextView)
    public TextView mMessageTextView;

    @BindView(R.id.retryButton)
    public MaterialButton mRetryButton;

    @BindView(R.id.retryProgressBar)
    public ProgressBar mRetryProgressBar;

    /**
     * Index of the tab that setupTabs selects; defaults to the second tab and is replaced in
     * initViews by the intent extra that notifications set, so tapping a notification reopens the
     * download's page.
     */
    public int activeTabIndex = 1;
    /**
     * JSON list read in onCreate from the last successful online load; null when nothing was
     * stored, in which case offline or failed loads show the message panel instead of pages.
     */
    public String cachedList;
    /**
     * Holds the map-list request; cleared before each new request and in onDestroy, so a response
     * is not delivered after destruction.
     */
    public CompositeDisposable disposables;
    public MapDownloader downloadTask;
    /**
     * Page holding the running download's item; looked up lazily from the adapter by fragmentIndex
     * and set to null when the download ends, fails or is canceled, so the next lookup fetches it
     * again.
     */
    public OfflinePageFragment pageFragment;
    public OfflinePageAdapter pagerAdapter;

    /**
     * True while a download runs; the polling thread checks it on every pass, so clearing it from
     * the main thread stops the loop. Static like the fields below, so the download state is
     * shared by every instance of the activity.
     */
    public static AtomicBoolean isDownloading = new AtomicBoolean(false);

    /**
     * Id returned by DownloadManager.enqueue; set to -1 when a new download starts, until enqueue
     * returns.
     */
    public static long downloadId;
    public static String downloadUrl;
    public static OfflineMap currentMap;
    public static int itemIndex;
    public static int fragmentIndex;

    public DownloadManager downloadManager;

    @OnClick(R.id.backImageView)
    public void onBackPressed(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // initViews must come before setupTabs and loadOfflineMaps: it binds the views they use
        // and reads the tab extra that setupTabs selects.
        initViews();
        disposables = new CompositeDisposable();
        setupTabs();

        /* load cached maps if exists */
        cachedList = PreferenceStore.getInstance(this).getString(PreferenceSection.Offline, "OFFLINE_LIST", null);
        /* the cached list is used when the user is offline or the online list fails to load */

        loadOfflineMaps();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEventBus(MessageEvent event) {
        switch (event.getCommand()) {
            case 5000:
                // A 5000 event carries [url, map, item index, fragment index]; they go into the
                // static fields that the download thread reads.
                downloadUrl = (String) event.getData().get(0);
                currentMap = (OfflineMap) event.getData().get(1);
                itemIndex = (int) event.getData().get(2);
                fragmentIndex = (int) event.getData().get(3);
                isDownloading.set(true);
                downloadId = -1;
                long currentMapId = currentMap.getId();
                // The file name is the map id plus ".zip"; for example, id 12 is saved as 12.zip
                // in the app's external Downloads directory.
                String path = currentMapId + ".zip";
                downloadTask = new MapDownloader(getApplicationContext(), currentMapId);
                ensurePageFragment(fragmentIndex, itemIndex);
                // Enqueueing and polling block, so they run on a new thread; their results come
                // back through EventBus events delivered on the main thread.
                new Thread(() -> downloadPackage(path)).start();
                break;
            case 5001:
                // A 5001 event carries [percent, fragment index, item index].
                updateDownloadProgress(((Integer) event.getData().get(0)), (int) event.getData().get(1), (int) event.getData().get(2));
                break;
            case 5002:
                releasePageFragment();
                break;
            case 5003:
                dismissFragmentWithError();
                break;
            case 5004: // cancel
                // Removing the id stops the system download, and clearing the flag makes the
                // polling loop return on its next pass.
                if (downloadManager != null) {
                    downloadManager.remove(downloadId);
                }
                isDownloading.set(false);
                updateDownloadProgress(-1, fragmentIndex, itemIndex);
                cancelDownloadTask();
                showNotification(getString(R.string.offline_notif_cancel).replace("%s", currentMap.getName()));
                detachPageFragment();
                break;
            case 5007:
                detachPageFragment();
                break;
        }
    }

    /**
     * When connected, the list comes from the API. When offline, the cached list is used if there
     * is one; otherwise the pager is hidden and the message panel is shown.
     */
    public final void loadOfflineMaps() {
        if (NetworkUtils.isConnected(this)) {
            refreshDownloadState();
        } else {
            if (cachedList != null) {
                loadSavedMaps(cachedList);
            } else {
                mViewPager.setVisibility(View.GONE);
                mMessageLinearLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Swaps the button for a spinner while the request runs; showLoadError swaps them back if the
     * request fails again.
     */
    private void onRetryClick(View view) {
        mRetryButton.setVisibility(View.GONE);
        mRetryProgressBar.setVisibility(View.VISIBLE);
        refreshDownloadState();
    }

    /**
     * While any database named in OfflineDatabases.DATABASES exists in the app's database
     * directory, downloading is blocked: a fixed message and the retry button are shown instead of
     * the pager. Otherwise the map list is requested on the io scheduler and handled on the main
     * thread.
     */
    public final void refreshDownloadState() {
        boolean hasInstalledDatabase = false;
        for (Pair<String, Integer> entry : OfflineDatabases.DATABASES) {
            if (getDatabasePath(entry.first).exists()) {
                hasInstalledDatabase = true;
                break;
            }
        }

        if (hasInstalledDatabase) {
            mMessageTextView.setText("\u062f\u0627\u0646\u0644\u0648\u062f \u0646\u0642\u0634\u0647\u200c\u0647\u0627\u06cc \u0622\u0641\u0644\u0627\u06cc\u0646 \u067e\u0633 \u0627\u0632 \u0639\u0645\u0644\u06cc\u0627\u062a \u0628\u0647\u06cc\u0646\u0647\u200c\u0633\u0627\u0632\u06cc \u0627\u0645\u06a9\u0627\u0646\u200c\u067e\u0630\u06cc\u0631 \u0627\u0633\u062a.");
            mRetryProgressBar.setVisibility(View.GONE);
            mRetryButton.setVisibility(View.VISIBLE);

            mViewPager.setVisibility(View.GONE);
            mMessageLinearLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Clearing first disposes any earlier request, so repeated retries do not deliver several
        // lists.
        disposables.clear();
        Disposable disposable = MapRepository.getInstance()
                .getOfflineApi()
                .getOfflineMaps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOfflineMapsLoaded,
                        this::showLoadError);

        disposables.add(disposable);
    }

    public final void onOfflineMapsLoaded(List<OfflineMap> offlineMaps) {
        postOfflineMapsEvent(offlineMaps);

        mViewPager.setVisibility(View.VISIBLE);
        mMessageLinearLayout.setVisibility(View.GONE);

        /* stores online maps on device to load it when user is offline */
        String list = new Gson().toJson(offlineMaps, OfflineMap.getListType());
        PreferenceStore.getInstance(this).putString(PreferenceSection.Offline, "OFFLINE_LIST", list);
    }

    /**
     * A cached list takes precedence over the error. Without one, the message distinguishes an
     * UnknownHostException from other failures, and the retry button replaces the spinner.
     */
    public final void showLoadError(Throwable throwable) {
        if (cachedList != null) {
            loadSavedMaps(cachedList);
        } else {
            if (throwable instanceof UnknownHostException) {
                mMessageTextView.setText("\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a.");
            } else {
                mMessageTextView.setText("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631.");
            }
            mRetryProgressBar.setVisibility(View.GONE);
            mRetryButton.setVisibility(View.VISIBLE);

            mViewPager.setVisibility(View.GONE);
            mMessageLinearLayout.setVisibility(View.VISIBLE);
        }

        throwable.printStackTrace();
    }

    public final void loadSavedMaps(String mapList) {
        // Parses with the same OfflineMap list type that onOfflineMapsLoaded uses to write the
        // JSON.
        List<OfflineMap> offlineMapList = new Gson().fromJson(mapList, OfflineMap.getListType());
        postOfflineMapsEvent(offlineMapList);
        mViewPager.setVisibility(View.VISIBLE);
        mMessageLinearLayout.setVisibility(View.GONE);
    }

    /**
     * Runs on the download thread. An IllegalArgumentException from enqueueing is recorded, and
     * the settings screen is opened through a Handler on the main looper, because the toast and
     * activity start must happen there.
     */
    private void downloadPackage(String path) {
        try {
            enqueueDownloadRequest(downloadUrl, path);
        } catch (IllegalArgumentException exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            new Handler(getMainLooper()).post(this::openDownloadManagerSettings);
        }
    }

    public final void enqueueDownloadRequest(String url, String path) {
        // Anything already at Downloads/<path> under the app's external files directory is deleted
        // before the new request is made.
        File file = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + File.separator + path);
        if (file != null && file.exists()) {
            file.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(getString(R.string.service_offline_title) + " " + currentMap.getName())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, path)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true);

        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
            // If a cancel cleared the flag between the start and the enqueue, the new download is
            // removed at once and nothing is polled.
            if (!isDownloading.get()) {
                downloadManager.remove(downloadId);
                return;
            }

            /* polls the download manager until the download finishes, fails or is canceled */
            while (true) {
                Cursor cursor = null;
                try {
                    if (!isDownloading.get()) {
                        return;
                    }
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    cursor = downloadManager.query(query);
                    // After the download has been removed, for example by a cancel, the query
                    // yields no row, so reading it throws CursorIndexOutOfBoundsException; the
                    // catch below ends the loop without reporting an error.
                    cursor.moveToFirst();
                    int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        isDownloading.set(false);
                        // On success, the task is finished, the map is marked downloaded, 100% is
                        // posted, the user is notified, and 5002 is posted last so the page is
                        // released after its final update.
                        downloadTask.onDownloadFinished();
                        markDownloaded(currentMap, true);
                        EventBus.getDefault().post(new MessageEvent(5001, Arrays.asList(100, fragmentIndex, itemIndex)));
                        showNotification(getString(R.string.offline_notif_success).replace("%s", currentMap.getName()));
                        EventBus.getDefault().post(new MessageEvent(5002, null));
                    } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                        showNotification(getString(R.string.offline_notif_err).replace("%s", currentMap.getName()));
                        isDownloading.set(false);
                        EventBus.getDefault().post(new MessageEvent(5003, null));
                    } else {
                        // Running progress is scaled to 95, so 100 appears only on success. For
                        // example, 30,000,000 of 60,000,000 bytes gives 47.5, shown as 47; a
                        // result below 1 is raised to 1, so the item shows as started.
                        double progress = ((double) bytesDownloaded * 95) / bytesTotal;
                        int percent = ((int) progress);
                        if (percent == 0) {
                            percent = 1;
                        }
                        EventBus.getDefault().post(new MessageEvent(5001, Arrays.asList(percent, fragmentIndex, itemIndex)));
                    }
                } catch (CursorIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    showNotification(getString(R.string.offline_notif_err).replace("%s", currentMap.getName()));

                    EventBus.getDefault().post(new MessageEvent(5003, null));
                    return;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Shows a fixed toast, then opens the app-details settings for the
     * com.android.providers.downloads package; if no activity handles that intent, it opens the
     * general application list instead.
     */
    private void openDownloadManagerSettings() {
        Toast.makeText(getApplicationContext(),
                "\u0646\u0631\u0645\u200c\u0627\u0641\u0632\u0627\u0631 \u0645\u062f\u06cc\u0631\u06cc\u062a \u062f\u0627\u0646\u0644\u0648\u062f \u062f\u0631 \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0634\u062f\u0647 \u0627\u0633\u062a",
                Toast.LENGTH_LONG).show();
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:com.android.providers.downloads"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            startActivity(intent);
        }
    }

    /**
     * Acts only while a page is attached: it shows a fixed error dialog, tells the page the
     * download failed, clears its selection and drops the reference.
     */
    public final void dismissFragmentWithError() {
        if (pageFragment != null) {
            ErrorDialogs.show(this, "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0628\u0633\u062a\u0647 \u0622\u0641\u0644\u0627\u06cc\u0646");
            pageFragment.onDownloadFailed();
            pageFragment.setSelectedItem(null);
            pageFragment = null;
        }
    }

    public final void markDownloaded(OfflineMap offlineMap, boolean downloaded) {
        // Stamps the map with the current time before its downloaded state is stored through the
        // map model.
        offlineMap.setCreationData(System.currentTimeMillis());
        offlineMap.setDownloadState(getApplicationContext(), downloaded);
    }

    /* posts the map list to the event subscribers */
    public final void postOfflineMapsEvent(List<OfflineMap> offlineMapList) {
        // The post is delayed by 100 ms on the calling thread's looper; subscribers that register
        // within that delay still receive the list.
        new Handler().postDelayed(() -> {
            EventBus.getDefault().post(new MessageEvent(5006, Collections.singletonList(offlineMapList)));
        }, 100);
    }

    /**
     * Unlike releasePageFragment, this resets the page's progress to -1 and clears its selection,
     * and it always nulls the field.
     */
    public final void detachPageFragment() {
        if (pageFragment != null) {
            pageFragment.updateProgress(-1);
            pageFragment.setSelectedItem(null);
        }
        pageFragment = null;
    }

    public final void releasePageFragment() {
        if (pageFragment != null) {
            pageFragment.resetSelection();
            pageFragment = null;
        }
    }

    public final void cancelDownloadTask() {
        try {
            // Exceptions from cancel are only printed, so the cancel path still reaches the
            // notification and the page reset.
            downloadTask.cancel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ignored unless a download is running. It finds the page lazily by fragmentIndex (-1 means
     * none), selects the item if the page has no selection, then passes on the percent.
     */
    public final void updateDownloadProgress(int percent, int fragmentIndex, int itemIndex) {
        if (!isDownloading.get()) {
            return;
        }

        /* look up the page fragment of the running download if it is not known yet */
        if (pageFragment == null) {
            if (fragmentIndex > -1) {
                this.pageFragment = (OfflinePageFragment) pagerAdapter.getFragment(fragmentIndex);
            }
        }

        if (pageFragment != null) {

            if (pageFragment.getSelectedItem() == null) {
                pageFragment.selectItem(itemIndex);
            }
            pageFragment.updateProgress(percent);
        }
    }

    /**
     * Performs the same page lookup and item selection as updateDownloadProgress, without the flag
     * check or a progress update.
     */
    public final void ensurePageFragment(int fragmentIndex, int itemIndex) {
        if (pageFragment == null) {
            if (fragmentIndex > -1) {
                this.pageFragment = (OfflinePageFragment) pagerAdapter.getFragment(fragmentIndex);
            }
        }

        if (pageFragment != null) {
            if (pageFragment.getSelectedItem() == null) {
                pageFragment.selectItem(itemIndex);
            }
        }
    }

    /**
     * On Android 8.0 and later, the channel is registered before every notification. The fixed id
     * 777665 makes each new message replace the previous one.
     */
    public final void showNotification(String text) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id = "OFFLINE_NOTIFICATION_CHANNEL_ID";
                NotificationChannel mChannel = new NotificationChannel(id, "Offline Download Service", NotificationManager.IMPORTANCE_DEFAULT);
                // Configure the notification channel.
                mChannel.setDescription("Download Service");
                // Importance is lowered to minimum before registration, so the channel is created
                // at minimum importance rather than the default passed to the constructor.
                mChannel.setImportance(NotificationManager.IMPORTANCE_MIN);
                notificationManager.createNotificationChannel(mChannel);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "OFFLINE_NOTIFICATION_CHANNEL_ID");
            mBuilder.setSmallIcon(R.drawable.ic_belrotro_notification);
            mBuilder.setContentTitle(text);
            mBuilder.setAutoCancel(true);

            mBuilder.setContentIntent(buildNotificationIntent());
            notificationManager.notify(777665, mBuilder.build());
        }
    }

    public final PendingIntent buildNotificationIntent() {
        // The stack includes the activity's declared parents, so pressing back from a
        // notification-opened screen goes to the parent screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        Intent intent = new Intent(this, OfflineActivity.class);
        stackBuilder.addNextIntentWithParentStack(intent);

        // The extra carries fragmentIndex, which initViews reads as the tab to select.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("OfflineService.EXTRA_ACTIVE_FRAGMENT_INDEX", fragmentIndex);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras each time a notification is shown.
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final void setupTabs() {
        // setupWithViewPager listens for adapter changes, so the tabs exist once the adapter is
        // set and the stored index can then be selected.
        mTabLayout.setupWithViewPager(mViewPager);

        pagerAdapter = new OfflinePageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        TabLayout.Tab tab = mTabLayout.getTabAt(activeTabIndex);
        mTabLayout.selectTab(tab);
    }

    public final void initViews() {
        setContentView(R.layout.activity_offline);
        ButterKnife.bind(this);

        // The retry listener is attached by hand rather than through a binding annotation.
        mRetryButton.setOnClickListener(this::onRetryClick);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The extra is present only when the activity is opened from a download notification.
            if (extras.containsKey("OfflineService.EXTRA_ACTIVE_FRAGMENT_INDEX")) {
                activeTabIndex = extras.getInt("OfflineService.EXTRA_ACTIVE_FRAGMENT_INDEX");
            }
        }
    }
}
