package org.belrotro.infobox.view.tabs.callback;

import items.FacilityPhoto;

/**
 * The parameter is named page but holds a FacilityPhoto.
 */
public interface FacilityPhotoClickListener {

    void onClick(FacilityPhoto page);
}
