package org.zenvevex.belrotro.photoviewer.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.zenvevex.belrotro.photoviewer.PhotoViewer;
import org.zenvevex.belrotro.photoviewer.models.Photo;
import org.zenvevex.belrotro.photoviewer.repositories.api.PhotoViewerApiInterface;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The photo viewer's answers to a server that fails: the details' retry panel, a refused like and a refused removal. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerErrorsTest {

    static final String DETAILS = "{\"uuid\":\"p1\",\"author\":{\"playerId\":5,\"name\":\"Sara\"},"
            + "\"likeCount\":4,\"isLikedByMe\":false,\"isMyPicture\":false}";

    /** The status the details request is answered with; likes and removals are always refused. */
    private final AtomicInteger detailsCode = new AtomicInteger(200);
    private volatile String details = DETAILS;
    private final AtomicBoolean removed = new AtomicBoolean();
    private PhotoViewer.UserLoginChecker loginChecker;
    private PhotoViewer.AnonymousInterface anonymous;
    private PhotoViewerApiInterface api;
    private ActivityController<AppCompatActivity> controller;
    private PhotoViewerDialogFragment viewer;

    @Before
    public void answerInProcess() {
        loginChecker = PhotoViewer.userLoginChecker;
        anonymous = PhotoViewer.anonymousInterface;
        api = PhotoViewer.apiInterface;
        PhotoViewer.userLoginChecker = () -> true;
        PhotoViewer.anonymousInterface = context -> false;
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        OkHttpClient server = new OkHttpClient.Builder().addInterceptor(chain -> {
            boolean forDetails = chain.request().url().encodedPath().endsWith("/details");
            int code = forDetails ? detailsCode.get() : 500;
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("-")
                    .body(ResponseBody.create(code == 200 ? details : "{}", MediaType.get("application/json"))).build();
        }).build();
        PhotoViewer.apiInterface = new Retrofit.Builder().baseUrl("https://app.maps.example/").client(server)
                .addConverterFactory(GsonConverterFactory.create()).build().create(PhotoViewerApiInterface.class);
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
    }

    @After
    public void restore() {
        viewer.dismissAllowingStateLoss();
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
        PhotoViewer.userLoginChecker = loginChecker;
        PhotoViewer.anonymousInterface = anonymous;
        PhotoViewer.apiInterface = api;
        RxJavaPlugins.reset();
    }

    /** Opens photo p1 without its details, as the profile's photo list does. */
    private void open() {
        viewer = new PhotoViewerDialogFragment(id -> { }, review -> { }, () -> { }, reviewId -> { }, () -> removed.set(true), true);
        viewer.addPhoto(new Photo("p1", "file:///nonexistent/p1.jpg", null));
        viewer.showPhotoById("p1");
        viewer.show(controller.get().getSupportFragmentManager(), "photo");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void failedDetailsOfferRetryWhichLoadsThem() {
        detailsCode.set(500);
        open();
        assertEquals(View.VISIBLE, viewer.errorContainerSecondRequest.getVisibility());
        assertEquals("Retry", viewer.txtErrorActionSecond.getText().toString());

        detailsCode.set(200);
        viewer.txtErrorActionSecond.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("Sara", viewer.txtUsername.getText().toString());
        assertEquals(View.GONE, viewer.errorContainerSecondRequest.getVisibility());
    }

    @Test
    public void likeTheServerRefusesIsTakenBack() {
        open();
        assertEquals("4", viewer.txtNumberOfLikes.getText().toString());

        // The heart counts the like at once, and takes it back when the server refuses it.
        viewer.imgHeart.performClick();
        assertEquals("5", viewer.txtNumberOfLikes.getText().toString());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("4", viewer.txtNumberOfLikes.getText().toString());
    }

    @Test
    public void likeTheServerRefusesAfterMovingOnIsTakenBackOnItsOwnPhoto() {
        viewer = new PhotoViewerDialogFragment(id -> { }, review -> { }, () -> { }, reviewId -> { }, () -> removed.set(true), true);
        Photo first = new Photo("p1", "file:///nonexistent/p1.jpg", null);
        viewer.addPhoto(first);
        viewer.addPhoto(new Photo("p2", "file:///nonexistent/p2.jpg", null));
        viewer.showPhotoById("p1");
        viewer.show(controller.get().getSupportFragmentManager(), "photo");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        viewer.imgHeart.performClick();
        // The next photo is shown before the server refuses the like.
        viewer.showPhotoById("p2");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertEquals(Integer.valueOf(4), first.getLikeCount());
        assertEquals(Boolean.FALSE, first.isLiked());
    }

    @Test
    public void removalTheServerRefusesClosesTheViewerAndKeepsThePhoto() {
        details = DETAILS.replace("\"isMyPicture\":false", "\"isMyPicture\":true");
        open();
        // The owner's menu offers Remove second; the popup hands the picked row on.
        assertEquals(2, viewer.options.size());
        viewer.onMenuItemSelected(null, null, 1, 1L);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertFalse(viewer.isAdded());
        assertFalse(removed.get());
    }
}
