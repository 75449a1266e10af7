/*
 * Callbacks for taps in the profile header: back, avatar, edit profile, scores and logout.
 */
package org.zenvevex.profile.views.interfaces;

public interface ProfileHeaderClickListener {
    void onBackClick();

    void onAvatarClick();

    void onEditProfileClick();

    void onScoresClick();

    void onLogoutClick();
}
