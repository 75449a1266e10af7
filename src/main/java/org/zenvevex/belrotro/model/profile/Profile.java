/*
 * Gson-mapped user profile whose getters turn raw JSON values into display form. Numbers come back
 * as strings, colour strings are parsed into Android colour ints, and the display name falls back
 * to one built from nickname and first and last names. Only score and tabs can be changed after
 * parsing.
 */
package org.zenvevex.belrotro.model.profile;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import org.zenvevex.profile.api.model.response.TabsModel;

import java.util.List;

import org.zenvevex.belrotro.utils.StringUtils;

public class Profile {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("name")
    private String name;

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("loginWith")
    private String loginWith;

    @SerializedName("headerImageUrl")
    private String headerImageUrl;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("badgeImageUrl")
    private String badgeImageUrl;

    @SerializedName("level")
    private int level;

    @SerializedName("score")
    private double score;

    @SerializedName("levelTitle")
    private String levelTitle;

    @SerializedName("levelTextColor")
    private String levelTextColor;

    @SerializedName("levelColor")
    private String levelColor;

    @SerializedName("askCompleteProfile")
    private boolean askCompleteProfile;

    @SerializedName("completeProfileScore")
    private int completeProfileScore;

    @SerializedName("tabs")
    private List<TabsModel> tabs;

    /**
     * Defaults to empty so getDisplayRank returns "" rather than null when the key is absent from
     * the JSON, since Gson keeps field initialisers for a class with a no-arg constructor.
     */
    @SerializedName("displayRank")
    private String displayRank = "";

    public boolean askCompleteProfile() {
        return askCompleteProfile;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    /**
     * Adds a plus sign for display, e.g. 20 becomes "+20"; getCompleteProfileScoreValue gives the
     * bare "20".
     */
    public String getCompleteProfileScore() {
        return "+" + completeProfileScore;
    }

    public String getCompleteProfileScoreValue() {
        return String.valueOf(completeProfileScore);
    }

    public String getDisplayRank() {
        return displayRank;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    /**
     * The identifier is the loginWith value, not a separate id field.
     */
    public String getIdentifier() {
        return loginWith;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * An absent level stays at the int default, so this returns "0".
     */
    public String getLevel() {
        return String.valueOf(level);
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a named colour; a missing or
     * malformed levelColor makes this call throw rather than return a fallback.
     */
    public int getLevelColor() {
        return Color.parseColor(levelColor);
    }

    /**
     * Same parsing rules as getLevelColor, applied to levelTextColor.
     */
    public int getLevelTextColor() {
        return Color.parseColor(levelTextColor);
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    /**
     * A non-empty name wins; otherwise StringUtils.buildName composes one from nickName, firstName
     * and lastName in that argument order.
     */
    public String getName() {
        if (StringUtils.isNotEmpty(name)) {
            return name;
        }
        return StringUtils.buildName(nickName, firstName, lastName);
    }

    public double getScore() {
        return score;
    }

    public List<TabsModel> getTabs() {
        return tabs;
    }

    /**
     * Lets callers update the score after parsing without refetching the whole profile.
     */
    public void setScore(double score) {
        this.score = score;
    }

    /**
     * Replaces the tab list reference as given.
     */
    public void setTabs(List<TabsModel> tabs) {
        this.tabs = tabs;
    }
}
