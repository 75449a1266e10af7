/*
 * Connects WorkingHoursFragment's annotated fields and click handlers to the inflated view. It is
 * how ButterKnife.bind fills the fragment, through a class named after the target.
 */
package org.zenvevex.belrotro.ui.contribute.addPoint.workingHours;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class WorkingHoursFragment_ViewBinding implements Unbinder {

    /**
     * Each findRequired call looks up the view by id and fails if it is missing, with the quoted
     * text naming the field or method.
     */
    public WorkingHoursFragment_ViewBinding(final WorkingHoursFragment target, View source) {
        target.workingHourList = Utils.findRequiredViewAsType(source, R.id.workingHourList, "field 'workingHourList'", LinearLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);

        // The debouncing listener ignores rapid repeated taps, so a double tap does not run onSend
        // twice.
        Utils.findRequiredView(source, R.id.cancelButton, "method 'onClose'").
                setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClose();
                    }
                });
        Utils.findRequiredView(source, R.id.back, "method 'onBack'").
                setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onBack();
                    }
                });
        Utils.findRequiredView(source, R.id.saveButton, "method 'onSend'").
                setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onSend();
                    }
                });
    }

    /**
     * Does nothing, so the fields and listeners stay set after unbinding.
     */
    public void unbind() {
    }
}
