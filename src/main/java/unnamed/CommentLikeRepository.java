/*
 * Sends a like request for a comment through CommentApi and reports the outcome as one item on a
 * PublishSubject. Transport failures and unsuccessful responses become ErrorResult, and success
 * becomes VertexEdge wrapping TRUE.
 */
package unnamed;

import android.content.Context;
import io.reactivex.subjects.PublishSubject;

public class CommentLikeRepository implements OperationResultSource {
    public final CommentApi api;

    @Override
    public ResultObservable<Outcome<Boolean, Throwable>> getOperationResult(final Comment comment) {
        // A PublishSubject only delivers items emitted after subscription, so callers must
        // subscribe before the callback fires to see the result.
        final PublishSubject subject = PublishSubject.create();
        this.api.a(comment).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                subject.onNext(new ErrorResult(error));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An unsuccessful response is reported as an error whose message carries
                // comment.a(), not as a like.
                if (!response.isSuccessful()) {
                    subject.onNext(new ErrorResult(new Throwable("Like Comment [" + comment.a() + "] Response was not successful!")));
                    return;
                }
                subject.onNext(new VertexEdge(Boolean.TRUE));
            }
        });
        return subject;
    }

    public CommentLikeRepository(Context context) {
        // The API client is built once from the given Context.
        this.api = ApiFactory.create(context);
    }
}
