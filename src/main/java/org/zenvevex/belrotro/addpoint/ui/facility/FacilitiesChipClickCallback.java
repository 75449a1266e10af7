package org.zenvevex.belrotro.addpoint.ui.facility;

import org.zenvevex.belrotro.model.gamification.AddPointTagItemViewEntity;

public interface FacilitiesChipClickCallback {
    /**
     * Receives the facility tag whose chip was tapped, with its new selection already set.
     */
    void chipClicked(AddPointTagItemViewEntity facility);
}
