package org.zenvevex.profile.repository;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.profile.api.ProfileApiInterface;
import org.zenvevex.profile.api.model.response.ProfileModel;
import org.zenvevex.profile.api.model.response.ResponseModel;

import unnamed.AppHost;

/**
 * Loads profiles through the profile module's API. A response whose code isn't 0 or that
 * holds no profile fails with a ProfileLoadException carrying the server's first message.
 */
public class ProfileRepositoryImpl implements ProfileRepository {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ProfileApiInterface profileApi = AppHost.getSettings().network().serviceLocator().get().newBuilder()
            .baseUrl(ServerConfig.getBaseUrl() + "iran-map-api/").build().create(ProfileApiInterface.class);

    @Override
    public Single<ProfileModel> getMyProfile() {
        return unwrap(profileApi.getMyProfile());
    }

    @Override
    public Single<ProfileModel> getUserProfile(long playerId) {
        return unwrap(profileApi.getUserProfile(playerId));
    }

    /**
     * Cancels the loads still running.
     */
    @Override
    public void dispose() {
        disposables.clear();
    }

    private Single<ProfileModel> unwrap(Single<ResponseModel<ProfileModel>> call) {
        return call.doOnSubscribe(disposables::add).map(response -> {
            if (response.code != 0 || response.data == null) {
                String message = response.messages == null || response.messages.isEmpty() ? null : response.messages.get(0);
                throw new ProfileLoadException(response.code, message);
            }
            return response.data;
        });
    }

    /**
     * A load the server answered with an error code.
     */
    public static class ProfileLoadException extends RuntimeException {
        public final int code;

        public ProfileLoadException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
