/*
 * Callbacks for opening a medal, given the Medal and its id, and for clicking or closing the
 * legacy card.
 */
package org.zenvevex.belrotro.contribution.presentation.medal.main;

import org.zenvevex.belrotro.contribution.domain.model.Medal;

public interface MedalCallback {
    void onOpenMedal(Medal medal, String medalId);

    void onClickLegacyCard();

    void onCloseLegacyCard();
}
