/*
 * Repository contract for editing a profile. It fetches the editable profile and submits changed
 * fields together with an image string, reporting either a Boolean or a ServerError.
 */
package org.zenvevex.profile.repository;

import io.reactivex.Single;

import org.zenvevex.profile.api.model.response.EditProfileModel;

import org.zenvevex.profile.api.model.request.EditProfileRequestModel;
import org.zenvevex.profile.model.ServerError;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

public interface EditProfileRepository {

    Single<Response<EditProfileModel, ServerError>> fetchProfileForEdit();
    Single<Response<Boolean, ServerError>> updateProfileInformation(EditProfileRequestModel requestModel, String imageBase64);

}
