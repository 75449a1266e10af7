package org.zenvevex.belrotro.addpoint.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import androidx.fragment.app.Fragment;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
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
import org.zenvevex.belrotro.addpoint.ui.workingHours.utils.TimePicker;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.gamification.addPhoto.views.activities.AddPhotoActivity;
import unnamed.BoardingFragment;
import unnamed.PointScoreDialog;
import unnamed.SearchFragment;
import org.zenvevex.belrotro.searchModule.ui.model.Layer;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import unnamed.ViewIds;

/** Add point's category picker, working hours editor and photo page: what is picked is sent; a new place offers its photos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddPointDetailsTest {

    private final List<String> asked = new CopyOnWriteArrayList<>();
    private final TestScheduler clock = new TestScheduler();
    /** Whether the server finds places like the one first sent. */
    private boolean duplicates;
    private ActivityController<AddPointActivity> controller;
    private AddPointActivity form;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        clientField().set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            if (chain.request().body() != null) chain.request().body().writeTo(body);
            String path = chain.request().url().encodedPath();
            asked.add(path + " " + body.readUtf8());
            String answer = path.equals("/crowdsourcing/point/v2.1/") && duplicates && asked.get(asked.size() - 1).contains("\"mode\":\"ONLINE\"")
                    ? "{\"code\":0,\"data\":{\"duplicates\":[{\"title\":\"Naderi\",\"layerTitle\":\"Cafe\"},{\"title\":\"Cafe Naderi\",\"layerTitle\":\"Cafe\"}]}}"
                    : path.equals("/crowdsourcing/point/v2.1/") ? "{\"code\":0,\"data\":{\"hashId\":\"p1\",\"hasAddPhotoPage\":true,"
                    + "\"appreciateResponseModel\":{\"rewards\":[{\"title\":\"Place\",\"amount\":10}]}}}"
                    : path.equals("/v1/layer") ? "[{\"slug\":\"bakery\",\"title\":\"Bakery\"},{\"slug\":\"cafe\",\"title\":\"Cafe\"}]"
                    : path.equals("/v5/reverse/address") ? "{\"address\":\"Jomhouri St\"}" : null;
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(answer == null ? 404 : 200).message("")
                    .body(ResponseBody.create(answer == null ? "{}" : answer, MediaType.get("application/json"))).build();
        }).build());
        // Opened as the place card opens it (AppNavigationImpl, "Infobox/add_point") for a long-pressed point.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPointActivity.class)
                .putExtra("name", "Cafe Naderi").putExtra("LOCATION_LAT", 35.69)
                .putExtra("LOCATION_LNG", 51.41).putExtra("ZOOM", 17.5f).putExtra("source", "long_press")
                .putExtra("Starting Page", "Infobox/add_point");
        controller = Robolectric.buildActivity(AddPointActivity.class, intent).setup();
        form = controller.get();
        idle();
    }

    @After
    public void restore() throws Exception {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        clientField().set(null, null); // the app makes its client anew
        RxJavaPlugins.reset();
    }

    @Test
    public void pickedCategoryIsShownAndSent() {
        form.pointView.categoryField.getEditText().getEditText().performClick();
        idle();
        SearchFragment picker = top(SearchFragment.class);
        picker.resultsList.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        picker.resultsList.layout(0, 0, 800, 1200);
        picker.resultsList.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();

        assertEquals("Cafe", form.pointView.categoryField.getTitle());
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/layers/tags-of/cafe ")));
        form.submitButton.performClick();
        idle();
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/crowdsourcing/point/v2.1/ ")
                && a.contains("\"category\":\"cafe\"")));
    }

    @Test
    public void savedWorkingHoursAreSent() {
        chooseCafe();
        form.pointView.workHourField.getEditText().getEditText().performClick();
        idle();

        BoardingFragment hours = top(BoardingFragment.class);
        find(hours.dayViews.get(0), form.getString(R.string.work_hours_add)).performClick();
        idle();
        TimePicker row = (TimePicker) ((android.view.ViewGroup) hours.dayViews.get(0).findViewById(ViewIds.ad)).getChildAt(0);
        row.startHourSpinner.setSelection(row.workingHours.indexOf("09:00"));
        idle();
        row.endHourSpinner.setSelection(row.workingHours.indexOf("17:30"));
        idle();
        find(hours.getView(), form.getString(R.string.work_hours_save)).performClick();
        idle();

        assertTrue(form.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof BoardingFragment));
        form.submitButton.performClick();
        idle();
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/crowdsourcing/point/v2.1/ ")
                && a.contains("\\\"1\\\":[[9,0,17,30]]")));
    }

    @Test
    public void addedPointOpensItsPhotoPage() {
        chooseCafe();
        form.submitButton.performClick();
        idle();

        Dialog score = ShadowDialog.getLatestDialog();
        assertTrue(score instanceof PointScoreDialog);
        find(score.getWindow().getDecorView(), form.getString(R.string.point_score_add_photo)).performClick();
        idle();
        Intent photos = shadowOf(form).getNextStartedActivity();
        assertEquals(AddPhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("p1", photos.getStringExtra("poiHashId"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void duplicatesAreListedAndSubmitAnywayResends() {
        duplicates = true;
        chooseCafe();
        form.submitButton.performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the dialog's layout

        View list = ShadowDialog.getLatestDialog().findViewById(ViewIds.duplicatesList);
        View first = find(list, "Naderi"), second = find(list, "Cafe Naderi");
        assertTrue(first.getHeight() > 0 && second.getWidth() > 0 && second.getHeight() > 0);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.submitAnywayButton).performClick();
        idle();
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("/crowdsourcing/point/v2.1/ ")
                && a.contains("\"mode\":\"SUBMIT_ANYWAY\"")));
    }

    /** The category as AddPointSubmitTest sets it. */
    private void chooseCafe() {
        form.pointView.setLayer(new Gson().fromJson("{\"slug\":\"cafe\",\"title\":\"Cafe\"}", Layer.class));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Fragment> T top(Class<T> type) {
        List<Fragment> shown = form.getSupportFragmentManager().getFragments();
        for (int i = shown.size() - 1; i >= 0; i--) if (type.isInstance(shown.get(i))) return type.cast(shown.get(i));
        throw new AssertionError(type.getSimpleName() + " not shown: " + shown);
    }

    /** The view that reads text, or null. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup group)
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static Field clientField() throws NoSuchFieldException {
        Field field = ServiceFactory.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }
}
