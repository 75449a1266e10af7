package org.belrotro.infobox.view.tabs.callback;

import org.belrotro.infobox.model.responses.FacilityPhotoResponse;

/**
 * The parameter is named page but holds a facility photo.
 */
public interface FacilityPhotoClickListener {

    void onClick(FacilityPhotoResponse page);
}
