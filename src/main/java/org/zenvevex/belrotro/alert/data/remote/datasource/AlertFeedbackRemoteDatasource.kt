/*
 * Suspending remote calls for sending alert feedback, one for user feedback and one for automatic
 * feedback, each taking its request model.
 */
package org.zenvevex.belrotro.alert.data.remote.datasource

import alertfeedback.AlertAutoFeedbackRequestModel
import alertfeedback.AlertFeedbackRequestModel

internal interface AlertFeedbackRemoteDatasource {

    suspend fun sendAlertFeedback(
        alertFeedbackRequestModel: AlertFeedbackRequestModel
    )

    suspend fun sendAlertAutoFeedback(
        alertAutoFeedbackRequestModel: AlertAutoFeedbackRequestModel
    )
}
