package org.zenvevex.belrotro.addpoint.ui.facility;

import org.zenvevex.belrotro.addpoint.data.model.Facility;

public interface FacilitiesChipClickCallback {
    /**
     * Receives the Facility whose chip was tapped.
     */
    void chipClicked(Facility facility);
}
