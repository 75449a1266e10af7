/*
 * Gson model whose getMedalDetails marks the item at selectedIndex as selected in the list each
 * time it is read, before returning the list.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class MedalSelectionModel {
    @SerializedName(value="selectedIndex")
    private int selectedIndex;
    @SerializedName(value="medalDetails")
    private List<PercentageState> medalDetails;
    @SerializedName(value="title")
    public String title;

    public List<PercentageState> getMedalDetails() {
        if (this.medalDetails == null) {
            return null;
        }
        // An index outside the list leaves every flag as it was.
        if (this.selectedIndex >= 0 && this.selectedIndex < this.medalDetails.size()) {
            MedalSelectionModel.updateSelectionFlags(this.medalDetails, this.medalDetails.get(this.selectedIndex));
        }
        return this.medalDetails;
    }

    /**
     * Returns false only when the target and the item at its index were both already selected.
     * Flags become equals(target), so every item equal to the target ends up selected. Example:
     * [A, B] with B selected and target A returns true and leaves only A selected.
     */
    public static boolean updateSelectionFlags(List<PercentageState> list, PercentageState target) {
        int targetIndex = list.indexOf(target);
        boolean changed = true;
        for (int i = 0; i < list.size(); ++i) {
            PercentageState item = list.get(i);
            if (targetIndex == i && target.selected && item.selected) {
                changed = false;
            }
            item.selected = item.equals(target);
        }
        return changed;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }
}
