package org.zenvevex.gamification.addPhoto.models.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.gamification.Gamification;

import unnamed.UploadRequest;

/**
 * The notification the upload service posts is drawn by the system from its RemoteViews: every view of its
 * layout must be one that RemoteViews may inflate, of the kind the notifier's calls address.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadNotificationTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theFinishedUploadsNotificationInflatesWithLogoSummaryAndNoProgress() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application context = RuntimeEnvironment.getApplication();
        // The photo server accepts the upload and the add, as PhotoUploadServiceTest's fake does.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).message("-").code(200)
                .body(ResponseBody.create(chain.request().url().encodedPath().endsWith("/upload")
                        ? "{\"code\":0,\"data\":\"uploaded-1\"}" : "{\"code\":0,\"data\":{}}",
                        MediaType.get("application/json"))).build()).build();
        Gamification.initialize(context, client, null, "https://gamification.test/", false, false, "app",
                null, null, null, null, null, null, null, null);
        File photo = new File(context.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[4096]);

        // The place entry and one photo, as PhotoSelectionFragment.uploadPhotos hands them over.
        ArrayList<UploadRequest> requests = new ArrayList<>();
        requests.add(new UploadRequest("place-1"));
        requests.add(new UploadRequest(photo.getPath(), "place-1", "gallery"));
        Intent intent = new Intent(context, PhotoUploadService.class).putParcelableArrayListExtra("photos", requests);
        Robolectric.buildService(PhotoUploadService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(13);
        // What the system does with it: inflate the layout and replay the notifier's calls on it.
        View shown = notification.contentView.apply(context, new FrameLayout(context));

        ImageView summary = shown.findViewById(R.id.summary);
        assertEquals("1 " + context.getString(R.string.upload_success_suffix), summary.getContentDescription());
        assertNotNull(summary.getDrawable());
        assertNotNull(((ImageView) shown.findViewById(R.id.logo)).getDrawable());
        assertEquals(View.GONE, shown.findViewById(R.id.progress).getVisibility());

        // It fits a collapsed notification (64dp high).
        float density = context.getResources().getDisplayMetrics().density;
        shown.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * density), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(shown.getMeasuredHeight() <= 64 * density);
    }
}
