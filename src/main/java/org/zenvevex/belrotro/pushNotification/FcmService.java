/*
 * Receives push messages, carries out server commands and turns the other messages into system
 * notifications. onMessageReceived takes the metadata, data, intent and source strings from the
 * message and clears the user cache when the data asks for it. Then, for metadata that passes the
 * version check, it calls handlePush at once, or through handleZonePush only after the device is
 * found inside the push's zone. handlePush either runs a command and stops, or stores the data
 * fields and, when allowed, builds an Intent through PushIntentProvider and posts it with
 * showNotification. The location provider is made in onCreate and is the only instance state; the
 * zone check reads it.
 */
package org.zenvevex.belrotro.pushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.webkit.URLUtil;

import com.rallevia.core.MapPos;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import location.LocationProvider;

import org.zenvevex.belrotro.logger.Logger;
import org.zenvevex.belrotro.data.local.cache.PreferencesManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.zenvevex.gamification.pushDialogs.models.starter.NotificationQuestionModel;
import org.zenvevex.gamification.pushDialogs.views.LoginRecommendationActivityDialog;
import org.zenvevex.gamification.pushDialogs.views.question.SingleQuestionActivity;
import org.zenvevex.belrotro.model.BannerPromotion;
import org.zenvevex.belrotro.model.SibilPromotion;
import org.zenvevex.belrotro.model.Zone;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.utils.AccountUtils;
import org.zenvevex.belrotro.utils.StringUtils;

import org.zenvevex.belrotro.incognito.IncognitoUtils;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import unnamed.AppContext;
import unnamed.AppHost;
import unnamed.LocaleSettings;
import unnamed.NotificationHelper;
import unnamed.SyncMessageProcessor;

public class FcmService extends FirebaseMessagingService {
    public static final String TAG = FirebaseMessagingService.class.getSimpleName();
    /**
     * Shown as the channel's visible name; the high-importance channel appends " HIGH" so the two
     * channels can be told apart in the system settings.
     */
    public static final CharSequence channelName = "Map Notification";
    /**
     * Set in onCreate; handleZonePush reads it, so zone pushes cannot be handled before the
     * service is created.
     */
    public LocationProvider locationProvider;

    /**
     * Clears every notification this app has posted, not only push notifications, and does nothing
     * when the system returns no manager.
     */
    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Returns the channel id that showNotification gives its builder: on Android O and later a
     * silent push goes to a low-importance channel and any other push to a high-importance one;
     * older versions have no channels, so the fixed id only satisfies the builder.
     */
    public final String ensureChannel(PushMetadata pushMetadata, NotificationManager notificationManager) {
        NotificationChannel notificationChannel;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (pushMetadata.isSilentPush()) {
                notificationChannel = new NotificationChannel("NeshanNavigatorSilent30546", channelName, NotificationManager.IMPORTANCE_LOW);
            } else {
                notificationChannel = new NotificationChannel("NeshanNavigator30546", channelName + " HIGH", NotificationManager.IMPORTANCE_HIGH);
            }
            // Channel settings take effect when an id is first created; creating the same id again
            // cannot change its importance or these effects, so edits here reach only channels
            // that do not exist yet.
            notificationChannel.setVibrationPattern(new long[]{500, 1000, 500});
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(-65536);
            notificationChannel.setDescription("Map");
            // Without a manager the channel is not registered, yet its id is still returned.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            return notificationChannel.getId();
        }
        return "NeshanNavigator30546";
    }

    /**
     * Gson matches JSON keys to PushMetadata field names; a malformed string throws, and the catch
     * in onMessageReceived then drops the message.
     */
    public final PushMetadata parseMetadata(String json) {
        return new GsonBuilder().create().fromJson(json, PushMetadata.class);
    }

    public final void showLoginRecommendation(String json) {
        try {
            // Every key is required: a missing one throws a JSONException, which is caught below,
            // and no dialog appears.
            JSONObject jsonObject = new JSONObject(json);
            // expireIn is an absolute time in seconds, since the product is compared with the
            // current epoch milliseconds; for example 2000 becomes 2,000,000 ms.
            long expireAt = jsonObject.getLong("expireIn") * 1000;
            String imageLink = jsonObject.getString("imageLink");
            String uid = jsonObject.getString("uid");
            String text = jsonObject.getString("text");
            String title = jsonObject.getString("title");
            // The dialog opens only while the time has not passed and the user has not turned the
            // recommendation off.
            if (isLoginRecommendationActive(expireAt)) {
                Intent intent = new Intent(this, LoginRecommendationActivityDialog.class);
                intent.putExtra("imageLink", imageLink);
                intent.putExtra("uid", uid);
                intent.putExtra("text", text);
                intent.putExtra("title", title);
                // The new-task flag is required to start an activity from a service
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Delivers a zone-targeted push only when the device is found inside the zone; otherwise the
     * push is dropped without a log entry.
     */
    public final void handleZonePush(Zone zone, PushMetadata pushMetadata, String data, String intentData, int source) {
        if (pushMetadata.getCmd() != null && pushMetadata.getCmd().equals("realtime")) {
            // A realtime command asks for a fresh fix; the callback runs later and moves
            // handlePush onto AsyncTask's background executor.
            locationProvider.requestLocation(location -> {
                if (location != null && zone.isInZone(location)) {
                    AsyncTask.execute(() -> handlePush(pushMetadata, data, intentData, source));
                }
            });
            return;
        }
        // Uses the last known location, only when it is younger than 31 days
        locationProvider.getLastLocation(lastLocation -> {
            if (lastLocation != null && lastLocation.first != null) {
                Object age = lastLocation.second;
                // The second value is the fix's age in milliseconds and must be strictly below 31
                // days (2,678,400,000 ms), so a 30-day-old fix passes and a 31-day-old one fails.
                if (age != null && (Long) age < TimeUnit.DAYS.toMillis(31L) && zone.isInZone((MapPos) lastLocation.first)) {
                    AsyncTask.execute(() -> handlePush(pushMetadata, data, intentData, source));
                }
            }
        });
    }

    /**
     * Null metadata is ignored. Commands in the switch return at once and never reach field
     * logging or the notification. The restriction blocks surveys, log upload and notifications.
     * It does not block cache or notification clearing, the login recommendation or in-app
     * invalidation. The source says who delivered the push (1 the push service, 3 the main
     * screen's pull, 4 the sync worker's pull); its receipt is reported under it.
     */
    public final void handlePush(PushMetadata pushMetadata, String data, String intentData, int source) {
        if (pushMetadata != null) {
            // Read once, so every branch below sees the same restriction state.
            boolean restricted = IncognitoUtils.isIncognitoEnabled(this);
            // The null check is needed because a switch on a null String throws a
            // NullPointerException.
            if (pushMetadata.getCmd() != null) {
                String cmd = pushMetadata.getCmd();
                switch (cmd) {
                    case "clear_tts_catch":
                        tts.TtsCache.clear(this);
                        return;
                    case "clear-notification":
                        cancelAllNotifications(this);
                        return;
                    case "single_question_survey":
                        if (!restricted) {
                            showSingleQuestion(data);
                        }
                        return;
                    case PushMetadata.PUSH_LOGGER:
                        if (!restricted) {
                            try {
                                // Jackson parses the data into a plain map; when sendInfo is true
                                // it wins and fileList is ignored.
                                HashMap values = new ObjectMapper().readValue(data, HashMap.class);
                                if (values.containsKey("sendInfo") && (Boolean) values.get("sendInfo")) {
                                    logsender.LogSender.sendInfo(getBaseContext());
                                    return;
                                }
                                // The file list is trimmed first, so a value of only spaces sends
                                // nothing.
                                if (values.containsKey("fileList") && !((String) values.get("fileList")).trim().isEmpty()) {
                                    logsender.LogSender.sendFiles(getBaseContext(), ((String) values.get("fileList")).trim());
                                    return;
                                }
                                return;
                            } catch (IOException e) {
                                Logger.d(e);
                                return;
                            }
                        }
                        return;
                    case "login_recommendatio":
                        showLoginRecommendation(data);
                        return;
                    case "clear-inapp":
                        BannerPromotion.invalidate();
                        SibilPromotion.invalidate();
                        return;
                    default:
                        break;
                }
            }
            // Reached by any command not handled above, including a null one; the fields are
            // stored even when the restriction is on.
            if (data != null) {
                logJsonFields(pushMetadata.getCmd(), data);
            }
            // A notification needs the restriction to be off, a non-empty intent description and
            // the notification flag.
            if (!restricted && StringUtils.isNotEmpty(intentData) && pushMetadata.isNotification()) {
                PushIntentProvider pushIntentProvider = new PushIntentProvider(intentData, getApplicationContext());
                pushIntentProvider.setHistoryId(pushMetadata.getHistoryId());
                Intent intent = pushIntentProvider.getIntent();
                // PushIntentProvider leaves the intent null when its data is neither non-empty nor
                // a network URL, and then nothing is posted or reported.
                if (intent != null) {
                    // When the app is not in the foreground, the notification opens its target
                    // with the parent back stack, so Back leads into the app.
                    showNotification(pushMetadata, intent, !isAppInForeground());
                    // The response is queued only after the notification has been posted, tagged
                    // with the history id and the source.
                    NotificationHelper.enqueueResponseNotification(this, pushMetadata.getHistoryId(), source);
                }
            }
        }
    }

    public final void showSingleQuestion(String json) {
        try {
            // A payload that Gson cannot parse throws, is logged below, and no survey opens.
            NotificationQuestionModel notificationQuestionModel = new GsonBuilder().create().fromJson(json, NotificationQuestionModel.class);
            Intent intent = new Intent(this, SingleQuestionActivity.class);
            intent.putExtra("question", notificationQuestionModel);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Runs from onMessageReceived before the metadata and version checks, so a set flag clears the
     * data even for a push that is otherwise dropped.
     */
    public final void clearUserCache() {
        // The user's cached server data: the profile module's cache folder, emptied off this
        // thread as on logout.
        AppHost.clearCacheAsync();
        AccountUtils.clearUserData(this);
    }

    // Stores every field of the payload under "<cmd>:<key>"
    public final void logJsonFields(String cmd, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // For example, cmd "promo" and key "count" give "promo:count"; a null cmd gives
                // "null:count" through string concatenation.
                recordPushValue(cmd + ":" + key, jsonObject.get(key));
            }
        } catch (JSONException e) {
            Logger.d(e);
        }
    }

    /**
     * Picks the typed preference setter from the runtime class that org.json produced: doubles are
     * narrowed to float, nested objects are stored as their JSON text, and arrays or JSON null
     * match no branch and store nothing.
     */
    public final void recordPushValue(String key, Object value) {
        PrefsManager store = PrefsManager.getInstance(getApplicationContext());
        try {
            if (value instanceof Boolean) {
                store.putBoolean(PrefKey.Push, key, (Boolean) value);
            } else if (value instanceof Integer) {
                store.putInt(PrefKey.Push, key, (Integer) value);
            } else if (value instanceof Long) {
                store.putLong(PrefKey.Push, key, (Long) value);
            } else if ((value instanceof Double) || (value instanceof Float)) {
                store.putFloat(PrefKey.Push, key, ((Number) value).floatValue());
            } else if (value instanceof String) {
                store.putString(PrefKey.Push, key, (String) value);
            } else if (value instanceof JSONObject) {
                store.putString(PrefKey.Push, key, ((JSONObject) value).toString());
            }
        } catch (ClassCastException e) {
            Logger.d(e);
        }
    }

    public final void showNotification(PushMetadata pushMetadata, Intent intent, boolean withBackStack) {
        PendingIntent pendingIntent;
        // TaskStackBuilder adds the target's declared parent activities, so Back goes into the app
        // instead of leaving it.
        if (withBackStack) {
            pendingIntent = TaskStackBuilder.create(this).addNextIntentWithParentStack(intent).getPendingIntent(1200, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            // With the fixed request code, a newer push replaces the extras of an equal earlier
            // pending intent.
            pendingIntent = PendingIntent.getActivity(this, 11112, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // The channel is made sure of before the builder needs its id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, ensureChannel(pushMetadata, notificationManager));
        // Auto-cancel removes the notification when the user taps it.
        builder.setAutoCancel(true).setContentTitle(pushMetadata.getTitle()).setContentText(pushMetadata.getBody()).setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setContentIntent(pendingIntent);
        setSmallIcon(pushMetadata.getIcon(), builder);
        setNotificationImage(pushMetadata.getImage(), pushMetadata.isExpandableImage(), builder);
        // The big-text style is skipped for expandable images so that it does not replace the
        // picture style set just above.
        if (StringUtils.hasText(pushMetadata.getBody()) && !pushMetadata.isExpandableImage()) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(pushMetadata.getBody()));
        }
        if (pushMetadata.isSilentPush()) {
            // On Android O and later the importance comes from the silent channel, so priority and
            // sound are set only on older versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                builder.setPriority(NotificationCompat.PRIORITY_LOW);
                builder.setSound(null);
            }
        } else {
            // Default sound, vibration and lights with maximum priority make the notification pop
            // up on older versions.
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
        }
        if (notificationManager != null) {
            // The fixed id makes each posted push notification replace the previous one.
            notificationManager.notify(1385795, builder.build());
        }
    }

    public final void setLargeIcon(NotificationCompat.Builder builder, Bitmap bitmap) {
        builder.setLargeIcon(bitmap);
    }

    /**
     * Downloads the image on the calling thread; an invalid or null URL, or a failed download,
     * falls back to the bundled notification drawable as the large icon.
     */
    public final void setNotificationImage(String url, boolean expandable, NotificationCompat.Builder builder) {
        try {
            if (!URLUtil.isValidUrl(url)) {
                setLargeIcon(builder, BitmapFactory.decodeResource(getResources(), R.drawable.ic_belrotro_notification));
                return;
            }
            URLConnection connection = new URL(url).openConnection();
            Bitmap decodeStream;
            try (InputStream inputStream = connection.getInputStream()) {
                decodeStream = BitmapFactory.decodeStream(inputStream);
            } finally {
                // The connection is closed after the stream, whether or not decoding succeeds.
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
            setLargeIcon(builder, decodeStream);
            if (expandable) {
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                // Clearing the large icon in the expanded view keeps the picture from showing
                // twice.
                style.bigPicture(decodeStream).bigLargeIcon((Bitmap) null);
                builder.setStyle(style);
            }
        } catch (IOException e) {
            setLargeIcon(builder, BitmapFactory.decodeResource(getResources(), R.drawable.ic_belrotro_notification));
            Logger.d(e);
        }
    }

    public final void setSmallIcon(String iconName, NotificationCompat.Builder builder) {
        if (StringUtils.hasText(iconName)) {
            // getIdentifier returns 0 when no drawable has that name, so an unknown name falls
            // back to the launcher icon.
            int identifier = getResources().getIdentifier(iconName, "drawable", getPackageName());
            if (identifier != 0) {
                builder.setSmallIcon(identifier);
            } else {
                builder.setSmallIcon(org.belrotro.sandwich.R.mipmap.ic_launcher);
            }
        } else {
            builder.setSmallIcon(org.belrotro.sandwich.R.mipmap.ic_launcher);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        // Wraps the context with the app's locale settings so that resources loaded by this
        // service follow them.
        super.attachBaseContext(LocaleSettings.applyLocale(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.locationProvider = new LocationProvider(getApplicationContext(), new settings.LocationSettings());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PushMetadata pushMetadata;
        try {
            Map<String, String> messageData = remoteMessage.getData();
            if (messageData.get("metadata") != null) {
                pushMetadata = parseMetadata(messageData.get("metadata"));
            } else {
                pushMetadata = null;
            }
            String data = messageData.get("data");
            String intentData = messageData.get("intentData");
            // A pulled message names who pulled it (SyncMessageProcessor); a push came from the push service.
            String pulledBy = messageData.get(SyncMessageProcessor.EXTRA_SOURCE);
            // A source that is not a number throws a NumberFormatException; the outer catch logs
            // it and the whole message is dropped.
            int source = pulledBy != null ? Integer.parseInt(pulledBy) : 1;
            try {
                // Null or non-JSON data throws and is only logged; the cache flag is read before
                // the metadata and version checks.
                Object clearCache = new ObjectMapper().readValue(data, HashMap.class).get("CLEAR_USER_CACHE");
                if (clearCache instanceof Boolean) {
                    if (((Boolean) clearCache).booleanValue()) {
                        clearUserCache();
                    }
                }
            } catch (Exception e) {
                Logger.d(e);
            }
            // Messages without metadata, or meant for other versions, stop here.
            if (pushMetadata != null && pushMetadata.isValidVersionCode()) {
                Zone zone = pushMetadata.getZone();
                if (zone == null) {
                    handlePush(pushMetadata, data, intentData, source);
                } else {
                    handleZonePush(zone, pushMetadata, data, intentData, source);
                }
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Keeps the new push token where the ping and the online config read it, and sends it.
     */
    @Override
    public void onNewToken(String token) {
        PreferencesManager.getInstance(this).setNotificationId(token);
        AppContext.setUser(token);
    }

    // App status 3 is treated as being in the foreground
    public final boolean isAppInForeground() {
        return CoreService.coreViewModel != null && CoreService.coreViewModel.getAppStatus().getValue() != null && ((Integer) CoreService.coreViewModel.getAppStatus().getValue()).intValue() == 3;
    }

    public final boolean isLoginRecommendationActive(long expireAt) {
        // The recommendation is inactive once the time has passed; otherwise the preference
        // decides, and it counts as enabled when never set.
        if (expireAt < System.currentTimeMillis()) {
            return false;
        }
        return PrefsManager.getInstance(getApplicationContext()).getBoolean(PrefKey.Login, "login_recommendation_is_enable", true);
    }
}
