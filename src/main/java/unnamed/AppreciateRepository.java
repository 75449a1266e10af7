package unnamed;

import com.google.gson.Gson;
import retrofit2.Call;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class AppreciateRepository implements RemoteApi {
	public final ApiService3 api;
	public final NetworkMonitor network;

	public AppreciateRepository(ApiService3 api, NetworkMonitor network) {
		this.api = api;
		this.network = network;
	}

	public final boolean isOnline() {
		return network.isConnected();
	}

	@Override
	public Observable<Outcome<Comment, Throwable>> fetchItem(String authorId) {
		// When offline, an already-failed observable is returned and no request is made.
		if (!isOnline()) {
			return Observable.just(new Failure<>(new NotConnectedException()));
		}
		PublishSubject signal = PublishSubject.create();
		api.getLastComment(authorId)
				.enqueue(new Callback3<Comment>() {
					@Override
					public void onResponse(Call<Comment> call, Response<Comment> response) {
						if (!response.f()) {
							signal.onNext(new Failure<>(new Throwable(
									"Fetching the reader's last comment failed with HTTP " + response.b())));
							return;
						}
						// A 204 status yields Success with a null value, so subscribers must
						// accept a null comment.
						if (response.b() == 204) {
							signal.onNext(new Success<>(null));
						} else {
							signal.onNext(new Success<>(response.a()));
						}
					}

					@Override
					public void onFailure(Call<Comment> call, Throwable t) {
						signal.onNext(new Failure<>(t));
					}
				});
		return signal;
	}

	@Override
	public Observable<Outcome<AppreciationInfo, Throwable>> search(String trykingMatchId, String bookChapterId, int timeout) {
		if (!isOnline()) {
			return Observable.just(new Failure<>(new NotConnectedException()));
		}
		PublishSubject signal = PublishSubject.create();
		api.getEarlyAppreciation(trykingMatchId, bookChapterId, timeout)
				.enqueue(new Callback3<AppreciationInfo>() {
					@Override
					public void onResponse(Call<AppreciationInfo> call, Response<AppreciationInfo> response) {
						if (response.f()) {
							signal.onNext(new Success<>(response.a()));
						} else {
							signal.onNext(new Failure<>(
									new Throwable("Error in fetching early appreciate response")));
						}
					}

					@Override
					public void onFailure(Call<AppreciationInfo> call, Throwable t) {
						signal.onNext(new Failure<>(t));
					}
				});
		return signal;
	}

	@Override
	public Observable<Outcome<AppreciationInfo, Result2>> submitForm(String authorId, Integer rating, String commentText, boolean showProgress, String description) {
		if (!isOnline()) {
			// The offline failure here is Result2.Empty rather than NotConnectedException.
			return Observable.just(new Failure<>(new Result2.Empty()));
		}
		PublishSubject signal = PublishSubject.create();
		// Text is trimmed only when it has content; null or blank text is sent unchanged.
		if (StringUtils3.hasText(commentText)) {
			commentText = commentText.trim();
		}
		(showProgress
				? api.postAppreciationWithProgress(authorId, new AppreciateRequest(commentText, rating, null), description)
				: api.postAppreciation(authorId, new AppreciateRequest(commentText, rating, null), description))
				.enqueue(new Callback3<Envelope<AppreciationInfo>>() {
					@Override
					public void onResponse(Call<Envelope<AppreciationInfo>> call, Response<Envelope<AppreciationInfo>> response) {
						// Both checks must pass; otherwise the error path below runs.
						if (response.f() && response.a() != null) {
							if (response.a().isSuccess()) {
								signal.onNext(new Success<>(response.a().data));
							} else {
								signal.onNext(new Failure<>(
										new Result2.Failed(new Throwable("Response was not successful"))));
							}
						} else {
							if (response.d() != null) {
								try {
									Gson gson = new Gson();
									// Only the first entry of errors is reported. A parse or cast
									// failure is printed and falls through to the generic failure
									// below.
									Envelope<?> message =
											gson.fromJson(response.d().d(), Envelope.class);
									if (message.errors != null && !message.errors.isEmpty()) {
										signal.onNext(new Failure<>(new Result2.Message2((String) message.errors.get(0))));
										return;
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							signal.onNext(new Failure<>(
									new Result2.Failed(new Throwable("Response was not successful"))));
						}
					}

					@Override
					public void onFailure(Call<Envelope<AppreciationInfo>> call, Throwable t) {
						// Transport failures are wrapped as Result2.Failed, so subscribers see the
						// same error type as in the response path.
						signal.onNext(new Failure<>(new Result2.Failed(t)));
						t.printStackTrace();
					}
				});
		return signal;
	}
}
