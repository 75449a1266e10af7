/*
 * Holds main-page UI state in four MutableLiveData holders, each created lazily on first access
 * with a default: bar visible true, explore details false, badge null and image null. The getters
 * always return the same holder, so observers and setters share it. setProfileBadgeState posts a
 * new BadgeState only when its count or unread flag differs from the current value, so observers
 * are not woken by identical badges.
 */
package org.zenvevex.belrotro.model.viewModel;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class MainPageFragmentViewModel extends ViewModel {
    /**
     * Static, so one value is shared by every instance and outlives any single ViewModel.
     */
    public static boolean BADGE_ANIMATION_CAN_SHOWN = true;
    private MutableLiveData<Boolean> barVisibility;
    private MutableLiveData<Boolean> isInExploreDetails;
    private MutableLiveData<BadgeState> profileBadgeState;
    private MutableLiveData<Bitmap> profileImage;

    public MutableLiveData<Boolean> getBarVisibility() {
        if (barVisibility == null)
            barVisibility = new MutableLiveData<>(true);
        return barVisibility;
    }

    public MutableLiveData<Boolean> getIsInExploreDetails() {
        if (isInExploreDetails == null)
            isInExploreDetails = new MutableLiveData<>(false);
        return isInExploreDetails;
    }

    public MutableLiveData<BadgeState> getProfileBadgeState() {
        if (profileBadgeState == null)
            profileBadgeState = new MutableLiveData<>(null);
        return profileBadgeState;
    }

    public MutableLiveData<Bitmap> getProfileImage() {
        if (profileImage == null)
            profileImage = new MutableLiveData<>(null);
        return profileImage;
    }


    public static class BadgeState {
        public int count;
        public boolean hasUnread;


        public BadgeState(int count, boolean hasUnread) {
            this.count = count;
            this.hasUnread = hasUnread;
        }

        /**
         * Two badges are equal when both count and hasUnread match, which is the test
         * setProfileBadgeState uses to skip duplicates.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            BadgeState that = (BadgeState) o;
            return count == that.count &&
                    hasUnread == that.hasUnread;
        }
    }

    /**
     * The argument must be non-null once the holder exists, because equals is called on it. For
     * example, current (3, true) and new (3, true) posts nothing, while (4, true) is posted. A
     * first call before any getter stores the value directly, with no post.
     */
    public void setProfileBadgeState(BadgeState profileBadgeState) {
        if (this.profileBadgeState == null)
            this.profileBadgeState = new MutableLiveData<>(profileBadgeState);
        else
        if (!profileBadgeState.equals(this.profileBadgeState.getValue())) {
            this.profileBadgeState.postValue(profileBadgeState);
        }
    }
}
