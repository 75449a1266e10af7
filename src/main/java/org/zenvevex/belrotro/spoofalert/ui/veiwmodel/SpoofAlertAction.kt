package org.zenvevex.belrotro.spoofalert.ui.veiwmodel

import spoofalertdismiss.DismissType

sealed interface SpoofAlertAction {
    /**
     * Data class, so two dismissals with the same type compare equal.
     */
    data class Dismiss(val dismissType: DismissType) : SpoofAlertAction
}
