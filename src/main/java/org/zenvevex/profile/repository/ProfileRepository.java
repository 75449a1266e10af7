/*
 * Loads either one's own profile or another player's profile as Singles; dispose is declared for
 * implementations to clean up.
 */
package org.zenvevex.profile.repository;

import io.reactivex.Single;

import org.zenvevex.profile.api.model.response.ProfileModel;

public interface ProfileRepository {
    Single<ProfileModel> getMyProfile();
    Single<ProfileModel> getUserProfile(long playerId);
    void dispose();
}
