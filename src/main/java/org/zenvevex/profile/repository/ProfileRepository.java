package org.zenvevex.profile.repository;

import reactive.ApiSingle;

import org.zenvevex.profile.api.model.response.ProfileModel;

/**
 * Own profile needs no id, but another player's needs a non-null primitive playerId.
 */
public interface ProfileRepository {
    ApiSingle<ProfileModel> getMyProfile();
    ApiSingle<ProfileModel> getUserProfile(long playerId);
    void dispose();
}
