package unnamed;

import dagger.Lazy;

import retrofit2.Retrofit;

/**
 * App-wide settings handed to the feature initializers (AppContext, AppHost): they reach the
 * shared network client through it.
 */
public interface Settings2 {
    Network network();

    /**
     * The network part of the settings.
     */
    interface Network {
        /**
         * The Retrofit client of the app server, built on first get().
         */
        Lazy<Retrofit> serviceLocator();
    }
}
