package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.zenvevex.belrotro.ui.activity.SearchOnlineTest.field;
import static org.robolectric.Shadows.shadowOf;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import com.google.common.util.concurrent.MoreExecutors;
import okhttp3.Dispatcher;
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
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointHelper;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointModel;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/** The personal points screen from its push link: the server's points are stored and listed, then one renamed and one removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonalPointScreenTest {

    private static final String POINTS = ("[{'id':7,'title':'Gym','pointX':5720000,'pointY':4262000,'type':'PIN1'},"
            + "{'id':8,'title':'Bakery','pointX':5721000,'pointY':4263000,'type':'PIN1'}]").replace('\'', '"');
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private Object sharedClient;
    private ActivityController<PersonalPointActivity> controller;

    @Before
    public void answerInProcess() throws Exception {
        BelrotroDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
        sharedClient = field(ServiceFactory.class, "client").get(null);
        // The server answers in the caller's thread; Retrofit hands its answers to the main looper, as on a device.
        field(ServiceFactory.class, "client").set(null, new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService())).addInterceptor(chain -> {
            String call = chain.request().method() + " " + chain.request().url().encodedPath();
            sent.add(call);
            boolean list = call.equals("GET /personal-point/v1.1/");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(list ? POINTS : "true", MediaType.get("application/json"))).build();
        }).build());
        forgetApis();
    }

    @After
    public void restore() throws Exception {
        if (controller != null)
            controller.pause().stop().destroy();
        settle();
        BelrotroDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
        field(ServiceFactory.class, "client").set(null, sharedClient);
        forgetApis();
    }

    @Test
    public void serverPointsAreStoredListedRenamedAndRemoved() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("belrotro://personalpoints.belrotro.org"));
        controller = Robolectric.buildActivity(PersonalPointActivity.class, link).setup();
        PersonalPointActivity screen = controller.get();
        settle();
        assertEquals(2, PersonalPointHelper.getAll(screen).size());
        // Home and work placeholders come first, then the stored points.
        assertEquals(4, screen.adapter.getItemCount());
        assertEquals("ADD_HOME", screen.adapter.items.get(0).getType());
        int gym = screen.adapter.items.indexOf(pointOf(screen.adapter.items, 7));
        assertEquals("Gym", screen.adapter.items.get(gym).getTitle());

        screen.recyclerView.findViewHolderForAdapterPosition(gym).itemView.findViewById(R.id.ivPersonalPointInfo).performClick();
        settle();
        Fragment edit = screen.getSupportFragmentManager().findFragmentByTag("org.zenvevex.belrotro.ui.dialog.PersonalPointDialog");
        ((EditText) edit.getView().findViewById(R.id.etPersonalPointTitle)).setText("Gym 2");
        edit.getView().findViewById(R.id.vSavePersonalPoint).performClick();
        settle();
        assertEquals("POST /personal-point/v1.1/", sent.get(sent.size() - 1));
        assertEquals("Gym 2", pointOf(PersonalPointHelper.getAll(screen), 7).getTitle());
        assertEquals("Gym 2", pointOf(screen.adapter.items, 7).getTitle());

        int bakery = screen.adapter.items.indexOf(pointOf(screen.adapter.items, 8));
        screen.recyclerView.findViewHolderForAdapterPosition(bakery).itemView.performLongClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("DELETE /personal-point/v1.1/8", sent.get(sent.size() - 1));
        assertEquals(1, PersonalPointHelper.getAll(screen).size());
        assertEquals(null, pointOf(screen.adapter.items, 8));
    }

    private static PersonalPointModel pointOf(List<PersonalPointModel> points, long id) {
        for (PersonalPointModel point : points)
            if (point.getId() == id)
                return point;
        return null;
    }

    /** Runs the main looper and the screen's database work (AsyncTask's serial executor) until both rest. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            done.await(10, TimeUnit.SECONDS);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** ApiClient keeps each service it built on the shared client; they are built anew on the one in use. */
    static void forgetApis() throws IllegalAccessException {
        for (Field api : ApiClient.class.getDeclaredFields()) {
            if (Modifier.isStatic(api.getModifiers()) && !Modifier.isFinal(api.getModifiers())) {
                api.setAccessible(true);
                api.set(null, null);
            }
        }
    }
}
