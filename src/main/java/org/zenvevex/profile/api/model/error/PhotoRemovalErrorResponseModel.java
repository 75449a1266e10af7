/*
 * Read-only holder for one error message, read from the JSON key errorMessage; with no setter,
 * only construction or Gson sets it.
 */
package org.zenvevex.profile.api.model.error;

import com.google.gson.annotations.SerializedName;

public class PhotoRemovalErrorResponseModel {
    @SerializedName("errorMessage")
    private final String errorMessage;

    public PhotoRemovalErrorResponseModel(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
