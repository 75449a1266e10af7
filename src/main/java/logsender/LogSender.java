package logsender;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import timber.log.Timber;
import unnamed.DeviceUtils;
import unnamed.ZipUploadScheduler;

/**
 * Sends what the server's logger push asks for to the log collector, through ZipUploadScheduler:
 * either a report on the device and the app with the names of the files kept in the app's files
 * folder (the offline log among them), or some of those files by name.
 */
public final class LogSender {

    private LogSender() {
    }

    /**
     * Writes the device report to the cache folder and queues it for upload.
     */
    public static void sendInfo(Context context) {
        StringBuilder info = new StringBuilder();
        info.append("package: ").append(context.getPackageName()).append('\n');
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.append("version: ").append(packageInfo.versionName).append(" (").append(packageInfo.versionCode).append(")\n");
        } catch (PackageManager.NameNotFoundException e) {
            Timber.d(e);
        }
        info.append("android: ").append(Build.VERSION.RELEASE).append(" (sdk ").append(Build.VERSION.SDK_INT).append(")\n");
        info.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        info.append("id: ").append(DeviceUtils.getCachedAndroidId(context)).append('\n');
        info.append("files:\n");
        File[] files = context.getFilesDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    info.append(file.getName()).append(' ').append(file.length()).append('\n');
                }
            }
        }
        File report = new File(context.getCacheDir(), "device-info.txt");
        try (FileOutputStream out = new FileOutputStream(report)) {
            out.write(info.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Timber.d(e);
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(report.getPath());
        ZipUploadScheduler.zipAndScheduleUpload(context, paths);
    }

    /**
     * Queues the named files of the app's files folder for upload. The list is comma separated;
     * a name must be a plain file name of that folder (no path), names of files that don't exist
     * are skipped, and nothing is sent when none is left.
     */
    public static void sendFiles(Context context, String fileList) {
        ArrayList<String> paths = new ArrayList<>();
        for (String entry : fileList.split(",")) {
            String name = entry.trim();
            File file = new File(context.getFilesDir(), name);
            if (!name.isEmpty() && name.indexOf(File.separatorChar) < 0 && !name.equals("..") && file.isFile()) {
                paths.add(file.getPath());
            }
        }
        if (!paths.isEmpty()) {
            ZipUploadScheduler.zipAndScheduleUpload(context, paths);
        }
    }
}
