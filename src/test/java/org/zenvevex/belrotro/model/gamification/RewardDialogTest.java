package org.zenvevex.belrotro.model.gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.google.gson.Gson;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowDialog;
import org.zenvevex.belrotro.addpoint.ui.main.AddPointActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.searchModule.ui.model.Layer;
import unnamed.ReasonDialog;

/** The reward dialog after a new point: the server's thanks and the points of each reason. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RewardDialogTest {

    private static final String ADDED = "{\"code\":0,\"data\":{\"hashId\":\"p1\",\"appreciateResponseModel\":{"
            + "\"appreciateTitle\":\"Well done, Sara!\",\"appreciate\":\"Your place is checked soon\",\"categories\":["
            + "{\"title\":\"New place\",\"totalScore\":\"5\",\"details\":[{\"title\":\"Name\",\"amount\":5}]},"
            + "{\"title\":\"Address\",\"totalScore\":\"3\"}]}}}";
    /** The form's fields pass their text on after a pause in typing; this clock runs those pauses. */
    private final TestScheduler clock = new TestScheduler();
    private ActivityController<AddPointActivity> controller;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        clientField().set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            String answer = path.equals("/crowdsourcing/point/v2.1/") ? ADDED
                    : path.equals("/v5/reverse/address") ? "{\"address\":\"Jomhouri St\"}" : null;
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(answer == null ? 404 : 200).message("")
                    .body(ResponseBody.create(answer == null ? "{}" : answer, MediaType.get("application/json"))).build();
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
    public void aNewPointsRewardShowsTheServersTitleAndTotal() {
        // As AddPointActivity.launch opens the form from the drawer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPointActivity.class)
                .putExtra("name", "Cafe Naderi").putExtra("LOCATION_LAT", 35.69).putExtra("LOCATION_LNG", 51.41)
                .putExtra("ZOOM", 17.5f).putExtra("source", "MENU").putExtra("Starting Page", "Drawer");
        controller = Robolectric.buildActivity(AddPointActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AddPointActivity form = controller.get();
        form.pointView.setLayer(new Gson().fromJson("{\"slug\":\"cafe\",\"title\":\"Cafe\"}", Layer.class));

        form.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof ReasonDialog);
        ReasonDialog reward = (ReasonDialog) ShadowDialog.getLatestDialog();
        assertEquals("Well done, Sara!", reward.titleText.getText().toString());
        assertEquals("8", reward.countText.getText().toString());
        assertEquals(2, reward.adapter.getItemCount());
        reward.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing()); // the reward's close ends the form
    }

    @Test
    public void twoCategoriesWithOneSlugAreOneSetEntry() {
        Category cafe = new Category();
        cafe.id = 1;
        cafe.slug = "cafe";
        Category sameSlug = new Category();
        sameSlug.id = 2;
        sameSlug.slug = "cafe";
        assertTrue(new HashSet<>(List.of(cafe)).contains(sameSlug));
    }

    private static Field clientField() throws NoSuchFieldException {
        Field field = ServiceFactory.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }
}
