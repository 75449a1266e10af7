/*
 * Fills the view fields of a FriendItemHolder from its row layout by id. Each lookup fails at
 * once, naming the quoted field, if the id is missing, and the two TextView fields are also
 * type-checked. The holder keeps these references for later binds.
 */
package org.zenvevex.belrotro.ui.kikojast.friendsList;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class FriendItemHolder_ViewBinding implements Unbinder {
    public FriendItemHolder_ViewBinding(FriendItemHolder holder, View view) {
        holder.itemSeparator = Utils.findRequiredView(view, R.id.itemSeparator, "field 'itemSeparator'");
        holder.disconnectView = Utils.findRequiredView(view, R.id.disconnect, "field 'disconnectView'");
        holder.acceptRequestView = Utils.findRequiredView(view, R.id.acceptRequest, "field 'acceptRequestView'");
        holder.cancelRequestView = Utils.findRequiredView(view, R.id.cancelRequest, "field 'cancelRequestView'");
        holder.rejectRequest = Utils.findRequiredView(view, R.id.rejectRequest, "field 'rejectRequest'");
        holder.username = Utils.findRequiredViewAsType(view, R.id.username, "field 'username'", TextView.class);
        holder.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", TextView.class);
    }

    /**
     * The binding holds no fields of its own, so there is nothing to clear here.
     */
    @Override
    public void unbind() {
    }
}
