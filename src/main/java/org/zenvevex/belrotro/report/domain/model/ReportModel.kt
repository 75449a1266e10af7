/*
 * Domain contract for sending reports, reading the police-van option, and storing
 * location-in-report data that follows route updates.
 */
package org.zenvevex.belrotro.report.domain.model

interface ReportModel {

    /**
     * Returns a Result, so a failed send comes back as a value rather than a thrown exception.
     */
    fun sendReport(report: Report, locationInReport: ReportLocationInReport): Result<Unit>

    fun getCanShowPoliceVanInReports(): Boolean
    fun getLocationInReport(): ReportLocationInReport?
    fun onRouteUpdate(routeId: String, isRerouting: Boolean)
    fun createAndStoreLocationInReport()
}
