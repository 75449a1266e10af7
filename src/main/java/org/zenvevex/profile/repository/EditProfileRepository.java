package org.zenvevex.profile.repository;

import reactive.ApiSingle;

import editprofile.EditProfileModel;

import org.zenvevex.profile.api.model.request.EditProfileRequestModel;
import org.zenvevex.profile.model.ServerError;

import result.ApiResult;

public interface EditProfileRepository {

    ApiSingle<ApiResult<EditProfileModel, ServerError>> fetchProfileForEdit();
    /**
     * The avatar travels separately as a base64 string next to the profile fields.
     */
    ApiSingle<ApiResult<Boolean, ServerError>> updateProfileInformation(EditProfileRequestModel requestModel, String imageBase64);

}
