package org.zenvevex.belrotro.contribution.presentation.medal.legacy_medals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.fragment.BadgeProfileDialogFragment;

/** The old badges screen, opened from the own badges tab's card: the badges the server lists, a tapped one's card, a failed load's retry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LegacyBadgesTest {

    private static final String BADGES = "{\"code\":0,\"data\":{\"playerBadgesList\":[{\"title\":\"All\",\"badgeList\":["
            + "{\"id\":7,\"title\":\"Pioneer\",\"description\":\"One of the first players\"},"
            + "{\"id\":8,\"title\":\"Reporter\",\"description\":\"Ten reports\"}]}]}}";
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** The badges service's HTTP code. */
    private volatile int badgesCode = 200;
    private ActivityController<LegacyBadgeActivity> controller;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        clientField().set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().url().encodedPath());
            boolean badges = chain.request().url().encodedPath().endsWith("/gamification/v2.0/player/badges/");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(badges ? badgesCode : 404)
                    .message("").body(ResponseBody.create(badges ? BADGES : "{}", MediaType.get("application/json"))).build();
        }).build());
    }

    @After
    public void restore() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        clientField().set(null, null); // the app makes its client anew
        RxJavaPlugins.reset();
    }

    @Test
    public void listsTheOldBadgesAndShowsATappedOne() {
        // As LegacyBadgeActivity.start does for the own badges tab (no player id).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LegacyBadgeActivity.class).putExtra("playerId", -1L);
        controller = Robolectric.buildActivity(LegacyBadgeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LegacyBadgeActivity screen = controller.get();

        assertTrue(asked.toString(), asked.stream().anyMatch(path -> path.endsWith("/gamification/v2.0/player/badges/")));
        assertEquals(2, screen.badgesList.getAdapter().getItemCount());
        assertEquals(4 /* INVISIBLE */, screen.retryButton.getVisibility());
        screen.badgesList.measure(0, 0);
        screen.badgesList.layout(0, 0, 1080, 1920);
        screen.badgesList.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        BadgeProfileDialogFragment card = (BadgeProfileDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("badgeProfile");
        assertEquals("Reporter", ((TextView) card.getView().findViewById(R.id.txttitle)).getText().toString());
    }

    @Test
    public void aFailedFirstLoadShowsRetryAndItsMessageAndRetryListsTheBadges() {
        badgesCode = 500;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LegacyBadgeActivity.class).putExtra("playerId", -1L);
        controller = Robolectric.buildActivity(LegacyBadgeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LegacyBadgeActivity screen = controller.get();

        assertEquals(View.VISIBLE, screen.retryButton.getVisibility());
        assertEquals("HTTP 500 ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.badgesList.getLayoutManager().getItemCount());

        badgesCode = 200;
        screen.retryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, asked.stream().filter(path -> path.endsWith("/gamification/v2.0/player/badges/")).count());
        assertEquals(2, screen.badgesList.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, screen.retryButton.getVisibility());
    }

    private static Field clientField() throws NoSuchFieldException {
        Field field = ServiceFactory.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }
}
