package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * How a report reason treats the description: whether it takes one and whether it is required.
 * Either flag may be missing from the server's answer.
 */
public final class ReasonConfig {
    @SerializedName("hasDescription")
    private Boolean hasDescription;
    @SerializedName("isDescriptionRequired")
    private Boolean descriptionRequired;

    public Boolean getHasDescription() {
        return hasDescription;
    }

    public Boolean getDescriptionRequired() {
        return descriptionRequired;
    }
}
