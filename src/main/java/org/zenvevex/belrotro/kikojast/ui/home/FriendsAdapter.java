package org.zenvevex.belrotro.kikojast.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.kikojast.R;
import org.zenvevex.belrotro.kikojast.model.Friend;

/** Rows of friends: name and what is known of them (request state or last location). */
public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.Holder> {

    public interface OnFriendClickListener {
        void onFriendClick(Friend friend);
    }

    private final List<Friend> friends;
    private final OnFriendClickListener listener;

    public FriendsAdapter(List<Friend> friends, OnFriendClickListener listener) {
        this.friends = friends;
        this.listener = listener;
    }

    /** A request's state, or the age and accuracy of the friend's last shared location. */
    public static String statusOf(Context context, Friend friend) {
        if (friend.getConfirmationStatus() == Friend.FriendStatus.Pending) {
            return context.getString(R.string.kikojast_tap_to_accept);
        } else if (friend.getConfirmationStatus() == Friend.FriendStatus.Requested) {
            return context.getString(R.string.your_request_sent_but_not_confirm_yet);
        } else if (!friend.hasValidLocation()) {
            return context.getString(R.string.didnt_fount_your_friend_location);
        }
        return context.getString(R.string.kikojast_last_location, friend.getLocationResponse().getTime(),
                friend.getLocationResponse().getAccuracy());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kikojast_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Friend friend = friends.get(position);
        holder.name.setText(friend.getName());
        holder.status.setText(statusOf(holder.itemView.getContext(), friend));
        holder.itemView.setOnClickListener(v -> listener.onFriendClick(friend));
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView status;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.friend_name);
            status = view.findViewById(R.id.friend_status);
        }
    }
}
