/*
 * A normal payload becomes an intent for NotificationClickService that carries the action, the uri
 * and the OneSignal notification id. That intent is wrapped in a PendingIntent and posted as a
 * big-text notification under a new id from a shared counter. A command payload is parsed by
 * Promotion.parsePromotionJson and stored with savePromotionPreference. A JSONException in the
 * command branch, or any exception in the display branch, ends in a false return.
 */
package org.zenvevex.belrotro.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.zenvevex.belrotro.util.RawResourceReader;
import org.zenvevex.belrotro.model.Promotion;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Turns OneSignal payloads into local notifications. A payload whose action is "command" stores a
 * promotion and shows nothing. Returns true when a notification was posted here or a command
 * promotion was saved.
 */
public class NotificationService extends NotificationExtenderService {

    /**
     * Shared by all instances; the first id handed out is 801. The counter restarts with the
     * process, so a later id can equal an earlier one and replace that notification if it is still
     * shown.
     */
    private final static AtomicInteger nextNotificationId = new AtomicInteger(800);

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        // Stays empty when additionalData is null, lacks action or cannot be read, which sends the
        // payload down the display branch.
        String action = "";
        if (receivedResult.payload.additionalData != null && receivedResult.payload.additionalData.has("action")) {
            try {
                action = receivedResult.payload.additionalData.getString("action");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if ("command".equals(action)) {
            try {

                // A missing commandData throws JSONException, which is printed, and the method
                // falls through to return false.
                String commandData = receivedResult.payload.additionalData.getString("commandData");

                Promotion promotion = Promotion.parsePromotionJson(commandData);

                Promotion.savePromotionPreference(promotion);
                return true;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {//show notif
            try {
                Intent intent = new Intent(this, NotificationClickService.class);
                try {
                    // Both action and uri must be present and pass RawResourceReader.isNotEmpty.
                    // Otherwise, or if reading them throws, the defaults action "open" and uri
                    // "none" are used.
                    if (receivedResult.payload.additionalData != null && receivedResult.payload.additionalData.has("action") && receivedResult.payload.additionalData.has("uri") && (RawResourceReader.isNotEmpty(receivedResult.payload.additionalData.getString("action"))) && (RawResourceReader.isNotEmpty(receivedResult.payload.additionalData.getString("uri")))) {
                        intent.putExtra("action", receivedResult.payload.additionalData.getString("action"));
                        intent.putExtra("uri", receivedResult.payload.additionalData.getString("uri"));
                    } else {
                        intent.putExtra("action", "open");
                        intent.putExtra("uri", "none");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    intent.putExtra("action", "open");
                    intent.putExtra("uri", "none");
                }
                // Lets NotificationClickService report this notification as opened.
                intent.putExtra("notification_id", receivedResult.payload.notificationID);
                NotificationManager mNotificationManager = (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder mBuilder = new Notification.Builder(this);
                mBuilder.setContentTitle(receivedResult.payload.title);
                mBuilder.setContentText(receivedResult.payload.body);
                // Each notification uses its own id as request code, so every one keeps its own
                // PendingIntent and extras.
                int notificationId = nextNotificationId.incrementAndGet();
                // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's
                // extras.
                mBuilder.setContentIntent(PendingIntent.getService(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                mBuilder.setOnlyAlertOnce(true);
                // Ongoing keeps the notification from being swiped away; auto-cancel still removes
                // it when tapped.
                mBuilder.setOngoing(true);
                mBuilder.setAutoCancel(true);
                mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    mBuilder.setSmallIcon(R.drawable.ic_navigation_white_24dp);
                else
                    mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mBuilder.setCategory(Notification.CATEGORY_MESSAGE);
                    // Keeps the notification on this device instead of bridging it to others.
                    mBuilder.setLocalOnly(true);
                }
                // Shows the full body when the notification is expanded.
                Notification.BigTextStyle bigText = new Notification.BigTextStyle();
                bigText.setBigContentTitle(receivedResult.payload.title);
                bigText.bigText(receivedResult.payload.body);
                mBuilder.setStyle(bigText);
                mNotificationManager.notify(notificationId, mBuilder.build());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
