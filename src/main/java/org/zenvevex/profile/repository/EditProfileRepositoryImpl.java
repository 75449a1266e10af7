package org.zenvevex.profile.repository;

import java.io.IOException;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.profile.api.ProfileApiInterface;
import org.zenvevex.profile.api.model.request.EditProfileRequestModel;
import org.zenvevex.profile.api.model.response.EditProfileModel;
import org.zenvevex.profile.api.model.response.ResponseModel;
import org.zenvevex.profile.model.ServerError;

import unnamed.AppHost;

/**
 * Loads and saves the edit-profile form through the profile module's API, on the io scheduler. A
 * request that never reached the server fails with {@link NoConnection}; one the server refused
 * fails with {@link Rejected}.
 */
public class EditProfileRepositoryImpl implements EditProfileRepository {
    private final ProfileApiInterface profileApi = AppHost.getSettings().network().serviceLocator().get().newBuilder()
            .baseUrl(ServerConfig.getBaseUrl() + "iran-map-api/").build().create(ProfileApiInterface.class);

    @Override
    public Single<Response<EditProfileModel, ServerError>> fetchProfileForEdit() {
        return Single.fromCallable(() -> {
            retrofit2.Response<ResponseModel<EditProfileModel>> response = profileApi.fetchProfileForEdit().execute();
            ResponseModel<EditProfileModel> body = response.body();
            if (!response.isSuccessful() || body == null || body.code != 0 || body.data == null) {
                return (Response<EditProfileModel, ServerError>) new Failure<EditProfileModel, ServerError>(Rejected.of(response.code(), body));
            }
            return new Success<EditProfileModel, ServerError>(body.data);
        }).subscribeOn(Schedulers.io()).onErrorReturn(EditProfileRepositoryImpl::failure);
    }

    /**
     * The fields go first; the avatar is sent only when imageBase64 is not null and the fields
     * were accepted.
     */
    @Override
    public Single<Response<Boolean, ServerError>> updateProfileInformation(EditProfileRequestModel requestModel, String imageBase64) {
        return Single.fromCallable(() -> {
            retrofit2.Response<ResponseModel> response = profileApi.updateProfile(requestModel).execute();
            if (!accepted(response)) {
                return (Response<Boolean, ServerError>) new Failure<Boolean, ServerError>(Rejected.of(response.code(), response.body()));
            }
            if (imageBase64 != null) {
                response = profileApi.updateAvatar(imageBase64).execute();
                if (!accepted(response)) {
                    return new Failure<Boolean, ServerError>(Rejected.of(response.code(), response.body()));
                }
            }
            return new Success<Boolean, ServerError>(true);
        }).subscribeOn(Schedulers.io()).onErrorReturn(EditProfileRepositoryImpl::failure);
    }

    private static boolean accepted(retrofit2.Response<ResponseModel> response) {
        return response.isSuccessful() && response.body() != null && response.body().code == 0;
    }

    private static <V> Response<V, ServerError> failure(Throwable throwable) {
        return new Failure<>(throwable instanceof IOException ? new NoConnection() : new Rejected(-1, throwable.getMessage()));
    }

    /**
     * The request did not reach the server.
     */
    public static class NoConnection implements ServerError {
    }

    /**
     * The server answered with an HTTP error or a code other than 0; message is its first message.
     */
    public static class Rejected implements ServerError {
        public final int code;
        public final String message;

        public Rejected(int code, String message) {
            this.code = code;
            this.message = message;
        }

        static Rejected of(int httpCode, ResponseModel<?> body) {
            if (body == null) {
                return new Rejected(httpCode, null);
            }
            String message = body.messages == null || body.messages.isEmpty() ? null : body.messages.get(0);
            return new Rejected(body.code, message);
        }
    }
}
