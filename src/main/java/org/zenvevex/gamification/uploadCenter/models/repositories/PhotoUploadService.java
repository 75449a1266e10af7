/*
 * Queues photos from start intents and uploads them one at a time. Each photo moves by status
 * string from "upload_pending" to "upload_sending", then to "upload_success", "upload_error" or
 * "upload_cancelled". Each change pushes the photo list through photosSubject and usually
 * refreshes the notification. Once every active photo of activeGroupId is final, that group's
 * successful photos are posted together, alone or with a stored comment (a Place keyed by id) that
 * names the group. handleUploadResult and onUploadError call processQueue again, which keeps the
 * queue moving, and bound clients use LocalBinder to retry, cancel, remove or clear photos.
 */
package org.zenvevex.gamification.uploadCenter.models.repositories;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.BitmapRotator;
import unnamed.CommentRepository2;
import unnamed.DataSourceFactory;
import unnamed.Envelope;
import unnamed.FileUploadApi;
import unnamed.MainExecutor;
import unnamed.MediaRequestMapper;
import unnamed.Outcome;
import unnamed.PhotoItem;
import unnamed.PhotoStorage;
import unnamed.PhotoUploadNotifier;
import unnamed.Place;
import unnamed.pvd;
import unnamed.wn3;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.xp5;
import io.reactivex.subjects.PublishSubject;

public class PhotoUploadService extends Service {

    /**
     * Time of the last published progress update, where zero means none yet. canEmitProgress uses
     * it to publish at most about once per 50 ms.
     */
    public long lastNotifyMillis;
    public FileUploadApi photoStore;
    public final ArrayList<PhotoItem> photos = new ArrayList<>();
    /**
     * Comments keyed by their id. They come from start intents when they pass isValidComment and
     * are removed after uploadMedia succeeds.
     */
    public final Map<String, Place> comments = new HashMap<>();
    /**
     * Group of the photo that processQueue last sent. isGroupFinished and uploadCompletedGroups
     * look only at this group.
     */
    public String activeGroupId;
    public final wn3 disposables = new wn3();
    public xp5 activeUpload;
    public final IBinder binder = new LocalBinder();
    /**
     * Emits the live photos list itself, so subscribers also see its later changes.
     */
    public PublishSubject<List<PhotoItem>> photosSubject;
    public PhotoUploadNotifier notifier;

    /**
     * Marks each queued photo whose id matches an uploaded photo's non-null id. This successful
     * flag is separate from the status string. The notification is then refreshed.
     */
    public final void markSuccessfulPhotos(List<PhotoItem> uploaded) {
        for (PhotoItem us : photos) {
            for (PhotoItem gu : uploaded) {
                if (gu.getPhotoId() != null && gu.getPhotoId().equals(us.getPhotoId())) {
                    us.setSuccessful(true);
                }
            }
        }
        notifier.showNotification(photos, allFinished(), false);
    }

    /**
     * Resets progress and moves on, so one failed photo doesn't stall the rest of the queue.
     */
    public final void onUploadError(PhotoItem current, Throwable it) {
        it.printStackTrace();
        current.setStatus("upload_error");
        current.setProgress(0);
        publishState();
        processQueue();
    }

    /**
     * Counts photos per non-null group id and drops every group that has exactly one photo. For
     * example, groups A, A, B remove the B photo and keep both A photos.
     */
    public final void removeUnpairedPhotos() {
        Map<String, Integer> counts = new HashMap<>();
        for (PhotoItem i : photos) {
            if (i.getGroupId() == null) {
                continue;
            }
            if (counts.containsKey(i.getGroupId())) {
                counts.put(i.getGroupId(), counts.get(i.getGroupId()) + 1);
            } else {
                counts.put(i.getGroupId(), 1);
            }
        }
        for (String key : counts.keySet()) {
            if (counts.get(key) == 1) {
                removePhotosOfGroup(key);
            }
        }
        publishState();
        boolean finished = allFinished();
        notifier.showNotification(photos, finished, !finished);
    }

    public void removeUploadedPhoto(String path, String groupId) {
        Iterator<PhotoItem> iterator = photos.iterator();
        while (iterator.hasNext()) {
            PhotoItem photo = iterator.next();
            if (photo.isActive() && photo.getFilePath().equals(path) && photo.getGroupId().equals(groupId)) {
                iterator.remove();
            }
        }
        // countUnfinishedPhotos counts inactive photos, so when no active photo remains the whole
        // list is cleared. An empty list also matches, since 0 equals 0.
        if (photos.size() == countUnfinishedPhotos()) {
            photos.clear();
        }
        publishState();
        boolean finished = allFinished();
        notifier.showNotification(photos, finished, !finished);
        // The removal above may leave a group with a single photo, which removeUnpairedPhotos then
        // drops before it publishes and notifies again.
        removeUnpairedPhotos();
    }

    /**
     * Nothing is published here; callers do that after all their removals.
     */
    public final void removePhotosOfGroup(String groupId) {
        Iterator<PhotoItem> iterator = photos.iterator();
        while (iterator.hasNext()) {
            PhotoItem photo = iterator.next();
            if (photo == null) {
                continue;
            }
            if (photo.getGroupId() == null) {
                continue;
            }
            if (photo.getGroupId().equals(groupId)) {
                iterator.remove();
            }
        }
    }

    public void dismissNotification() {
        if (notifier == null) return;
        notifier.cancelNotification();
    }

    public void retryPhoto(String path, String groupId) {
        PhotoItem photo = findPhoto(path, groupId);
        if (photo == null) {
            return;
        }
        photo.setStatus("upload_pending");
        photo.setProgress(0);
        publishState();
        // While a photo is sending, the retried one waits. That upload's completion calls
        // processQueue, which picks up the next pending photo.
        if (!hasUploadingPhoto()) {
            processQueue();
        }
    }

    /**
     * Sends a comment together with the ids of the photos attached to it, and posts the listed
     * photos without that comment id to the group through uploadGroup. It returns without action
     * when the list is empty or when no stored comment both names groupId and matches a photo's
     * comment id.
     */
    public final void uploadWithComment(String groupId, List<PhotoItem> photoList, boolean includeImages) {
        if (photoList.isEmpty()) {
            return;
        }

        // The comment must both name this group and have the comment id of one of the photos.
        Place comment = null;
        for (String key : comments.keySet()) {
            Place value = comments.get(key);
            if (groupId.equals(value.getName())) {
                for (PhotoItem photo : photoList) {
                    if (key.equals(photo.getCommentId())) {
                        comment = value;
                    }
                }
                if (comment != null) {
                    break;
                }
            }
        }

        if (comment == null) {
            return;
        }

        // With includeImages false all three lists stay empty, so the comment goes out with no
        // photo ids and no photo is marked. uploadCompletedGroups passes true.
        List<String> photoIdList = new ArrayList<>();
        List<PhotoItem> attached = new ArrayList<>();
        ArrayList<PhotoItem> others = new ArrayList<>();
        // Only photos attached to this comment are listed. The others are posted to the group.
        if (includeImages) {
            for (PhotoItem photo : photoList) {
                if (comment.getId().equals(photo.getCommentId())) {
                    photoIdList.add(photo.getPhotoId());
                    attached.add(photo);
                } else {
                    others.add(photo);
                }
            }
        }
        if (!others.isEmpty()) {
            uploadGroup(groupId, others);
        }

        String finalCommentId = comment.getId();
        disposables.b(photoStore.uploadMedia(
                comment.getDescription(),
                groupId,
                MediaRequestMapper.toMeta(comment),
                photoIdList
        ).Y(outcome -> {
            // Only a successful outcome marks the attached photos and removes the comment. An
            // error in the stream hides the notification and leaves the comment stored.
            outcome.onSuccess(o -> {
                markSuccessfulPhotos(attached);
                comments.remove(finalCommentId);
            });
        }, e -> {
            hideNotification();
            e.printStackTrace();
        }));
    }

    /**
     * Posts the finished active group. Unlocked photos of activeGroupId with "upload_success" are
     * collected. If any unlocked photo of the group, whatever its status, has a stored comment id,
     * the batch goes to uploadWithComment. Example: p1 is successful with stored comment c1 and p2
     * is successful with no comment. Both go to uploadWithComment, which attaches p1 and posts p2
     * through uploadGroup.
     */
    public final void uploadCompletedGroups() {
        if (!hasSuccessfulPhotos()) {
            return;
        }
        PhotoItem p;
        ArrayList<PhotoItem> toBeUploaded = new ArrayList<>();
        String groupId = null;
        boolean hasComment = false;
        for (PhotoItem item : photos) {
            if (item.getGroupId() == null || !item.getGroupId().equals(activeGroupId)) {
                continue;
            }
            if (item.isLocked()) {
                continue;
            }
            if (item.getCommentId() != null && !item.getCommentId().isEmpty()) {
                if (!hasComment)
                    hasComment = comments.containsKey(item.getCommentId());
            }
            if (!item.getStatus().equals("upload_success")) {
                continue;
            }
            groupId = item.getGroupId();
            p = item;
            toBeUploaded.add(p);
        }
        if (toBeUploaded.isEmpty()) {
            return;
        }
        if (!hasComment) {
            uploadGroup(groupId, toBeUploaded);
        } else {
            if (toBeUploaded.size() > 0) {
                uploadWithComment(groupId, toBeUploaded, true);
            }
        }
    }

    /**
     * Posts a group's photos as one batch. When the call emits, every photo in the list goes
     * through markSuccessfulPhotos; on an error the notification is hidden.
     */
    public final void uploadGroup(String groupId, ArrayList<PhotoItem> toBeUploaded) {
        disposables.b(photoStore.uploadBatch(groupId, toBeUploaded)
                .c0(MainExecutor.io())
                .K(AndroidSchedulers.mainThread())
                .Y(outcome -> {
                    markSuccessfulPhotos(toBeUploaded);
                }, e -> {
                    hideNotification();
                    e.printStackTrace();
                }));
    }

    /**
     * Only rotated photos get a new file. When PhotoStorage reports a nonzero rotation, the image
     * is decoded, turned by that many degrees and written as a quality-100 JPEG into the cache
     * directory, named by the current time in milliseconds. It returns null when no rotation is
     * needed or writing fails, deleting any partial file, so the caller keeps the original.
     */
    public final File compressPhoto(File file) {
        int rotation = PhotoStorage.getRotationDegrees(file);
        if (rotation == 0) return null;

        String compressedPath = getCacheDir().getPath() + File.separator + System.currentTimeMillis() + ".jpeg";
        try {
            File compressed;
            Bitmap source = BitmapFactory.decodeFile(file.getPath());
            Bitmap rotated = BitmapRotator.rotate(source, rotation);
            FileOutputStream out = new FileOutputStream(compressedPath);
            try {
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            compressed = new File(compressedPath);
            return compressed;
        } catch (IOException e) {
            e.printStackTrace();
            File file1 = new File(compressedPath);
            if (file1.exists()) {
                file1.delete();
            }
            return null;
        }
    }

    /**
     * The order matters. A finished active group is posted first, and nothing new starts while a
     * photo is sending. Otherwise the first pending photo in list order is sent; with none left,
     * the notification is refreshed with the finished state.
     */
    public final void processQueue() {
        if (isGroupFinished()) {
            uploadCompletedGroups();
        }

        if (hasUploadingPhoto()) {
            return;
        }
        PhotoItem photo = findPendingPhoto();
        if (photo == null) {
            notifier.showNotification(photos, allFinished(), false);
            return;
        }

        File fileToUpload = new File(photo.getFilePath());
        // A missing file marks the photo as failed and the queue moves on.
        if (!fileToUpload.exists()) {
            // onUploadError calls processQueue again, so the next pending photo starts without
            // waiting.
            onUploadError(photo, new FileNotFoundException(photo.getFilePath()));
            return;
        }
        File compressed = compressPhoto(fileToUpload);
        if (compressed != null) {
            fileToUpload = compressed;
            // The rotated copy becomes the local path, which handleUploadResult deletes after a
            // successful upload.
            photo.setLocalPath(compressed.getPath());
        }
        File finalFileToUpload = fileToUpload;

        // The status is set before the upload starts, so hasUploadingPhoto blocks another start
        // and onProgress accepts updates for this photo.
        photo.setStatus("upload_sending");
        activeGroupId = photo.getGroupId();

        if (activeUpload != null && !activeUpload.h()) {
            activeUpload.a();
        }

        // Progress reports go to onProgress. The result goes to handleUploadResult and an error to
        // onUploadError, and both continue the queue.
        activeUpload = photoStore.uploadFile(
                        photo.getGroupId(),
                        photo.getFileName(),
                        finalFileToUpload,
                        progress -> onProgress(photo, progress)
                )
                .c0(MainExecutor.io())
                .K(AndroidSchedulers.mainThread())
                .Y(result -> handleUploadResult(photo, result), e -> onUploadError(photo, e));

        notifier.showNotification(photos, false, true);
    }

    /**
     * Ignores updates once the photo has left "upload_sending", for example after a cancel. The
     * percentage uses float division, so 512 of 2048 bytes gives 25. A zero total doesn't throw;
     * it gives Integer.MAX_VALUE, or 0 when progress is also 0. The stored value always updates,
     * and only publishing is throttled.
     */
    public final void onProgress(final PhotoItem photo, long progress) {
        if (photo == null) return;
        if (!photo.getStatus().equals("upload_sending")) return;
        photo.setProgress((int) (progress * 100f / photo.getTotalBytes()));
        if (canEmitProgress()) {
            publishState();
        }
    }

    /**
     * Marks an active photo cancelled and continues the queue. Since the photo is no longer
     * "upload_sending", processQueue can start the next pending photo right away.
     */
    public void cancelPhoto(String path, String groupId) {
        PhotoItem photo = findPhoto(path, groupId);
        if (photo == null) {
            return;
        }
        if (photo.getStatus().equals("upload_sending")) {
            activeUpload.a();
        }
        photo.setStatus("upload_cancelled");
        photo.setProgress(0);
        publishState();
        boolean finished = allFinished();
        notifier.showNotification(photos, finished, !finished);
        processQueue();
    }

    /**
     * Nothing is published, the notification is left as is, and a running upload isn't stopped.
     */
    public void clearAll() {
        photos.clear();
        comments.clear();
    }

    /**
     * The first call always passes, and later calls pass only when more than 50 ms have gone by
     * since the last pass. For example, calls at 1000, 1030 and 1051 ms pass, fail and pass.
     */
    public final boolean canEmitProgress() {
        if (lastNotifyMillis == 0) {
            lastNotifyMillis = System.currentTimeMillis();
            return true;
        }
        if (System.currentTimeMillis() - lastNotifyMillis > 50) {
            lastNotifyMillis = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Returns true only when a local path is set, the file exists and deletion succeeds.
     */
    public final boolean deleteLocalFile(PhotoItem photo) {
        if (photo.getLocalPath() == null) return false;
        File file = new File(photo.getLocalPath());
        if (file.exists()) {
            try {
                return file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Inactive photos are ignored, so an empty list, or one with only inactive photos, counts as
     * finished.
     */
    public final boolean allFinished() {
        for (PhotoItem item : photos) {
            if (!item.isActive()) continue;
            if (item.getStatus().equals("upload_success")
                    || item.getStatus().equals("upload_error")
                    || item.getStatus().equals("upload_cancelled")) {
                continue;
            }
            return false;
        }
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // photoStore and notifier are used without null checks elsewhere, so they must exist
        // before any start command arrives.
        photoStore = new CommentRepository2(DataSourceFactory.INSTANCE.createRepository(getContentResolver()));
        photosSubject = PublishSubject.create();
        notifier = new PhotoUploadNotifier(this);
    }

    @Override
    public void onTimeout(int startId, int fgsType) {
        super.onTimeout(startId, fgsType);
        // When the system signals a foreground-service time limit, the service stops itself, which
        // leads to onDestroy.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown cancels the notification, releases the notifier and cancels photoStore's work,
        // then the collected subscriptions and the active upload.
        dismissNotification();
        notifier.releaseResources();
        if (photoStore != null) {
            photoStore.cancelAll();
        }
        if (!disposables.h()) {
            disposables.e();
        }
        if (activeUpload != null && !activeUpload.h()) {
            activeUpload.a();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts this sticky service, and nothing is
        // queued then.
        if (intent == null) {
            return super.onStartCommand(null, flags, startId);
        }
        if (!intent.hasExtra("photos")) {
            return super.onStartCommand(intent, flags, startId);
        }
        ArrayList<PhotoItem> photosFromIntent = intent.getParcelableArrayListExtra("photos");
        // New photos are appended to any already queued. The comment is kept only if it has a name
        // and an address.
        photos.addAll(photosFromIntent);
        if (photos.isEmpty()) return super.onStartCommand(intent, flags, startId);

        Place comment = intent.getParcelableExtra("comment");
        if (isValidComment(comment)) {
            comments.put(comment.getId(), comment);
        }

        // Starts the queue. If a photo is already sending, processQueue returns early and the new
        // photos wait their turn.
        processQueue();
        notifier.showNotification(photos, false, true);

        // START_STICKY has the system restart the service after it is killed, with a null intent
        // that the first check handles.
        return Service.START_STICKY;
    }

    /**
     * Returns false when no group has started. A group with no active photos counts as finished,
     * as does one whose active photos all have a final status.
     */
    public final boolean isGroupFinished() {
        if (activeGroupId == null) return false;
        for (PhotoItem item : photos) {
            if (!item.isActive()) continue;
            if (item.getGroupId() == null) continue;
            if (!item.getGroupId().equals(activeGroupId)) continue;
            if (item.getStatus().equals("upload_success")
                    || item.getStatus().equals("upload_error")
                    || item.getStatus().equals("upload_cancelled")) {
                continue;
            }
            return false;
        }
        return true;
    }

    public final void publishState() {
        if (photosSubject == null) return;
        photosSubject.onNext(photos);
    }

    /**
     * Returns the first active photo with this path and group, so inactive photos can't be retried
     * or cancelled.
     */
    public final PhotoItem findPhoto(String path, String groupId) {
        for (PhotoItem item : photos) {
            if (!item.isActive()) continue;
            if (item.getFilePath() == null) continue;
            if (!item.getFilePath().equals(path)) continue;
            if (!item.getGroupId().equals(groupId)) continue;
            return item;
        }
        return null;
    }

    /**
     * Returns the earliest pending photo in list order, so photos upload in the order they were
     * added.
     */
    public final PhotoItem findPendingPhoto() {
        for (PhotoItem item : photos) {
            if (!item.isActive()) continue;
            if (item.getStatus().equals("upload_pending")) {
                return item;
            }
        }
        return null;
    }

    public pvd<List<PhotoItem>> getPhotosObservable() {
        return photosSubject;
    }

    /**
     * The response is cast to Envelope and its result read as the image URL, and a null URL goes
     * down the error path. On success the photo is finished and its local copy removed, with the
     * path cleared only when deletion worked. processQueue then continues, possibly posting the
     * group.
     */
    public final void handleUploadResult(PhotoItem current, Outcome<Object, Throwable> result) {
        result.onSuccess(response -> {
            String imageUrl = (String) ((Envelope) response).result;
            if (imageUrl == null) {
                onUploadError(current, new IllegalStateException("Missing image url"));
                return;
            }
            current.setStatus("upload_success");
            current.setProgress(100);
            current.setRemoteUrl(imageUrl);
            if (deleteLocalFile(current)) {
                current.setLocalPath(null);
            }
            publishState();
            processQueue();
        });
        result.onFailure(e -> onUploadError(current, e));
    }

    public final boolean hasSuccessfulPhotos() {
        for (PhotoItem current : photos) {
            if (!current.isActive()) {
                continue;
            }
            if (current.getStatus().equals("upload_success")) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasUploadingPhoto() {
        for (PhotoItem photo : photos) {
            if (!photo.isActive()) continue;
            if (photo.getStatus().equals("upload_sending")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A comment needs a name and an address; its id is not checked.
     */
    public final boolean isValidComment(Place Place) {
        if (Place == null) return false;
        if (Place.getName() == null) return false;
        if (Place.getAddress() == null) return false;
        return true;
    }

    /**
     * Counts the photos whose isActive is false.
     */
    public final int countUnfinishedPhotos() {
        int count = 0;
        for (PhotoItem photo : photos) {
            if (!photo.isActive()) count++;
        }
        return count;
    }

    /**
     * Unlike dismissNotification, there is no null check here. The upload error handlers call it
     * after onCreate has set notifier.
     */
    public final void hideNotification() {
        notifier.cancelNotification();
    }

    /**
     * Class used for the client Binder.
     */
    public class LocalBinder extends Binder {
        public PhotoUploadService getService() {
            // Return this instance so clients can call public methods
            return PhotoUploadService.this;
        }
    }
}
