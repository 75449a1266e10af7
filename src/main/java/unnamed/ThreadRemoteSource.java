package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.infobox.model.requests.ReplyCommentRequestModel;
import org.belrotro.infobox.model.responses.ReplyPage;
import org.belrotro.infobox.model.responses.ReviewItem;
import org.belrotro.infobox.repository.api.ReviewApiInterface;
import org.belrotro.infobox.view.tabs.review.repository.ReplyRepository;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * The replies of a review from the review server: one page at a time, and sending a new one.
 */
public class ThreadRemoteSource implements ReplyRepository {
    public final ReviewApiInterface api;

    public ThreadRemoteSource() {
        this(InfoboxNavigator.settings.network().serviceLocator().get().create(ReviewApiInterface.class));
    }

    public ThreadRemoteSource(ReviewApiInterface api) {
        this.api = api;
    }

    /**
     * source is the screen path the reply was written on, sent as the request's source header.
     */
    @Override
    public Single<Response<Boolean, Throwable>> sendReplyToComment(String comment, String commentId, String source) {
        return Single.fromCallable(() -> {
            retrofit2.Response<?> response = api.sendReplyToComment(commentId, source,
                    new ReplyCommentRequestModel(comment)).execute();
            if (!response.isSuccessful()) {
                return (Response<Boolean, Throwable>) new Failure<Boolean, Throwable>(new HttpException(response));
            }
            return (Response<Boolean, Throwable>) new Success<Boolean, Throwable>(true);
        }).onErrorReturn(error -> new Failure<>(error)).subscribeOn(Schedulers.io());
    }

    /**
     * An empty page (or no content) is the end of the replies.
     */
    @Override
    public Single<Response<List<ReviewItem>, Throwable>> fetchReplies(String commentId, int page) {
        return Single.fromCallable(() -> {
            retrofit2.Response<ReplyPage> response = api.fetchReplies(commentId, page).execute();
            if (!response.isSuccessful()) {
                return (Response<List<ReviewItem>, Throwable>) new Failure<List<ReviewItem>, Throwable>(new HttpException(response));
            }
            List<ReviewItem> replies = response.body() == null || response.body().getReplies() == null
                    ? new ArrayList<>() : response.body().getReplies();
            return (Response<List<ReviewItem>, Throwable>) new Success<List<ReviewItem>, Throwable>(replies);
        }).onErrorReturn(error -> new Failure<>(error)).subscribeOn(Schedulers.io());
    }
}
