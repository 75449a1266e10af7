/*
 * Holds a medal screen's title, its medals and a selected index, and marks which medal is focused
 * each time the medals are read.
 */
package org.zenvevex.belrotro.contribution.domain.model;

import java.util.List;

public class MedalScreen {

    public String title;
    private List<Medal> medalDetails;
    private int selectedIndex;

    public List<Medal> getMedals() {
        if (medalDetails == null) {
            return null;
        }
        // Each call refreshes focus on the stored medals. A negative index, or one at or past the
        // end, leaves focus unchanged.
        if (selectedIndex >= 0 && selectedIndex < medalDetails.size()) {
            updateFocusItem(medalDetails, medalDetails.get(selectedIndex));
        }
        return medalDetails;
    }

    /**
     * Sets each medal's isFocused to whether it equals the given medal, in place. Returns false
     * only when the medal is already focused and found in the list, otherwise true, including when
     * indexOf gives -1. Since Medal.equals also compares isFocused, the check at the found index
     * runs before that item's flag is rewritten.
     */
    public static boolean updateFocusItem(List<Medal> medals, Medal medal) {
        int index = medals.indexOf(medal);
        boolean isFocused = true;
        for (int i = 0; i < medals.size(); i++) {
            Medal iterationMedal = medals.get(i);
            if (index == i && medal.isFocused && iterationMedal.isFocused) {
                isFocused = false;
            }
            iterationMedal.isFocused = iterationMedal.equals(medal);
        }
        return isFocused;
    }

    public int selectedIndex() {
        return selectedIndex;
    }

}
