/*
 * The two outcomes of the report sheet buttons: submit or cancel.
 */
package org.zenvevex.belrotro.report.ui.viewmodel

sealed interface ReportButtonAction {
    object ReportButtonSubmit : ReportButtonAction
    object ReportButtonCancel : ReportButtonAction
}
