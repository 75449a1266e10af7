/*
 * Callback that receives a from/to pair of strings together with the TimePicker value they belong
 * to.
 */
package org.zenvevex.belrotro.ui.custom;

import org.zenvevex.belrotro.addpoint.ui.workingHours.utils.TimePicker;

public interface OnTimerSelectedListener {
    void onSelect(final String from, final String to, TimePicker position);
}
