package org.zenvevex.belrotro.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import java.lang.reflect.Field;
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
import org.zenvevex.belrotro.incognito.IncognitoUtils;
import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;

/** A push's branches: the versions it is meant for, incognito holding back its notification, a silent push's quiet channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PushBranchesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<FcmService> fcm;

    private void push(String metadata, String data, String intentData) {
        Bundle extras = new Bundle();
        extras.putString("metadata", metadata);
        extras.putString("data", data);
        if (intentData != null) extras.putString("intentData", intentData);
        fcm.get().onMessageReceived(new RemoteMessage(extras));
    }

    /** PrefsManager would keep an earlier test's application. */
    @Before
    public void start() throws ReflectiveOperationException {
        Field instance = PrefsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        fcm = Robolectric.buildService(FcmService.class).create();
    }

    @After
    public void stop() {
        IncognitoUtils.turnOffIncognito(app);
        shadowOf(Looper.getMainLooper()).idle();
        fcm.destroy();
    }

    @Test
    public void pushForOtherVersionsIsDropped() {
        // This build is 70813.
        push("{\"cmd\":\"newer\",\"versionRange\":{\"first\":70814,\"second\":80000}}", "{\"v\":1}", null);
        push("{\"cmd\":\"excluded\",\"versionRange\":{\"first\":70000,\"second\":80000},\"excludedVersions\":[70813]}",
                "{\"v\":2}", null);
        push("{\"cmd\":\"ours\",\"versionRange\":{\"first\":70000,\"second\":70813}}", "{\"v\":3}", null);

        PrefsManager prefs = PrefsManager.getInstance(app);
        assertEquals(-1, prefs.getInt(PrefKey.Push, "newer:v", -1));
        assertEquals(-1, prefs.getInt(PrefKey.Push, "excluded:v", -1));
        assertEquals(3, prefs.getInt(PrefKey.Push, "ours:v", -1));
    }

    @Test
    public void incognitoKeepsThePushButShowsNoNotification() {
        IncognitoUtils.enableIncognito(app);
        push("{\"cmd\":\"news\",\"notification\":true,\"title\":\"News\",\"body\":\"Read it\"}", "{\"v\":4}",
                "{\"action\":\"android.intent.action.VIEW\",\"data\":\"belrotro://inbox.belrotro.org/\"}");

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertEquals(4, PrefsManager.getInstance(app).getInt(PrefKey.Push, "news:v", -1));
    }

    @Test
    public void silentPushIsPostedOnTheQuietChannel() {
        push("{\"notification\":true,\"silentPush\":true,\"title\":\"Traffic\",\"body\":\"Light\"}", "{}",
                "{\"action\":\"android.intent.action.VIEW\",\"data\":\"belrotro://inbox.belrotro.org/\"}");

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("NeshanNavigatorSilent30546", shadowOf(notifications).getAllNotifications().get(0).getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_LOW,
                notifications.getNotificationChannel("NeshanNavigatorSilent30546").getImportance());
    }
}
