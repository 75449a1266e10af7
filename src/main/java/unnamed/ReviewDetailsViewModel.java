package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.infobox.model.requests.CommentLikeRequestModel;
import org.belrotro.infobox.model.requests.ReplyCommentRequestModel;
import org.belrotro.infobox.model.requests.ReviewShareLogRequestModel;
import org.belrotro.infobox.model.responses.Photo;
import org.belrotro.infobox.model.responses.ReviewItem;
import org.belrotro.infobox.repository.api.ReviewApiInterface;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Loads one review for the review details screen and sends what the user does there (like,
 * reply, delete, share) to the review API. Results reach the screen on the main thread through
 * LiveData; each one-off result is wrapped in a SingleEvent2 so it is handled once.
 */
public class ReviewDetailsViewModel extends ViewModel {
    public final ReviewApiInterface api;
    public final MutableLiveData<ReviewMapper> review = new MutableLiveData<>();
    public final MutableLiveData<SingleEvent2<ReplyState>> replyState = new MutableLiveData<>();
    public final MutableLiveData<SingleEvent2<String>> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<SingleEvent2<Boolean>> deleteResult = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The review last asked for by loadReview; deleteReview removes this one.
     */
    public String reviewUuid;

    /**
     * The API comes from the app server's Retrofit client, which the application hands to the
     * infobox module in InfoboxNavigator.setup.
     */
    public ReviewDetailsViewModel() {
        this(InfoboxNavigator.settings.network().serviceLocator().get().create(ReviewApiInterface.class));
    }

    public ReviewDetailsViewModel(ReviewApiInterface api) {
        this.api = api;
    }

    public LiveData<ReviewMapper> getReview() {
        return review;
    }

    /**
     * A null message stands for a failure the screen describes in its own words.
     */
    public LiveData<SingleEvent2<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<SingleEvent2<Boolean>> getDeleteResult() {
        return deleteResult;
    }

    public void loadReview(String uuid) {
        reviewUuid = uuid;
        disposables.add(execute(api.getCommentDetails(uuid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> review.setValue(toReviewMapper(response.body())), this::postError));
    }

    public void deleteReview() {
        disposables.add(execute(api.removeComment(reviewUuid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> deleteResult.setValue(new SingleEvent2<>(true)), this::postError));
    }

    /**
     * source names the screen the reply was written on; it travels as the request's source header.
     */
    public void sendReply(String uuid, String text, String source) {
        replyState.setValue(new SingleEvent2<>(ReplyState.Loading.INSTANCE));
        disposables.add(execute(api.sendReplyToComment(uuid, source, new ReplyCommentRequestModel(text)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> replyState.setValue(new SingleEvent2<>(ReplyState.Success.INSTANCE)),
                        error -> replyState.setValue(new SingleEvent2<>(ReplyState.Error.INSTANCE))));
    }

    /**
     * The screen shows the new like state at once; only a failure comes back, as an error.
     */
    public void setLiked(String uuid, boolean liked) {
        disposables.add(execute(api.sendLike(new CommentLikeRequestModel(uuid, liked)))
                .ignoreElement()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::postError)
                .onErrorComplete()
                .subscribe());
    }

    /**
     * Likes or unlikes one item of the screen (the review or its reply) and emits its uuid once
     * the server took it, so the caller can redraw that item. The caller picks the schedulers.
     */
    public Single<String> submitRating(String uuid, Boolean liked) {
        return Single.fromCallable(() -> {
            Response<Object> response = api.sendLike(new CommentLikeRequestModel(uuid, liked)).execute();
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            return uuid;
        });
    }

    /**
     * Logs a share of the review; photoUuid is set when one of its photos was shared. The log is
     * best effort: a failure is not shown.
     */
    public void trackShare(String uuid, String photoUuid) {
        disposables.add(Completable.fromCallable(() -> api.sendReviewShareLog(new ReviewShareLogRequestModel(uuid, photoUuid)).execute())
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe());
    }

    public final void postError(Throwable error) {
        errorMessage.setValue(new SingleEvent2<>(null));
    }

    /**
     * Runs the call on the io scheduler; a response that is not 2xx fails with HttpException.
     */
    public static <T> Single<Response<T>> execute(Call<T> call) {
        return Single.fromCallable(() -> {
            Response<T> response = call.execute();
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            return response;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The review as the screen shows it.
     */
    public static ReviewMapper toReviewMapper(ReviewItem item) {
        ReviewMapper mapped = new ReviewMapper(item.getUuid());
        if (item.getAuthor() != null && item.getAuthor().getPlayerId() != null) {
            mapped.user = new ReviewMapper.User(item.getAuthor().getPlayerId());
        }
        if (item.getShare() != null) {
            mapped.shareInfo = new ReviewMapper.ShareInfo(item.getShare().getUrl());
        }
        if (item.getAuthor() != null) {
            mapped.authorName = item.getAuthor().getName();
            mapped.avatarUrl = item.getAuthor().getAvatarUrl();
        }
        mapped.rating = item.getRate();
        mapped.comment = item.getComment();
        mapped.date = item.getDate();
        mapped.replyCount = item.getReplyCount() == null ? 0 : item.getReplyCount();
        mapped.liked = item.isLikedByMe();
        mapped.likeCount = item.getLikeCount();
        mapped.owner = item.isMyComment();
        if (item.getPhotos() != null) {
            List<ReviewMapper.Photo> photos = new ArrayList<>();
            for (Photo photo : item.getPhotos()) {
                photos.add(new ReviewMapper.Photo(photo.getUuid(), photo.getThumbnailUrl()));
            }
            mapped.photos = photos;
        }
        if (item.getReply() != null) {
            mapped.reply = toReviewMapper(item.getReply());
        }
        return mapped;
    }

    @Override
    public void onCleared() {
        disposables.clear();
    }
}
