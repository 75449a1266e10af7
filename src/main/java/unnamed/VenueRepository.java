/*
 * Implements the venue data interface with several Retrofit service proxies and an injected HTTP
 * client. Most read methods return a PublishSubject that receives the reply later, wrapped as
 * CodedValue on success or ValueBox on failure. Because a PublishSubject emits only to current
 * subscribers, callers must subscribe before the asynchronous reply arrives. Rx subscriptions are
 * kept in a lazily created CompositeDisposable and in one polling timer, and destroy releases
 * both. Requests made with enqueue callbacks are not tracked, and the write-style methods ignore
 * their results.
 */
package unnamed;

import android.os.Handler;
import android.os.StrictMode;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import okhttp3.Request;
import okhttp3.ResponseBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.Call;
import io.reactivex.Observable;
import io.reactivex.Single;

public class VenueRepository implements VenueApi {

    /**
     * Four proxies use the same base URL: a cached and an uncached proxy from the modern builder,
     * and the same pair from the legacy builder.
     */
    public final RetrofitApi cachedApi;
    public final RetrofitApi api;
    public final RetrofitApi cachedLegacyApi;
    public final RetrofitApi legacyApi;

    public final UserApi accountApi;
    public final FavoriteApi favoriteApi;
    public final SearchApi searchApi;
    public final SearchApi searchApiV2;
    public final ReviewApi reviewApi;
    public final ReviewApi reviewApiV2;
    public final TrackingClient trackingClient;

    /**
     * Subscription of the poll started by pollUpdates; each new poll disposes the previous one
     * before replacing it.
     */
    public Disposable locationTimer;

    public VenueRepository() {
        // Allows network calls on the calling thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());

        ServiceDependency dependency1 = AppContext.getInstance().getComponent().getPrimaryDependencyProvider().get();
        ServiceDependency dependency2 = AppContext.getInstance().getComponent().getSecondaryDependencyProvider().get();
        ServiceFactory serviceFactory = AppContext.getInstance().getComponent().getServiceFactoryProvider().get();

        // The cached variants add an HttpInterceptor and a 10*1024*1024 = 10,485,760-byte disk
        // cache in AppContext.cacheDir. The uncached variants pass a null builder configurer.
        this.cachedApi = serviceFactory.modernBuilder(AlertsConfig::baseUrl, builder -> builder
                .addInterceptor(new HttpInterceptor())
                .cache(new DiskCache(AppContext.cacheDir, 10 * 1024 * 1024))).build().create(RetrofitApi.class);
        this.api = serviceFactory.modernBuilder(AlertsConfig::baseUrl, null).build().create(RetrofitApi.class);

        this.cachedLegacyApi = serviceFactory.legacyBuilder(AlertsConfig::baseUrl, builder -> builder
                .addInterceptor(new HttpInterceptor())
                .cache(new DiskCache(AppContext.cacheDir, 10 * 1024 * 1024))).build().create(RetrofitApi.class);
        this.legacyApi = serviceFactory.legacyBuilder(AlertsConfig::baseUrl, null).build().create(RetrofitApi.class);

        // The plain service proxies come from the primary dependency, and the V2 proxies and the
        // HTTP config for tracking come from the secondary one.
        this.accountApi = dependency1.create(UserApi.class);
        this.favoriteApi = dependency1.create(FavoriteApi.class);
        this.searchApi = dependency1.create(SearchApi.class);
        this.searchApiV2 = dependency2.create(SearchApi.class);
        this.reviewApi = dependency1.create(ReviewApi.class);
        this.reviewApiV2 = dependency2.create(ReviewApi.class);
        HttpConfig httpConfig = dependency2.create(HttpConfig.class);
        this.trackingClient = new TrackingClientImpl(AppContext.context, httpConfig);
    }

    @Override
    public void reportPlace(ShareLog shareLog) {
        // The response is ignored, and a failure is only printed.
        reviewApiV2.logShare(shareLog).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public Observable<Outcome<Boolean, Throwable>> isFavorite(String entityId) {
        // Emits true for any successful response whatever its body. Both an HTTP error and a
        // thrown error emit a ValueBox with a new empty Throwable, so the original error is not
        // passed on.
        PublishSubject<Outcome<Boolean, Throwable>> signal = PublishSubject.create();

        Disposable disposable = favoriteApi.fetchOpenReport(InfoBoxUtils.extractLong(entityId)).subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (!response.isSuccessful()) {
                        signal.onNext(new ValueBox<>(new Throwable()));
                        return;
                    }
                    signal.onNext(new CodedValue<>(true));
                }, throwable -> signal.onNext(new ValueBox<>(new Throwable())));
        getDisposables().add(disposable);

        return signal;
    }

    @Override
    public Single<Boolean> setNotificationEnabled(String id, boolean enabled) {
        // Mapping to isSuccessful turns an HTTP error status into false, while a network error
        // still fails the Single; results arrive on the main thread.
        return searchApi.likePhoto(new LikePhotoRequest(id, enabled)).map(Response::isSuccessful)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Outcome<Notice, Throwable>> fetchReviewSummary(String entityId) {
        PublishSubject<Outcome<Notice, Throwable>> signal = PublishSubject.create();
        // Reads through the cached proxy and passes the response on unchanged, with errors wrapped
        // as they are.
        Disposable disposable = cachedApi.fetchLazy(entityId)
                .subscribeOn(Schedulers.io()).subscribe(
                        response -> signal.onNext(new CodedValue<>(response)), throwable -> signal.onNext(new ValueBox<>(throwable)));
        getDisposables().add(disposable);

        return signal;
    }

    @Override
    public void sendUserEvent(String event, Contribution contribution) {
        accountApi.sendEvent(event, contribution).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
        // Runs right after the request is enqueued, not after it completes.
        AppContext.flush();
    }

    @Override
    public void reportAction(long entityId, String reason) {
        // The request result is ignored in both callbacks.
        reviewApi.askToContribute(new AskRequest(entityId, reason)).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    @Override
    public void sendLog(String id, String path, String query, String searchId) {
        // Nothing is tracked unless all four values are meaningful; the id goes to track
        // separately and is not part of the log entry.
        if (StringUtils2.isMeaningful(id) &&
                StringUtils2.isMeaningful(path) &&
                StringUtils2.isMeaningful(query) &&
                StringUtils2.isMeaningful(searchId)) {
            LogEntry logEntry = new LogEntry(path, query, searchId);
            trackingClient.track(id, logEntry);
        }
    }

    public final MediaPlayer getHttpClient() {
        // A client is fetched from the component's provider on every call.
        return AppContext.getInstance().getComponent().getMediaPlayerProvider().get();
    }

    @Override
    public Observable<ActionItem> fetchDetail(String hid, String url) {
        PublishSubject<ActionItem> signal = PublishSubject.create();

        // The hashId header is sent only when hid is meaningful; otherwise the headers are empty.
        Headers headers = StringUtils2.isMeaningful(hid) ? new Headers.Builder()
                .add("hashId", hid).build() : new Headers.Builder().build();

        Request request = new Request.Builder()
                .url(url)
                .method("GET", null)
                .headers(headers)
                .build();
        try {
            getHttpClient().newCall(request).enqueue(new ResponseCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onResponse(HttpResponse response) {
                    // Only a successful response with a body emits. An HTTP failure, or a read or
                    // Gson parse error, only prints, so the subject stays silent.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            String payload;
                            payload = BodyUtils.readString(response.body(), AppContext.charset);

                            ActionItem result = new Gson().fromJson(payload, ActionItem.class);
                            signal.onNext(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches errors thrown while building or enqueuing the call; it does not catch errors
            // in the callback.
            e.printStackTrace();
        }

        return signal;
    }

    @Override
    public PagedResult pollUpdates(final String id, final int timer) {
        PublishSubject<Outcome<InfoBoxContent, Throwable>> signal = PublishSubject.create();
        PublishSubject<Boolean> loadingSignal = PublishSubject.create();

        // Polls right away, then every timer minutes.
        cancelLocationTimer();
        this.locationTimer = Observable.interval(timer, TimeUnit.MINUTES).startWith(0L).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                    // Loading turns true before each request and false after its reply, on both
                    // success and error.
                    loadingSignal.onNext(Boolean.TRUE);
                    // Each tick adds one more request subscription to the shared disposables, and
                    // these are released only by destroy.
                    getDisposables().add(api.fetchEta(id).subscribeOn(Schedulers.io())
                            .subscribe(response -> {
                                signal.onNext(new CodedValue<>(InfoBoxUtils.parseEncryptedSections(response)));
                                loadingSignal.onNext(Boolean.FALSE);
                            }, throwable -> {
                                loadingSignal.onNext(Boolean.FALSE);
                                signal.onNext(new ValueBox<>(throwable));
                                throwable.printStackTrace();
                            }));
                }, throwable -> {
                    loadingSignal.onNext(Boolean.FALSE);
                    throwable.printStackTrace();
                });

        return new PagedResult(signal, loadingSignal);
    }

    public void cancelLocationTimer() {
        // Does nothing when no poll has started or it is already disposed.
        if (locationTimer != null && !locationTimer.isDisposed()) {
            locationTimer.dispose();
        }
    }

    /**
     * Parses one SectionGroup, sets orientation to vertical and theme to light when they are
     * missing, maps its items, wraps it in a list and filters it before emitting. Any exception is
     * printed and nothing is emitted.
     */
    public final void parseAndEmit(String result, PublishSubject<List<SectionGroup>> signal) {
        try {
            Gson gson = new Gson();

            SectionGroup temp = gson.fromJson(result, SectionGroup.class);
            if (temp.getOrientation() == null)
                temp.setOrientation("vertical");
            if (temp.getTheme() == null)
                temp.setTheme("light");

            if (temp.getItems() != null)
                temp.setItems(ItemMapper.transform(temp.getItems()));

            // Arrays.asList returns a fixed-size list backed by a one-element array.
            List<SectionGroup> outcome = Arrays.asList(temp);
            outcome = InfoboxUtils.filterItems(outcome);

            signal.onNext(outcome);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Observable<List<SectionGroup>> fetchPlaces(String hid, String url) {

        PublishSubject<List<SectionGroup>> signal = PublishSubject.create();

        Headers headers = StringUtils2.isMeaningful(hid) ? new Headers.Builder()
                .add("hashId", hid).build() : new Headers.Builder().build();

        Request request = new Request.Builder()
                .url(url)
                .method("GET", null)
                .headers(headers)
                .build();
        try {
            // Same request flow as fetchDetail, except that parsing and emitting are left to
            // parseAndEmit.
            getHttpClient().newCall(request).enqueue(new ResponseCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onResponse(HttpResponse response) {
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            String payload;
                            payload = BodyUtils.readString(response.body(), AppContext.charset);

                            parseAndEmit(payload, signal);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signal;
    }

    public CompositeDisposable disposables;

    /**
     * Created on first use and set back to null by destroy, so a later call starts a fresh
     * container; a disposed CompositeDisposable would dispose anything added to it at once.
     */
    public final CompositeDisposable getDisposables() {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        return disposables;
    }


    /**
     * Requests one page of 10 photos. Items with a null type are skipped, CATEGORIZED items are
     * mapped with the venue id, and all others are converted to plain items. The results form a
     * grid group, and the page number is passed in the CodedValue. A null or empty list emits a
     * LoadException.
     */
    public final void loadPhotos(PublishSubject<Outcome<SectionGroup, Throwable>> signal, String id, int page) {
        Disposable disposable = searchApiV2.getAllPhotos(id, page, 10, "").subscribeOn(Schedulers.io()).subscribe(response -> {
            Gson gson = new Gson();

            if (response.getItems() != null && !response.getItems().isEmpty()) {
                List<Object> outcome = new ArrayList<>();
                for (int i = 0; i < response.getItems().size(); i++) {
                    if (response.getItems().get(i).getType() != null) {
                        if (!response.getItems().get(i).getType().equals("CATEGORIZED"))
                            outcome.add(response.getItems().get(i).toItem(gson));
                        else
                            outcome.add(CategorizedMapper.map(response.getItems().get(i).toCategorized(gson), id));
                    }
                }

                // Even if every item had a null type, an empty group is still emitted here.
                SectionGroup temp = new SectionGroup("", "", "", "grid", "light", outcome);
                signal.onNext(new CodedValue<>(page, temp));
            } else {
                signal.onNext(new ValueBox<>(new LoadException()));
            }
        }, e -> signal.onNext(new ValueBox<>(e)));
        getDisposables().add(disposable);
    }

    /**
     * Each review detail is followed by a Spacer, so n details give 2n entries in a vertical
     * group. An HTTP failure emits a bare Throwable, and an empty or null body emits a
     * LoadException.
     */
    public final void loadReviews(PublishSubject<Outcome<SectionGroup, Throwable>> signal, String id, int page) {
        reviewApiV2.getAllReplies(id, page).enqueue(new Callback<List<PoiDetail>>() {
            @Override
            public void onResponse(Call<List<PoiDetail>> call, Response<List<PoiDetail>> response) {
                if (!response.isSuccessful()) {
                    signal.onNext(new ValueBox<>(new Throwable()));
                } else if (response.body() != null && !response.body().isEmpty()) {
                    List<Object> outcome = new ArrayList<>();
                    for (PoiDetail item : response.body()) {
                        outcome.add(item);
                        outcome.add(new Spacer());
                    }

                    SectionGroup temp = new SectionGroup("", "", "", "vertical", "light", outcome);
                    signal.onNext(new CodedValue<>(page, temp));
                } else {
                    signal.onNext(new ValueBox<>(new LoadException()));
                }
            }

            @Override
            public void onFailure(Call<List<PoiDetail>> call, Throwable t) {
                signal.onNext(new ValueBox<>(t));
            }
        });
    }

    @Override
    public Observable<Outcome<SectionGroup, Throwable>> fetchTab(String id, String category, int page) {
        PublishSubject<Outcome<SectionGroup, Throwable>> signal = PublishSubject.create();

        // category must not be null, since equals is called on it.
        if (category.equals("photos")) {
            loadPhotos(signal, id, page);
            return signal;
        }

        if (category.equals("reviews")) {
            loadReviews(signal, id, page);
            return signal;
        }
        // An unknown category gets its LoadException after 100 ms, so a caller that subscribes on
        // return still receives it. new Handler() needs a Looper on the calling thread.
        new Handler().postDelayed(() -> signal.onNext(new ValueBox<>(new LoadException())), 100);
        return signal;
    }

    @Override
    public Observable<Outcome<ReviewMapper, Throwable>> fetchProfile(String hashId) {
        PublishSubject<Outcome<ReviewMapper, Throwable>> signal = PublishSubject.create();
        Call<PoiDetail> call = reviewApi.getDetail(hashId);
        call.enqueue(new Callback<PoiDetail>() {
            @Override
            public void onResponse(Call<PoiDetail> call, Response<PoiDetail> response) {
                // A failed or empty response becomes an error that carries the HTTP status
                // message.
                if (!response.isSuccessful() || response.body() == null) {
                    signal.onNext(new ValueBox<>(new Throwable(response.message())));
                } else {
                    signal.onNext(new CodedValue<>(ReviewMapper.map(response.body())));
                }
            }

            @Override
            public void onFailure(Call<PoiDetail> call, Throwable t) {
                signal.onNext(new ValueBox<>(t));
            }
        });
        return signal;
    }

    @Override
    public Observable<Outcome<String, Throwable>> fetchErrorMessage(String uuid) {
        PublishSubject<Outcome<String, Throwable>> signal = PublishSubject.create();
        Call<String> call = reviewApi.getByUuid(uuid);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // On success the HTTP status message is emitted, not the body.
                if (response.isSuccessful()) {
                    signal.onNext(new CodedValue<>(response.message()));
                    return;
                }
                try {
                    // On an error the last message in the parsed error list is used. A missing or
                    // empty list gives an empty message, and a parse or read exception also emits
                    // an error with an empty message.
                    ErrorBody errorBody = ErrorBody.parse(response.errorBody().string());
                    String error = "";
                    if (errorBody.getErrors() != null && errorBody.getErrors().size() > 0) {
                        error = errorBody.getErrors().get(errorBody.getErrors().size() - 1);
                    }
                    signal.onNext(new ValueBox<>(new Throwable(error)));
                } catch (Exception e) {
                    e.printStackTrace();
                    signal.onNext(new ValueBox<>(new Throwable("")));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                signal.onNext(new ValueBox<>(t));
            }
        });
        return signal;
    }

    @Override
    public Observable<Outcome<PhotoBanner, Throwable>> fetchCategories(String id) {
        PublishSubject<Outcome<PhotoBanner, Throwable>> signal = PublishSubject.create();
        // Asks for a banner of at most 10 items and passes the response on unchanged.
        Disposable disposable = searchApiV2.getPhotoBanner(id, 10).subscribeOn(Schedulers.io()).subscribe(response ->
                signal.onNext(new CodedValue<>(response)), throwable -> signal.onNext(new ValueBox<>(throwable)));
        getDisposables().add(disposable);
        return signal;
    }

    @Override
    public Observable<Outcome<InfoBoxContent, Throwable>> fetchNearby(boolean autoInit, PlaceInfo placeInfo, LatLng dataMap) {

        PublishSubject<Outcome<InfoBoxContent, Throwable>> signal = PublishSubject.create();
        // With no place or no location, an error ValueBox is pushed and no request is made.
        if (placeInfo == null || placeInfo.getLocation() == null) {
            Disposable disposable = Observable.defer(() -> {
                signal.onNext(new ValueBox<>(new Throwable("User Location is Null")));
                return Observables.instance().empty();
            })
                    .delay(100, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {

                    }, Throwable::printStackTrace);
            getDisposables().add(disposable);
            return signal;
        }
        LatLng destination = placeInfo.getLocation();
        // Without a user position the origin defaults to (0, 0).
        LatLng origin = dataMap == null ? new LatLng(0, 0) : dataMap;

        // Named places go through the cached legacy proxy, and a null or empty name uses the
        // uncached one.
        RetrofitApi _api = cachedLegacyApi;
        if (placeInfo.getName() == null || placeInfo.getName().isEmpty()) {
            _api = legacyApi;
        }
        Disposable disposable = buildNearbyRequest(_api, placeInfo, autoInit, origin, destination)
                .subscribeOn(Schedulers.io())
                .subscribe(model -> {
                    // The items are refreshed before the model is emitted.
                    InfoboxUtils.refreshItems(model);
                    signal.onNext(new CodedValue<>(model));
                }, t -> {
                    t.printStackTrace();
                    signal.onNext(new ValueBox<>(t));
                });
        getDisposables().add(disposable);

        return signal;
    }

    /**
     * Chooses the endpoint by place id. "/i" uses fetchPoiInfo, "/pt" uses fetchPoiPt, any other
     * non-empty id uses fetchPoiByUri with a fixed feature list, and a null or empty id uses
     * fetchPoi. Coordinates are passed longitude first, the destination before the user, and the
     * rating is truncated to an int, so 4.7 becomes 4.
     */
    public static Observable<InfoBoxContent> buildNearbyRequest(RetrofitApi api, PlaceInfo placeInfo, boolean refresh, LatLng userLocation, LatLng destLocation) {
        String uuid = placeInfo.getId();
        int count = placeInfo.getCount();

        // The self flag is true only when the place count is exactly 1.
        boolean self = count == 1;

        if (uuid != null && !uuid.isEmpty()) {
            if (uuid.equals("/i"))
                return api.fetchPoiInfo(placeInfo.getName(), destLocation.getLng(),
                        destLocation.getLat(), userLocation.getLng(), userLocation.getLat(),
                        (int) placeInfo.getRating(), refresh, "android", AppContext.appVersion, self);

            if (uuid.equals("/pt"))
                return api.fetchPoiPt(placeInfo.getName(), destLocation.getLng(),
                        destLocation.getLat(), userLocation.getLng(), userLocation.getLat(),
                        (int) placeInfo.getRating(), refresh, "android", AppContext.appVersion, self);

            return api.fetchPoiByUri(placeInfo.getId(), placeInfo.getName(), destLocation.getLng(),
                    destLocation.getLat(), userLocation.getLng(), userLocation.getLat(),
                    (int) placeInfo.getRating(), refresh, "android", AppContext.appVersion,
                    "photos|lazy_html|add_photo|content_only|review_all_tabs|internal_webview|add_experience|explore_area|expandable_work_hour|config_actions|ads_in_navigation",
                    self);
        } else
            return api.fetchPoi(placeInfo.getName(), destLocation.getLng(),
                    destLocation.getLat(), userLocation.getLng(), userLocation.getLat(),
                    (int) placeInfo.getRating(), refresh, "android", AppContext.appVersion, self);
    }

    @Override
    public PublishSubject<Outcome<List<PhotoItem2>, Throwable>> loadSuggestions(String poiId, String category, int page) {
        PublishSubject<Outcome<List<PhotoItem2>, Throwable>> signal = PublishSubject.create();
        // Requests one page of 10 photos. A 204 status or a null body emits a CodedValue with a
        // null list, and every success reports 0 as its code whatever the page.
        searchApi.getPhotosByCategory(poiId, category, page, 10).enqueue(new Callback<PhotoListResponse>() {
            @Override
            public void onResponse(Call<PhotoListResponse> call, Response<PhotoListResponse> response) {
                if (!response.isSuccessful()) {
                    signal.onNext(new ValueBox<>(new Throwable(response.message())));
                } else if (response.code() == 204 || response.body() == null) {
                    signal.onNext(new CodedValue<>(0, null));
                } else {
                    List<PhotoItem2> list = PhotoItem2.fromList(response.body());
                    signal.onNext(new CodedValue<>(0, list));
                }
            }

            @Override
            public void onFailure(Call<PhotoListResponse> call, Throwable t) {
                signal.onNext(new ValueBox<>(t));
            }
        });
        return signal;
    }

    @Override
    public void updateSetting(String uuid, boolean selected) {
        // The request result is ignored in both callbacks.
        reviewApi.like(new LikeRequest(uuid, selected)).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    @Override
    public void destroy() {
        // Stops the poll, disposes every tracked Rx subscription and drops the container; requests
        // enqueued with callbacks keep running.
        cancelLocationTimer();

        CompositeDisposable disposable = disposables;
        if (disposable == null) {
            return;
        }
        disposable.dispose();
        disposables = null;
    }
}
