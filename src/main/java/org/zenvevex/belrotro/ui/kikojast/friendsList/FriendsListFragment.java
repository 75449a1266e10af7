/*
 * Shows the user's friends as a list grouped by confirmation status and turns row actions into
 * calls on FriendsListViewModel. The list starts from the one passed in the arguments and is then
 * reloaded through the view model. Each result arrives as StateData, whose LOADING, SUCCESS or
 * ERROR status drives the swipe-refresh spinner, the empty view and the hosting KiKojastActivity.
 * Row buttons open a shared confirmation dialog and record the tapped position, which the delete
 * and reject handlers later use to animate the removal. After the adapter is created with it, the
 * friends list is changed only in place and the adapter is then notified.
 */
package org.zenvevex.belrotro.ui.kikojast.friendsList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.lifecycle.ViewModelProvider;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.model.kiKojast.Friend;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.dialog.ActionAlertDialog;
import org.zenvevex.belrotro.ui.kikojast.main.KiKojastActivity;

import app.common.core.ui.listener.FriendActionListener;
import app.common.core.ui.listener.FriendClickListener;
import org.zenvevex.belrotro.ui.custom.AppToast;
import app.common.core.ui.kikojast.map.FriendsMapViewModel;
import app.common.core.ui.kikojast.friends.FriendsAdapter;
import app.common.core.ui.kikojast.friends.FriendsListViewModel;
import app.common.core.ui.kikojast.friends.SpaceItemDecoration;
import app.common.core.util.FriendsUtils;

public class FriendsListFragment extends Fragment {

	/**
	 * Holds rows in display order: Requested first, then Pending, then Accepted.
	 * sortFriendsByStatus restores this order after each change.
	 */
	public ArrayList<Friend> friends = new ArrayList<>();
	public FriendsListViewModel friendsViewModel;
	public FriendsMapViewModel activityViewModel;
	public KiKojastActivity activity;
	public ActionAlertDialog alertDialog;
	/**
	 * Adapter position of the row whose action dialog was opened last. It is -1 until a row is
	 * tapped.
	 */
	public int selectedPosition = -1;

	@BindView(R.id.friendList)
	public RecyclerView friendRecyclerView;
	@BindView(R.id.emptyView)
	public View emptyView;
	@BindView(R.id.addFriendLayout)
	public LinearLayout addFriendLayout;
	@BindView(R.id.toolbarTitle)
	public TextView toolbarTitle;
	@BindView(R.id.swipeRefreshLayout)
	public SwipeRefreshLayout swipeRefreshLayout;

	public FriendsAdapter adapter;

	/**
	 * Puts the initial list into the arguments bundle under the key that onViewCreated reads back.
	 * Fragment arguments are kept when the fragment is re-created.
	 */
	public static FriendsListFragment newInstance(ArrayList<Friend> friendList) {
		Bundle args = new Bundle();
		FriendsListFragment fragment = new FriendsListFragment();
		args.putParcelableArrayList("org.zenvevex.belrotro.kikojast.friends", friendList);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_friends_list, container, false);
		// Binds the annotated view fields before onViewCreated uses them.
		ButterKnife.bind(this, view);
		return view;
	}

	// here we get our list of friends
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		activity = (KiKojastActivity) getActivity();
		// The list view model is scoped to this fragment. The map view model comes from the
		// activity, so every fragment of that activity gets the same instance.
		friendsViewModel = new ViewModelProvider(this).get(FriendsListViewModel.class);
		activityViewModel = new ViewModelProvider(requireActivity()).get(FriendsMapViewModel.class);
		Bundle args = getArguments();

		// Without arguments, nothing below runs: no observers, adapter, refresh listener or dialog
		// are set up.
		if (args == null) return;
		friends = args.getParcelableArrayList("org.zenvevex.belrotro.kikojast.friends");
		// Sorted before the adapter exists, so the first draw is already grouped.
		sortFriendsByStatus();

		addFriendLayout.setOnClickListener(this::onAddFriendClick);
		toolbarTitle.setText(R.string.friends_list);

		// Observers are tied to the view lifecycle. They stop when the view is destroyed and are
		// not duplicated when a new view is created.
		friendsViewModel.acceptedResult().observe(getViewLifecycleOwner(), this::onRequestAcceptedResult);
		friendsViewModel.deletedResult().observe(getViewLifecycleOwner(), this::onFriendDeletedResult);
		friendsViewModel.rejectedResult().observe(getViewLifecycleOwner(), this::onRequestRejectedResult);

		friendsViewModel.friendsResult().observe(getViewLifecycleOwner(), this::onFriendsLoaded);

		// Starts a fresh fetch right away. Until it succeeds, the list shown is the one from the
		// arguments.
		friendsViewModel.loadFriends();
		adapter = new FriendsAdapter(friends, friendActionListener, friendClickListener);
		friendRecyclerView.setAdapter(adapter);
		friendRecyclerView.setHasFixedSize(true);
		friendRecyclerView.addItemDecoration(new SpaceItemDecoration());

		swipeRefreshLayout.setOnRefreshListener(this::refreshFriends);

		// One dialog is reused for all four actions. Each action sets its own title, message and
		// confirm listener before the user can confirm.
		alertDialog = new ActionAlertDialog(requireContext());
	}

	// here we actions for friend
	public FriendClickListener<Friend> friendClickListener = friend -> showOnMap(friend);
	/**
	 * Each action stores the position, shows the dialog and sets its text and confirm callback.
	 * Only confirming calls the view model, whose result comes back through the matching observer.
	 */
	public FriendActionListener friendActionListener = new FriendActionListener() {

		@Override
		public void onDisconnect(Friend friend, int position) {
			selectedPosition = position;
			alertDialog.show();
			alertDialog.setTitleText(getString(R.string.disconnect));
			alertDialog.setMessageText(getString(R.string.your_connection_will_be_disconnect));
			alertDialog.setOnConfirmClickListener(view -> confirmDisconnect(friend, view));
		}

		@Override
		public void onAcceptRequest(Friend friend, int position) {
			selectedPosition = position;
			alertDialog.show();
			alertDialog.setTitleText(getString(R.string.confirm_request));
			alertDialog.setMessageText(getString(R.string.confirm_to_connect));
			alertDialog.setOnConfirmClickListener(view -> confirmAccept(friend, view));
		}

		@Override
		public void onCancelRequest(Friend friend, int position) {
			selectedPosition = position;
			alertDialog.show();
			alertDialog.setTitleText(getString(R.string.remove_request));
			alertDialog.setMessageText(getString(R.string.cancel_to_connect));
			alertDialog.setOnConfirmClickListener(view -> confirmCancel(friend, view));
		}

		@Override
		public void onRejectRequest(Friend friend, int position) {
			selectedPosition = position;
			alertDialog.show();
			alertDialog.setTitleText(getString(R.string.reject_request));
			alertDialog.setMessageText(getString(R.string.cancel_to_connect));
			alertDialog.setOnConfirmClickListener(view -> confirmReject(friend, view));
		}

		private void confirmAccept(Friend friend, View view) {
			FriendsListFragment.this.friendsViewModel.confirmRequest(friend.getId());
		}

		private void confirmDisconnect(Friend friend, View view) {
			FriendsListFragment.this.friendsViewModel.deleteFriend(friend.getId());
		}

		private void confirmCancel(Friend friend, View view) {
			// Cancelling a sent request uses the same delete call as disconnecting, so its result
			// arrives in onFriendDeletedResult.
			FriendsListFragment.this.friendsViewModel.deleteFriend(friend.getId());
		}

		private void confirmReject(Friend friend, View view) {
			FriendsListFragment.this.friendsViewModel.rejectRequest(friend.getId());
		}
	};

	/**
	 * Taps on friends with no location response do nothing. Any other friend is passed to the
	 * activity.
	 */
	private void showOnMap(Friend friend) {
		if (friend.getLocationResponse() != null) {
			activity.onFriendSelected(friend);
		}
	}

	private void onAddFriendClick(View view) {
		activity.showAddFriend();
	}

	@OnClick(R.id.back)
	public void onBack() {
		requireActivity().onBackPressed();
	}

	private void refreshFriends() {
		friendsViewModel.loadFriends();
	}

	/**
	 * On SUCCESS, the data is a friend id. A positive id updates that friend through FriendsUtils
	 * and re-sorts the list. Because the re-sort can move rows anywhere, every row from 0 to
	 * size-1 is redrawn.
	 */
	public final void onRequestAcceptedResult(StateData<Long> stateData) {
		if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
			activityViewModel.finishLoading();
			swipeRefreshLayout.setRefreshing(false);
			long friendId = stateData.getData();
			if (friendId > 0) {
				FriendsUtils.updateFriend(friends, friendId);
				sortFriendsByStatus();
				adapter.notifyItemRangeChanged(0, friends.size());
			}
			AppToast.show(requireContext(), getString(R.string.request_accepted));
		} else {
			if (stateData.getStatus() == StateData.DataStatus.ERROR) {
				swipeRefreshLayout.setRefreshing(false);

			} else if (stateData.getStatus() == StateData.DataStatus.LOADING) {
				swipeRefreshLayout.setRefreshing(true);

			}
			// Loading and error states are also passed on to the activity.
			activity.handleRequestState(stateData);
		}
	}

	public final void onFriendDeletedResult(StateData<Long> stateData) {
		if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
			activityViewModel.finishLoading();
			swipeRefreshLayout.setRefreshing(false);
			long friendId = stateData.getData();
			if (friendId > 0) {
				FriendsUtils.removeFriend(friends, friendId);
				// The empty view is updated as soon as the item is gone, so removing the last
				// friend switches the screen to the empty view.
				updateEmptyView(friends.isEmpty());
				sortFriendsByStatus();
				if (selectedPosition >= 0) {
					// The removal is animated at the position recorded when the dialog opened. A
					// position of -1 skips the notify.
					adapter.notifyItemRemoved(selectedPosition);
				}
			}
			AppToast.show(requireContext(), getString(R.string.your_friend_deleted));
		} else {
			if (stateData.getStatus() == StateData.DataStatus.ERROR) {
				swipeRefreshLayout.setRefreshing(false);
				updateEmptyView(friends == null || friends.isEmpty());
			} else if (stateData.getStatus() == StateData.DataStatus.LOADING) {
				swipeRefreshLayout.setRefreshing(true);

			}
			activity.handleRequestState(stateData);
		}

	}

	public final void onFriendsLoaded(StateData<List<Friend>> stateData) {
		if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
			swipeRefreshLayout.setRefreshing(false);
			List<Friend> friendList = stateData.getData();
			// The received list is handed to the view model before it is copied into friends.
			friendsViewModel.setFriends(friendList);

			// When FriendsUtils.isNotEmpty returns false, the list is only cleared, so the empty
			// view appears below.
			if (FriendsUtils.isNotEmpty(friendList)) {
				friends.clear();
				friends.addAll(friendList);
			} else {
				friends.clear();
			}

			sortFriendsByStatus();
			// A full reload can change any row, so the whole data set is invalidated.
			adapter.notifyDataSetChanged();
			updateEmptyView(friends == null || friends.isEmpty());
		} else {
			if (stateData.getStatus() == StateData.DataStatus.ERROR) {
				swipeRefreshLayout.setRefreshing(false);
				updateEmptyView(friends == null || friends.isEmpty());
			} else if (stateData.getStatus() == StateData.DataStatus.LOADING) {
				swipeRefreshLayout.setRefreshing(true);
			}
			activity.handleRequestState(stateData);
		}
	}

	public final void onRequestRejectedResult(StateData<Long> stateData) {
		if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
			activityViewModel.finishLoading();
			swipeRefreshLayout.setRefreshing(false);
			long friendId = stateData.getData();
			if (friendId > 0) {
				sortFriendsByStatus();
				FriendsUtils.removeFriend(friends, friendId);
				updateEmptyView(friends.isEmpty());
				if (selectedPosition >= 0) {
					adapter.notifyItemRemoved(selectedPosition);
				}
			}
			AppToast.show(requireContext(), getString(R.string.your_friend_rejected));
		} else {
			if (stateData.getStatus() == StateData.DataStatus.ERROR) {
				swipeRefreshLayout.setRefreshing(false);
				updateEmptyView(friends == null || friends.isEmpty());
			} else if (stateData.getStatus() == StateData.DataStatus.LOADING) {
				swipeRefreshLayout.setRefreshing(true);
			}
			activity.handleRequestState(stateData);
		}
	}

	/**
	 * The empty view and the list always have opposite visibility, so exactly one of them shows.
	 */
	public final void updateEmptyView(boolean isEmpty) {
		emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		friendRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
	}

	/**
	 * Groups friends by status while keeping each group's original order. Three filters collect
	 * the groups, then the list is rebuilt as Requested, Pending, Accepted. Example: [A(Accepted),
	 * P(Pending), R(Requested), B(Accepted)] becomes [R, P, A, B].
	 */
	public final void sortFriendsByStatus() {
		List<Friend> penddingFriends = Stream.of(friends)
				.filter(friend -> friend.getConfirmationStatus() == Friend.FriendStatus.Pending)
				.toList();

		List<Friend> requestFriends = Stream.of(friends)
				.filter(friend -> friend.getConfirmationStatus() == Friend.FriendStatus.Requested)
				.toList();

		List<Friend> acceptedFriends = Stream.of(friends)
				.filter(friend -> friend.getConfirmationStatus() == Friend.FriendStatus.Accepted)
				.toList();

		// The three group lists are new lists built by toList, so clearing friends here does not
		// empty them.
		friends.clear();
		friends.addAll(requestFriends);
		friends.addAll(penddingFriends);
		friends.addAll(acceptedFriends);
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// The fade pair is used for both entering and leaving, whatever nextAnim is passed in.
		return enter ? AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_fade_enter) :
				AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_fade_exit);
	}
}
