package org.zenvevex.belrotro.kikojast.ui.panel.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.kikojast.R;
import org.zenvevex.belrotro.kikojast.model.Friend;
import org.zenvevex.belrotro.kikojast.ui.base.FriendViewModel;
import org.zenvevex.belrotro.kikojast.ui.home.FriendsAdapter;

/** A picked friend: name and last location, shown on the map on request; close goes back to the summary. */
public class FriendDetailFragment extends Fragment {
    private Friend friend;
    private TextView title;
    private TextView text;

    public FriendDetailFragment() {
        super(R.layout.fragment_kikojast_panel);
    }

    public static FriendDetailFragment newInstance(Friend friend) {
        FriendDetailFragment fragment = new FriendDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("friend", friend);
        fragment.setArguments(args);
        fragment.friend = friend;
        return fragment;
    }

    public long getFriendId() {
        return friend.getId();
    }

    public void updateFriend(Friend friend) {
        this.friend = friend;
        bind();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (friend == null) friend = requireArguments().getParcelable("friend");
        title = view.findViewById(R.id.panel_title);
        text = view.findViewById(R.id.panel_text);
        FriendViewModel friendViewModel = new ViewModelProvider(requireActivity()).get(FriendViewModel.class);
        TextView show = view.findViewById(R.id.panel_action);
        show.setText(R.string.kikojast_show_on_map);
        show.setOnClickListener(v -> friendViewModel.getFocusLocation().setValue(friend.getLocationResponse()));
        view.findViewById(R.id.panel_close).setOnClickListener(v -> friendViewModel.getCloseDetails().setValue(true));
        bind();
    }

    private void bind() {
        if (title == null) return;
        title.setText(friend.getName());
        text.setText(FriendsAdapter.statusOf(requireContext(), friend));
    }
}
