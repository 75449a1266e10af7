/*
 * Connects the fragment's annotated fields and click handlers to views in the inflated layout, and
 * can undo that link. The constructor looks up each required view, failing at once if one is
 * missing or has the wrong type. It then wires back, editName and sendCode to the matching
 * fragment methods through debouncing listeners. Those three views are kept so unbind can detach
 * their listeners; unbind works once, since it clears target and throws on a second call.
 */
package org.zenvevex.belrotro.ui.kikojast.addFriend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.PinEntryEditText;

public class AddFriendFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private AddFriendFragment target;
    private View backView;
    private View editNameView;
    private View sendCodeView;

    public AddFriendFragment_ViewBinding(AddFriendFragment target, View source) {
        this.target = target;

        // ButterKnife throws IllegalStateException naming the given field if the id is absent or
        // the view has another type.
        target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameTextView'", TextView.class);
        target.codeTitle = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeTitle'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.friendCodeLayout = Utils.findRequiredViewAsType(source, R.id.friendCodeLayout, "field 'friendCodeLayout'", LinearLayout.class);
        target.sendRequest = Utils.findRequiredViewAsType(source, R.id.sendRequest, "field 'sendRequest'", MaterialButton.class);
        target.pinEntry = Utils.findRequiredViewAsType(source, R.id.pinEntry, "field 'pinEntry'", PinEntryEditText.class);
        target.sendRequestProgress = Utils.findRequiredView(source, R.id.sendRequestProgress, "field 'sendRequestProgress'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not press back
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.editName, "method 'onEditName'");
        editNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEditName();
            }
        });
        view = Utils.findRequiredView(source, R.id.sendCode, "method 'onSendCode'");
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSendCode();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fragment's fields still be cleared after this.target is nulled.
        AddFriendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view hierarchy.
        target.usernameTextView = null;
        target.codeTitle = null;
        target.toolbarTitle = null;
        target.friendCodeLayout = null;
        target.sendRequest = null;
        target.pinEntry = null;
        target.sendRequestProgress = null;
        target.scrollView = null;

        // Removing the listeners breaks the references from the views back to the fragment.
        backView.setOnClickListener(null);
        backView = null;
        editNameView.setOnClickListener(null);
        editNameView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
    }
}
