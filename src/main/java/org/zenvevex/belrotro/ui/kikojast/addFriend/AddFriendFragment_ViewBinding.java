package org.zenvevex.belrotro.ui.kikojast.addFriend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import g.b.b;
import g.b.c;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.PinEntryEditText;

/**
 * Binds the fragment's annotated fields and click handlers to the inflated view. Every id here
 * must exist in fragment_add_friend.
 */
public class AddFriendFragment_ViewBinding implements Unbinder {
    public AddFriendFragment_ViewBinding(AddFriendFragment target, View source) {
        target.usernameTextView = c.c(source, R.id.username, "field 'usernameTextView'", TextView.class);
        target.codeTitle = c.c(source, R.id.code, "field 'codeTitle'", TextView.class);
        target.toolbarTitle = c.c(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.friendCodeLayout = c.c(source, R.id.friendCodeLayout, "field 'friendCodeLayout'", LinearLayout.class);
        target.sendRequest = c.c(source, R.id.sendRequest, "field 'sendRequest'", MaterialButton.class);
        target.pinEntry = c.c(source, R.id.pinEntry, "field 'pinEntry'", PinEntryEditText.class);
        // Bound as a plain View because the field is declared as View.
        target.sendRequestProgress = c.b(source, R.id.sendRequestProgress, "field 'sendRequestProgress'");
        target.scrollView = c.c(source, com.yalantis.ucrop.R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // One local is reused for each clickable view: back, editName and sendCode.
        View view;
        view = c.b(source, R.id.back, "method 'onBack'");
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View clickedView) {
                target.onBack();
            }
        });
        view = c.b(source, R.id.editName, "method 'onEditName'");
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View clickedView) {
                target.onEditName();
            }
        });
        view = c.b(source, R.id.sendCode, "method 'onSendCode'");
        view.setOnClickListener(new b() {
            @Override
            public void doClick(View clickedView) {
                target.onSendCode();
            }
        });
    }
}
