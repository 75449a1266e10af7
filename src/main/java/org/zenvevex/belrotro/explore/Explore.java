package org.zenvevex.belrotro.explore;

import android.app.Activity;
import android.content.Context;

import com.rallevia.projections.Projection;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.zenvevex.belrotro.explore.models.api.BlockDeserializer;
import org.zenvevex.belrotro.explore.models.api.CommentApiInterface;
import org.zenvevex.belrotro.explore.models.api.ExploreApiInterface;
import org.zenvevex.belrotro.explore.models.api.LoggerApiInterface;
import org.zenvevex.belrotro.explore.models.api.PhotoApiInterface;
import org.zenvevex.belrotro.explore.models.api.SessionInterceptor;
import org.zenvevex.belrotro.explore.models.datasource.PreferencesHelper;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBlockResponseModel;
import org.zenvevex.belrotro.explore.models.repository.ExploreSessionsRepository;
import org.zenvevex.belrotro.explore.utils.logger.ExploreEventLoggerInterface;
import org.zenvevex.belrotro.explore.views.entities.CommentLikeViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ReviewDataEntity;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.AddExperienceCallback;

/**
 * Static holder for the explore module: its API clients, the app's callbacks that open other
 * screens, the analytics logger and the map projection. init must run before any API field or
 * getHeaderSession is used; the callbacks are set by the app and may stay null.
 */
public class Explore {

    public static boolean initialized = false;
    public static boolean isDebug;
    public static boolean isServerTest;
    public static String androidId;
    public static Projection baseProjection;

    public static ExploreApiInterface exploreApiInterface;
    public static PhotoApiInterface photoApiInterface;
    public static LoggerApiInterface loggerApiInterface;
    public static CommentApiInterface commentApiInterface;

    public static AnonymousInterface anonymousInterface;
    public static ProfileViewerInterface profileViewerInterface;
    public static ReviewActivityViewerInterface reviewActivityViewerInterface;
    public static AddPhotoViewerInterface addPhotoViewerInterface;
    public static AddCommentActivityOpener addCommentActivityOpener;
    public static PhotoLikersViewer photoLikersViewer;
    public static OnExploreProfileClickListener onExploreProfileClickListener;
    public static OnExploreCommentClickListener onExploreCommentClickListener;
    public static AddExperienceCallback onExploreAddExperienceClickListener;
    public static ExploreEventLoggerInterface eventLogger;

    /**
     * Like states the user set on comments during this run, by item id. Lists drawn later show
     * these instead of the state the server sent with the item.
     */
    public static final Map<String, CommentLikeViewEntity> knownCommentLikes = new HashMap<>();

    private static ExploreSessionsRepository sessionsRepository;

    private static Retrofit apiRetrofit;

    /**
     * Only the first call takes effect. baseUrl and logBaseUrl must end in "/".
     */
    public static void init(Context context,
                            OkHttpClient httpClient,
                            String baseUrl,
                            String logBaseUrl,
                            Projection projection,
                            String deviceId,
                            boolean debug,
                            AnonymousInterface anonymous,
                            ExploreEventLoggerInterface logger) {
        if (initialized) {
            return;
        }
        isDebug = debug;
        androidId = deviceId;
        baseProjection = projection;
        anonymousInterface = anonymous;
        eventLogger = logger;
        sessionsRepository = new ExploreSessionsRepository(PreferencesHelper.getInstance(context));

        // A block's data is declared as the empty base type; BlockDeserializer parses it into the
        // class its "type" names. The session the server hands back goes out with each request.
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient.newBuilder().addInterceptor(new SessionInterceptor(sessionsRepository)).build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(ExploreBlockResponseModel.class, new BlockDeserializer())
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiRetrofit = retrofit;
        exploreApiInterface = retrofit.create(ExploreApiInterface.class);
        photoApiInterface = retrofit.create(PhotoApiInterface.class);
        commentApiInterface = retrofit.create(CommentApiInterface.class);
        loggerApiInterface = retrofit.newBuilder()
                .baseUrl(logBaseUrl)
                .build()
                .create(LoggerApiInterface.class);

        // Set last, so if building a client throws, a later init call runs again.
        initialized = true;
    }

    /**
     * An API of the given interface over explore's client (session and block parsing included),
     * for screens that build their repository themselves. Only valid after init.
     */
    public static <T> T createApi(Class<T> api) {
        return apiRetrofit.create(api);
    }

    /**
     * The explore session of the current user, or null before init and right after the user's
     * anonymous state changed.
     */
    public static String getHeaderSession() {
        if (sessionsRepository == null) {
            return null;
        }
        return sessionsRepository.readSession();
    }

    public interface AnonymousInterface {
        boolean isAnonymousUser();

        boolean isAnonymousUser(Context context);
    }

    public interface ProfileViewerInterface {
        void openProfileActivity(long userId);

        void openProfileActivity(long userId, String source);
    }

    public interface ReviewActivityViewerInterface {
        void openReviewActivity(ReviewDataEntity reviewDataEntity);
    }

    public interface AddPhotoViewerInterface {
        void openAddPhotoActivity(Activity activity, String source);
    }

    public interface AddCommentActivityOpener {
        void open(Activity activity, String source);
    }

    public interface PhotoLikersViewer {
        void openPhotoLikers(String reviewId);
    }

    public interface OnExploreProfileClickListener {
        void onClick(long userId);
    }

    public interface OnExploreCommentClickListener {
        void onClick(ExploreItemViewEntity exploreItemViewEntity);
    }
}
