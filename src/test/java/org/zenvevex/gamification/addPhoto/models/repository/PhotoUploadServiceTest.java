package org.zenvevex.gamification.addPhoto.models.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.zenvevex.gamification.Gamification;

import unnamed.DetailData;
import unnamed.UploadRequest;

/** Photos handed to the upload service as PhotoSelectionFragment hands them, against a fake server. */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadServiceTest {
    private final List<String> calls = new ArrayList<>();
    private int uploadCode = 200;
    private boolean addOffline;
    private Application context;
    private String photoPath;
    private PhotoUploadService service;
    private ServiceController<PhotoUploadService> controller;

    @Before
    public void setUp() throws IOException {
        // Requests run when subscribed; their results reach the service through the main looper, as on a device.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        context = RuntimeEnvironment.getApplication();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(this::serve).build();
        Gamification.initialize(context, client, null, "https://gamification.test/", false, false, "app",
                null, null, null, null, null, null, null, null);
        File photo = new File(context.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[4096]);
        photoPath = photo.getPath();
    }

    @After
    public void resetSchedulers() {
        if (controller != null) controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
    }

    private Response serve(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Buffer body = new Buffer();
        request.body().writeTo(body);
        String path = request.url().encodedPath();
        boolean upload = path.endsWith("/upload");
        if (addOffline && path.endsWith("/add")) throw new IOException("offline");
        calls.add(path + (upload ? " " + request.header("source") : " " + body.readUtf8()));
        int code = upload ? uploadCode : 200;
        String json = upload ? "{\"code\":0,\"data\":\"uploaded-1\"}" : "{\"code\":0,\"data\":{}}";
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).message("-").code(code)
                .body(ResponseBody.create(code == 200 ? json : "{}", MediaType.get("application/json"))).build();
    }

    /** Starts the service with the place entry and one photo, as PhotoSelectionFragment.uploadPhotos does. */
    private List<UploadRequest> start() {
        List<UploadRequest> shown = start(null, photoPath);
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    /** Hands the service the photos (under the comment, if any) as the system does; answers wait for the looper. */
    private List<UploadRequest> start(DetailData comment, String... paths) {
        ArrayList<UploadRequest> requests = new ArrayList<>();
        UploadRequest place = new UploadRequest("place-1");
        place.setLocationName("Cafe");
        requests.add(place);
        for (String path : paths) {
            UploadRequest photo = new UploadRequest(path, "place-1", "gallery");
            if (comment != null) photo.setCommentId(comment.getCommentId());
            requests.add(photo);
        }
        Intent intent = new Intent().setClassName(context,
                "org.zenvevex.gamification.addPhoto.models.repository.PhotoUploadService")
                .putParcelableArrayListExtra("photos", requests);
        if (comment != null) intent.putExtra("comment", comment);
        assertTrue(context.getPackageManager().resolveService(intent, 0) != null);
        controller = Robolectric.buildService(PhotoUploadService.class, intent).create();
        service = controller.get();
        List<UploadRequest> shown = new ArrayList<>();
        service.getProgressObservable().subscribe(list -> { shown.clear(); shown.addAll(list); });
        service.onStartCommand(intent, 0, 1);
        return shown;
    }

    private Notification uploadNotification() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(13);
    }

    @Test
    public void thePhotoIsUploadedAndThenAddedToThePlace() {
        List<UploadRequest> shown = start();

        assertEquals("/poi-photo/place-1/upload gallery", calls.get(0));
        assertEquals("/poi-photo/place-1/add [{\"uuid\":\"uploaded-1\"}]", calls.get(1));
        UploadRequest photo = shown.get(1);
        assertEquals("upload_success", photo.getStatus());
        assertTrue(photo.isSent());
        assertFalse((uploadNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void aFailedUploadIsNotAddedAndARetrySendsIt() {
        uploadCode = 500;
        List<UploadRequest> shown = start();

        assertEquals(1, calls.size());
        assertEquals("upload_error", shown.get(1).getStatus());

        uploadCode = 200;
        service.retryItem(photoPath, "place-1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/poi-photo/place-1/add [{\"uuid\":\"uploaded-1\"}]", calls.get(2));
        assertEquals("upload_success", shown.get(1).getStatus());
    }

    @Test
    public void aPhotoCancelledBeforeItsTurnIsSkippedAndTheOthersAreAdded() throws IOException {
        File second = new File(context.getCacheDir(), "second.jpg");
        Files.write(second.toPath(), new byte[4096]);
        List<UploadRequest> shown = start(null, photoPath, second.getPath());
        service.cancelUpload(second.getPath(), "place-1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("/poi-photo/place-1/upload gallery", "/poi-photo/place-1/add [{\"uuid\":\"uploaded-1\"}]"), calls);
        assertEquals("upload_cancelled", shown.get(2).getStatus());
        assertFalse(shown.get(2).isSent());
    }

    @Test
    public void photosWithACommentGoWithTheCommentInsteadOfBeingAdded() {
        List<UploadRequest> shown = start(new DetailData("c-1", "place-1", "Nice view", 4, null), photoPath);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("/poi-photo/place-1/upload gallery",
                "/poi-review/place-1 {\"comment\":\"Nice view\",\"rate\":4,\"photoPayloads\":[{\"uuid\":\"uploaded-1\"}]}"), calls);
        assertTrue(shown.get(1).isSent());
    }

    @Test
    public void aPhotoWhoseFileIsGoneFailsAndThePhotoAfterItIsStillUploaded() {
        File gone = new File(context.getCacheDir(), "gone.jpg");
        List<UploadRequest> shown = start(null, gone.getPath(), photoPath);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("/poi-photo/place-1/upload gallery", "/poi-photo/place-1/add [{\"uuid\":\"uploaded-1\"}]"), calls);
        assertEquals("upload_error", shown.get(1).getStatus());
        assertTrue(shown.get(2).isSent());
    }

    @Test
    public void aReviewWithAPhotoForThePlaceOfAPhotoStillUploadingIsSentBesideIt() throws IOException {
        File second = new File(context.getCacheDir(), "second.jpg");
        Files.write(second.toPath(), new byte[4096]);
        List<UploadRequest> shown = start(null, photoPath);
        // A review with its photo for the same place, handed over as CommentComposerFragment.submit does.
        ArrayList<UploadRequest> reviewed = new ArrayList<>();
        reviewed.add(new UploadRequest("place-1"));
        reviewed.add(new UploadRequest(second.getPath(), "place-1", "gallery"));
        reviewed.get(1).setCommentId("c-1");
        service.onStartCommand(new Intent().putParcelableArrayListExtra("photos", reviewed)
                .putExtra("comment", new DetailData("c-1", "place-1", "Nice view", 4, null)), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("/poi-photo/place-1/upload gallery", "/poi-photo/place-1/upload gallery",
                "/poi-photo/place-1/add [{\"uuid\":\"uploaded-1\"}]",
                "/poi-review/place-1 {\"comment\":\"Nice view\",\"rate\":4,\"photoPayloads\":[{\"uuid\":\"uploaded-1\"}]}"), calls);
        assertEquals("upload_success", shown.get(3).getStatus());
    }

    @Test
    public void anAddThatFindsNoConnectionTakesTheNotificationAway() {
        addOffline = true;
        List<UploadRequest> shown = start();

        assertEquals("upload_success", shown.get(1).getStatus());
        assertFalse(shown.get(1).isSent());
        assertEquals(null, uploadNotification());
    }
}
