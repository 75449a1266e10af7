/*
 * Refreshes the simple profile from the server and reads a cached copy back from preferences.
 * refreshSimpleProfile passes the data of a successful body to updateCachedProfile and notifies
 * the listener on every outcome. getCachedSimpleProfile parses the stored preference string with
 * Gson.
 */
package org.zenvevex.profile.repository;

import org.zenvevex.profile.api.ProfileApiInterface;
import org.zenvevex.profile.api.model.response.ResponseModel;
import org.zenvevex.profile.api.model.response.SimpleProfileModel;

import com.google.gson.Gson;

import org.zenvevex.belrotro.data.local.cache.PreferencesManager;
import org.zenvevex.belrotro.data.remote.ServerConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AppHost;

public class SimpleProfileRepository {

    public static void refreshSimpleProfile(OnSimpleProfileFetchListener listener) {
        // Derives a Retrofit from the shared instance with the API path added to its base URL,
        // then enqueues the call asynchronously.
        AppHost.getSettings().network().serviceLocator().get().newBuilder()
                .baseUrl(ServerConfig.getBaseUrl() + "iran-map-api/").build().create(ProfileApiInterface.class).getSimpleProfile().enqueue(new Callback<ResponseModel<SimpleProfileModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<SimpleProfileModel>> call, Response<ResponseModel<SimpleProfileModel>> response) {
                if (response.body() != null && response.body().code == 0) {
                    if (response.body().data != null)
                        response.body().data.updateCachedProfile(AppHost.appContext);
                }
                // Runs whether or not the cache was updated, so the listener learns only that the
                // attempt has ended.
                listener.onDone();
            }

            @Override
            public void onFailure(Call<ResponseModel<SimpleProfileModel>> call, Throwable t) {
                listener.onDone();
            }
        });
    }

    public static SimpleProfileModel getCachedSimpleProfile() {
        // Gson returns null when no profile string is stored.
        return new Gson().fromJson(PreferencesManager.getInstance(AppHost.appContext).getUserProfile(), SimpleProfileModel.class);
    }

    public interface OnSimpleProfileFetchListener {
        void onDone();
    }
}
