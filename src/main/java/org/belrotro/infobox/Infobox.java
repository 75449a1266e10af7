/*
 * Holds the infobox module's process-wide settings and collaborators in public static fields:
 * context, HTTP clients, map projection, credentials, language, night mode, repositories, logger,
 * share manager and session info. initialize copies each argument into these fields and builds a
 * language-specific cache directory. It then deletes that directory and derives cached clients
 * from the primary and secondary clients. Until initialize runs, readers see null fields, except
 * language, which starts as "fa", and nightMode, which starts false. Because the fields are
 * mutable, any later assignment is seen by every reader.
 */
package org.belrotro.infobox;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import at.SessionInfo;

import com.rallevia.core.MapPos;
import com.rallevia.projections.Projection;

import hd.RequestInterceptor;
import hd.ResponseInterceptor;

import id.DataProvider;

import java.io.File;

import kotlin.io.FilesKt;

import org.belrotro.infobox.repository.PanoramaRepository;
import org.belrotro.infobox.repository.RoutingRepository;
import org.belrotro.infobox.repository.SearchRepository;
import org.belrotro.infobox.utils.InfoboxEventLoggerInterface;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class Infobox {

    /**
     * Default used until initialize replaces it. The HTTP cache directory name is built from the
     * language passed to initialize.
     */
    public static String language = "fa";

    public static OkHttpClient primaryClient;
    public static OkHttpClient secondaryClient;
    /**
     * Null until createHttpClients builds them from primaryClient and secondaryClient.
     */
    public static OkHttpClient primaryCachedClient;
    public static OkHttpClient secondaryCachedClient;

    public static DataProvider dataProvider;

    public static InfoboxEventLoggerInterface eventLogger;

    public static ShareManagerInterface shareManager;

    public static String baseUrl;
    public static String apiKey;
    public static String appVersion;
    /**
     * A subdirectory of the app cache directory, for example "http-cache-en" for language "EN".
     */
    public static File cacheDirectory;

    public static Context context;

    public static Projection projection;

    public static boolean nightMode;

    public static RoutingRepository routingRepository;

    public static SearchRepository searchRepository;

    public static PanoramaRepository panoramaRepository;

    public static SessionInfo sessionInfo;

    public interface ShareManagerInterface {
        void show(@NonNull Context context, @NonNull FragmentManager supportFragmentManager
                , @NonNull MapPos selectedPos, @NonNull String selectedTitle, @NonNull String selectedAddress
                , @NonNull String selectedHashId, float zoom, boolean isPoint);
    }

    /**
     * Order matters: cacheDirectory and both base clients must be assigned before clearHttpCache
     * and createHttpClients, because those two methods read them. A null language throws
     * NullPointerException at the toLowerCase call.
     */
    public static void initialize(Context c, OkHttpClient primaryHttpClient, OkHttpClient secondaryHttpClient
                    , Projection projection, String apiKey, String baseUrl, String appVersion, boolean isNightMode,
                           String language, DataProvider dataProvider, RoutingRepository routingRepository, SearchRepository searchRepository
            , PanoramaRepository panoramaRepository, InfoboxEventLoggerInterface eventLogger, ShareManagerInterface shareManager, SessionInfo sessionInfo) {
        Infobox.context = c;
        Infobox.primaryClient = primaryHttpClient;
        Infobox.secondaryClient = secondaryHttpClient;
        Infobox.projection = projection;
        Infobox.baseUrl = baseUrl;
        Infobox.appVersion = appVersion;
        Infobox.apiKey = apiKey;
        Infobox.nightMode = isNightMode;

        Infobox.language = language;

        Infobox.dataProvider = dataProvider;

        Infobox.routingRepository = routingRepository;

        Infobox.searchRepository = searchRepository;

        Infobox.panoramaRepository = panoramaRepository;

        Infobox.eventLogger = eventLogger;

        Infobox.shareManager = shareManager;

        Infobox.cacheDirectory = new File(c.getCacheDir(), "http-cache-" + language.toLowerCase());

        Infobox.sessionInfo = sessionInfo;

        // Deleting before the Cache is created means each initialize starts this language's HTTP
        // cache empty.
        clearHttpCache();

        createHttpClients();
    }


    /**
     * The Boolean result of deleteRecursively is ignored, and any exception is printed and
     * swallowed, so a failed delete leaves old entries in place without the caller knowing.
     */
    public static void clearHttpCache() {
        try {
            FilesKt.deleteRecursively(cacheDirectory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calling this before initialize dereferences null clients. Both cached clients share one cache in the same
     * directory, and 10 * 1024 * 1024 is 10,485,760 bytes.
     */
    public static void createHttpClients() {
        Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);
        // newBuilder keeps the base client's settings. The application interceptor runs once per
        // call, even when the cache answers. The network interceptor runs only for requests that
        // reach the network.
        primaryCachedClient = primaryClient.newBuilder()
                .addInterceptor(new RequestInterceptor())
                .addNetworkInterceptor(new hd.ResponseInterceptor())
                .cache(cache)
                .build();
        secondaryCachedClient = secondaryClient.newBuilder()
                .addInterceptor(new RequestInterceptor())
                .addNetworkInterceptor(new hd.ResponseInterceptor())
                .cache(cache)
                .build();
    }

}
