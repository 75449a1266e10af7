package org.zenvevex.belrotro.editProfile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import dagger.Lazy;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import retrofit2.Retrofit;
import unnamed.AppHost;
import unnamed.Settings2;

/** The profile editor as the profile opens it: the form loads from the server, an edit is saved with PUT, RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EditProfileSaveTest {

    private final List<String> asked = new CopyOnWriteArrayList<>();
    /** Whether the server can't be reached, and how many saves it refuses first. */
    private boolean offline;
    private int refusedSaves;
    private Object networkBefore;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        networkBefore = networkField().get(AppHost.settings);
        Retrofit app = AppHost.settings.network().serviceLocator().get();
        Retrofit answered = app.newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            if (offline) throw new IOException("offline");
            Buffer body = new Buffer();
            if (request.body() != null) request.body().writeTo(body);
            asked.add(request.method() + " " + request.url().encodedPath() + " " + body.readUtf8());
            String answer = request.url().encodedPath().endsWith("/edit-profile/")
                    ? "{\"code\":0,\"data\":{\"firstName\":\"Sara\",\"nickName\":\"sara7\",\"mobileNumber\":\"09121234567\",\"gender\":\"Female\"}}"
                    : refusedSaves-- > 0 ? "{\"code\":3,\"messages\":[\"refused\"]}" : "{\"code\":0}";
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
        }).build()).build();
        Lazy<Retrofit> server = () -> answered;
        networkField().set(AppHost.settings, (Settings2.Network) () -> server);
    }

    @After
    public void restore() throws Exception {
        networkField().set(AppHost.settings, networkBefore);
        RxJavaPlugins.reset();
    }

    @Test
    public void loadedFormEditedAndSavedReturnsOk() {
        ActivityController<EditProfileActivity> controller = Robolectric.buildActivity(EditProfileActivity.class).setup();
        EditProfileActivity editor = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sara", editor.firstNameInput.getText().toString());
        assertEquals("09121234567", editor.usernameView.getText().toString());

        editor.firstNameInput.setText("Sima");
        editor.birthDateInput.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String birthDate = editor.birthDateInput.getText().toString();
        editor.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String put = asked.get(asked.size() - 1);
        assertTrue(put, put.startsWith("PUT /iran-map-api/gamification/v2.0/player/profile/ "));
        assertTrue(put, put.contains("\"firstName\":\"Sima\"") && put.contains("\"birthDate\":\"" + birthDate + "\""));
        assertTrue(put, put.contains("\"mobileNumber\":\"09121234567\"") && put.contains("\"gender\":\"Female\""));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        controller.destroy();
    }

    @Test
    public void aRefusedSaveShowsItsMessageAndKeepsTheFormForAnotherSave() {
        refusedSaves = 1;
        ActivityController<EditProfileActivity> controller = Robolectric.buildActivity(EditProfileActivity.class).setup();
        EditProfileActivity editor = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.firstNameInput.setText("Sima");
        editor.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(editor.getString(R.string.saveFailed), editor.statusText.getText().toString());
        assertEquals(View.VISIBLE, editor.toastCard.getVisibility());
        assertFalse(editor.isFinishing());
        assertEquals("Sima", editor.firstNameInput.getText().toString());

        editor.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asked.get(asked.size() - 1), asked.get(asked.size() - 1).contains("\"firstName\":\"Sima\""));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void offlineTheFormGivesWayToTheErrorAndRetryLoadsIt() {
        offline = true;
        ActivityController<EditProfileActivity> controller = Robolectric.buildActivity(EditProfileActivity.class).setup();
        EditProfileActivity editor = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.errorContainer.getVisibility());
        assertEquals(View.GONE, editor.scrollView.getVisibility());
        assertEquals(editor.getString(R.string.loadErrorTitle), editor.errorTitle.getText().toString());

        offline = false;
        editor.retryView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, editor.errorContainer.getVisibility());
        assertEquals(View.VISIBLE, editor.scrollView.getVisibility());
        assertEquals("Sara", editor.firstNameInput.getText().toString());
        controller.pause().stop().destroy();
    }

    private static Field networkField() throws ReflectiveOperationException {
        Field field = AppHost.settings.getClass().getDeclaredField("network");
        field.setAccessible(true);
        return field;
    }
}
