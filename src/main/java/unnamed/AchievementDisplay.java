/*
 * Gson data model, keyed by SerializedName, for an achievement display: a title, a list of medal
 * states and a display type. A static factory builds a legacy card. The two type checks, equals
 * and hashCode all work from these three fields.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class AchievementDisplay {

    @SerializedName("title")
    public String title;

    @SerializedName("medals")
    public List<PercentageState> medals;

    @SerializedName("displayType")
    public DisplayType displayType;

    public enum DisplayType {
        TOP_ACHIEVEMENT,
        LEGACY_CARD
    }

    /**
     * Only displayType is set, so title and medals stay null on a legacy card.
     */
    public static AchievementDisplay createLegacyCard() {
        AchievementDisplay achievementDisplay = new AchievementDisplay();
        achievementDisplay.displayType = DisplayType.LEGACY_CARD;
        return achievementDisplay;
    }

    /**
     * Calling equals on the constant rather than on the field makes a null displayType give false
     * instead of throwing.
     */
    public boolean isLegacyCard() {
        return DisplayType.LEGACY_CARD.equals(this.displayType);
    }

    public boolean isTopAchievement() {
        return DisplayType.TOP_ACHIEVEMENT.equals(this.displayType);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AchievementDisplay)) {
            return false;
        }
        AchievementDisplay achievementDisplay = (AchievementDisplay) obj;
        return fud.a(this.title, achievementDisplay.title) && fud.a(this.medals, achievementDisplay.medals) && fud.a(this.displayType, achievementDisplay.displayType);
    }

    @Override
    public int hashCode() {
        return fud.b(this.title, this.medals, this.displayType);
    }
}
