/*
 * Handles taps on notifications that NotificationService posts. It first reports the open to
 * OneSignal's REST API on a separate thread, using the app and player ids kept in OneSignal's
 * shared preferences. It then turns the action extra into a NotificationAction and starts the
 * intent that action builds for the uri extra.
 */
package org.zenvevex.belrotro.notification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationClickService extends IntentService {
    /**
     * One client is shared by every report, so its connection pool is reused.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    public NotificationClickService() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // All three extras come from NotificationService. valueOf below throws for a null action
        // name; an unknown action name is ignored.
        String extra = intent.getExtras().getString("action");
        final String uri = intent.getExtras().getString("uri");
        final String notificationId = intent.getExtras().getString("notification_id");
        // Reported before the action is checked, so the open is sent even when the action name is
        // unknown.
        notifyOpened(getBaseContext(), notificationId);
        NotificationAction action;
        try {
            action = NotificationAction.valueOf(extra);
        } catch (IllegalArgumentException e) {
            return;
        }
        Intent intent1 = action.createIntent(getBaseContext(), uri);
        // createIntent may return null, in which case nothing is launched.
        if (intent1 != null) {
            try {
                // Needed to start an activity from a service context, which has no task of its
                // own.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            } catch (Exception ignored) {
            }
        }
    }

    // Reports to OneSignal that the notification was opened
    private void notifyOpened(final Context context, final String notificationId) {
        final JSONObject deviceJson = new JSONObject();
        try {
            // A missing preference gives null, which JSONObject.put leaves out of the body instead
            // of storing it.
            deviceJson.put("app_id", getPrefs(context).getString("GT_APP_ID", null));
            deviceJson.put("player_id", getPrefs(context).getString("GT_PLAYER_ID", null));
            deviceJson.put("opened", true);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Sent on its own thread so the activity launch does not wait for the network.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = HTTP_CLIENT;
                    Request request = new Request.Builder()
                            .url("https://onesignal.com/api/v1/notifications/" + notificationId)
                            .put(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), deviceJson.toString()))
                            .build();
                    // The response is closed unread, only to free the connection.
                    client.newCall(request).execute().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(OneSignal.class.getSimpleName(), Context.MODE_PRIVATE);
    }
}
