package org.zenvevex.belrotro.editProfile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import com.yalantis.ucrop.UCrop;
import dagger.Lazy;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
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
import org.zenvevex.belrotro.core.BaseApplication;
import retrofit2.Retrofit;
import unnamed.AppHost;
import unnamed.Settings2;

/** The profile editor's avatar change: a picked photo goes to the crop screen and the cropped photo is uploaded on save. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EditProfileAvatarTest {

    private final List<String> asked = new CopyOnWriteArrayList<>();
    private Object networkBefore;
    private ActivityController<EditProfileActivity> controller;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        networkBefore = networkField().get(AppHost.settings);
        Retrofit app = AppHost.settings.network().serviceLocator().get();
        Retrofit answered = app.newBuilder().client(new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Buffer body = new Buffer();
            if (request.body() != null) request.body().writeTo(body);
            asked.add(request.method() + " " + request.url().encodedPath() + " " + body.readUtf8());
            String answer = request.url().encodedPath().endsWith("/edit-profile/")
                    ? "{\"code\":0,\"data\":{\"firstName\":\"Sara\",\"nickName\":\"sara7\"}}" : "{\"code\":0}";
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
        }).build()).build();
        Lazy<Retrofit> server = () -> answered;
        networkField().set(AppHost.settings, (Settings2.Network) () -> server);
    }

    @After
    public void restore() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        networkField().set(AppHost.settings, networkBefore);
        RxJavaPlugins.reset();
        // FileProvider keeps this test's app folders for the authority; the next test's app has others.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    @Test
    public void pickedPhotoIsCroppedAndUploadedAsTheAvatarOnSave() throws IOException {
        controller = Robolectric.buildActivity(EditProfileActivity.class).setup();
        EditProfileActivity editor = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        editor.photoCard.performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        File picked = photo(new File(editor.getCacheDir(), "picked.jpg"));
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();

        // The crop screen writes the square photo where it was asked to and hands its uri back, as uCrop does.
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(UCrop.CROP_ACTION, crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());
        Uri cropped = Uri.fromFile(photo(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())));
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped));
        shadowOf(Looper.getMainLooper()).idle();
        editor.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String upload = asked.get(asked.size() - 1);
        assertTrue(asked.toString(), upload.startsWith("PUT /iran-map-api/gamification/v1/player/profile/picture/ picture="));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(!new File(cropped.getPath()).exists());
    }

    @Test
    public void croppedPhotoIsScaledDownToTheAvatarSize() throws IOException {
        controller = Robolectric.buildActivity(EditProfileActivity.class).setup();
        EditProfileActivity editor = controller.get();
        File cropped = photo(new File(editor.getCacheDir(), "cropped.jpg"));
        editor.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(cropped)));

        // 200 px is halved while both sides stay at least 50 px.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), bounds);
        assertEquals(50, bounds.outWidth);
    }

    /** Writes a small JPEG to file. */
    private static File photo(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static Field networkField() throws ReflectiveOperationException {
        Field field = AppHost.settings.getClass().getDeclaredField("network");
        field.setAccessible(true);
        return field;
    }
}
