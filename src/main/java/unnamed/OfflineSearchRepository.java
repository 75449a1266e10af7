/*
 * Serves search data from two places: network calls to the crowdsourcing, report and layer
 * services, and a LayerSearcher reading files under searchOffline in the app's files directory.
 * downloadOfflineData fetches a new archive when the online config advertises a higher version
 * than the stored one. It unpacks the archive under the write lock and then reopens the searcher,
 * while searchLayers reads under the read lock. Point search and point detail requests share one
 * timestamp that throttles them to one per second. Most network results subscribe on the io
 * scheduler and are observed on the main thread.
 */
package unnamed;

import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigValue;

import javax.inject.Provider;
import android.content.Context;
import android.os.AsyncTask;

import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.searchModule.ui.model.Layer;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import com.rallevia.core.MapPos;
import timber.log.Timber;
import retrofit2.Retrofit;
import retrofit2.Call;

public class OfflineSearchRepository implements SearchDataRepository {
    /**
     * Used as an indicator telling there is no request
     */
    public static final Long NO_TIMESTAMP = -1L;
    /**
     * Queried on each requestLayers call rather than once at construction.
     */
    public final Provider<LayerApi> mapLayerProvider;
    public final CrowdsourcingService pointApi;
    public final ReportService crowdsourcingApi;
    public final File filesDir;
    public final String searchCacheDir;
    /**
     * searchLayers takes the read lock. The download's close-and-unzip step and the error path's
     * close take the write lock.
     */
    public final ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();
    public final Toggleable4 settingsStore;
    public final OfflineSearchPreferences preferences;
    public final Provider<SearchCache> cacheDownloader;
    /**
     * Holds the download subscription so close can dispose of it.
     */
    public SubscriptionHandle disposable;
    /**
     * Stays null until openCache first succeeds. A later failed openCache leaves the previous,
     * possibly closed, searcher in place.
     */
    public LayerSearcher offlineSearch;
    /**
     * Replaced by each requestLayerTags call, so it refers only to the latest subject.
     */
    public PublishSubject<TagGroupsResponse> layersSubject;
    /**
     * Stores last time we've sent a request
     **/
    public Long lastRequestTime = NO_TIMESTAMP;

    /**
     * The application context must implement both AppComponent and HasConfig, or the casts throw
     * ClassCastException. openCache can run before the later fields are set because it only needs
     * searchCacheDir.
     */
    public OfflineSearchRepository(Context context, Provider<SearchCache> cacheDownloaderProvider) {
        this.mapLayerProvider = ((AppComponent) context.getApplicationContext())
                .getDataComponent()
                .getLayerModule()
                .getLayerApiProvider();
        NetworkModule networkModule = ((HasConfig) context.getApplicationContext())
                .getConfig()
                .getNetworkModule();
        // Each service interface is built from its own factory's Retrofit, so points and reports
        // can use different base setups.
        this.pointApi = ((Retrofit) networkModule
                .getPointServiceFactory()
                .get()
        ).create(CrowdsourcingService.class);
        filesDir = context.getFilesDir();
        crowdsourcingApi = ((Retrofit) networkModule
                .getReportServiceFactory()
                .get()
        ).create(ReportService.class);
        // Same directory, with a trailing separator, that the download unzips into.
        searchCacheDir = context.getFilesDir() + File.separator + "searchOffline" + File.separator;
        openCache();
        this.settingsStore = PreferenceStores.getSettingsStore(context.getApplicationContext());
        this.preferences = PreferenceStores.getOfflineSearchPreferences(context.getApplicationContext());
        this.cacheDownloader = cacheDownloaderProvider;
    }

    @Override
    public void close() {
        // A pending download is disposed first. An IOException, or a NullPointerException from a
        // never-opened searcher, is only logged.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        try {
            offlineSearch.close();
        } catch (IOException | NullPointerException e) {
            Timber.d(e);
        }
    }

    @Override
    public Observable<PointsSearchResponse> requestPoints(PointsSearchRequest request) {
        // Returns null, not an empty Observable, when the previous throttled request started under
        // 1000 ms ago. Example: calls at 5000 and 5600 ms make the second one null, and
        // lastRequestTime stays 5000.
        if (!Objects.equals(lastRequestTime, NO_TIMESTAMP) && System.currentTimeMillis() - lastRequestTime < 1000) {
            return null;
        }
        // Stamped at call time rather than at subscription, so even an unsubscribed request blocks
        // the next second.
        lastRequestTime = System.currentTimeMillis();

        // Unwraps ApiResponse.data by cast. A null data field makes RxJava signal a
        // NullPointerException error.
        return pointApi.postPointsSearch(request)
                .map(apiResponse -> (PointsSearchResponse) apiResponse.data)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(UiSchedulers.mainThread());
    }

    @Override
    public Observable<PoiData> requestPointDetails(String pointId, PointInfo pointV1Request) {
        // Same one-second throttle and shared timestamp as requestPoints.
        if (!Objects.equals(lastRequestTime, NO_TIMESTAMP) && System.currentTimeMillis() - lastRequestTime < 1000) {
            return null;
        }
        lastRequestTime = System.currentTimeMillis();

        return pointApi.postPointDetails(pointId, pointV1Request)
                .map(apiResponse -> (PoiData) apiResponse.data)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(UiSchedulers.mainThread());
    }

    @Override
    public MapPos getSpotlightRate() {
        // Read from the app-wide graph, not from this repository's state.
        return BaseApplication.getAppGraph().getCoreComponent().getSpotlightProvider().getSpotlightRate();
    }

    @Override
    public Observable<TagGroupsResponse> requestLayerTags(String layerSlug) {
        // A PublishSubject only delivers to observers already subscribed, so a response arriving
        // before the caller subscribes is not replayed.
        PublishSubject<TagGroupsResponse> subject = PublishSubject.create();
        layersSubject = subject;
        pointApi.getLayerTags(layerSlug)
                .enqueue(new retrofit2.Callback<TagGroupsResponse>() {
                    @Override
                    public void onResponse(Call<TagGroupsResponse> call,
                                           HttpResult<TagGroupsResponse> response) {
                        // An unsuccessful response or a missing body emits an empty
                        // TagGroupsResponse. Only transport failures reach onError, and neither
                        // path calls onComplete.
                        if (response.isSuccessful() && response.body() != null) {
                            subject.onNext(response.body());
                        } else {
                            subject.onNext(new TagGroupsResponse());
                        }
                    }

                    @Override
                    public void onFailure(Call<TagGroupsResponse> call, Throwable t) {
                        subject.onError(t);
                    }
                });
        return subject;
    }

    @Override
    public void downloadOfflineData() {
        LayerConfig info = getCurrentLayerInfo();
        // Acts only when the config has a layer config above the stored version and a non-empty
        // URL. Example: config version 7 against stored 6 downloads, while 6 against 6 does
        // nothing.
        if (info != null && info.getVersion() > preferences.getVersion()) {
            String url = info.getUrl();
            if (StringUtils2.isNotEmpty(url)) {
                pointApi.downloadOfflineArchive(url)
                        .subscribeOn(BackgroundSchedulers.io())
                        .filter(responseBodyResponse -> {
                            // Instead of dropping a bad response, the filter throws, so a failed
                            // or bodiless response becomes onError.
                            if (responseBodyResponse != null &&
                                    responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                                return true;
                            }
                            throw new IOException("Archive download failed");
                        })
                        .observeOn(BackgroundSchedulers.io())
                        .map(responseBodyResponse -> {
                            try {
                                // The write lock makes searchLayers wait while the searcher is
                                // closed and the archive is unzipped over its directory.
                                cacheLock.writeLock().lock();
                                offlineSearch.close();
                                InputStream is = responseBodyResponse.body().byteStream();
                                ZipUtils.unzip(is, filesDir + File.separator + "searchOffline" + File.separator);
                            } catch (IOException | NullPointerException e) {
                                // The cache is cleared in the background. An IOException is
                                // rethrown to reach onError, but a NullPointerException is
                                // swallowed and the stream goes on to onComplete.
                                deleteCacheFiles();
                                Timber.d(e);
                                if (e instanceof IOException) {
                                    throw e;
                                }
                            } finally {
                                cacheLock.writeLock().unlock();
                            }
                            return responseBodyResponse;
                        })
                        .observeOn(UiSchedulers.mainThread())
                        .subscribe(new StreamObserver<HttpResult<HttpBody>>() {
                            @Override
                            public void onSubscribe(SubscriptionHandle d) {
                                disposable = d;
                            }

                            @Override
                            public void onNext(HttpResult<HttpBody> responseBodyResponse) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The stored version stays unchanged here, so the next call tries
                                // the download again.
                                deleteCacheFiles();
                                // The map step may not have closed the searcher, so it is closed
                                // here and reopened over the files whatever the outcome.
                                cacheLock.writeLock().lock();
                                try {
                                    offlineSearch.close();
                                } catch (IOException | NullPointerException ex) {
                                    Timber.d(ex);
                                } finally {
                                    cacheLock.writeLock().unlock();
                                }
                                openCache();
                            }

                            @Override
                            public void onComplete() {
                                // Records the config version only after reopening, so later calls
                                // skip the download until the version rises.
                                deleteCacheFiles();
                                openCache();
                                preferences.setVersion(info.getVersion());
                            }
                        });
            }
        }
    }

    @Override
    public Observable<ReportResult> requestReport(ReportRequest body, String apiKey) {
        // No throttle applies here. The API key goes to ReportService.sendReport with the body.
        return crowdsourcingApi.sendReport(body, apiKey)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(UiSchedulers.mainThread());
    }

    @Override
    public Observable<List<Layer>> requestLayers(String categoryId, String apiKey) {
        return LayerRequests.getLayers(mapLayerProvider.get(), categoryId, apiKey)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(UiSchedulers.mainThread());
    }

    @Override
    public void enableSettings() {
        settingsStore.setEnabled(true);
    }

    @Override
    public boolean isSettingEnabled() {
        return settingsStore.isEnabled();
    }

    public final void deleteCacheFiles() {
        // The clear runs on AsyncTask's background executor, not on the calling thread.
        AsyncTask.execute(() -> cacheDownloader.get().clear());
    }

    @Override
    public Collection<Layer> searchLayers(String layerSlug, String region, String query) {
        // Returns an empty list when no searcher is open or the search throws IOException. Several
        // readers may search together, but all wait for a held write lock.
        try {
            cacheLock.readLock().lock();
            return offlineSearch == null ? Collections.emptyList() : offlineSearch.searchLayers(layerSlug, region, query);
        } catch (IOException e) {
            Timber.d(e);
        } finally {
            cacheLock.readLock().unlock();
        }
        return Collections.emptyList();
    }

    public final LayerConfig getCurrentLayerInfo() {
        // Any missing level of the config chain gives null, which makes downloadOfflineData do
        // nothing.
        OnlineConfigValue configData = AppComponentAccess.getAppComponent().getSource()
                .getValue();
        if (configData != null &&
                configData.getOfflineSearchConfig() != null &&
                configData.getOfflineSearchConfig().getLayerConfig() != null) {
            return configData.getOfflineSearchConfig().getLayerConfig();
        }
        return null;
    }

    public final void openCache() {
        // Any construction failure is logged and swallowed, and offlineSearch keeps its earlier
        // value.
        try {
            offlineSearch = new LayerSearcher(searchCacheDir);
        } catch (Exception e) {
            Timber.d(e);
        }
    }
}
