/*
 * Spoof-alert UI actions; a dismissal carries the reason the alert was closed.
 */
package org.zenvevex.belrotro.spoofalert.ui.veiwmodel

import unnamed.SpoofAlertDismissReason

sealed interface SpoofAlertAction {
    data class Dismiss(val dismissType: SpoofAlertDismissReason) : SpoofAlertAction
}
