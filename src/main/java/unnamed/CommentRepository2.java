/*
 * Sends comment and photo uploads to CommentService and returns each result through a new
 * PublishSubject of Outcome. Every request subscription is added to one shared
 * CompositeDisposable, so cancelAll stops all in-flight work at once. uploadFile first asks
 * FileUploadResolver, through isFileUploadable, whether the photo was compressed, and sends that
 * flag with the multipart part. uploadMedia and uploadBatch turn path strings into PhotoPath lists
 * before calling the service.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class CommentRepository2 implements FileUploadApi {
    /**
     * Owns every request subscription started by this repository; cancelAll disposes all of them
     * together.
     */
    public final CompositeDisposable disposables;
    public final CommentService commentApi;
    public final FileUploadResolver fileResolver;

    public CommentRepository2(FileUploadResolver fileResolver) {
        this.fileResolver = fileResolver;
        this.disposables = new CompositeDisposable();
        // The service is built once per repository, from the service factory of PlacesNavigator's
        // component.
        this.commentApi = ((ServiceDependency) PlacesNavigator.getInstance().getComponent().getServiceFactory().get()).create(CommentService.class);
    }

    @Override // unnamed.FileUploadApi
    public void cancelAll() {
        // Once disposed, a CompositeDisposable also disposes anything added to it later, so
        // requests started after this call are cancelled at once.
        if (disposables.isDisposed()) return;
        disposables.dispose();
    }

    @Override // unnamed.FileUploadApi
    public Observable<Outcome<Object, Throwable>> uploadMedia(String groupId, String placeId, CommentInput form, List<String> paths) {
        List<PhotoPath> items = new ArrayList<>();
        for (String path : paths) {
            // Empty strings are dropped, so the paths ["a.jpg", ""] give one PhotoPath.
            if (path.isEmpty()) continue;
            items.add(new PhotoPath(path));
        }
        PhotoReviewBody body = new PhotoReviewBody(form.getComment(), form.getRating(), items);
        // A PublishSubject delivers only events emitted after a caller subscribes, and its value
        // comes from the asynchronous request below.
        PublishSubject<Outcome<Object, Throwable>> result = PublishSubject.create();
        disposables.add(commentApi.submitComment(groupId, placeId, body)
                .subscribeOn(MainExecutor.scheduler()).observeOn(UiThread.scheduler())
                .subscribe(response -> {
                    // A null response becomes an error rather than a Success, and a Success
                    // carries only response.data.
                    if (response != null)
                        result.onNext(new Success<>(response.data));
                    else
                        result.onError(new Throwable("Error in fetching comment response"));
                }, err -> result.onError(err))
        );
        return result;
    }

    @Override // unnamed.FileUploadApi
    public Observable<Outcome<Object, Throwable>> uploadFile(String imageId, String placeId, File photo, ProgressRequestBody.ProgressListener progressListener) {
        PublishSubject<Outcome<Object, Throwable>> result = PublishSubject.create();

        // fromCallable defers the compression check and part building until subscription on
        // MainExecutor's scheduler, and it turns an IOException from isFileUploadable into
        // onError.
        Observable<Pair2<MultipartBody.Part, Boolean>> fileWithFlagSingle = Observable.fromCallable(() -> {
            boolean mUpload = isFileUploadable(photo);
            ProgressRequestBody requestBody = new ProgressRequestBody(photo, MimeTypes.parse("multipart/form-data").toString(), progressListener);
            // The file name is URL-encoded as UTF-8, so "my photo.jpg" is sent as "my+photo.jpg".
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", URLEncoder.encode(photo.getName(), "utf-8"), requestBody);
            return new Pair2<>(part, mUpload);
        });
        // There is no observeOn in this chain, so events arrive on the thread that uploadImage
        // emits on.
        disposables.add(fileWithFlagSingle.subscribeOn(MainExecutor.scheduler())
                .flatMap(requestWithFlagSet -> commentApi.uploadImage(imageId, placeId, requestWithFlagSet.first(), requestWithFlagSet.second()))
                .subscribe(imageUploadResponse -> result.onNext(new Success<>(imageUploadResponse)),
                        error -> result.onError(error)
                )
        );
        return result;
    }

    @Override // unnamed.FileUploadApi
    public Observable<Outcome<Object, Throwable>> uploadBatch(String placeId, List<PickedPhoto> photos) {
        List<PhotoPath> photoPaths = new ArrayList<>();
        for (PickedPhoto photo : photos) {
            photoPaths.add(new PhotoPath(photo.getPath()));
        }
        PublishSubject<Outcome<Object, Throwable>> result = PublishSubject.create();
        disposables.add(commentApi.submitPhotos(placeId, photoPaths)
                .subscribeOn(MainExecutor.scheduler())
                .subscribe(response -> {
                    // Only the first element of response.items is emitted, and an unsuccessful
                    // response becomes an error with a fixed message.
                    if (response.isSuccessful())
                        result.onNext(new Success<>(response.items.get(0)));
                    else
                        result.onError(new Throwable("Submit photos failed!"));
                }, err -> result.onError(err))
        );
        return result;
    }

    /**
     * Returns true only for a Success result. NoCompressionNeeded, Error and any other result
     * return false, and an Error's exception is logged first.
     */
    public final boolean isFileUploadable(File photo) throws IOException {
        BitmapCompressor.CompressionResult result = fileResolver.resolveUpload(Uri.fromFile(photo), photo);

        if (result instanceof BitmapCompressor.CompressionResult.Success) {
            return true;
        }
        if (result instanceof BitmapCompressor.CompressionResult.NoCompressionNeeded) {
            return false;
        }
        if (result instanceof BitmapCompressor.CompressionResult.Error) {
            Log2.logException(((BitmapCompressor.CompressionResult.Error) result).getException());
        }
        return false;
    }
}
