package org.zenvevex.gamification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.rallevia.projections.Projection;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.zenvevex.gamification.addComment.models.api.AddCommentApiService;
import org.zenvevex.gamification.addComment.models.api.CommentLocationRecommendationApiInterface;
import org.zenvevex.gamification.addPhoto.models.api.AddPhotoApiService;
import org.zenvevex.gamification.addPhoto.models.api.AddPhotoCommentStatusApiInterface;
import org.zenvevex.gamification.addPhoto.models.api.PhotoLocationRecommendationApiInterface;
import org.zenvevex.gamification.annotations.OpenLocationSelectionSource;
import org.zenvevex.gamification.contribution.api.ContributionApiInterface;
import org.zenvevex.gamification.likers.models.api.LikerDeserializer;
import org.zenvevex.gamification.likers.models.api.LikersApiService;
import org.zenvevex.gamification.likers.models.entities.response.LikerResponseModel;
import org.zenvevex.gamification.logger.GamificationEventLoggerInterface;
import org.zenvevex.gamification.pushDialogs.models.api.LogApiService;
import org.zenvevex.gamification.pushDialogs.models.api.QuestionApiService;
import org.zenvevex.gamification.uploadCenter.models.api.UploadCenterApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import okhttp3.OkHttpClient;

/**
 * Main class for initializing the Gamification feature.
 */
public class Gamification {

    /**
     * All static state stays null or false until initialize() runs.
     */
    public static Context appContext;
    public static boolean debugMode;
    public static boolean testMode;

    public static String appKey;
    public static LogApiService logApi;
    public static QuestionApiService questionApi;
    public static AddPhotoApiService addPhotoApi;
    public static AddCommentApiService addCommentApi;
    public static PhotoLocationRecommendationApiInterface photoLocationRecommendationApi;
    public static CommentLocationRecommendationApiInterface commentLocationRecommendationApi;
    public static AddPhotoCommentStatusApiInterface addPhotoCommentStatusApi;
    public static UploadCenterApiService uploadCenterApi;
    public static ContributionApiInterface contributionApi;
    public static LikersApiService likersApi;

    public static UpdateBaseContextLocaleListener localeListener;
    public static OpenAddPointCallback openAddPointCallback;
    public static UserLoginCheckerCallback userLoginChecker;
    public static OpenLocationSelectorActivityCallback openLocationSelectorCallback;
    public static OpenLoginDialogCallback openLoginDialogCallback;
    public static OpenLoginActivityCallback openLoginActivityCallback;
    public static OpenProfileActivityCallback openProfileActivityCallback;

    public static Projection projection;

    public static GamificationEventLoggerInterface eventLogger;
    /**
     * Interface for updating the locale.
     */
    public interface UpdateBaseContextLocaleListener {

        /**
         * Updates the locale of the provided context.
         *
         * @param context The context to update.
         * @return The updated context with the new locale.
         */
        Context updateBaseContextLocale(Context context);
    }

    /**
     * Interface for opening the add point activity.
     */
    public interface OpenAddPointCallback {

        /**
         * Opens the add point activity.
         *
         * @param activity The activity from which to open the add point activity.
         * @param imageUri The URI string of the image.
         * @param text     The text associated with the point.
         * @param lat      The latitude of the point.
         * @param lng      The longitude of the point.
         */
        void openAddPointActivity(Activity activity, String imageUri, String text, Double lat, Double lng);

        /**
         * Opens the add point activity with a result launcher.
         *
         * @param activity                The activity from which to open the add point activity.
         * @param activityResultLauncher  The activity result launcher to handle the activity result.
         * @param imageUri                The URI string of the image.
         * @param text                    The text associated with the point.
         * @param lat                     The latitude of the point.
         * @param lng                     The longitude of the point.
         */
        void openAddPointActivity(Activity activity, ActivityResultLauncher<Intent> activityResultLauncher, String imageUri, String text, Double lat, Double lng);

    }

    /**
     * Interface for checking if the user is logged in.
     */
    public interface UserLoginCheckerCallback {

        /**
         * Checks if the user is logged in.
         *
         * @return True if the user is logged in, false otherwise.
         */
        boolean isLoggedIn();
    }

    /**
     * Interface for opening the login dialog.
     */
    public interface OpenLoginDialogCallback {

        /**
         * Opens the login dialog.
         *
         * @param fragment The fragment from which to show the login dialog.
         */
        void showLoginDialog(Fragment fragment);
    }

    /**
     * Interface for opening the login activity.
     */
    public interface OpenLoginActivityCallback {

        /**
         * Opens the login activity.
         *
         * @param activity The activity from which to show the login activity.
         */
        void showLoginActivity(Activity activity);
    }

    /**
     * Callback interface for opening the profile activity.
     */
    public interface OpenProfileActivityCallback {

        /**
         * Opens the profile activity.
         *
         * @param activity The activity from which to open the profile activity.
         * @param userId   The ID of the user whose profile is to be opened.
         */
        void showProfileActivity(Activity activity , Long userId);
    }


    /**
     * Callback interface for opening the location selector activity.
     */
    public interface OpenLocationSelectorActivityCallback {

        /**
         * Opens the location selector activity.
         *
         * @param context               The context from which to open the location selector activity.
         * @param activityResultLauncher The ActivityResultLauncher to handle the result of the activity.
         */
        void openLocationSelector(Context context, ActivityResultLauncher<Intent> activityResultLauncher , @OpenLocationSelectionSource int source);
    }


    /**
     * Must run before any API field or callback here is used. Calling it again replaces every
     * field, including the API instances.
     */
    public static void initialize(
            Context context,
            OkHttpClient client,
            Projection projection,
            String gamificationURL,
            boolean debugMode,
            boolean testMode,
            String appKey,
            UpdateBaseContextLocaleListener updateBaseContextLocaleListener,
            OpenAddPointCallback openAddPointCallback,
            UserLoginCheckerCallback userLoginCheckerCallbackCallback,
            OpenLoginDialogCallback openLoginDialogCallback,
            OpenLoginActivityCallback openLoginActivityCallback,
            OpenProfileActivityCallback openProfileActivityCallback,
            OpenLocationSelectorActivityCallback openLocationSelectorCallback,
            GamificationEventLoggerInterface eventLogger
    ) {

        // The given context is held in a static field, so whatever context is passed stays
        // referenced for the life of the process.
        Gamification.appContext = context;
        Gamification.debugMode = debugMode;
        Gamification.testMode = testMode;
        Gamification.appKey = appKey;
        Gamification.projection = projection;

        localeListener = updateBaseContextLocaleListener;
        Gamification.openAddPointCallback = openAddPointCallback;
        userLoginChecker = userLoginCheckerCallbackCallback;
        Gamification.openLoginDialogCallback = openLoginDialogCallback;
        Gamification.openLoginActivityCallback = openLoginActivityCallback;
        Gamification.openProfileActivityCallback = openProfileActivityCallback;
        Gamification.openLocationSelectorCallback = openLocationSelectorCallback;
        Gamification.eventLogger = eventLogger;

        // Retrofit asks converters in the order they are added. The scalars converter therefore
        // handles String and primitive bodies as plain text, and Gson takes everything else.
        Retrofit build = new Retrofit.Builder()
                .client(client)
                .baseUrl(gamificationURL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        logApi = build.create(LogApiService.class);
        questionApi = build.create(QuestionApiService.class);
        addPhotoApi = build.create(AddPhotoApiService.class);
        uploadCenterApi = build.create(UploadCenterApiService.class);
        addCommentApi = build.create(AddCommentApiService.class);
        photoLocationRecommendationApi = build.create(PhotoLocationRecommendationApiInterface.class);
        commentLocationRecommendationApi = build.create(CommentLocationRecommendationApiInterface.class);
        addPhotoCommentStatusApi = build.create(AddPhotoCommentStatusApiInterface.class);
        contributionApi = build.create(ContributionApiInterface.class);


        // Likers need a Gson with a custom LikerResponseModel deserializer, so they get their own
        // Retrofit with the same client and base URL.
        Gson gson = new GsonBuilder().registerTypeAdapter(LikerResponseModel.class, new LikerDeserializer()).create();

        // There is no scalars converter here, so every LikersApiService body goes through the
        // custom Gson.
        Retrofit buildLiker = new Retrofit.Builder()
                .client(client)
                .baseUrl(gamificationURL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        likersApi = buildLiker.create(LikersApiService.class);
    }
}
