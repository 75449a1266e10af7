/*
 * Holds contribution settings read by Gson, with each field mapped to the JSON key named in its
 * SerializedName. Getters expose five of the seven fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ContributionConfig {

    /**
     * When a key is missing from the JSON, its boolean field stays false and its String field
     * stays null.
     */
    @SerializedName("hasInvitation")
    private boolean hasInvitation;

    @SerializedName("userHasPhotos")
    private boolean userHasPhotos;

    @SerializedName("disabledBrief")
    private boolean disabledBrief;

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("askForContributionImage")
    private String askForContributionImage;

    @SerializedName("required")
    private boolean required;

    @SerializedName("title")
    private String title;

    public String getAskForContributionImage() {
        return askForContributionImage;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isUserHasPhotos() {
        return userHasPhotos;
    }

    public boolean isRequired() {
        return required;
    }

    public String getTitle() {
        return title;
    }
}
