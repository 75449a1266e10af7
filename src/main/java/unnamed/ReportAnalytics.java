/*
 * Sends report and screen-view analytics events to an EventSink2. Each method builds a fresh
 * Bundle holding a name or screen class and logs it under a ReportEvent or PedestrianReportEvent
 * name.
 */
package unnamed;

import android.os.Bundle;

public final class ReportAnalytics {
    public final EventSink2 analytics;

    public ReportAnalytics(EventSink2 analytics) {
        this.analytics = analytics;
    }

    public final void logCloseReport(CloseReportItem closeReportItem) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", closeReportItem.getName());
        this.analytics.log(ReportEvent.CLOSE_REPORT_EVENT.getName(), bundle);
    }

    public final void logPedestrianReport(PedestrianReportItem pedestrianReportItem) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", pedestrianReportItem.getName());
        // Pedestrian reports use a separate event enum from the other three methods.
        this.analytics.log(PedestrianReportEvent.BELROTRO_PEDESTRIAN_REPORT.getName(), bundle);
    }

    public final void logScreenView(String screenClass) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_class", screenClass);
        this.analytics.log(ReportEvent.SCREEN_VIEW.getName(), bundle);
    }

    public final void logReportItemList(String reportName) {
        Bundle bundle = new Bundle();
        // The list name is fixed to reports; only the item name varies between calls.
        bundle.putString("item_list_name", "reports");
        bundle.putString("item_name", reportName);
        this.analytics.log(ReportEvent.REPORT_ITEM_LIST_NAME_KEY.getName(), bundle);
    }
}
