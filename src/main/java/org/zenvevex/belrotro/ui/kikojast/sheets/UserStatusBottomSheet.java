/*
 * Shows a panel with a switch that turns the user's status on or off, together with a title and
 * subtitle describing the current state. The initial value is read once from the activity-scoped
 * view model in onCreateView. The change listener is attached only later, in onViewCreated, so
 * setting the initial checked state does not write back to the view model. Each toggle stores the
 * new value through the view model and refreshes the texts and colours through updateStatusViews.
 */
package org.zenvevex.belrotro.ui.kikojast.sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import app.core.common.ui.kikojast.viewmodel.KiKojastViewModel;

public class UserStatusBottomSheet extends Fragment {

    @BindView(R.id.switchKiKojast)
    public Switch switchKiKojast;
    @BindView(R.id.userStatusTitle)
    public TextView userStatusTitle;
    @BindView(R.id.userStatusSubtitle)
    public TextView userStatusSubtitle;

    public KiKojastViewModel viewModel;

    public UserStatusBottomSheet() {
    }

    public static UserStatusBottomSheet newInstance() {
        Bundle args = new Bundle();
        UserStatusBottomSheet fragment = new UserStatusBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_kikojast_user_status, container, false);
        ButterKnife.bind(this, view);

        // Scoped to the activity, so this fragment shares its status with other fragments of the
        // same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(KiKojastViewModel.class);
        StateData<Boolean> statusState = viewModel.getUserStatus().getValue();
        // The status LiveData must already hold a value with non-null data; unboxing a null
        // Boolean throws.
        boolean isEnabled = statusState.getData();

        // Done before the listener exists, so no setUserStatus call is triggered here.
        switchKiKojast.setChecked(isEnabled);
        updateStatusViews(userStatusSubtitle, userStatusTitle, isEnabled);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        switchKiKojast.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean checked) {
        viewModel.setUserStatus(checked);
        updateStatusViews(userStatusSubtitle, userStatusTitle, checked);
    }

    public final void updateStatusViews(TextView userStatusSubtitle, TextView userStatusTitle, boolean checked) {
        // The subtitle is red when the status is off.
        int statusColor = checked ? R.color.text_dark : R.color.stop_navigation_red_color;
        userStatusSubtitle.setTextColor(getResources().getColor(statusColor));
        userStatusSubtitle.setText(getString(checked ? R.string.enabled_user_status : R.string.desabled_user_status));
        // The replace adds a space after every colon in the combined text; for example, a title
        // ending in ":" followed by the state word gets a space between them.
        userStatusTitle.setText((getString(R.string.user_status) + getString(checked ? R.string.active : R.string.deactive)).replace(":", ": "));
    }
}
