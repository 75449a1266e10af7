/*
 * Android service, started and bound, that uploads queued photos one at a time and then attaches
 * them to their place, either as a plain photo list or together with a pending review.
 * onStartCommand fills the queue and stores a review, and uploadNextFile starts the first pending
 * photo. Each upload's success or failure callback calls uploadNextFile again, which also submits
 * a place's uploaded photos once all of them are final. Results are observed on the main thread,
 * and bound clients get progress through a subject and can retry, cancel or remove items.
 */
package org.zenvevex.gamification.addPhoto.models.repository;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.zenvevex.gamification.addPhoto.models.api.UploadRequestWithProgress;
import org.zenvevex.gamification.addPhoto.models.entities.response.GeneralResponseModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import unnamed.DetailData;
import unnamed.PhotoUploadNotifier;
import unnamed.UploadRequest;

public class PhotoUploadService extends Service {

    /**
     * Evaluates to 50 ms; progress events closer together than this are dropped by
     * delayHasPassedFromLastUpdate, while status changes emit at once.
     */
    private static final long PROGRESS_UPDATE_INTERVAL_MILLIS = 100 / 2;
    private static final String MULTIPART_TYPE = "multipart/form-data";

    /**
     * Created with the service, not passed in; both are disposed in onDestroy.
     */
    private final PhotoUploadRepository uploadRepository = new PhotoUploadRepositoryImpl();
    private final CommentRepository commentRepository = new CommentRepositoryImpl();

    /**
     * Queue in arrival order, mixing photo items with non-photo entries; every scan skips the
     * latter, and removeItem clears the list once only they remain.
     */
    private final ArrayList<UploadRequest> uploadingPhotosList = new ArrayList<>();
    /**
     * Place hash of the photo most recently started; null until the first upload begins, which
     * keeps didUploadForCurrentLocationFinish false.
     */
    private String currentUploadingLocationHashId;
    /**
     * Keyed by the review's comment id, not its place hash; an entry is removed once its review is
     * sent.
     */
    private final Map<String, DetailData> hashIdToCommentsMap = new HashMap<>();
    /**
     * Holds submit and review calls; the single photo upload lives in uploadDisposable instead so
     * it can be cancelled on its own.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here rather than at declaration, so emitUploadProgressToView ignores calls made
        // before onCreate.
        progressObservable = PublishSubject.create();
        notificationHandler = new PhotoUploadNotifier(this);
    }

    /**
     * Emits the live queue list itself, not a copy, on each change; a PublishSubject gives late
     * subscribers nothing until the next change.
     */
    public Observable<List<UploadRequest>> getProgressObservable() {
        return progressObservable;
    }

    /**
     * Returned from onBind so in-process clients can call the service's public methods directly.
     */
    public class LocalBinder extends Binder {
        public PhotoUploadService getService() {
            return PhotoUploadService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private PublishSubject<List<UploadRequest>> progressObservable;
    private Disposable uploadDisposable;
    private long lastUpdateTime;
    private PhotoUploadNotifier notificationHandler;

    /**
     * Shared failure path: the item becomes upload_error with zero progress, the view is told, and
     * the queue advances so one failed file does not stop the rest.
     */
    private void photoUploadFailed(UploadRequest uploadItem, Throwable error) {
        error.printStackTrace();
        uploadItem.setStatus("upload_error");
        uploadItem.setProgress(0);
        emitUploadProgressToView();
        uploadNextFile();
    }

    private void onUploadRequestFailed(UploadRequest uploadItem, Throwable error) {
        photoUploadFailed(uploadItem, error);
    }

    private void uploadProgressChanged(UploadRequest uploadItem, long bytesWritten) {
        if (uploadItem == null)
            return;

        // Ignores late progress from an item already cancelled, failed or finished.
        if (!uploadItem.getStatus().equals("upload_sending")) {
            return;
        }

        // Percent of the file size; 1024 of 4096 bytes gives 25, computed in float and then
        // truncated.
        uploadItem.setProgress((int) (100.0f * bytesWritten / uploadItem.getFileSize()));
        if (delayHasPassedFromLastUpdate()) {
            emitUploadProgressToView();
        }
    }

    private void onUploadProgressReceived(UploadRequest uploadItem, long bytesWritten) {
        uploadProgressChanged(uploadItem, bytesWritten);
    }

    /**
     * Without an image URL, the item is marked as failed before moving on.
     */
    private void onUploadSucceeded(UploadRequest item, Object result) {
        String imageUrl = ((GeneralResponseModel<String>) result).data;
        if (imageUrl == null) {
            photoUploadFailed(item, new Throwable());
            return;
        }
        // The returned URL becomes the item's uploaded id, later sent as an image id with a review
        // and used to mark items sent in onPhotoListSent.
        item.setStatus("upload_success");
        item.setProgress(100);
        item.setUploadedId(imageUrl);
        emitUploadProgressToView();
        uploadNextFile();
    }

    private void onUploadErrored(UploadRequest item, Throwable throwable) {
        photoUploadFailed(item, throwable);
    }

    /**
     * Both handlers end in uploadNextFile, so each finished request starts the next one.
     */
    private void handlePhotoUploadResponse(UploadRequest uploadItem, Response<Object, Throwable> result) {
        result.ifSuccessful(response -> this.onUploadSucceeded(uploadItem, response));
        result.ifNotSuccessful(throwable -> this.onUploadErrored(uploadItem, throwable));
    }

    private void onUploadReturned(UploadRequest uploadItem, Response<Object, Throwable> result) {
        handlePhotoUploadResponse(uploadItem, result);
    }

    /**
     * Only one photo uploads at a time; this check keeps uploadNextFile and retryItem from
     * starting a second.
     */
    private boolean hasSendingItem() {
        for (UploadRequest item : uploadingPhotosList) {
            if (!item.isPhoto())
                continue;
            if (item.getStatus().equals("upload_sending"))
                return true;
        }
        return false;
    }

    /**
     * Picks the earliest pending photo in queue order, so a retried item rejoins at its original
     * position.
     */
    private UploadRequest findNextItemForUpload() {
        for (UploadRequest item : uploadingPhotosList) {
            if (!item.isPhoto())
                continue;
            if (item.getStatus().equals("upload_pending"))
                return item;
        }
        return null;
    }

    private boolean hasAnyUploadedItem() {
        for (UploadRequest item : uploadingPhotosList) {
            if (!item.isPhoto())
                continue;
            if (item.getStatus().equals("upload_success"))
                return true;
        }
        return false;
    }

    /**
     * A review is kept only if it has a place hash, text and a non-zero rate.
     */
    private boolean isValidComment(DetailData commentInfo) {
        if (commentInfo == null)
            return false;
        if (commentInfo.getHashId() == null)
            return false;
        if (commentInfo.getComment() == null)
            return false;
        return commentInfo.getRate() != 0;
    }

    /**
     * Marks the attached photos sent and drops the review from the map so it is not sent again;
     * the response body is not inspected.
     */
    private void onCommentSendComplete(List uploadedFileItems, String commentHashId, Response<Object, Throwable> result) {
        onPhotoListSent(uploadedFileItems);
        hashIdToCommentsMap.remove(commentHashId);
    }

    private boolean hasItemWithCommentId(List<UploadRequest> items, String commentId) {
        for (UploadRequest item : items) {
            if (commentId.equals(item.getCommentId()))
                return true;
        }
        return false;
    }

    /**
     * Finds the comment whose key matches a comment hash of the items and whose location
     * matches. Image ids are sent only for items that carry that same comment hash.
     */
    private void sendComment(String locationHashId, List<UploadRequest> photoUploadInfoList, boolean sendWithPhoto) {
        if (photoUploadInfoList.isEmpty())
            return;
        DetailData commentInfo = null;
        for (String key : hashIdToCommentsMap.keySet()) {
            DetailData value = hashIdToCommentsMap.get(key);
            if (locationHashId.equals(value.getHashId()))
                if (hasItemWithCommentId(photoUploadInfoList, key)) {
                    commentInfo = value;
                    break;
                }
        }
        // With no matching review, nothing is sent for this batch.
        if (commentInfo == null)
            return;
        List<String> imageIds = new ArrayList<>();
        List<UploadRequest> attachedItems = new ArrayList<>();
        ArrayList<UploadRequest> otherItems = new ArrayList<>();
        // Items of this review are attached by uploaded id, and every other item in the batch is
        // submitted as a plain list. With sendWithPhoto false, the review goes out with no image
        // ids and nothing else is submitted.
        if (sendWithPhoto) {
            for (UploadRequest photoItem : photoUploadInfoList) {
                if (!commentInfo.getCommentId().equals(photoItem.getCommentId())) {
                    otherItems.add(photoItem);
                    continue;
                }
                imageIds.add(photoItem.getUploadedId());
                attachedItems.add(photoItem);
            }
        }
        if (!otherItems.isEmpty())
            submitPhotos(locationHashId, otherItems);

        String commentHashId = commentInfo.getCommentId();

        // The source header comes from the first item of the batch; an error cancels the
        // notification and leaves the review in the map.
        compositeDisposable.add(
                commentRepository.sendComment(photoUploadInfoList.get(0).getSource(), locationHashId,
                        commentInfo, imageIds)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onCommentSendComplete(attachedItems, commentHashId, response),
                                this::onPhotoListSubmitError)
        );
    }

    private void onPhotoListNotSent() {
        notificationHandler.cancelNotification();
    }

    /**
     * Matches by uploaded id against the whole queue, so items without one are never marked; the
     * notification then reflects whether every photo reached a final state.
     */
    private void onPhotoListSent(List<UploadRequest> uploadingInfoList) {
        for (UploadRequest info : uploadingPhotosList) {
            for (UploadRequest sentInfo : uploadingInfoList) {
                if (sentInfo.getUploadedId() != null) {
                    if (sentInfo.getUploadedId().equals(info.getUploadedId())) {
                        info.setSent(true);
                    }
                }
            }
        }
        notificationHandler.showNotification(uploadingPhotosList, didAllPhotosUploadingFinish(), false);
    }

    private void onPhotoListSubmitError(Throwable throwable) {
        onPhotoListNotSent();
    }

    private void submitPhotos(String locationHashId, ArrayList<UploadRequest> uploadingFileInfoList) {
        compositeDisposable.add(
                uploadRepository.submitPhotoList(locationHashId, uploadingFileInfoList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> onPhotoListSubmitted(uploadingFileInfoList, result),
                                this::onPhotoListSubmitError)
        );
    }

    private void onPhotoListSubmitted(ArrayList uploadedFileItems, Response<Object, Throwable> result) {
        onPhotoListSent(uploadedFileItems);
    }

    /**
     * Collects successful, not-yet-sent items of the current place. If any of them carries a
     * comment hash still in the map, the batch goes to sendComment. Otherwise it is submitted as a
     * plain photo list.
     */
    private void sendUploadedFilesToServer() {
        if (!hasAnyUploadedItem())
            return;
        ArrayList<UploadRequest> uploadedFileItems = new ArrayList<>();
        String locationHashId = null;
        boolean hasComment = false;
        // Every collected item belongs to currentUploadingLocationHashId, so locationHashId ends
        // up equal to it.
        for (UploadRequest item : uploadingPhotosList) {
            if (item.getStatus().equals("upload_success"))
                if (item.getHashId().equals(currentUploadingLocationHashId))
                    if (!item.isSent()) {
                        // hasComment becomes true if any item's non-empty comment id is still a
                        // key in the map; once true it stays true.
                        if (item.getCommentId() != null && !item.getCommentId().isEmpty())
                            if (!hasComment)
                                hasComment = hashIdToCommentsMap.containsKey(item.getCommentId());
                        uploadedFileItems.add(item);
                        locationHashId = item.getHashId();
                    }
        }
        if (uploadedFileItems.isEmpty())
            return;
        if (!hasComment)
            submitPhotos(locationHashId, uploadedFileItems);
        else if (uploadedFileItems.size() > 0)
            sendComment(locationHashId, uploadedFileItems, true);
    }


    /**
     * True once every photo of the current place is uploaded, failed or cancelled; photos of other
     * places and items with no place hash do not count.
     */
    private boolean didUploadForCurrentLocationFinish() {
        if (currentUploadingLocationHashId == null)
            return false;
        for (UploadRequest item : uploadingPhotosList) {
            if (!item.isPhoto())
                continue;
            if (item.getHashId() == null)
                continue;
            if (!item.getHashId().equals(currentUploadingLocationHashId))
                continue;
            if (item.getStatus().equals("upload_success"))
                continue;
            if (item.getStatus().equals("upload_error"))
                continue;
            if (item.getStatus().equals("upload_cancelled"))
                continue;
            return false;
        }
        return true;
    }

    /**
     * Same final-state test over all photos; an empty queue counts as finished.
     */
    private boolean didAllPhotosUploadingFinish() {
        for (UploadRequest item : uploadingPhotosList) {
            if (!item.isPhoto())
                continue;
            if (item.getStatus().equals("upload_success"))
                continue;
            if (item.getStatus().equals("upload_error"))
                continue;
            if (item.getStatus().equals("upload_cancelled"))
                continue;
            return false;
        }
        return true;
    }

    /**
     * The first call always passes; later ones pass only after more than 50 ms, and each pass
     * restarts the interval.
     */
    private boolean delayHasPassedFromLastUpdate() {
        if (lastUpdateTime == 0) {
            lastUpdateTime = System.currentTimeMillis();
            return true;
        }

        if (System.currentTimeMillis() - lastUpdateTime > PROGRESS_UPDATE_INTERVAL_MILLIS) {
            lastUpdateTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }

    /**
     * Order matters: a place whose photos are all final is submitted before the next pending
     * photo, possibly of another place, replaces currentUploadingLocationHashId.
     */
    private void uploadNextFile() {
        if (didUploadForCurrentLocationFinish()) {
            sendUploadedFilesToServer();
        }

        // Returning while a photo is sending keeps uploads one at a time; that upload's callback
        // calls back in when it ends.
        if (hasSendingItem()) {
            return;
        }

        UploadRequest nextUploadItem = findNextItemForUpload();
        if (nextUploadItem == null)
            return;
        File nextFile = new File(nextUploadItem.getFilePath());
        // A missing file marks the item failed and moves on to the next one.
        if (!nextFile.exists()) {
            photoUploadFailed(nextUploadItem, new Throwable());
            return;
        }
        // Set before the request is built so hasSendingItem and the progress callback see the item
        // as active.
        nextUploadItem.setStatus("upload_sending");
        currentUploadingLocationHashId = nextUploadItem.getHashId();
        RequestBody fileBody = new UploadRequestWithProgress(
                nextFile,
                MediaType.parse(MULTIPART_TYPE).toString(),
                uploadedBytes -> this.onUploadProgressReceived(nextUploadItem, uploadedBytes)
        );
        MultipartBody.Part filePart = null;
        try {
            // The filename is URL-encoded as UTF-8 before it goes into the part header; the form
            // field name is file.
            filePart = MultipartBody.Part.createFormData("file", URLEncoder.encode(nextFile.getName(), "utf-8"), fileBody);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The previous upload subscription is disposed so only one stays active.
        if (uploadDisposable != null) {
            if (!uploadDisposable.isDisposed()) {
                uploadDisposable.dispose();
            }
        }
        if (filePart == null) {
            photoUploadFailed(nextUploadItem, new Throwable());
            return;
        }

        uploadDisposable = uploadRepository.uploadPhoto(
                nextUploadItem.getHashId(),
                nextUploadItem.getSource(),
                filePart
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> this.onUploadReturned(nextUploadItem, result),
                        error -> this.onUploadRequestFailed(nextUploadItem, error));

        notificationHandler.showNotification(uploadingPhotosList, false, true);
    }

    /**
     * Matches photo items by both file path and place hash, so the same file queued for two places
     * is handled separately.
     */
    private UploadRequest findItemForLocation(String path, String locationHash) {
        for (UploadRequest uploadInfo : uploadingPhotosList) {
            if (!uploadInfo.isPhoto())
                continue;
            if (uploadInfo.getFilePath() == null)
                continue;
            if (!uploadInfo.getFilePath().equals(path))
                continue;
            if(!uploadInfo.getHashId().equals(locationHash))
                continue;
            return uploadInfo;
        }
        return null;
    }

    public void retryItem(String path, String locationHash) {
        UploadRequest uploadInfo = findItemForLocation(path, locationHash);
        if (uploadInfo == null)
            return;
        uploadInfo.setStatus("upload_pending");
        uploadInfo.setProgress(0);
        emitUploadProgressToView();
        // If another photo is sending, the reset item is picked up when that one finishes.
        if (!hasSendingItem())
            uploadNextFile();
    }

    public void cancelUpload(String path, String locationHash) {
        UploadRequest uploadInfo = findItemForLocation(path, locationHash);
        if (uploadInfo == null)
            return;
        // Disposing the running request stops its callbacks, so the item is not later marked
        // success or error; uploadNextFile then starts the next pending photo.
        if (uploadInfo.getStatus().equals("upload_sending"))
            uploadDisposable.dispose();
        uploadInfo.setStatus("upload_cancelled");
        uploadInfo.setProgress(0);
        emitUploadProgressToView();
        uploadNextFile();
    }

    private void emitUploadProgressToView() {
        if (progressObservable == null)
            return;
        progressObservable.onNext(uploadingPhotosList);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Removes every photo item matching both path and place hash, then refreshes the view and the
     * notification.
     */
    public void removeItem(String path, String locationHash) {
        Iterator<UploadRequest> iterator = uploadingPhotosList.iterator();
        while (iterator.hasNext()) {
            UploadRequest uploadInfo = iterator.next();
            if (!uploadInfo.isPhoto())
                continue;
            if (!uploadInfo.getFilePath().equals(path))
                continue;
            if(!uploadInfo.getHashId().equals(locationHash))
                continue;
            iterator.remove();
        }
        // Only location entries are left, so there is nothing to show
        if(uploadingPhotosList.size() == locationCount())
            uploadingPhotosList.clear();

        emitUploadProgressToView();
        boolean didAllUploadsFinish = didAllPhotosUploadingFinish();
        notificationHandler.showNotification(uploadingPhotosList, didAllUploadsFinish, !didAllUploadsFinish);
    }

    public void removeNotification() {
        if (notificationHandler == null)
            return;
        notificationHandler.cancelNotification();
    }

    /**
     * Counts non-photo entries; removeItem compares it with the list size to tell whether any
     * photo is left.
     */
    private int locationCount() {
        int count = 0;
        for(UploadRequest item : uploadingPhotosList) {
            if(!item.isPhoto())
                count++;
        }
        return count;
    }

    /**
     * Cancels the notification, releases the notifier, then disposes both repositories and every
     * subscription; notificationHandler must have been set by onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeNotification();
        notificationHandler.releaseResources();
        commentRepository.dispose();
        uploadRepository.dispose();
        if (!compositeDisposable.isDisposed())
            compositeDisposable.dispose();
        if (uploadDisposable != null) {
            if (!uploadDisposable.isDisposed()) {
                uploadDisposable.dispose();
            }
        }
    }

    /**
     * Null intents, intents without photos and empty lists fall back to the default start result.
     * A later start appends to the queue, keeping earlier items and their statuses, and does not
     * restart a running upload.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null)
            return super.onStartCommand(null, flags, startId);
        if (!intent.hasExtra("photos"))
            return super.onStartCommand(intent, flags, startId);

        uploadingPhotosList.addAll(intent.getParcelableArrayListExtra("photos"));
        if (uploadingPhotosList.isEmpty())
            return super.onStartCommand(intent, flags, startId);
        // A missing or invalid review is dropped; its photos still upload and are submitted as a
        // plain list.
        DetailData commentInfo = intent.getParcelableExtra("comment");
        if (isValidComment(commentInfo))
            hashIdToCommentsMap.put(commentInfo.getCommentId(), commentInfo);

        uploadNextFile();
        notificationHandler.showNotification(uploadingPhotosList, false, true);

        // START_STICKY asks the system to recreate the service after it is killed; the queue
        // itself lives only in memory.
        return START_STICKY;
    }
}
