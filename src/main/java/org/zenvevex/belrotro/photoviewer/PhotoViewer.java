/*
 * Holds process-wide static state for the photo viewer: the anonymity and login checkers and a
 * Retrofit client for the photo API. init must run before any of that state is read. Later calls
 * return at once, so the first client, base URL and checkers stay in place.
 */
package org.zenvevex.belrotro.photoviewer;

import android.content.Context;

import org.zenvevex.belrotro.photoviewer.repositories.api.PhotoViewerApiInterface;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public class PhotoViewer {

    public static boolean initialized = false;
    public static AnonymousInterface anonymousInterface;
    public static UserLoginChecker userLoginChecker;
    public static PhotoViewerApiInterface apiInterface;

    public static void init(
            OkHttpClient okHttpClient,
            String baseUrl,
            AnonymousInterface anonymousChecker,
            UserLoginChecker userLoginKeyChecker
    ) {

        // Makes init idempotent, so a second call with a different base URL or different checkers
        // is ignored instead of rebuilding the client.
        if (initialized) {
            return;
        }
        anonymousInterface = anonymousChecker;
        userLoginChecker = userLoginKeyChecker;

        // Gson converts request and response bodies, and the RxJava2 adapter factory is registered
        // for reactive return types.
        apiInterface = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(PhotoViewerApiInterface.class);

        // Set only after every field is assigned, so if the builder throws, for example on an
        // invalid base URL, initialized stays false and init can be called again.
        initialized = true;
    }

    public interface AnonymousInterface {
        boolean isUserAnonymous(Context context);
    }

    public interface UserLoginChecker {
        boolean isLoggedIn();
    }
}
