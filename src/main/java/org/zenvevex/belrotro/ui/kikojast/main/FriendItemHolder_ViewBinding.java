/*
 * Finds the required username view in the row, casts it to MaterialButton and assigns it to the
 * holder; unbind does nothing, so the field keeps its reference.
 */
package org.zenvevex.belrotro.ui.kikojast.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class FriendItemHolder_ViewBinding implements Unbinder {
    public FriendItemHolder_ViewBinding(FriendItemHolder target, View source) {
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", MaterialButton.class);
    }

    @Override
    public void unbind() {
    }
}
