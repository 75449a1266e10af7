/*
 * Turns a list of upload requests into one custom notification. showNotification fills a
 * RemoteViews with logo, status line, summary and progress bar, and makes a tap open the upload
 * center with the list attached. Text is drawn into bitmaps with app fonts, in a color that
 * follows night mode. While uploads run the service stays in the foreground with this
 * notification, and once they finish it leaves the foreground while the notification stays posted.
 * releaseResources nulls the service and manager, so no method that uses them should run
 * afterwards.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.gamification.addPhoto.views.activities.UploadCenterActivity;
import org.belrotro.routing.utils.BitmapHelper;
import org.belrotro.utils.FontUtils;
import org.belrotro.utils.UiUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

/**
 * Builds and posts the single upload notification for the photo upload service. Every post, foreground
 * start and cancel uses NOTIFICATION_ID, so each call replaces the previous notification.
 */
public class PhotoUploadNotifier {
    /**
     * Set by the constructor and nulled by releaseResources.
     */
    public Service service;
    public NotificationManager notificationManager;

    private static final int NOTIFICATION_ID = 13;
    private static final float BADGE_TITLE_TEXT_SIZE_DP = 13.0F;
    private static final float BADGE_STATUS_TEXT_SIZE_DP = 13.0F;

    public PhotoUploadNotifier(Service service) {
        this.service = service;
        notificationManager =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void addLogo(RemoteViews contentView) {
        Bitmap icon = BitmapFactory.decodeResource(service.getResources(),
                R.drawable.notification_logo);
        contentView.setImageViewBitmap(R.id.logo, icon);
    }

    /**
     * When finished, successes with no errors give the success count with its suffix. No successes
     * gives one of two messages, chosen by whether the list has at most two entries, and a mix
     * gives the error count. While running it shows successes+1 against the list size minus
     * non-photo entries. Example: 3 photos plus 1 place entry with 1 success gives the prefix,
     * then 2, the separator and 3.
     */
    public final void setSummaryText(RemoteViews contentView, List<UploadRequest> uploadItems,
            boolean isFinished) {
        String summaryText;

        if (isFinished) {
            int errorCount = countUploadErrors(uploadItems);
            int successCount = countUploadSuccesses(uploadItems);
            if ((errorCount == 0) && (successCount != 0)) {
                summaryText =
                        String.valueOf(successCount) + " " + service.getString(R.string.upload_success_suffix);
            } else if (successCount == 0) {
                if (uploadItems.size() <= 2) {
                    summaryText = service.getString(R.string.summary_no_success_few);
                } else {
                    summaryText = service.getString(R.string.summary_no_success_many);
                }
            } else {
                summaryText =
                        String.valueOf(errorCount) + " " + service.getString(R.string.upload_error_suffix);
            }
        } else {
            summaryText = service.getString(R.string.uploading_prefix)
                    + " " + String.valueOf(countUploadSuccesses(uploadItems) + 1)
                    + " " + service.getString(R.string.uploading_separator)
                    + " " + (uploadItems.size() - countPending(uploadItems));
        }

        // Drawn as a bitmap so the app font shows, and the plain string is set as the content
        // description so screen readers can still read it.
        Bitmap badgeSummary = renderBadgeText(summaryText);
        contentView.setImageViewBitmap(R.id.summary, badgeSummary);
        contentView.setContentDescription(R.id.summary, summaryText);
    }

    public final void setStatusText(RemoteViews contentView, boolean isFinished) {
        // Blank when finished, so the status image then renders empty text.
        String statuslineText = isFinished ? "" :
                service.getString(R.string.status_prefix) + service.getString(R.string.status_suffix);
        Bitmap badgeStatusline = renderStatusText(statuslineText);
        contentView.setImageViewBitmap(R.id.status, badgeStatusline);
    }

    public void cancelNotification() {
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Notification channels exist only from API 26 (O), so older versions skip this. It runs
     * before every post.
     */
    public final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "gamification_photo_upload";
            NotificationChannel channel = NotificationChannelFactory.create(CHANNEL_ID,
                    "Upload Photos Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Photo Service");
            channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Bold app font at a size converted from dp, while renderStatusText below uses the regular
     * font.
     */
    public final Bitmap renderBadgeText(String text) {
        return BitmapHelper.createTextBitmap(text,
                UiUtils.dpToPx(service, BADGE_TITLE_TEXT_SIZE_DP), textColor(),
                FontUtils.getInstance().getFontBold(service), 0);
    }

    public final Bitmap renderStatusText(String text) {
        return BitmapHelper.createTextBitmap(text,
                UiUtils.dpToPx(service, BADGE_STATUS_TEXT_SIZE_DP), textColor(),
                FontUtils.getInstance().getFont(service), 0);
    }

    /**
     * White on the dark (night) system theme, the notification text color otherwise.
     */
    public final int textColor() {
        // Reads only the night bits of uiMode.
        boolean dark = (service.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        return ContextCompat.getColor(service, dark ? android.R.color.white : R.color.notification_text);
    }

    public void releaseResources() {
        notificationManager = null;
        service = null;
    }

    public final int countUploadErrors(List<UploadRequest> uploadItems) {
        int count = 0;
        for (UploadRequest u : uploadItems) {
            // Only photo entries count (the place entry has no file). Status is matched against
            // the exact literal.
            if ((u.isPhoto()) && u.getStatus().equals("upload_error")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts the entries that are not photos; the running summary subtracts this from the list
     * size.
     */
    public final int countPending(List<UploadRequest> uploadItems) {
        int count = 0;
        for (UploadRequest u : uploadItems) {
            if (!u.isPhoto()) {
                count++;
            }
        }
        return count;
    }

    public final int countUploadSuccesses(List<UploadRequest> uploadItems) {
        int count = 0;
        for (UploadRequest u : uploadItems) {
            if ((u.isPhoto()) && u.getStatus().equals("upload_success")) {
                count++;
            }
        }
        return count;
    }

    /**
     * A null or empty list cancels the notification instead of posting one.
     */
    public void showNotification(
            ArrayList<UploadRequest> uploadItems,
            boolean isFinished,
            boolean showProgress) {
        if ((uploadItems == null) || (uploadItems.isEmpty())) {
            cancelNotification();
            return;
        }

        RemoteViews contentView =
                new RemoteViews(service.getPackageName(), R.layout.notification_photo_upload);

        addLogo(contentView);
        setStatusText(contentView, isFinished);

        setSummaryText(contentView, uploadItems, isFinished);

        contentView.setViewVisibility(R.id.progress, showProgress ? View.VISIBLE : View.GONE);

        Intent pushIntent = new Intent(service, UploadCenterActivity.class);
        // The whole list goes to the upload center under the "photos" extra.
        pushIntent.putParcelableArrayListExtra("photos", uploadItems);

        // Request code 0 with FLAG_UPDATE_CURRENT makes each post refresh the extras of the same
        // pending intent. Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingMainIntent = PendingIntent.getActivity(service, 0, pushIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String CHANNEL_ID = "gamification_photo_upload";
        // The same view serves the collapsed and expanded layouts. The notification is ongoing
        // only while uploading and is silent so repeated updates make no sound.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_small_icon)
                .setCustomContentView(contentView)
                .setCustomBigContentView(contentView)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(!isFinished)
                .setSilent(true)
                .setAutoCancel(false)
                .setContentIntent(pendingMainIntent);

        Notification notification = builder.build();
        // From API 26 a notification needs its channel to exist before startForeground or notify.
        createNotificationChannel();
        if (isFinished) {
            // Passing false leaves the notification showing after the service leaves the
            // foreground.
            service.stopForeground(false);
        } else {
            service.startForeground(NOTIFICATION_ID, notification);
        }
        // Posts again under the same id so the finished state replaces the earlier one.
        if (notificationManager != null) {
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }

    }
}
