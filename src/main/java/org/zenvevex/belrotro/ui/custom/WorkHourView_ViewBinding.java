/*
 * Connects a WorkHourView to its inflated layout. Four views that serve only as fields are looked
 * up by id. addMoreHours is looked up once and serves both as a field and as the click target that
 * calls onAddMoreHourClickListener. unbind clears all five fields and the target; once the target
 * is null, a repeat call returns at once.
 */
package org.zenvevex.belrotro.ui.custom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class WorkHourView_ViewBinding implements Unbinder {
    private WorkHourView target;

    public WorkHourView_ViewBinding(WorkHourView target, View view) {
        this.target = target;
        target.dayOfWeek = Utils.findRequiredViewAsType(view, R.id.dayOfWeek, "field 'dayOfWeek'", CheckBox.class);
        target.previewWorkingHour = Utils.findRequiredViewAsType(view, R.id.previewWorkingHour, "field 'previewWorkingHour'", TextView.class);
        target.listLayout = Utils.findRequiredViewAsType(view, R.id.workingHoursListLayout, "field 'listLayout'", LinearLayout.class);
        target.twentyFourSeven = Utils.findRequiredViewAsType(view, R.id.twentyFourSeven, "field 'twentyFourSeven'", CheckBox.class);

        View am = Utils.findRequiredView(view, R.id.addMoreHours, "field 'addMoreHours' and method 'onAddMoreHourClickListener'");
        target.addMoreHours = am;
        // The debouncing listener drops a click that follows another too quickly, so a fast double
        // tap adds one row rather than two.
        am.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddMoreHourClickListener();
            }
        });

    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.dayOfWeek = null;
        target.previewWorkingHour = null;
        target.listLayout = null;
        target.twentyFourSeven = null;
        target.addMoreHours = null;
        target = null;
    }
}
