package org.zenvevex.belrotro.kikojast.ui.friends;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.zenvevex.belrotro.kikojast.R;
import org.zenvevex.belrotro.kikojast.model.Friend;
import org.zenvevex.belrotro.kikojast.model.StateData;
import org.zenvevex.belrotro.kikojast.ui.home.FriendsAdapter;
import org.zenvevex.belrotro.kikojast.ui.home.KiKojastViewModel;
import org.zenvevex.belrotro.kikojast.ui.util.ToastUtils;

/**
 * Friends and requests: a friend is added by phone number, a request from someone is accepted by
 * tapping it.
 */
public class FriendsFragment extends Fragment {
    private final ArrayList<Friend> friends = new ArrayList<>();
    private FriendsAdapter adapter;
    private KiKojastViewModel viewModel;

    public FriendsFragment() {
        super(R.layout.fragment_kikojast_friends);
    }

    public static FriendsFragment newInstance(ArrayList<Friend> friends) {
        FriendsFragment fragment = new FriendsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("friends", friends);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(KiKojastViewModel.class);
        ArrayList<Friend> given = requireArguments().getParcelableArrayList("friends");
        if (given != null) friends.addAll(given);
        adapter = new FriendsAdapter(friends, friend -> {
            if (friend.getConfirmationStatus() == Friend.FriendStatus.Pending) viewModel.acceptFriend(friend.getId());
        });
        ((RecyclerView) view.findViewById(R.id.friends_list)).setAdapter(adapter);
        EditText phone = view.findViewById(R.id.phone_input);
        view.findViewById(R.id.add_button).setOnClickListener(v -> viewModel.addFriend(phone.getText().toString().trim()));
        viewModel.getFriendsState().observe(getViewLifecycleOwner(), state -> {
            if (state.isSuccessful() && state.getData() != null) {
                friends.clear();
                friends.addAll(state.getData());
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.getAddFriendState().observe(getViewLifecycleOwner(), state -> {
            if (state.isSuccessful()) {
                phone.setText("");
                ToastUtils.show(requireContext(), FriendsAdapter.statusOf(requireContext(), state.getData()));
            } else if (state.getStatus() == StateData.DataStatus.ERROR) {
                int code = state.getError().getCode();
                ToastUtils.show(requireContext(), code == 404 ? getString(R.string.kikojast_friend_not_found)
                        : code == 409 ? getString(R.string.you_already_is_friend) : state.getError().getMessage());
            }
        });
    }
}
