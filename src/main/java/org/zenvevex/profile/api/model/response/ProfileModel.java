/*
 * Full profile payload: level with its colors and title, completion prompt data, image URLs,
 * names, three scores, rank text, tabs, login method, bio and the edit entry point. Gson fills it
 * from JSON, and code can also build one through the single constructor. There are no setters, so
 * fields change only by building a new instance.
 */
package org.zenvevex.profile.api.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileModel {

    @SerializedName("level")
    private int level;

    /**
     * Comes paired with completeProfileScore; both are stored as received, and neither is derived
     * from the other here.
     */
    @SerializedName("askCompleteProfile")
    private boolean askCompleteProfile;

    @SerializedName("completeProfileScore")
    private int completeProfileScore;

    @SerializedName("levelColor")
    private String levelColor;

    @SerializedName("levelTextColor")
    private String levelTextColor;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("badgeImageUrl")
    private String badgeImageUrl;

    @SerializedName("headerImageUrl")
    private String headerImageUrl;

    /**
     * Stored alongside firstName, lastName and nickName; this class doesn't build name from the
     * other three.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("levelTitle")
    private String levelTitle;

    /**
     * Three independent doubles. score is stored as received and not computed here from
     * contributionScore and navigationScore, and a missing key reads as 0.0.
     */
    @SerializedName("score")
    private double score;

    @SerializedName("contributionScore")
    private double contributionScore;

    @SerializedName("navigationScore")
    private double navigationScore;

    @SerializedName("displayRank")
    private String displayRank;

    /**
     * The tab list is kept by reference. defaultTab is a separate string and isn't checked against
     * this list.
     */
    @SerializedName("tabs")
    private List<TabsModel> tabs;

    @SerializedName("loginWith")
    private String loginWith;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("nickName")
    private String nickName;

    @SerializedName("bio")
    private String bio;

    /**
     * Separate from headerImageUrl; each has its own getter, and neither replaces the other here.
     */
    @SerializedName("newHeaderUrl")
    private String newHeaderUrl;

    @SerializedName("defaultTab")
    private String defaultTab;

    /**
     * The annotation names the expected values from EditProfileEntryPointType, but the string is
     * stored as received with no check against those constants.
     */
    @SerializedName("editProfileEntryPoint")
    @EditProfileEntryPointType
    private String editProfileEntryPointType;

    /**
     * Takes twenty-three positional parameters, many of them adjacent Strings such as firstName,
     * lastName and nickName. Swapped arguments still compile, so check the order against the field
     * list when calling or editing.
     */
    public ProfileModel(int level, boolean askCompleteProfile, int completeProfileScore, String levelColor, String levelTextColor, String imageUrl, String badgeImageUrl, String headerImageUrl, String name, String levelTitle, double score, double contributionScore, double navigationScore, String displayRank, List<TabsModel> tabs, String loginWith, String firstName, String lastName, String nickName, String bio, String newHeaderUrl, String defaultTab, @EditProfileEntryPointType String editProfileEntryPointType) {
        this.level = level;
        this.askCompleteProfile = askCompleteProfile;
        this.completeProfileScore = completeProfileScore;
        this.levelColor = levelColor;
        this.levelTextColor = levelTextColor;
        this.imageUrl = imageUrl;
        this.badgeImageUrl = badgeImageUrl;
        this.headerImageUrl = headerImageUrl;
        this.name = name;
        this.levelTitle = levelTitle;
        this.score = score;
        this.contributionScore = contributionScore;
        this.navigationScore = navigationScore;
        this.displayRank = displayRank;
        this.tabs = tabs;
        this.loginWith = loginWith;
        this.firstName = firstName;
        this.lastName = lastName;
        this.nickName = nickName;
        this.bio = bio;
        this.newHeaderUrl = newHeaderUrl;
        this.defaultTab = defaultTab;
        this.editProfileEntryPointType = editProfileEntryPointType;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    public String getBio() {
        return bio;
    }

    public int getCompleteProfileScore() {
        return completeProfileScore;
    }

    public double getContributionScore() {
        return contributionScore;
    }

    public String getDefaultTab() {
        return defaultTab;
    }

    public String getDisplayRank() {
        return displayRank;
    }

    public String getEditProfileEntryPointType() {
        return editProfileEntryPointType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastName() {
        return lastName;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelColor() {
        return levelColor;
    }

    public String getLevelTextColor() {
        return levelTextColor;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public String getLoginWith() {
        return loginWith;
    }

    public String getName() {
        return name;
    }

    public double getNavigationScore() {
        return navigationScore;
    }

    public String getNewHeaderUrl() {
        return newHeaderUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public double getScore() {
        return score;
    }

    public List<TabsModel> getTabs() {
        return tabs;
    }

    /**
     * The only boolean field, so the only getter with the is prefix.
     */
    public boolean isAskCompleteProfile() {
        return askCompleteProfile;
    }
}
