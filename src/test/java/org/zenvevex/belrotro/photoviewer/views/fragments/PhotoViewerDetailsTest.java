package org.zenvevex.belrotro.photoviewer.views.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.zenvevex.belrotro.photoviewer.PhotoViewer;
import org.zenvevex.belrotro.photoviewer.models.Photo;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.photoviewer.repositories.api.PhotoViewerApiInterface;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** A profile photo opened without its details: the viewer asks the server for them and shows the author and likes. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerDetailsTest {

    private final List<String> asked = new CopyOnWriteArrayList<>();
    private PhotoViewer.UserLoginChecker loginChecker;
    private PhotoViewer.AnonymousInterface anonymous;
    private PhotoViewerApiInterface api;

    @Before
    public void answerInProcess() {
        loginChecker = PhotoViewer.userLoginChecker;
        anonymous = PhotoViewer.anonymousInterface;
        api = PhotoViewer.apiInterface;
        PhotoViewer.userLoginChecker = () -> false;
        PhotoViewer.anonymousInterface = context -> true;
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        OkHttpClient server = new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().url().encodedPath());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"uuid\":\"p1\",\"author\":{\"playerId\":5,\"name\":\"Sara\"},"
                            + "\"likeCount\":4,\"isLikedByMe\":false,\"isMyPicture\":false}", MediaType.get("application/json")))
                    .build();
        }).build();
        PhotoViewer.apiInterface = new Retrofit.Builder().baseUrl("https://app.maps.example/").client(server)
                .addConverterFactory(GsonConverterFactory.create()).build().create(PhotoViewerApiInterface.class);
    }

    @After
    public void restore() {
        PhotoViewer.userLoginChecker = loginChecker;
        PhotoViewer.anonymousInterface = anonymous;
        PhotoViewer.apiInterface = api;
        RxJavaPlugins.reset();
    }

    @Test
    public void detailsFromTheServerShowTheAuthorAndLikes() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // As ProfilePhotosFragment opens a photo of its list: with the place shown, details not held yet.
        PhotoViewerDialogFragment viewer = new PhotoViewerDialogFragment(id -> { }, review -> { }, () -> { },
                reviewId -> { }, () -> { }, true);
        viewer.addPhoto(new Photo("p1", "file:///nonexistent/p1.jpg", null));
        viewer.showPhotoById("p1");
        viewer.show(activity.getSupportFragmentManager(), "photo");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertEquals("/poi-photo/p1/details", asked.get(0));
        assertEquals(View.VISIBLE, viewer.txtUsername.getVisibility());
        assertEquals("Sara", viewer.txtUsername.getText().toString());
        assertEquals("4", viewer.txtNumberOfLikes.getText().toString());
        viewer.dismissAllowingStateLoss();
        ShadowLooper.idleMainLooper();
    }
}
