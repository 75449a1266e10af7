/*
 * Binds the status fragment's fields to views found by id in the inflated layout and wires the
 * close button to onClose. Every lookup is required, so a missing id or a view of the wrong type
 * fails during construction. unbind reverses this by clearing the fields and the listener.
 */
package org.zenvevex.belrotro.ui.kikojast.sheets.friendStatus;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class FriendStatusBottomSheet_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, so a second unbind returns early.
     */
    private FriendStatusBottomSheet target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View closeFabView;

    public FriendStatusBottomSheet_ViewBinding(final FriendStatusBottomSheet target, View source) {
        this.target = target;
        // Each description string names the field in the error thrown when the view is missing or
        // of the wrong type.
        target.friendStateContainer = Utils.findRequiredView(source, R.id.friendStateContainer, "field 'friendStateContainer'");
        target.friendNameTitle = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'friendNameTitle'", TextView.class);
        target.lastStatus = Utils.findRequiredViewAsType(source, R.id.lastStatus, "field 'lastStatus'", TextView.class);
        target.serviceIsDisabledText = Utils.findRequiredViewAsType(source, R.id.disabled_text, "field 'serviceIsDisabledText'", TextView.class);
        target.accuracy = Utils.findRequiredViewAsType(source, R.id.accuracy, "field 'accuracy'", TextView.class);
        target.addressLayout = Utils.findRequiredView(source, R.id.addressLayout, "field 'addressLayout'");
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.addressSeparator = Utils.findRequiredView(source, R.id.addressSeparator, "field 'addressSeparator'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", MaterialButton.class);
        closeFabView = Utils.findRequiredView(source, R.id.closeFab, "method 'onClose'");
        // The debouncing listener drops repeated clicks that arrive before it resets, so onClose
        // is not run twice by a double tap.
        closeFabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
    }

    /**
     * Clears the bound view references and the click listener so destroyed views can be collected.
     */
    @Override
    public void unbind() {
        // Reads target into a local and clears the field before nulling the views, which makes any
        // later call a no-op.
        FriendStatusBottomSheet target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.friendStateContainer = null;
        target.friendNameTitle = null;
        target.lastStatus = null;
        target.serviceIsDisabledText = null;
        target.accuracy = null;
        target.addressLayout = null;
        target.address = null;
        target.addressSeparator = null;
        target.progressBar = null;
        target.refreshView = null;

        // Removes the listener, which holds the fragment, before dropping the view reference.
        closeFabView.setOnClickListener(null);
        closeFabView = null;
    }
}
