/*
 * Functional interface receiving lists of integers and an operational flag.
 */
package org.zenvevex.belrotro.addpoint.ui.workingHours;

import java.util.List;

@FunctionalInterface
public interface WorkHourSubmitListener {
    void onSubmit(List<List<Integer>> timeRange, boolean operationalState);
}
