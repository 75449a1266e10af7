/*
 * Connects the fragment's inflated layout to its list field and to three button handlers. The
 * constructor finds each required view and fails if one is missing. Each button gets a debouncing
 * listener that calls the matching fragment method. unbind undoes all of this and may run only
 * once.
 */
package org.zenvevex.belrotro.ui.fragment.workingHours;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class WorkingHoursFragment_ViewBinding implements Unbinder {
    public WorkingHoursFragment target;

    public View cancelButtonView;
    public View backImageButtonView;
    public View saveButtonView;

    public WorkingHoursFragment_ViewBinding(final WorkingHoursFragment fragment, View source) {
        this.target = fragment;

        // The text argument is used only in the error raised when the view is missing or is not a
        // LinearLayout.
        fragment.workingHourList = Utils.findRequiredViewAsType(source, R.id.workingHourList, "field 'workingHourList'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onClose'");
        this.cancelButtonView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run a
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.backImageButton, "method 'onBack'");
        this.backImageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.saveButton, "method 'onSend'");
        this.saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onSend();
            }
        });
    }

    @Override
    public void unbind() {
        WorkingHoursFragment fragment = this.target;
        // A second unbind has no target left, so it throws instead of silently doing nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        fragment.workingHourList = null;

        // Clearing each listener drops the anonymous listener, which holds the fragment, so the
        // button no longer keeps the fragment alive.
        this.cancelButtonView.setOnClickListener(null);
        this.cancelButtonView = null;

        this.backImageButtonView.setOnClickListener(null);
        this.backImageButtonView = null;

        this.saveButtonView.setOnClickListener(null);
        this.saveButtonView = null;
    }
}
