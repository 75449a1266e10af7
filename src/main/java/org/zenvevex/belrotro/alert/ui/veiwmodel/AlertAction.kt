/*
 * Sealed set of three user actions that an alert can receive.
 */
package org.zenvevex.belrotro.alert.ui.veiwmodel

sealed interface AlertAction {
    object ViewAction : AlertAction
    object DismissAction : AlertAction
    object ReportAction : AlertAction
}
