/*
 * Pairs one liker entry's type string with its payload, bound by Gson to the type and data JSON
 * keys.
 */
package org.zenvevex.gamification.likers.models.entities.response;

import com.google.gson.annotations.SerializedName;

public class LikerResponseModel {
    public static final String KEY_DATA = "data";
    public static final String KEY_TYPE = "type";
    /**
     * The annotations read the key constants, so changing KEY_TYPE or KEY_DATA changes the JSON
     * field Gson binds.
     */
    @SerializedName(KEY_TYPE)
    private String type;
    @SerializedName(KEY_DATA)
    private LikerDataResponseModel data;

    public LikerResponseModel(String type, LikerDataResponseModel data) {
        this.type = type;
        this.data = data;
    }

    public LikerDataResponseModel getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(LikerDataResponseModel data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
