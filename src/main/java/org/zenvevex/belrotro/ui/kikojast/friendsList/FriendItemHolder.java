/*
 * Shows one friend entry in a list row and sends its four action buttons to a
 * FriendActionListener. The constructor stores the listener and binds the row's views through
 * ButterKnife. bind(Friend) then fills the name and attaches click handlers that capture that
 * friend. It also picks a description and a set of visible buttons from the friend's confirmation
 * status. Each click passes the friend together with the holder's adapter position, so the
 * listener knows which row the action came from.
 */
package org.zenvevex.belrotro.ui.kikojast.friendsList;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zenvevex.belrotro.model.kiKojast.Friend;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import app.common.core.ui.listener.FriendActionListener;

public class FriendItemHolder extends RecyclerView.ViewHolder {
    /**
     * Receives every button click from this row. It must be non-null before a click happens,
     * because each handler calls it directly.
     */
    public FriendActionListener listener;

    @BindView(R.id.disconnect)
    public View disconnectView;
    @BindView(R.id.acceptRequest)
    public View acceptRequestView;
    @BindView(R.id.cancelRequest)
    public View cancelRequestView;
    @BindView(R.id.rejectRequest)
    public View rejectRequest;
    @BindView(R.id.itemSeparator)
    public View itemSeparator;
    @BindView(R.id.username)
    public TextView username;
    @BindView(R.id.description)
    public TextView description;

    public FriendItemHolder(View itemView, FriendActionListener listener) {
        super(itemView);
        this.listener = listener;
        // Binding runs after super(itemView) so the root view is in place. Once it returns, the
        // annotated view fields are filled and bind may be called.
        ButterKnife.bind(this, itemView);
    }

    private void onDisconnectClick(Friend friend, View view) {
        // The adapter position is read when the click happens, not at bind time, so it reflects
        // moves made since binding. RecyclerView returns NO_POSITION (-1) for a row that is being
        // removed.
        this.listener.onDisconnect(friend, this.getAdapterPosition());
    }

    private void onCancelRequestClick(Friend friend, View view) {
        this.listener.onCancelRequest(friend, this.getAdapterPosition());
    }

    private void onAcceptRequestClick(Friend friend, View view) {
        this.listener.onAcceptRequest(friend, this.getAdapterPosition());
    }

    private void onRejectRequestClick(Friend friend, View view) {
        listener.onRejectRequest(friend, this.getAdapterPosition());
    }

    /**
     * Runs each time the holder is reused. Click listeners are replaced on every call, so a
     * recycled row never acts on the friend it showed before.
     */
    public void bind(Friend friend) {
        username.setText(friend.getName());
        disconnectView.setOnClickListener(view -> onDisconnectClick(friend, view));
        cancelRequestView.setOnClickListener(view -> onCancelRequestClick(friend, view));
        acceptRequestView.setOnClickListener(view -> onAcceptRequestClick(friend, view));
        rejectRequest.setOnClickListener(view -> onRejectRequestClick(friend, view));

        // Stays empty if the status matches none of the three cases. In that case button
        // visibility is also left as the previous bind set it.
        String descriptionText = "";
        switch (friend.getConfirmationStatus()) {
            case Accepted:
                descriptionText = itemView.getContext().getString(R.string.you_can_see_each_other_on_the_map);

                // A missing location response adds a "location not found" note. A response with
                // negative accuracy adds a "service disabled" note instead, and any other response
                // adds nothing. Example: accuracy -1 gives the base text, a newline, then the
                // second note in parentheses.
                if (friend.getLocationResponse() == null) {
                    descriptionText = descriptionText + "\n(" + itemView.getContext().getString(R.string.didnt_fount_your_friend_location) + ")";
                } else if (friend.getLocationResponse() != null && friend.getLocationResponse().getAccuracy() < 0) {
                    descriptionText = descriptionText + "\n(" + itemView.getContext().getString(R.string.your_friend_disabled_the_service) + ")";
                }

                // Accepted rows offer only the disconnect button.
                disconnectView.setVisibility(View.VISIBLE);
                cancelRequestView.setVisibility(View.GONE);
                acceptRequestView.setVisibility(View.GONE);
                rejectRequest.setVisibility(View.GONE);
                break;
            case Pending:
                descriptionText = itemView.getContext().getString(R.string.your_request_sent_but_not_confirm_yet);

                disconnectView.setVisibility(View.GONE);
                // Pending rows offer only the cancel button.
                cancelRequestView.setVisibility(View.VISIBLE);
                acceptRequestView.setVisibility(View.GONE);
                rejectRequest.setVisibility(View.GONE);
                break;
            case Requested:
                descriptionText = itemView.getContext().getString(R.string.wanted_to_see_each_other);

                disconnectView.setVisibility(View.GONE);
                cancelRequestView.setVisibility(View.GONE);
                // Requested rows show both accept and reject, and no other button.
                acceptRequestView.setVisibility(View.VISIBLE);
                rejectRequest.setVisibility(View.VISIBLE);
                break;
        }
        description.setText(descriptionText);
    }
}
