package org.zenvevex.belrotro.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.SibilPromotion;
import org.zenvevex.belrotro.prefs.PrefsManager;

/** A sibil promotion arrives by push, is kept for the app, and a clear-inapp push drops it. */
@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {

    /** PrefsManager would keep an earlier test's application; BaseApplication.onCreate sets appContext. */
    @Before
    public void freshApplication() throws ReflectiveOperationException {
        Field instance = PrefsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        BaseApplication.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void clearApplication() {
        BaseApplication.appContext = null;
    }

    private static RemoteMessage push(String metadata, String data) {
        Bundle extras = new Bundle();
        extras.putString("metadata", metadata);
        if (data != null) extras.putString("data", data);
        return new RemoteMessage(extras);
    }

    @Test
    public void aSibilPushKeepsThePromotionUntilAClearInappPush() {
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        long expire = System.currentTimeMillis() + 3_600_000L;
        String promotion = "{\"expireDate\":" + expire + ",\"clickCountLimit\":2,\"viewCountLimit\":3,"
                + "\"imageUrl\":\"https://img.test/p.png\"}";

        // This build (70813) is excluded: the push goes no further.
        service.onMessageReceived(push("{\"cmd\":\"PUSH_SIBIL\",\"excludedVersions\":[70813]}", promotion));
        assertFalse(SibilPromotion.isValid());

        service.onMessageReceived(push("{\"cmd\":\"PUSH_SIBIL\"}", promotion));
        assertTrue(SibilPromotion.isValid());
        assertEquals(expire, SibilPromotion.getExpireDate());
        assertEquals(2, SibilPromotion.getClickCountLimit());
        assertEquals(3, SibilPromotion.getViewCountLimit());

        service.onMessageReceived(push("{\"cmd\":\"clear-inapp\"}", null));
        assertFalse(SibilPromotion.isValid());
    }
}
