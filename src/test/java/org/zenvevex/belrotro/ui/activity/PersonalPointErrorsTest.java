package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.zenvevex.belrotro.ui.activity.PersonalPointScreenTest.forgetApis;
import static org.zenvevex.belrotro.ui.activity.PersonalPointScreenTest.settle;
import static org.zenvevex.belrotro.ui.activity.SearchOnlineTest.field;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.shadows.ShadowToast;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointHelper;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.dialog.PersonalPointDialog;

/** The personal points screen when the server refuses a change: the stored point stays as it was, and the user is told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PersonalPointErrorsTest {

    private static final String POINTS = "[{'id':7,'title':'Gym','pointX':5720000,'pointY':4262000,'type':'PIN1'}]".replace('\'', '"');
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private Object sharedClient;
    private ActivityController<PersonalPointActivity> controller;

    @Before
    public void answerInProcess() throws Exception {
        BelrotroDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
        sharedClient = field(ServiceFactory.class, "client").get(null);
        // The server gives its list and refuses any change.
        field(ServiceFactory.class, "client").set(null, new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService())).addInterceptor(chain -> {
            String call = chain.request().method() + " " + chain.request().url().encodedPath();
            sent.add(call);
            boolean list = call.equals("GET /personal-point/v1.1/");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(list ? 200 : 500)
                    .message("-").body(ResponseBody.create(list ? POINTS : "false", MediaType.get("application/json"))).build();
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
    public void anEmptyNameIsRefusedAndARenameTheServerRefusesKeepsTheOldName() throws Exception {
        PersonalPointActivity screen = open();
        int gym = screen.adapter.items.size() - 1;
        screen.recyclerView.findViewHolderForAdapterPosition(gym).itemView.findViewById(R.id.ivPersonalPointInfo).performClick();
        settle();
        PersonalPointDialog edit = (PersonalPointDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(PersonalPointDialog.class.getName());
        int asked = sent.size();
        ((EditText) edit.getView().findViewById(R.id.etPersonalPointTitle)).setText("");
        edit.saveButton.performClick();
        assertEquals(screen.getString(R.string.personal_point_empty_title), edit.titleInputLayout.getError().toString());
        assertEquals(asked, sent.size());

        ((EditText) edit.getView().findViewById(R.id.etPersonalPointTitle)).setText("Gym 2");
        edit.saveButton.performClick();
        settle();
        assertEquals("POST /personal-point/v1.1/", sent.get(sent.size() - 1));
        assertEquals(screen.getString(R.string.personal_point_save_error), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isAdded() && edit.saveButton.isEnabled());
        assertEquals("Gym", PersonalPointHelper.getAll(screen).get(0).getTitle());
        assertEquals("Gym", screen.adapter.items.get(gym).getTitle());
    }

    @Test
    public void aDeleteTheServerRefusesKeepsThePointStoredAndListed() throws Exception {
        PersonalPointActivity screen = open();
        int count = screen.adapter.getItemCount();
        screen.recyclerView.findViewHolderForAdapterPosition(count - 1).itemView.performLongClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("DELETE /personal-point/v1.1/7", sent.get(sent.size() - 1));
        assertEquals(screen.getString(R.string.remove_error_message), ShadowToast.getTextOfLatestToast());
        assertEquals(1, PersonalPointHelper.getAll(screen).size());
        assertEquals(count, screen.adapter.getItemCount());
    }

    /** Opens the screen from its push link; with no stored points it loads them from the server. */
    private PersonalPointActivity open() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("belrotro://personalpoints.belrotro.org"));
        controller = Robolectric.buildActivity(PersonalPointActivity.class, link).setup();
        settle();
        return controller.get();
    }
}
