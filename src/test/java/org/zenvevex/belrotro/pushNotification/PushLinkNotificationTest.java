package org.zenvevex.belrotro.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenvevex.authentication.view.LoginActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.ui.activity.PersonalPointActivity;
import org.zenvevex.belrotro.ui.activity.SplashScreenActivity;
import org.zenvevex.belrotro.ui.profile.ProfileActivity;

import unnamed.LoginManager;
import unnamed.SessionData;

/**
 * A notification push carrying an app link: the notification shows the push's title and text, and a
 * tap opens the screen the link names; account links send a guest to login, the login link sends a
 * signed-in user into the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PushLinkNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the push as the messaging stand-in delivers it and returns the intent its notification opens. */
    private Intent tapTarget(String link) {
        Bundle extras = new Bundle();
        extras.putString("metadata", "{\"notification\":true,\"title\":\"Your medal\",\"body\":\"See it\",\"historyId\":42}");
        extras.putString("intentData", "{\"action\":\"android.intent.action.VIEW\",\"data\":\"" + link + "\"}");
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        service.onMessageReceived(new RemoteMessage(extras));

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1385795);
        assertEquals("Your medal", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("See it", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent[] opened = shadowOf(shown.contentIntent).getSavedIntents();
        return opened[opened.length - 1];
    }

    private String screenOf(Intent intent) {
        ResolveInfo screen = app.getPackageManager().resolveActivity(intent, 0);
        return screen == null ? null : screen.activityInfo.name;
    }

    @Test
    public void guestIsSentToLoginAndSignedInUserToTheLinkedScreen() {
        Intent guest = tapTarget("belrotro://profile.belrotro.org?playerId=7");
        assertEquals("belrotro://authentication.belrotro.org", guest.getDataString());
        assertEquals(LoginActivity.class.getName(), screenOf(guest));
        // The screen reports the tap by the push's history id.
        assertEquals(42L, guest.getExtras().getLong("history_id"));

        SessionData session = new SessionData();
        session.token = "t";
        session.expiry = System.currentTimeMillis() + 86_400_000L;
        LoginManager.getInstance().saveSession(session);

        Intent profile = tapTarget("belrotro://profile.belrotro.org?playerId=7");
        assertEquals(ProfileActivity.class.getName(), screenOf(profile));
        assertEquals("7", profile.getData().getQueryParameter("playerId"));
        assertEquals(PersonalPointActivity.class.getName(), screenOf(tapTarget("belrotro://personalpoints.belrotro.org")));
        assertEquals(SplashScreenActivity.class.getName(), screenOf(tapTarget("belrotro://authentication.belrotro.org")));
    }
}
