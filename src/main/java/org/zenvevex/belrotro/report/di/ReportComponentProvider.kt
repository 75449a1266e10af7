/*
 * Hides where the ReportComponent comes from, so callers need not know its owner.
 */
package org.zenvevex.belrotro.report.di

interface ReportComponentProvider {

    fun provideReportComponent(): ReportComponent
}
