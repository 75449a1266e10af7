/*
 * Shows one friend's location status in a fragment. The friend arrives as a parcelable argument
 * and is loaded through the fragment-scoped FriendLocationViewModel. Each StateData it emits goes
 * to handleState, which toggles the loading views, stores the loaded friend, passes it to the
 * activity-scoped FriendsMapViewModel and redraws through refreshUi. Views are bound in
 * onCreateView, so refreshUi, setLoading and updateFriend must not run before the view exists.
 * Error codes are turned into localized messages and shown as a toast.
 */
package org.zenvevex.belrotro.ui.kikojast.sheets.friendStatus;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;

import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.model.kiKojast.Friend;
import org.zenvevex.belrotro.model.kiKojast.LocationResponse;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.zenvevex.belrotro.ui.custom.AppToast;
import app.core.base.ui.friends.map.FriendsMapViewModel;
import app.core.base.ui.friends.sheets.status.FriendLocationViewModel;
import app.core.base.utils.TimeFormatter;
import org.zenvevex.belrotro.utils.StringUtils;
import unnamed.NetworkUtils;

public class FriendStatusBottomSheet extends Fragment {

    @BindView(R.id.friendStateContainer)
    public View friendStateContainer;


    @BindView(R.id.friendName)
    public TextView friendNameTitle;
    @BindView(R.id.lastStatus)
    public TextView lastStatus;
    @BindView(R.id.disabled_text)
    public TextView serviceIsDisabledText;
    @BindView(R.id.accuracy)
    public TextView accuracy;
    @BindView(R.id.addressLayout)
    public View addressLayout;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.addressSeparator)
    public View addressSeparator;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.refreshView)
    public MaterialButton refreshView;

    public FriendLocationViewModel friendLocationViewModel;
    public FriendsMapViewModel friendsMapViewModel;

    public Friend friend;
    /**
     * Zero means no friend is known yet. It is set from the argument, by refreshUi and by
     * updateFriend, and onRefreshClick reloads only while it is positive.
     */
    public long friendId = 0;


    /**
     * setLoading runs first, so the spinner hides for every state except LOADING. On SUCCESS the
     * friend field takes the data, but the map model and the UI are updated only when that data is
     * non-null.
     */
    private void handleState(StateData<Friend> resource) {
        setLoading(resource.getStatus() == StateData.DataStatus.LOADING);
        if (resource.getStatus() == StateData.DataStatus.SUCCESS) {
            friend = resource.getData();
            if (friend != null) {
                friendsMapViewModel.setFriend(friend);
                refreshUi();
            }
        } else if (resource.getStatus() == StateData.DataStatus.ERROR) {
            org.zenvevex.belrotro.model.Error errorData = resource.getError();
            int code = errorData.getCode();
            // Codes 400 to 403 all map to the login message, and 404 to 410 each get their own
            // text. Code 0 redraws from the friend already held instead of setting a message.
            if (code >= 400 && code <= 403) {
                errorData.setMessage(getString(R.string.please_login_again));
            } else if (code == 406 || code == 409) {
                errorData.setMessage(getString(R.string.entered_code_is_wrong));
            } else if (code == 410) {
                errorData.setMessage(getString(R.string.request_already_sent_wait_to_confirm));
            } else if (code == 405) {
                errorData.setMessage(getString(R.string.you_already_is_friend));
            } else if (code == 404) {
                errorData.setMessage(getString(R.string.kikojast_friend_not_found));
            } else if (code == 0) {
                refreshUi();
            }
            // For any code not listed, the error keeps its own message, and the toast appears only
            // when that message is non-empty.
            if (StringUtils.isNotEmpty(errorData.getMessage())) {
                AppToast.show(requireContext(), errorData.getMessage());
            }
        } else if (resource.getStatus() == StateData.DataStatus.COMPLETE) {
            refreshUi();
        }
    }

    /**
     * The reload uses the held friend object, not friendId. friendId only gates whether a reload
     * is attempted.
     */
    private void onRefreshClick(View view) {
        if (friendId > 0) {
            friendLocationViewModel.loadFriend(friend);
        } else {
            AppToast.show(requireContext(), getString(R.string.kikojast_friend_not_found));
        }
    }

    /**
     * The argument key must match the one read in onViewCreated, or the sheet starts without a
     * friend.
     */
    public static FriendStatusBottomSheet newInstance(Friend friend) {
        Bundle args = new Bundle();
        FriendStatusBottomSheet fragment = new FriendStatusBottomSheet();
        args.putParcelable("org.zenvevex.belrotro.kikojast.friendstatus", friend);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.closeFab)
    public void onClose() {
        friendsMapViewModel.closeSheet(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_kikojast_friend_status, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The location model lives with this fragment, while the map model is shared with the
        // activity and everything else in it that asks for the same class.
        friendLocationViewModel = new ViewModelProvider(this).get(FriendLocationViewModel.class);
        friendsMapViewModel = new ViewModelProvider(requireActivity()).get(FriendsMapViewModel.class);
        // Without arguments, friend stays null, and the refreshUi call below dereferences it.
        if (getArguments() != null) {
            this.friend = getArguments().getParcelable("org.zenvevex.belrotro.kikojast.friendstatus");
            this.friendId = friend.getId();
        }

        address.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                VectorDrawableCompat.create(getResources(), R.drawable.ic_marker_mini, requireActivity().getTheme()),
                null);
        // Draws the argument data at once, then starts a load whose states reach handleState
        // through the observer registered next.
        refreshUi();
        friendLocationViewModel.loadFriend(friend);
        friendLocationViewModel.getFriendState().observe(getViewLifecycleOwner(), this::handleState);
        refreshView.setOnClickListener(this::onRefreshClick);
    }

    public long getFriendId() {
        return friendId;
    }

    /**
     * Negative minutes mean unknown and 0 means "now". A positive value fills %s with a duration,
     * for example 5 minutes becomes formatDuration(300).
     */
    public final String formatLastLocation(Long minutes) {
        String lastLocation = "";
        if (minutes < 0) {
            lastLocation = getString(R.string.friend_last_location_title) +
                    getString(R.string.unknown);
        } else if (minutes == 0) {
            lastLocation = getString(R.string.now_is_here);
        } else {
            lastLocation = getString(R.string.friend_last_location_format);
            // The formatter takes seconds
            lastLocation = lastLocation.replace("%s", TimeFormatter.formatDuration(minutes * 60));
        }
        return lastLocation;
    }

    /**
     * Only the Accepted status reads the location and passes it to the map model. Requested and
     * Pending show fixed texts, and any other status leaves lastSeen empty.
     */
    public final void refreshUi() {
        String lastSeen = "";
        LocationResponse friendLocation = null;

        switch (friend.getConfirmationStatus()) {
            case Requested:
                lastSeen = getString(R.string.request_sent);
                break;
            case Pending:
                lastSeen = getString(R.string.request_not_confirm_yet);
                break;
            case Accepted:
                friendLocation = friend.getLocationResponse();
                friendsMapViewModel.setFriendLocation(friend.getLocationResponse());
                // A missing location passes -1, which formatLastLocation turns into the unknown
                // text.
                lastSeen = formatLastLocation(friendLocation != null ? friendLocation.getTime() : -1);
                break;

        }


        serviceIsDisabledText.setVisibility(!friend.getActivationStatus() ? View.VISIBLE : View.GONE);
        // With no location, or a time of 0 or less, the text is plain and dark. Accuracy is still
        // filled in when a location exists, for example a time of 0 showing "now".
        if (friendLocation == null || friendLocation.getTime() <= 0) {
            lastStatus.setTextColor(getResources().getColor(R.color.text_dark));
            lastStatus.setText(lastSeen);
            if (friendLocation != null) {
                accuracy.setText(getString(R.string.accuracy) + ": " + friendLocation.getAccuracy() + " " + getString(R.string.meter));
            }
        } else {
            // Adds a space after each colon before colouring. The coloured span starts at the
            // title's length.
            lastSeen = lastSeen.replace(":", ": ");
            setHighlightedText(lastStatus, getString(R.string.friend_last_location_title), lastSeen);
            accuracy.setText(getString(R.string.accuracy) + ": " + friendLocation.getAccuracy() + " " + getString(R.string.meter));
        }

        refreshView.setVisibility(View.VISIBLE);
        address.setText(friend.getAddress());
        friendNameTitle.setText(friend.getName());

        // Accuracy shows only when a location exists with a time of 0 or more. A time of 0
        // therefore shows "now" together with the accuracy.
        accuracy.setVisibility((friendLocation != null && friendLocation.getTime() >= 0) ? View.VISIBLE : View.GONE);
        friendId = friend.getId();
    }

    // Colors the part of fullText that follows the leading textToHighlight prefix
    public final void setHighlightedText(TextView tv, String textToHighlight, String fullText) {
        // textToHighlight must not be longer than fullText, because setSpan rejects a start beyond
        // the end. For a 6-character title and a 20-character text, characters 6 to 20 are
        // coloured.
        int i = textToHighlight.length();
        int j = fullText.length();

        SpannableString spannableString = new SpannableString(fullText);

        ForegroundColorSpan fcs = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorAccent));
        // With EXCLUSIVE_INCLUSIVE, text inserted at the end of the span would also take the
        // colour.
        spannableString.setSpan(fcs, i, j, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * INVISIBLE rather than GONE keeps each view's space in the layout, so the sheet keeps its
     * size while loading.
     */
    public final void setLoading(boolean loading) {
        refreshView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        friendStateContainer.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        addressLayout.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Needs onViewCreated to have run, since it uses the location model and, when offline, the
     * bound views. When offline it redraws the given friend without loading.
     */
    public void updateFriend(Friend friend) {
        this.friend = friend;
        this.friendId = friend.getId();

        if (NetworkUtils.isConnected(requireContext())) {
            friendLocationViewModel.loadFriend(friend);
        } else {
            refreshUi();
        }
    }

}
