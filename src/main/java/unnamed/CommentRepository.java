/*
 * Remote source that calls the review API through Retrofit and reports each call's result as an
 * Outcome on an RxJava PublishSubject. fetchItems loads one page of reviews for a place, and
 * fetchStatus posts a like. Both map HTTP and transport failures to Result5 values. The Retrofit
 * instance is taken from the app's network module when the repository is constructed.
 */
package unnamed;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import retrofit2.Call;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import retrofit2.Retrofit;

public class CommentRepository implements ItemRemoteSource {

    public final PoiReviewApi api = ((Retrofit) AppHost.getSettings().getNetworkModule().getServiceLocatorProvider().get())
            .create(PoiReviewApi.class);

    @Override
    public Observable<Outcome<List<ReviewItem>, Result5>> fetchItems(Long poiId, int page) {
        // A PublishSubject only forwards later events, so the caller must subscribe before the
        // response arrives or the single outcome is lost; the subject is never completed.
        PublishSubject<Outcome<List<ReviewItem>, Result5>> signal = PublishSubject.create();
        api.getPoiReviewProfile(poiId, page).enqueue(new Callback3<ReviewPage>() {
            @Override
            public void onResponse(Call<ReviewPage> call, ApiResponse<ReviewPage> response) {
                if (!response.isSuccessful()) {
                    signal.onNext(new Failure<>(new Result5.Failure(new Throwable("Response was not successful!"))));
                } else if (response.code() == 204) {
                    signal.onNext(new Success<>(new ArrayList<>()));
                } else if (response.body() == null) {
                    signal.onNext(new Failure<>(new Result5.Failure(new Throwable("Response body is empty!"))));
                } else {
                    signal.onNext(new Success<>(response.body().getItems()));
                }
            }

            @Override
            public void onFailure(Call<ReviewPage> call, Throwable throwable) {
                // Unresolvable hosts and failed TLS handshakes are reported as NetworkUnavailable;
                // every other throwable is kept inside a Failure.
                if (throwable instanceof UnknownHostException || throwable instanceof SSLHandshakeException) {
                    signal.onNext(new Failure<>(new Result5.NetworkUnavailable()));
                } else {
                    signal.onNext(new Failure<>(new Result5.Failure(throwable)));
                }
            }
        });
        return signal;
    }

    @Override
    public Observable<Outcome<Boolean, Result5>> fetchStatus(LikeRequest likeRequest) {
        PublishSubject<Outcome<Boolean, Result5>> signal = PublishSubject.create();
        api.postPoiReviewLike(likeRequest).enqueue(new Callback3<ResponsePayload>() {
            @Override
            public void onResponse(Call<ResponsePayload> call, ApiResponse<ResponsePayload> response) {
                // Any unsuccessful status fails with the comment id in the message; the response
                // body is never read.
                if (!response.isSuccessful()) {
                    signal.onNext(new Failure<>(new Result5.Failure(new Throwable("Like comment [" + likeRequest.getCommentId() + " was not successful!"))));
                } else {
                    signal.onNext(new Success<>(true));
                }
            }

            @Override
            public void onFailure(Call<ResponsePayload> call, Throwable throwable) {
                if (throwable instanceof UnknownHostException || throwable instanceof SSLHandshakeException) {
                    signal.onNext(new Failure<>(new Result5.NetworkUnavailable()));
                } else {
                    signal.onNext(new Failure<>(new Result5.Failure(throwable)));
                }
            }
        });
        return signal;
    }
}
