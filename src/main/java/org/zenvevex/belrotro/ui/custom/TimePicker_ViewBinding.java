/*
 * Connects a TimePicker to its inflated row: both spinner fields are looked up by id, and a click
 * on deleteHour calls onDeleteClick through a DebouncingOnClickListener. unbind clears the spinner
 * fields and the target, and once the target is null a repeat call returns at once.
 */
package org.zenvevex.belrotro.ui.custom;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class TimePicker_ViewBinding implements Unbinder {
    private TimePicker target;

    public TimePicker_ViewBinding(TimePicker target, View view) {
        this.target = target;
        target.startHour = Utils.findRequiredViewAsType(view, R.id.startHour, "field 'startHour'", AppCompatSpinner.class);
        target.endHour = Utils.findRequiredViewAsType(view, R.id.endHour, "field 'endHour'", AppCompatSpinner.class);

        Utils.findRequiredView(view, R.id.deleteHour, "method 'onDeleteClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClick();
            }
        });

    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.startHour = null;
        target.endHour = null;
        target = null;
    }
}
