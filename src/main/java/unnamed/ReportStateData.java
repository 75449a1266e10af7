/*
 * Immutable state holding a list of report types and an optional selected type. DEFAULT offers all
 * nine types with nothing selected, and copy builds a new instance from both values. equals,
 * hashCode and toString all use both fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class ReportStateData {

    public static final Companion companion = new Companion(null);
    public static final List<ReportType> allReports = CollectionsKt.listOf(new ReportType[]{ReportType.TRAFFICS, ReportType.CAMERAS, ReportType.CRASH, ReportType.POLICE, ReportType.SPEED_BUMP, ReportType.MAP_ISSUE, ReportType.ROAD, ReportType.EVENTS, ReportType.WEATHER});
    /**
     * This must stay below allReports. Static fields initialize in text order, so moving it above
     * would build DEFAULT with a null list.
     */
    public static final ReportStateData DEFAULT = new ReportStateData(allReports, null);
    public final List<ReportType> reports;
    /**
     * May be null, as it is in DEFAULT.
     */
    public final ReportType selectedReport;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ReportStateData getDefault() {
            return ReportStateData.DEFAULT;
        }

        public final List<ReportType> getAllReports() {
            return ReportStateData.allReports;
        }
    }

    public ReportStateData(List<? extends ReportType> reports, ReportType reportType) {
        this.reports = (List<ReportType>) reports;
        this.selectedReport = reportType;
    }

    /**
     * Both arguments are required, with no defaults. Pass the current value to keep a field
     * unchanged.
     */
    public final ReportStateData copy(List<? extends ReportType> reports, ReportType reportType) {
        return new ReportStateData(reports, reportType);
    }

    public final List<ReportType> getReports() {
        return this.reports;
    }

    public final ReportType getSelectedReport() {
        return this.selectedReport;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportStateData)) {
            return false;
        }
        ReportStateData reportStateData = (ReportStateData) obj;
        return Intrinsics.areEqual(this.reports, reportStateData.reports) && this.selectedReport == reportStateData.selectedReport;
    }

    @Override
    public int hashCode() {
        // reports must be non-null here, while equals accepts null lists through
        // Intrinsics.areEqual. Example: a null selection adds 0, so the hash is 31 times the
        // list's hash.
        int hash = this.reports.hashCode() * 31;
        ReportType reportType = this.selectedReport;
        return hash + (reportType == null ? 0 : reportType.hashCode());
    }

    @Override
    public String toString() {
        return "ReportStateData(reports=" + this.reports + ", selectedReport=" + this.selectedReport + ')';
    }
}
