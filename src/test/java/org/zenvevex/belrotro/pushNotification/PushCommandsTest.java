package org.zenvevex.belrotro.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import java.lang.reflect.Field;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.cache.PreferencesManager;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.gamification.pushDialogs.views.LoginRecommendationActivityDialog;

/** The pushed commands the other push tests leave: clearing the notifications, the login recommendation and the
 * user's cached data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PushCommandsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void push(FcmService service, String metadata, String data, String intentData) {
        Bundle extras = new Bundle();
        extras.putString("metadata", metadata);
        if (data != null) extras.putString("data", data);
        if (intentData != null) extras.putString("intentData", intentData);
        service.onMessageReceived(new RemoteMessage(extras));
    }

    private ServiceController<FcmService> fcm;

    private FcmService startService() {
        fcm = Robolectric.buildService(FcmService.class).create();
        return fcm.get();
    }

    @After
    public void destroyService() {
        if (fcm != null) fcm.destroy();
    }

    /** PrefsManager would keep an earlier test's application. */
    @Before
    @After
    public void freshPrefs() throws ReflectiveOperationException {
        Field instance = PrefsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void clearNotificationPushRemovesTheShownNotification() {
        FcmService service = startService();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push(service, "{\"notification\":true,\"title\":\"News\",\"body\":\"Read it\"}", null,
                "{\"action\":\"android.intent.action.VIEW\",\"data\":\"belrotro://inbox.belrotro.org/\"}");
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The high-importance channel the notification is posted on exists.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("NeshanNavigator30546").getImportance());

        push(service, "{\"cmd\":\"clear-notification\"}", null, null);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void loginRecommendationPushOpensTheDialogUntilItExpires() {
        FcmService service = startService();
        long now = System.currentTimeMillis() / 1000;
        push(service, "{\"cmd\":\"login_recommendatio\"}", "{\"expireIn\":" + (now - 60) + ",\"imageLink\":\"null\","
                + "\"uid\":\"u1\",\"text\":\"Log in\",\"title\":\"Join\"}", null);
        assertNull(shadowOf(app).getNextStartedActivity());

        push(service, "{\"cmd\":\"login_recommendatio\"}", "{\"expireIn\":" + (now + 3600) + ",\"imageLink\":\"null\","
                + "\"uid\":\"u1\",\"text\":\"Keep your <b>points</b>\",\"title\":\"Join\"}", null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginRecommendationActivityDialog.class.getName(), opened.getComponent().getClassName());
        assertEquals("u1", opened.getStringExtra("uid"));
        assertEquals("Join", opened.getStringExtra("title"));
        assertEquals("Keep your <b>points</b>", opened.getStringExtra("text"));
    }

    @Test
    public void clearUserCacheFlagDropsTheSavedProfile() {
        FcmService service = startService();
        PreferencesManager.getInstance(app).saveProfile("{\"name\":\"Sara\"}");
        push(service, "{\"cmd\":\"promo\"}", "{\"CLEAR_USER_CACHE\":false}", null);
        assertEquals("{\"name\":\"Sara\"}", PreferencesManager.getInstance(app).getUserProfile());

        push(service, "{\"cmd\":\"promo\"}", "{\"CLEAR_USER_CACHE\":true}", null);
        assertNull(PreferencesManager.getInstance(app).getUserProfile());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void zonePushIsHandledOnlyWhenTheDeviceIsInItsZone() {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(51.4);
        fix.setLatitude(35.7);
        fix.setTime(System.currentTimeMillis() - 60_000L);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        FcmService service = startService();
        // Zones in map metres (EPSG:3857): one around the equator's origin, one around the fix.
        push(service, "{\"cmd\":\"far\",\"zone\":{\"minX\":-1000,\"minY\":-1000,\"maxX\":1000,\"maxY\":1000}}", "{\"v\":1}", null);
        push(service, "{\"cmd\":\"near\",\"zone\":{\"minX\":5700000,\"minY\":4200000,\"maxX\":5750000,\"maxY\":4300000}}", "{\"v\":2}", null);

        // Zone pushes are handled one after another off the caller's thread.
        PrefsManager prefs = PrefsManager.getInstance(app);
        for (long end = System.nanoTime() + 5_000_000_000L; prefs.getInt(PrefKey.Push, "near:v", -1) < 0 && System.nanoTime() < end; ) {
            Thread.yield();
        }
        assertEquals(2, prefs.getInt(PrefKey.Push, "near:v", -1));
        assertEquals(-1, prefs.getInt(PrefKey.Push, "far:v", -1));

        // A realtime push waits for a fresh fix instead of the kept one.
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        push(service, "{\"cmd\":\"realtime\",\"zone\":{\"minX\":5700000,\"minY\":4200000,\"maxX\":5750000,\"maxY\":4300000}}", "{\"v\":3}", null);
        assertEquals(-1, prefs.getInt(PrefKey.Push, "realtime:v", -1));
        Location fresh = new Location(LocationManager.NETWORK_PROVIDER);
        fresh.setLongitude(51.41);
        fresh.setLatitude(35.71);
        shadowOf(manager).simulateLocation(fresh);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (long end = System.nanoTime() + 5_000_000_000L; prefs.getInt(PrefKey.Push, "realtime:v", -1) < 0 && System.nanoTime() < end; ) {
            Thread.yield();
        }
        assertEquals(3, prefs.getInt(PrefKey.Push, "realtime:v", -1));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
