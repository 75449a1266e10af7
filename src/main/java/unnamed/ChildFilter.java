/*
 * Lists the child report types of a category, dropping the police van type when showVans is false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ChildFilter {

    public final List<ReportType> filterChildren(boolean showVans, ReportType category) {

        // A null or childless category falls back to the full report list, which the van filter is
        // not applied to.
        if (category == null || category.getChildren().isEmpty()) {
            return ReportStateData.companion.getAllReports();
        }

        List<ReportType> filtered = new ArrayList<ReportType>();
        for (ReportType child : category.getChildren()) {
            if (child == ReportType.POLICE_VAN && !showVans)
                continue;

            filtered.add(child);
        }

        return filtered;
    }
}
