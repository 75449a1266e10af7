package org.zenvevex.profile.repository;

import org.zenvevex.profile.Profile;
import org.zenvevex.profile.api.model.response.ResponseModel;
import org.zenvevex.profile.api.model.response.SimpleProfileModel;

import com.google.gson.Gson;

import org.zenvevex.belrotro.data.local.cache.PreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimpleProfileRepository {

    /**
     * onDone fires once on every path (success, error code or network failure), so callers can
     * always stop waiting.
     */
    public static void refreshSimpleProfile(OnSimpleProfileFetchListener listener) {
        Profile.cachedProfileApi.getSimpleProfile().enqueue(new Callback<ResponseModel<SimpleProfileModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<SimpleProfileModel>> call, Response<ResponseModel<SimpleProfileModel>> response) {
                // Only code 0 with non-null data overwrites the cache; anything else keeps the old
                // cached profile.
                if (response.body() != null && response.body().code == 0) {
                    if (response.body().data != null)
                        response.body().data.updateCachedProfile(Profile.appContext);
                }
                listener.onDone();
            }

            @Override
            public void onFailure(Call<ResponseModel<SimpleProfileModel>> call, Throwable t) {
                listener.onDone();
            }
        });
    }

    public static SimpleProfileModel getCachedSimpleProfile() {
        return new Gson().fromJson(PreferencesManager.getInstance(Profile.appContext).getUserProfile(), SimpleProfileModel.class);
    }

    public interface OnSimpleProfileFetchListener {
        void onDone();
    }
}
