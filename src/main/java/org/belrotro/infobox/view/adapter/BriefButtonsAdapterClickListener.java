/*
 * Reports which brief button was clicked by passing that button item itself.
 */
package org.belrotro.infobox.view.adapter;

import items.BriefButton;

public interface BriefButtonsAdapterClickListener {
    void onBriefButtonClicked(BriefButton briefButton);
}
