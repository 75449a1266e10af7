package org.zenvevex.belrotro.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

/**
 * The start's push messages (AppStartTest): delivered as Play services deliver them, to the push
 * service the manifest names for the messaging action, which the start runs as the system does.
 */
final class StartPush {

    /** A comma followed by a name and '=' starts the next field; other commas (JSON's) stay in the value. */
    private static final Pattern FIELDS = Pattern.compile(",(?=[A-Za-z_][\\w.]*=)");
    /** Whether a step delivered a message. */
    private static boolean delivered;

    private StartPush() {
    }

    /**
     * A "push:key=value,..." step: a message whose data fields are the pairs (a value is written as
     * it is, JSON too), handed to the app in an intent with the messaging action, each field a string
     * extra. "push:tap" taps the newest notification: its intent opens its screen, which the start follows.
     */
    static void deliver(Activity screen, String message) {
        if (message.equals("tap")) {
            Notification newest = newest();
            if (newest == null || newest.contentIntent == null) throw new IllegalStateException("No notification to tap");
            try {
                newest.contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(screen.getPackageName());
        for (String field : FIELDS.split(message)) {
            String[] keyValue = field.split("=", 2);
            intent.putExtra(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        screen.startService(intent);
        delivered = true;
    }

    /** After the windows: the notifications posted (or, when a message came, that none was) and what a tap on the newest opens. */
    static void print() {
        List<Notification> posted = notifications().getAllNotifications();
        if (!delivered && posted.isEmpty()) return;
        if (posted.isEmpty()) System.out.println("No notification posted");
        for (Notification notification : posted) {
            System.out.println("Notification \"" + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
        }
        Notification newest = newest();
        if (newest == null || newest.contentIntent == null) return;
        Intent[] intents = shadowOf(newest.contentIntent).getSavedIntents();
        Intent opened = intents[intents.length - 1];
        ResolveInfo screen = shadowOf(newest.contentIntent).isActivity()
                ? RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0) : null;
        System.out.println("Its tap opens " + (screen == null ? opened : screen.activityInfo.name + " " + opened.getDataString()));
    }

    /** The notification posted last, or null. */
    private static Notification newest() {
        return notifications().getAllNotifications().stream().max(Comparator.comparingLong(n -> n.when)).orElse(null);
    }

    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
