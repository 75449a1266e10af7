/*
 * Receives Firebase Cloud Messaging callbacks. Each message's data map is split into an optional
 * JSON metadata payload, a data string and an intent data string, and all three go to
 * notificationHandler. New registration tokens go to AppContext.setUser. onCreate runs injection
 * and app startup before the Firebase base class starts.
 */
package org.zenvevex.belrotro.sync.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import unnamed.AppContext;
import unnamed.Injector;
import unnamed.JsonParserBuilder;
import unnamed.LocaleSettings;
import org.zenvevex.belrotro.logger.Logger;
import unnamed.NotificationHandler;
import unnamed.NotificationPayload;
import unnamed.StartupHelper;

public class FcmService extends FirebaseMessagingService {
    public static final String TAG = FirebaseMessagingService.class.getSimpleName();
    public NotificationHandler notificationHandler;

    @Override
    public void attachBaseContext(final Context newBase) {
        // The base context is wrapped with the app's locale settings before the service uses it.
        super.attachBaseContext(LocaleSettings.applyLocale(newBase));
    }

    @Override
    public void onCreate() {
        Injector.inject(this);
        StartupHelper.initialize(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        try {
            final Map<String, String> data = remoteMessage.getData();

            NotificationPayload payload = null;
            // Without a metadata entry the payload stays null and is still passed on.
            if (data.get("metadata") != null) {
                payload = parseMetadata(data.get("metadata"));
            }

            final String dataString = data.get("data");
            final String intentDataString = data.get("intentData");

            notificationHandler.handleMessage(payload, dataString, intentDataString, 1);
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public final NotificationPayload parseMetadata(final String metaString) {
        // Builds a new parser on each call and maps the metadata JSON onto NotificationPayload.
        return new JsonParserBuilder().create().fromJson(metaString, NotificationPayload.class);
    }

    @Override
    public void onNewToken(@NonNull final String token) {
        AppContext.setUser(token);
    }
}
