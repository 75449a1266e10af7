/*
 * Assembles the explore networking stack: a Gson instance, one OkHttpClient carrying auth, session
 * and logging interceptors, a main Retrofit on the primary host, and API interfaces built from
 * that Retrofit. The client feeds provideRetrofit, and that Retrofit together with the client
 * feeds the photo and logger builders, which derive their own Retrofit through newBuilder. Host
 * choice is read from the SDK level and Explore.isServerTest each time a builder runs, not once.
 */
package org.zenvevex.belrotro.explore.data.di;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.data.network.AuthInterceptor;
import org.zenvevex.belrotro.explore.data.network.ExploreApiInterface;
import org.zenvevex.belrotro.explore.data.network.LoggerApiInterface;
import org.zenvevex.belrotro.explore.data.network.PhotoApiInterface;
import org.zenvevex.belrotro.explore.data.network.SessionInterceptor;
import org.zenvevex.belrotro.explore.data.network.SessionManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {
    // Devices below API 21 are served by separate hosts.
    public static String BASE_URL() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return Explore.isServerTest ? "https://test.service.example/" : "https://service.example/";
        return "https://service-v4.example/";
    }

    /**
     * This uses the same split as BASE_URL, applied to the logging host. On API 21 and above,
     * isServerTest picks the test path; below 21 the flag is ignored.
     */
    public static String LOG_BASE_URL() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return Explore.isServerTest ? "https://test.service.example/applug/" : "https://log.service.example/";
        return "https://log.service-v4.example/";
    }

    public Gson provideGson() {
        return new Gson();
    }

    public OkHttpClient provideOkHttp(AuthInterceptor authInterceptor, Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Interceptors run in the order they are added: auth first, then session, then logging.
        // Because logging comes last, it sees any headers the first two add.
        builder.addInterceptor(authInterceptor);

        // A new SessionManager is built from the context each time this method runs.
        builder.addInterceptor(new SessionInterceptor(new SessionManager(context)));

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs full headers and bodies, and it is chosen only when Explore.isDebug is set;
        // otherwise NONE logs nothing.
        loggingInterceptor.setLevel(Explore.isDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);
        // Connect and read each wait up to one minute, while the write timeout keeps the OkHttp
        // default.
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(1, TimeUnit.MINUTES);

        return builder.build();
    }

    public Retrofit provideRetrofit(OkHttpClient client) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BASE_URL());
        builder.client(client);
        // GsonConverterFactory.create() makes its own default Gson, so the Gson from provideGson
        // is not the one used for converting bodies here.
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        return builder.build();
    }

    public ExploreApiInterface provideExploreApi(Retrofit retrofit) {
        return retrofit.create(ExploreApiInterface.class);
    }

    public PhotoApiInterface providePhotoApi(Retrofit retrofit, OkHttpClient okHttp) {
        // newBuilder starts from the shared Retrofit's settings, and then the base URL and client
        // are set again. As a result, photo calls go to the main host with the same client.
        Retrofit.Builder builder = retrofit.newBuilder();
        builder.baseUrl(BASE_URL());
        builder.client(okHttp);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder.build().create(PhotoApiInterface.class);
    }

    public LoggerApiInterface provideLoggerApi(Retrofit retrofit, OkHttpClient okHttp) {
        Retrofit.Builder builder = retrofit.newBuilder();
        // Only the base URL differs from the photo API, so logger calls resolve against
        // LOG_BASE_URL().
        builder.baseUrl(LOG_BASE_URL());
        builder.client(okHttp);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder.build().create(LoggerApiInterface.class);
    }
}
