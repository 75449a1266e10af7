/*
 * Holds the profile feature's shared state as statics: host-app callbacks for opening other
 * screens, flags, the event logger, the application context and several Retrofit API proxies. init
 * stores everything, wipes the cache directory, builds the APIs and then configures PhotoViewer
 * with two of the callbacks as method references. These fields stay null until init runs. One
 * profile API goes through a disk-cached client, while the other APIs share the caller's plain
 * client.
 */
package org.zenvevex.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;

import interceptor.ContextInterceptor;

import org.zenvevex.belrotro.photoviewer.PhotoViewer;
import org.zenvevex.profile.api.CommentsApiInterface;
import org.zenvevex.profile.api.PhotoViewerApiInterface;
import org.zenvevex.profile.api.PhotosApiInterface;
import org.zenvevex.profile.api.ProfileApiInterface;
import org.zenvevex.profile.utils.logger.ProfileEventLoggerInterface;

import org.zenvevex.belrotro.data.local.cache.PreferencesManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import unnamed.AddPhotoOpenSource;
import unnamed.CacheControlInterceptor;
import unnamed.ReviewMapper;

public class Profile {

    public static ProfileApiInterface profileApi;
    public static ProfileApiInterface cachedProfileApi;
    public static PhotosApiInterface photosApi;
    public static CommentsApiInterface commentsApi;
    /**
     * The plain client on the bare base URL, for the APIs other modules create from it.
     */
    public static Retrofit retrofit;
    public static PhotoViewerApiInterface photoViewerApi;
    public static AddPhotoViewerInterface addPhotoViewer;
    public static AddCommentViewerInterface addCommentViewer;
    public static UserLoginChecker userLoginChecker;
    public static InfoboxViewerInterface infoboxViewer;
    public static AnonymousInterface anonymousChecker;
    public static ReviewActivityViewerInterface reviewActivityViewer;
    public static RepliesActivityViewerInterface repliesActivityViewer;
    public static LikersViewerInterface likersViewer;
    public static Context appContext;
    public static boolean debugMode;
    public static boolean crashReportsEnabled;
    public static ProfileEventLoggerInterface eventLogger;
    public static File cacheDir;

    /**
     * Children are deleted before their directory because File.delete fails on a directory that is
     * not empty. Delete results are ignored, so a file that cannot be removed is skipped silently.
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }

        if (!file.exists()) {
            return;
        }

        if (!file.isDirectory()) {
            file.delete();
            return;
        }

        // listFiles returns null on an I/O error, and then only the directory itself is attempted.
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File child : files) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static void init(Context context, OkHttpClient httpClient, String baseUrl, boolean isDebugMode, boolean isCrashReportsEnabled,
                            ProfileEventLoggerInterface logger, UserLoginChecker loginChecker, AddPhotoViewerInterface addPhoto,
                            AddCommentViewerInterface addComment, InfoboxViewerInterface infoBoxViewerInterface,
                            ReviewActivityViewerInterface reviewActivityViewerInterface,
                            RepliesActivityViewerInterface repliesActivityViewerInterface,
                            LikersViewerInterface likersViewerInterface,
                            AnonymousInterface anonymous) {
        appContext = context;
        debugMode = isDebugMode;
        crashReportsEnabled = isCrashReportsEnabled;
        eventLogger = logger;
        userLoginChecker = loginChecker;
        addPhotoViewer = addPhoto;
        addCommentViewer = addComment;
        infoboxViewer = infoBoxViewerInterface;
        anonymousChecker = anonymous;
        reviewActivityViewer = reviewActivityViewerInterface;
        repliesActivityViewer = repliesActivityViewerInterface;
        likersViewer = likersViewerInterface;
        // appContext and cacheDir must be set before createApis, which reads both to build the
        // caching client.
        cacheDir = new File(context.getCacheDir(), "profile_cache");
        // Deleting the directory first means each init starts with an empty HTTP cache.
        deleteRecursively(cacheDir);
        createApis(httpClient, baseUrl);
        // The photo viewer opened from the profile's comments uses the same client and base URL.
        PhotoViewer.init(httpClient, baseUrl, anonymous::isUserAnonymous, loginChecker::isLoggedIn);
    }

    /**
     * The base Retrofit carries the Gson converter and the RxJava2 call adapter, and newBuilder
     * copies both onto the derived instances. localBaseUrl must end in "/", because Retrofit
     * rejects base URLs that do not; the appended path also ends in one.
     */
    public static void createApis(OkHttpClient httpClient, String localBaseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(localBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        Retrofit retrofit = builder.build();
        // profileApi is built before httpClient is reassigned below, so it keeps the caller's
        // plain client.
        profileApi = retrofit.newBuilder()
                .client(httpClient)
                .baseUrl(localBaseUrl + "iran-map-api/")
                .build()
                .create(ProfileApiInterface.class);

        // Reassigning the parameter only changes what later lines see. The copy adds the context
        // interceptor, the cache-control network interceptor, and a disk cache of 10 * 1024 * 1024
        // = 10,485,760 bytes in cacheDir.
        httpClient = httpClient.newBuilder()
                .addInterceptor(new ContextInterceptor(appContext))
                .addNetworkInterceptor(new CacheControlInterceptor())
                .cache(new Cache(cacheDir, 10 * 1024 * 1024))
                .build();

        // Uses the same base URL and path as profileApi; only the client differs, so these calls
        // go through the disk cache.
        cachedProfileApi = retrofit.newBuilder()
                .client(httpClient)
                .baseUrl(localBaseUrl + "iran-map-api/")
                .build()
                .create(ProfileApiInterface.class);
        // These three APIs use the bare base URL and the plain client, since the base retrofit
        // itself is never rebuilt.
        photosApi = retrofit.create(PhotosApiInterface.class);
        photoViewerApi = retrofit.create(PhotoViewerApiInterface.class);
        commentsApi = retrofit.create(CommentsApiInterface.class);
        Profile.retrofit = retrofit;
    }

    /**
     * Before init, cacheDir is null and deleteRecursively returns at once.
     */
    public static void clearCache() {
        deleteRecursively(cacheDir);
        // Clears the cached simple profile as well as the HTTP cache directory.
        PreferencesManager.getInstance(appContext).saveProfile(null);
    }

    /**
     * init also hands isLoggedIn to PhotoViewer.init as a method reference.
     */
    public interface UserLoginChecker {
        boolean isLoggedIn();
    }

    public interface AddPhotoViewerInterface {
        void openAddPhoto(Activity context, String placeId, ActivityResultLauncher<Intent> launcher, AddPhotoOpenSource mapInfo);
    }

    public interface AddCommentViewerInterface {
        void openAddComment(Activity context, String placeId, ActivityResultLauncher<Intent> launcher);
    }

    public interface InfoboxViewerInterface {
        void openInfobox(Activity context, double lat, double lng, String placeId, String deepLinkUri);
    }

    public interface ReviewActivityViewerInterface {
        void openReviewActivity(ReviewMapper info, boolean allowPhotoAdd, ActivityResultLauncher<Intent> launcher);
    }

    public interface RepliesActivityViewerInterface {
        void openRepliesActivity(String reviewId, boolean focusOnReplyText);
    }

    public interface LikersViewerInterface {
        void openLikersActivity(String reviewId, int likeCount);
    }

    /**
     * Like isLoggedIn, isUserAnonymous is handed to PhotoViewer.init by init.
     */
    public interface AnonymousInterface {
        boolean isUserAnonymous(Context context);
    }
}
