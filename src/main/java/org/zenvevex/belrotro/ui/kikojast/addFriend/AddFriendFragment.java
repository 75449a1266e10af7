/*
 * Shows the user's own name and friend code for sharing, and lets them send a friend request by
 * typing someone else's code. Arguments from newInstance seed name, code and url, while
 * newInstanceWithFriendCode prefills the code entry instead. When no own code is present, the view
 * model reloads user data, which arrives in handleUserData and refreshes the labels.
 * sendFriendRequest hands the typed code to the view model, and handleRequestState reacts to the
 * resulting state by toggling the button, spinner and toasts, leaving the screen on success.
 */
package org.zenvevex.belrotro.ui.kikojast.addFriend;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;

import androidx.lifecycle.ViewModelProvider;

import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.model.kiKojast.FriendPayload;
import org.zenvevex.belrotro.model.kiKojast.UserData;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.PinEntryEditText;
import org.zenvevex.belrotro.ui.editProfile.EditProfileActivity;

import org.zenvevex.belrotro.ui.custom.AppToast;
import shared.common.core.ui.friends.add.AddFriendViewModel;
import org.zenvevex.belrotro.utils.StringUtils;
import unnamed.NetworkUtils;

public class AddFriendFragment extends Fragment {
    @BindView(R.id.username)
    public TextView usernameTextView;
    @BindView(R.id.code)
    public TextView codeTitle;
    @BindView(R.id.toolbarTitle)
    public TextView toolbarTitle;
    @BindView(R.id.friendCodeLayout)
    public LinearLayout friendCodeLayout;
    @BindView(R.id.sendRequest)
    public MaterialButton sendRequest;
    @BindView(R.id.pinEntry)
    public PinEntryEditText pinEntry;
    @BindView(R.id.sendRequestProgress)
    public View sendRequestProgress;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    public AddFriendViewModel viewModel;

    /**
     * Own name, code and share link: set from arguments or later from loaded user data, and read
     * by updateViews and onSendCode.
     */
    public String name;
    public String code;
    public String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_add_friend, container, false);
        // Binding must happen here, before onViewCreated touches any of the annotated fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarTitle.setText("اضافه کردن دوست");
        Bundle bundle = getArguments();
        // Observers use the view lifecycle owner, so they are dropped when the view is destroyed
        // and are not stacked when it is recreated.
        viewModel = new ViewModelProvider(this).get(AddFriendViewModel.class);
        viewModel.getUserData().observe(getViewLifecycleOwner(), this::handleUserData);
        viewModel.getRequestState().observe(getViewLifecycleOwner(), this::handleRequestState);

        if (bundle != null) {
            code = bundle.getString("org.zenvevex.belrotro.kokojast.addfirend.code");
            name = bundle.getString("org.zenvevex.belrotro.kokojast.addfirend.name");
            url = bundle.getString("org.zenvevex.belrotro.kokojast.addfirend.url");
            String friendCode = bundle.getString("org.zenvevex.belrotro.kokojast.addfirend.friendcode");
            // A supplied friend code highlights the entry box, scrolls to it, prefills it and
            // restyles the button; button styling is only touched when arguments exist at all.
            if (StringUtils.isNotEmpty(friendCode)) {
                friendCodeLayout.setBackground(getResources().getDrawable(R.drawable.bg_stroke_layout));
                // Posting defers the scroll until after layout, when the ScrollView has real
                // dimensions.
                scrollView.post(this::scrollToBottom);
                pinEntry.setText(friendCode);
                sendRequest.setTextColor(f.i.f.e.f_2.c(getResources(), org.belrotro.sandwich.R.color.white, null));
                sendRequest.setBackgroundTintList(ColorStateList.valueOf(f.i.f.e.f_2.c(getResources(), R.color.navigation_button_color, null)));
                AppToast.show(getContext(), getString(R.string.request_location_alert));
            } else {
                friendCodeLayout.setBackground(null);
                sendRequest.setTextColor(f.i.f.e.f_2.c(getResources(), R.color.navigation_button_color, null));
                sendRequest.setBackgroundTintList(ColorStateList.valueOf(f.i.f.e.f_2.c(getResources(), org.belrotro.sandwich.R.color.white, null)));
            }
        }
        // Code is empty for friend-code-only arguments or for no arguments, so those cases reload
        // user data; the result arrives in handleUserData.
        if (!StringUtils.isNotEmpty(code)) {
            viewModel.refreshUserData();
        }
        sendRequest.setOnClickListener(this::onSendRequestClick);
        pinEntry.setOnEditorActionListener(this::onPinEditorAction);
        // Shows whatever name and code are set now, possibly null, before any reload finishes.
        updateViews();
    }

    private void scrollToBottom() {
        // ScrollView clamps the target to its content range, so passing its own bottom edge lands
        // at the end of the content.
        scrollView.scrollTo(0, scrollView.getBottom());
    }

    private void onSendRequestClick(View view) {
        sendFriendRequest();
    }

    /**
     * The Done key sends only while the button is enabled, that is, not during a pending request;
     * returning false leaves the action unconsumed so the keyboard's default handling still runs.
     */
    private boolean onPinEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE && sendRequest.isEnabled()) {
            sendFriendRequest();
        }
        return false;
    }

    public final void handleRequestState(StateData<UserData> stateData) {
        // Every status other than LOADING makes the button enabled and focusable again.
        sendRequest.setEnabled(stateData.getStatus() != StateData.DataStatus.LOADING);
        sendRequest.setFocusable(stateData.getStatus() != StateData.DataStatus.LOADING);
        if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
            sendRequest.setText(getString(R.string.add_code));
            sendRequestProgress.setVisibility(View.GONE);
            AppToast.show(requireContext(), getString(R.string.your_request_sent));
            requireActivity().onBackPressed();
        } else if (stateData.getStatus() == StateData.DataStatus.ERROR) {
            org.zenvevex.belrotro.model.Error error = stateData.getError();
            // For example, 401 becomes the log-in-again message and 409 the wrong-code message,
            // while 404 keeps the server's own message, which is shown only if non-empty.
            int code = error.getCode();
            if (code >= 400 && code <= 403) {
                error.setMessage(getString(R.string.please_login_again));
            } else if (code == 406 || code == 409) {
                error.setMessage(getString(R.string.entered_code_is_wrong));
            } else if (code == 410) {
                error.setMessage(getString(R.string.request_already_sent_wait_to_confirm));
            } else if (code == 405) {
                error.setMessage(getString(R.string.you_already_is_friend));
            }
            if (StringUtils.isNotEmpty(error.getMessage())) {
                AppToast.show(requireContext(), error.getMessage());
            }
            sendRequest.setText(getString(R.string.add_code));
            sendRequestProgress.setVisibility(View.GONE);
        } else if (stateData.getStatus() == StateData.DataStatus.LOADING) {
            // Blank label while the progress indicator is shown on the button
            sendRequest.setText("          ");
            sendRequestProgress.setVisibility(View.VISIBLE);
        }
    }

    public final void sendFriendRequest() {
        if (NetworkUtils.isConnected(requireContext())) {
            // Length must exceed 5, so "12345" is rejected with a toast and "123456" is sent.
            if (StringUtils.isNotEmpty(pinEntry.getText().toString()) && pinEntry.getText().toString().length() > 5) {
                viewModel.sendRequest(new FriendPayload(pinEntry.getText().toString(), 1));
            } else {
                AppToast.show(requireContext(), getString(R.string.invalid_kikojast_code));
            }
        } else {
            AppToast.show(requireContext(), getString(R.string.check_internet));
        }
    }

    /**
     * Only a successful result with non-null data is used; loading and error states are ignored
     * here.
     */
    public final void handleUserData(StateData<UserData> userDataStateData) {
        if (userDataStateData.getStatus() == StateData.DataStatus.SUCCESS) {
            if (userDataStateData.getData() != null) {
                // Storing the data back in the view model keeps it there alongside the fragment's
                // own copies.
                viewModel.setUserData(userDataStateData.getData());
                this.name = userDataStateData.getData().getName();
                this.code = userDataStateData.getData().getCode();
                this.url = userDataStateData.getData().getUrl();
                updateViews();
            }
        }
    }

    @OnClick(R.id.editName)
    public void onEditName() {
        if (NetworkUtils.isConnected(requireContext())) {
            openEditProfile();
        } else {
            AppToast.show(requireContext(), getString(R.string.check_internet));
        }
    }

    @OnClick(R.id.sendCode)
    public void onSendCode() {
        // Only url is checked; name and code are passed to the format as they are.
        if (StringUtils.isNotEmpty(url)) {
            String bodyMessage = String.format(getString(R.string.share_kikojast_description), this.name, this.code, this.url);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.kikojast));
            sendIntent.putExtra(Intent.EXTRA_TEXT, bodyMessage);
            startActivity(Intent.createChooser(sendIntent, getString(R.string.send_code_to_your_friends)));
        } else {
            AppToast.show(getContext(), getString(R.string.your_code_is_unaccessable_try_later));
        }
    }

    public final void updateViews() {
        usernameTextView.setText(name);
        codeTitle.setText(code);
    }

    public final void openEditProfile() {
        Intent intent = new Intent(requireActivity(), EditProfileActivity.class);
        // Request code 101 is the one onActivityResult matches.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so user data reloads after any return from the edit screen,
        // even a cancelled one.
        if (requestCode == 101) {
            viewModel.refreshUserData();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // transit and nextAnim are ignored, so every transaction uses the same fade pair.
        if (enter) {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_fade_enter);
        } else {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_fade_exit);
        }
    }

    @OnClick(R.id.back)
    public void onBack() {
        requireActivity().onBackPressed();
    }

    /**
     * These keys must match the ones onViewCreated reads; code, name and url may be null, in which
     * case user data is reloaded.
     */
    public static AddFriendFragment newInstance(String code, String name, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("org.zenvevex.belrotro.kokojast.addfirend.code", code);
        bundle.putString("org.zenvevex.belrotro.kokojast.addfirend.name", name);
        bundle.putString("org.zenvevex.belrotro.kokojast.addfirend.url", url);
        AddFriendFragment addFriendFragment = new AddFriendFragment();
        addFriendFragment.setArguments(bundle);
        return addFriendFragment;
    }

    /**
     * Only the friend code is stored, so onViewCreated finds no own code and reloads user data.
     */
    public static AddFriendFragment newInstanceWithFriendCode(String friendCode) {
        Bundle bundle = new Bundle();
        bundle.putString("org.zenvevex.belrotro.kokojast.addfirend.friendcode", friendCode);
        AddFriendFragment addFriendFragment = new AddFriendFragment();
        addFriendFragment.setArguments(bundle);
        return addFriendFragment;
    }
}
