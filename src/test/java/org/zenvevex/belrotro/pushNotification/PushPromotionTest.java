package org.zenvevex.belrotro.pushNotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.Promotion;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import org.zenvevex.belrotro.ui.activity.PromotionActivity;

/**
 * A promotion pushed as a sibil shows on the main screen, each showing spends a view, and a tap
 * spends a click and opens the promotion page on the link its intent data names; once its views are spent it shows no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PushPromotionTest {
    private PrefsManager earlierPrefs;

    /** PrefsManager and Promotion's copy of it would keep an earlier test's application. */
    @Before
    public void freshPrefs() throws ReflectiveOperationException {
        Field instance = PrefsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        earlierPrefs = Promotion.pu;
        Promotion.pu = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void restorePrefs() {
        Promotion.pu = earlierPrefs;
    }

    @Test
    public void pushedPromotionShowsOnTheMainScreenAndATapOpensItsPage() {
        Bundle extras = new Bundle();
        extras.putString("metadata", "{\"cmd\":\"PUSH_SIBIL\"}");
        extras.putString("data", "{\"expireDate\":" + (System.currentTimeMillis() + 3_600_000L)
                + ",\"clickCountLimit\":2,\"viewCountLimit\":3,\"imageUrl\":\"file:///promo.png\","
                + "\"intentData\":{\"action\":\"android.intent.action.VIEW\",\"data\":\"https://promo.test/offer\"}}");
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        service.onMessageReceived(new RemoteMessage(extras));

        // The manifest's provider hands Picasso the application as a device's start does.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vPromotion).getVisibility());
        assertEquals(2, Promotion.getViewCountLimit());

        while (shadowOf(screen).getNextStartedActivity() != null) {
            // Drops what the start opened; the tap's screen comes next.
        }
        screen.findViewById(R.id.ivPromotion).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PromotionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://promo.test/offer", opened.getStringExtra("intentUrl"));
        assertEquals(1, Promotion.getClickCountLimit());
    }

    @Test
    public void aPromotionWhoseViewsAreSpentIsNotShownAgain() {
        Bundle extras = new Bundle();
        extras.putString("metadata", "{\"cmd\":\"PUSH_SIBIL\"}");
        extras.putString("data", "{\"expireDate\":" + (System.currentTimeMillis() + 3_600_000L)
                + ",\"clickCountLimit\":2,\"viewCountLimit\":1,\"imageUrl\":\"file:///promo.png\","
                + "\"intentData\":{\"action\":\"android.intent.action.VIEW\",\"data\":\"https://promo.test/offer\"}}");
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        service.onMessageReceived(new RemoteMessage(extras));
        Robolectric.setupContentProvider(PicassoProvider.class);

        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.vPromotion).getVisibility());
        assertEquals(0, Promotion.getViewCountLimit());
        first.pause().stop().destroy();

        // The next start finds no view left.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, second.get().findViewById(R.id.vPromotion).getVisibility());
        second.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
