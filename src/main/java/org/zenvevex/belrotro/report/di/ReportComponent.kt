/*
 * Dagger subcomponent for the report feature, which exposes the report view model and injects the
 * report fragments and bottom sheet.
 */
package org.zenvevex.belrotro.report.di

import dagger.BindsInstance
import dagger.Subcomponent
import org.zenvevex.belrotro.report.analytics.ReportEventLogger
import org.zenvevex.belrotro.report.ui.ReportBottomSheet
import org.zenvevex.belrotro.report.ui.ReportFragment
import org.zenvevex.belrotro.report.ui.ReportListFragment
import org.zenvevex.belrotro.report.ui.viewmodel.ReportViewModel

@Subcomponent(modules = [ReportModule::class])
@ReportScope
interface ReportComponent {

    val reportViewModel: ReportViewModel

    fun inject(reportFragment: ReportFragment)

    fun inject(reportListFragment: ReportListFragment)

    fun inject(reportBottomSheet: ReportBottomSheet)

    @Subcomponent.Factory
    interface Factory {
        // The logger passed here becomes injectable anywhere in this subcomponent's graph.
        fun create(
            @BindsInstance reportEventLogger: ReportEventLogger
        ): ReportComponent
    }
}
