/*
 * Wraps three AddCommentApiService calls as RxJava Observables of Outcome values: an author's last
 * comment, the early appreciate search, and sending or updating a comment. Each method first
 * checks connectivity and, when offline, returns a one-item Observable holding a Failure without
 * touching the network. When online, it enqueues the Retrofit call and returns a PublishSubject
 * that the callback feeds exactly one Success or Failure. A PublishSubject passes on only items
 * emitted after subscription, so callers must subscribe before the response arrives.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.zenvevex.gamification.addComment.models.api.AddCommentApiService;
import org.zenvevex.gamification.addComment.models.entities.request.CommentRequestModel;
import org.zenvevex.gamification.addComment.models.entities.response.MyCommentResponseModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.GeneralResponseModel;
import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

/**
 * The add-comment flow's server calls over AddCommentApiService; offline calls fail at once.
 */
public class AppreciateRepository implements RemoteApi {
	public final AddCommentApiService api;
	public final Context context;

	public AppreciateRepository(AddCommentApiService api, Context context) {
		this.api = api;
		this.context = context;
	}

	/**
	 * Checked at the start of every request method, using the Context given to the constructor.
	 */
	public final boolean isOnline() {
		return ConnectivityHelper.isOnline(context);
	}

	@Override
	public Observable<Outcome<MyCommentResponseModel, Throwable>> fetchItem(String authorId) {
		if (!isOnline()) {
			return Observable.just(new Failure<>(new NotConnectedException()));
		}
		// The callback emits once and never calls onComplete, so subscribers get a single outcome
		// on a stream that stays open.
		PublishSubject signal = PublishSubject.create();
		api.getMyLastCommentOnPoint(authorId)
				.enqueue(new Callback<MyCommentResponseModel>() {
					@Override
					public void onResponse(Call<MyCommentResponseModel> call, Response<MyCommentResponseModel> response) {
						// Non-2xx responses are handled first, and the HTTP code goes into the
						// message; for example, a 404 yields "...failed with HTTP 404".
						if (!response.isSuccessful()) {
							signal.onNext(new Failure<>(new Throwable(
									"Fetching the reader's last comment failed with HTTP " + response.code())));
							return;
						}
						// A 204 No Content is reported as a Success holding null rather than as a
						// failure.
						if (response.code() == 204) {
							signal.onNext(new Success<>(null));
						} else {
							signal.onNext(new Success<>(response.body()));
						}
					}

					@Override
					public void onFailure(Call<MyCommentResponseModel> call, Throwable t) {
						signal.onNext(new Failure<>(t));
					}
				});
		return signal;
	}

	@Override
	public Observable<Outcome<AppreciateResponseModel, Throwable>> search(String trykingMatchId, String bookChapterId, int timeout) {
		if (!isOnline()) {
			return Observable.just(new Failure<>(new NotConnectedException()));
		}
		PublishSubject signal = PublishSubject.create();
		api.getEarlyAppreciate(trykingMatchId, bookChapterId, timeout)
				.enqueue(new Callback<AppreciateResponseModel>() {
					@Override
					public void onResponse(Call<AppreciateResponseModel> call, Response<AppreciateResponseModel> response) {
						// Any 2xx response counts as success, even with a null body; a non-2xx
						// response gives a fixed message without the HTTP code.
						if (response.isSuccessful()) {
							signal.onNext(new Success<>(response.body()));
						} else {
							signal.onNext(new Failure<>(
									new Throwable("Error in fetching early appreciate response")));
						}
					}

					@Override
					public void onFailure(Call<AppreciateResponseModel> call, Throwable t) {
						signal.onNext(new Failure<>(t));
					}
				});
		return signal;
	}

	@Override
	public Observable<Outcome<AppreciateResponseModel, RemoteError>> submitForm(String authorId, Integer rating, String commentText, boolean isUpdate, String description) {
		if (!isOnline()) {
			// The offline failure here is RemoteError.Empty rather than NotConnectedException.
			return Observable.just(new Failure<>(new RemoteError.Empty()));
		}
		// A null rating is sent as 0, and isUpdate chooses updateComment over sendComment with the
		// same request model and description.
		PublishSubject signal = PublishSubject.create();
		// Text is trimmed only when it has non-blank content, so " hi " becomes "hi", while "  "
		// and null are sent unchanged.
		if (commentText != null && !commentText.trim().isEmpty()) {
			commentText = commentText.trim();
		}
		(isUpdate
				? api.updateComment(authorId, new CommentRequestModel(commentText, rating != null ? rating : 0, null), description)
				: api.sendComment(authorId, new CommentRequestModel(commentText, rating != null ? rating : 0, null), description))
				.enqueue(new Callback<GeneralResponseModel<AppreciateResponseModel>>() {
					@Override
					public void onResponse(Call<GeneralResponseModel<AppreciateResponseModel>> call, Response<GeneralResponseModel<AppreciateResponseModel>> response) {
						// Success needs two checks: a 2xx with a body, then the envelope's own
						// isSuccessful flag; only then is its data forwarded.
						if (response.isSuccessful() && response.body() != null) {
							if (response.body().isSuccessful()) {
								signal.onNext(new Success<>(response.body().data));
							} else {
								signal.onNext(new Failure<>(
										new RemoteError.Failure(new Throwable("Response was not successful"))));
							}
						} else {
							// Parses the error body as a GeneralResponseModel and reports its
							// first message as RemoteError.Message; reading string() consumes the
							// body, so it can be read only once.
							if (response.errorBody() != null) {
								try {
									Gson gson = new Gson();
									GeneralResponseModel<?> message =
											gson.fromJson(response.errorBody().string(), GeneralResponseModel.class);
									if (message.messages != null && !message.messages.isEmpty()) {
										signal.onNext(new Failure<>(new RemoteError.Message(message.messages.get(0))));
										// The return stops the generic failure below from being
										// emitted as a second outcome.
										return;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// Reached when there is no error body, the parse throws, or the parsed
							// messages are null or empty.
							signal.onNext(new Failure<>(
									new RemoteError.Failure(new Throwable("Response was not successful"))));
						}
					}

					@Override
					public void onFailure(Call<GeneralResponseModel<AppreciateResponseModel>> call, Throwable t) {
						// Transport failures are wrapped as RemoteError.Failure, so subscribers see the
						// same error type as in the response path.
						signal.onNext(new Failure<>(new RemoteError.Failure(t)));
						t.printStackTrace();
					}
				});
		return signal;
	}
}
