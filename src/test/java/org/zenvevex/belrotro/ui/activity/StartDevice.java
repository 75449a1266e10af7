package org.zenvevex.belrotro.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Pair;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.greedy.GreedyScheduler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start's device beside the app (AppStartTest): online as a phone is, WorkManager running the work
 * the app queues, and the system's download manager.
 */
final class StartDevice {

    /** The works that ran, in the order they ended a run. */
    private static final Set<UUID> RAN = new LinkedHashSet<>();
    /** The downloads fetched: id, address and how each ended. */
    private static final List<String> DOWNLOADS = new ArrayList<>();
    /** The download ids fetched already. */
    private static final Set<Long> FETCHED = new LinkedHashSet<>();

    private StartDevice() {
    }

    /**
     * Before the Application's first screen: the device is online on Wi-Fi, connected and validated, and
     * WorkManager (the app's own, from its Configuration) tells the start of each work that ended a run.
     * WorkManager runs the work itself, off the main thread, once the network is there, as on a device.
     */
    static void online() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        // The app runs in its default process, named as its package (Robolectric leaves the name out, so
        // WorkManager took the app's process for another and ran nothing there).
        app.getApplicationInfo().processName = app.getPackageName();
        WorkManagerImpl work = WorkManagerImpl.getInstance(app);
        work.getProcessor().addExecutionListener((id, reschedule) -> {
            synchronized (RAN) {
                RAN.add(UUID.fromString(id.getWorkSpecId()));
            }
        });
        // The work queued so far is scheduled again, now in the default process, as at a process's start.
        try {
            Field inDefaultProcess = GreedyScheduler.class.getDeclaredField("mInDefaultProcess");
            inDefaultProcess.setAccessible(true);
            for (Scheduler scheduler : work.getSchedulers()) {
                if (scheduler instanceof GreedyScheduler) inDefaultProcess.set(scheduler, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        work.getWorkTaskExecutor().executeOnTaskThread(work::rescheduleEligibleWork);
    }

    /** While the start waits: the download manager fetches the requests the app enqueued. */
    static void run() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        List<Long> ids = new ArrayList<>();
        try (Cursor all = downloads.query(new DownloadManager.Query())) {
            while (all.moveToNext()) ids.add(all.getLong(all.getColumnIndex(DownloadManager.COLUMN_ID)));
        }
        for (long id : ids) {
            if (FETCHED.add(id)) download(app, id);
        }
    }

    /**
     * Fetches the request's address through the JVM's HTTPS (the hosts setting sends it to the server),
     * writes the body where the request says, marks it successful (failed on an error answer or no
     * answer) and sends ACTION_DOWNLOAD_COMPLETE to the app, as the system's download manager does.
     */
    private static void download(Application app, long id) {
        ShadowDownloadManager.ShadowRequest request = shadowOf(
                shadowOf(app.getSystemService(DownloadManager.class)).getRequest(id));
        Uri destination = request.getDestination();
        File file = destination != null ? new File(destination.getPath()) : new File(app.getCacheDir(), "download-" + id);
        String ended;
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            for (Pair<String, String> header : request.getRequestHeaders()) http.setRequestProperty(header.first, header.second);
            int code = http.getResponseCode();
            if (code >= 400) {
                request.setStatus(DownloadManager.STATUS_FAILED);
                ended = "failed (HTTP " + code + ")";
            } else {
                file.getParentFile().mkdirs();
                try (InputStream in = http.getInputStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                request.setTotalSize(file.length());
                request.setBytesSoFar(file.length());
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                ended = "successful, " + file.length() + " bytes in " + file;
            }
        } catch (IOException e) {
            request.setStatus(DownloadManager.STATUS_FAILED);
            ended = "failed (" + e + ")";
        }
        DOWNLOADS.add("Download " + id + " " + request.getUri() + ": " + ended);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    /**
     * After the windows: each work that ran, by its class, with how it ended (its output, if any), and
     * each download.
     */
    static void print() {
        Application app = RuntimeEnvironment.getApplication();
        List<UUID> ran;
        synchronized (RAN) {
            ran = new ArrayList<>(RAN);
        }
        for (UUID id : ran) {
            try {
                WorkInfo work = WorkManagerImpl.getInstance(app).getWorkInfoById(id).get();
                String name = work.getTags().stream().filter(StartDevice::isWorker).findFirst().orElse(id.toString());
                String result = work.getState() == WorkInfo.State.ENQUEUED
                        ? (work.getRunAttemptCount() > 0 ? "RETRY (attempt " + work.getRunAttemptCount() + ")" : "ENQUEUED again")
                        : work.getState().toString();
                System.out.println("Work " + name.substring(name.lastIndexOf('.') + 1) + ": " + result
                        + (work.getOutputData().size() > 0 ? " " + work.getOutputData().getKeyValueMap() : ""));
            } catch (InterruptedException | ExecutionException e) {
                throw new IllegalStateException(e);
            }
        }
        DOWNLOADS.forEach(System.out::println);
    }

    /** Whether the tag names a worker class: WorkManager tags each request with its worker's class. */
    private static boolean isWorker(String tag) {
        try {
            return ListenableWorker.class.isAssignableFrom(Class.forName(tag, false, StartDevice.class.getClassLoader()));
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
