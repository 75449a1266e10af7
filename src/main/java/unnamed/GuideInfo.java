/*
 * Gson model for a guide entry. area, suggest, title and userGuide are filled from the matching
 * JSON keys, a missing key leaves its field null, and the class offers only getters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class GuideInfo {

    @SerializedName("area")
    private Area area;

    @SerializedName("suggest")
    private MapOptions2 suggest;

    @SerializedName("title")
    private String title;

    @SerializedName("userGuide")
    private UserGuide userGuide;

    public Area getArea() {
        return area;
    }

    public MapOptions2 getSuggest() {
        return suggest;
    }

    public String getTitle() {
        return title;
    }

    public UserGuide getUserGuide() {
        return userGuide;
    }
}
