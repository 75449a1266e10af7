package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevia.core.MapPos;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.belrotro.utils.model.LocationExtra;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.dialog.PersonalPointDialog;
import org.zenvevex.map.android.view.wrapper.MapView;
import unnamed.ApiClients;
import unnamed.LoginManager;
import unnamed.SessionData;

/** A personal point added from the main screen's menu or from the list's add button: the body the server gets, the list after. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainScreenRouteTest.FakeServerApp.class)
public class PersonalPointAddTest {

    private final List<String> sent = new CopyOnWriteArrayList<>();
    private Object sharedClient;
    private ActivityController<? extends Activity> controller;
    private MainActivity screen;

    @Before
    public void answerInProcess() throws Exception {
        sharedClient = field(ServiceFactory.class, "client").get(null);
        // Saving answers true and the list then holds the saved point; the rest (addresses, routes) is not found.
        field(ServiceFactory.class, "client").set(null, new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService())).addInterceptor(chain -> {
            boolean points = chain.request().url().encodedPath().endsWith("/personal-point/v1.1/");
            String answer = "";
            if (points && chain.request().method().equals("GET")) {
                answer = sent.isEmpty() ? "[]" : "[{\"id\":9,\"title\":\"Gym\",\"pointX\":5720000,\"pointY\":4262000,\"type\":\"PIN1\"}]";
            } else if (points) {
                Buffer body = new Buffer();
                chain.request().body().writeTo(body);
                sent.add(chain.request().method() + " " + body.readUtf8());
                answer = "true";
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(points ? 200 : 404).message("")
                    .body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
        }).build());
        PersonalPointScreenTest.forgetApis();
        field(ApiClients.class, "instance").set(null, null);
        SessionData session = new SessionData();
        session.token = "t";
        session.refreshToken = "r";
        session.expiry = System.currentTimeMillis() + 86_400_000L;
        session.verified = true;
        LoginManager.getInstance().saveSession(session);
    }

    @After
    public void restore() throws Exception {
        if (screen != null)
            PlaceCardTest.cancelRouteRequest(screen);
        controller.pause().stop().destroy();
        PersonalPointScreenTest.settle();
        BelrotroDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
        field(ServiceFactory.class, "client").set(null, sharedClient);
        PersonalPointScreenTest.forgetApis();
        field(ApiClients.class, "instance").set(null, null);
    }

    @Test
    public void theSavedPointIsSentUnderTheNamesTheListReads() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        screen = (MainActivity) controller.get();
        Location fix = new Location("gps");
        fix.setLatitude(35.70);
        fix.setLongitude(51.40);
        MapPos here = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.40, 35.70));
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, System.currentTimeMillis(), true,
                new Coordinate(here.getX(), here.getY())));
        shadowOf(Looper.getMainLooper()).idle();
        MapPos pressed = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.42, 35.72));
        screen.mapView.onLongPress(pressed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        screen.ibPopUpMenu.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.addToFav));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPersonalPointTitle)).setText("Gym");
        dialog.findViewById(R.id.vSavePersonalPoint).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        assertEquals("PUT", sent.get(0).split(" ", 2)[0]);
        JsonObject body = JsonParser.parseString(sent.get(0).split(" ", 2)[1]).getAsJsonObject();
        // The personal point list reads the server's points as pointX and pointY.
        MapPos saved = screen.viewModel.getLongPressedMapPos().getValue();
        assertEquals(pressed.getX(), saved.getX(), 1e-3);
        assertEquals(saved.getX(), body.get("pointX").getAsDouble(), 1e-6);
        assertEquals(saved.getY(), body.get("pointY").getAsDouble(), 1e-6);
        assertEquals("Gym", body.get("title").getAsString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPointPickedOnTheMapFromTheListIsSavedAndListed() throws Exception {
        BelrotroDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
        controller = Robolectric.buildActivity(PersonalPointActivity.class).setup();
        PersonalPointActivity list = (PersonalPointActivity) controller.get();
        PersonalPointScreenTest.settle();
        list.addButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ChooseFromMapActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("mapPosX", 5720000.0).putExtra("mapPosY", 4262000.0));
        PersonalPointScreenTest.settle();
        Fragment dialog = list.getSupportFragmentManager().findFragmentByTag(PersonalPointDialog.class.getName());
        ((EditText) dialog.getView().findViewById(R.id.etPersonalPointTitle)).setText("Gym");
        dialog.getView().findViewById(R.id.vSavePersonalPoint).performClick();
        PersonalPointScreenTest.settle();

        assertEquals(1, sent.size());
        JsonObject body = JsonParser.parseString(sent.get(0).split(" ", 2)[1]).getAsJsonObject();
        assertEquals(5720000.0, body.get("pointX").getAsDouble(), 1e-6);
        assertEquals(4262000.0, body.get("pointY").getAsDouble(), 1e-6);
        // Home and work placeholders, then the saved point as the server lists it.
        assertEquals(3, list.adapter.getItemCount());
        assertEquals("Gym", list.adapter.items.get(2).getTitle());
    }

    @Test
    public void aPointWhoseDialogIsClosedBeforeTheServerAnswersIsStillSavedAndListed() throws Exception {
        BelrotroDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
        controller = Robolectric.buildActivity(PersonalPointActivity.class).setup();
        PersonalPointActivity list = (PersonalPointActivity) controller.get();
        PersonalPointScreenTest.settle();
        list.addButton.performClick();
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("mapPosX", 5720000.0).putExtra("mapPosY", 4262000.0));
        PersonalPointScreenTest.settle();
        PersonalPointDialog dialog = (PersonalPointDialog) list.getSupportFragmentManager()
                .findFragmentByTag(PersonalPointDialog.class.getName());
        // The user closes the dialog while the point is on its way to the server.
        OkHttpClient.Builder closing = ((OkHttpClient) field(ServiceFactory.class, "client").get(null)).newBuilder();
        closing.interceptors().add(0, chain -> {
            if (!chain.request().method().equals("GET"))
                dialog.dismissNow();
            return chain.proceed(chain.request());
        });
        field(ServiceFactory.class, "client").set(null, closing.build());
        PersonalPointScreenTest.forgetApis();
        ((EditText) dialog.getView().findViewById(R.id.etPersonalPointTitle)).setText("Gym");
        dialog.saveButton.performClick();
        PersonalPointScreenTest.settle();

        assertFalse(dialog.isAdded());
        assertEquals(1, sent.size());
        assertEquals(3, list.adapter.getItemCount());
        assertEquals("Gym", list.adapter.items.get(2).getTitle());
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
