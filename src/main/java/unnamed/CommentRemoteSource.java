package unnamed;

import org.belrotro.infobox.model.requests.CommentLikeRequestModel;
import org.belrotro.infobox.model.responses.ReviewItem;
import org.belrotro.infobox.repository.api.ReviewApiInterface;
import org.belrotro.infobox.view.tabs.review.repository.CommentRepository;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * A review and its likes on the review server.
 */
public class CommentRemoteSource implements CommentRepository {
    public final ReviewApiInterface api;

    public CommentRemoteSource() {
        this(InfoboxNavigator.settings.network().serviceLocator().get().create(ReviewApiInterface.class));
    }

    public CommentRemoteSource(ReviewApiInterface api) {
        this.api = api;
    }

    @Override
    public Single<Response<Boolean, Throwable>> sendCommentLike(String reviewId, boolean isLiked) {
        return Single.fromCallable(() -> {
            retrofit2.Response<Object> response = api.sendLike(new CommentLikeRequestModel(reviewId, isLiked)).execute();
            if (!response.isSuccessful()) {
                return (Response<Boolean, Throwable>) new Failure<Boolean, Throwable>(new HttpException(response));
            }
            return (Response<Boolean, Throwable>) new Success<Boolean, Throwable>(true);
        }).onErrorReturn(error -> new Failure<>(error)).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Response<ReviewItem, Throwable>> getCommentDetails(String reviewId) {
        return Single.fromCallable(() -> {
            retrofit2.Response<ReviewItem> response = api.getCommentDetails(reviewId).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return (Response<ReviewItem, Throwable>) new Failure<ReviewItem, Throwable>(new HttpException(response));
            }
            return (Response<ReviewItem, Throwable>) new Success<ReviewItem, Throwable>(response.body());
        }).onErrorReturn(error -> new Failure<>(error)).subscribeOn(Schedulers.io());
    }
}
