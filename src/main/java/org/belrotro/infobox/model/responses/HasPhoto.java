/*
 * Carries the photo feature's state for an infobox: whether it is enabled, whether its brief form
 * is disabled, whether the user already has photos, whether an invitation exists, and an image
 * used to ask for contributions. Gson fills each value from the key of the same name, and every
 * value has a setter for changes made in code.
 */
package org.belrotro.infobox.model.responses;

import com.google.gson.annotations.SerializedName;

public class HasPhoto {

    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("disabledBrief")
    private boolean disabledBrief;
    @SerializedName("userHasPhotos")
    private boolean userHasPhotos;
    @SerializedName("hasInvitation")
    private boolean hasInvitation;
    /**
     * The only non-boolean field; it can be null when the key is absent, while the four flags fall
     * back to false.
     */
    @SerializedName("askForContributionImage")
    private String askForContributionImage;

    public HasPhoto(boolean enabled, boolean disabledBrief, boolean userHasPhotos, boolean hasInvitation, String askForContributionImage) {
        this.enabled = enabled;
        this.disabledBrief = disabledBrief;
        this.userHasPhotos = userHasPhotos;
        this.hasInvitation = hasInvitation;
        this.askForContributionImage = askForContributionImage;
    }

    public String getAskForContributionImage() {
        return askForContributionImage;
    }

    public boolean isDisabledBrief() {
        return disabledBrief;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHasInvitation() {
        return hasInvitation;
    }

    public boolean isUserHasPhotos() {
        return userHasPhotos;
    }

    public void setAskForContributionImage(String askForContributionImage) {
        this.askForContributionImage = askForContributionImage;
    }

    public void setDisabledBrief(boolean disabledBrief) {
        this.disabledBrief = disabledBrief;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHasInvitation(boolean hasInvitation) {
        this.hasInvitation = hasInvitation;
    }

    public void setUserHasPhotos(boolean userHasPhotos) {
        this.userHasPhotos = userHasPhotos;
    }
}
