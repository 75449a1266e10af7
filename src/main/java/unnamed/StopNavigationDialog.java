/*
 * Shows a themed dialog whose two buttons post navigation-stop messages on EventBus or change the
 * UI mode. newInstance stores the dark-theme flag in the arguments, and onCreate reads it back.
 * onCreateView binds the widgets, fetches the activity-scoped MainActivityViewModel, sets the
 * texts from the current UI mode, applies the initial theme, then wires the clicks and follows
 * later theme changes from the view model.
 */
package unnamed;

import org.zenvevex.core.domain.repository.entity.AppTheme;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.Collections;

import org.zenvevex.belrotro.model.uimode.UiMode;
import org.zenvevex.belrotro.model.uimode.submodes.map.MapMainPageSubMode;
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.model.viewModel.MainViewModelFactory;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import timber.log.Timber;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.greenrobot.eventbus.EventBus;

public class StopNavigationDialog extends BaseDialogFragment {
    /**
     * Passing the flag through the arguments lets it survive fragment re-creation, which would
     * reset the fields.
     */
    public static StopNavigationDialog newInstance(boolean isDarkTheme) {
        Bundle args = new Bundle();
        args.putBoolean("THEME_DIALOG", isDarkTheme);
        StopNavigationDialog fragment = new StopNavigationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isDarkTheme = false;
    public MainViewModelFactory viewModelFactory = MainViewModelFactory.INSTANCE;
    /**
     * Stays null if the fragment has no activity when buildView runs; updateButtons and
     * bindListeners then skip their view-model steps.
     */
    public MainActivityViewModel viewModel;
    public MaterialButton primaryButton;
    public MaterialButton secondaryButton;
    public MaterialCardView cardView;
    public TextView titleView;

    private void initViews(View view) {
        if (view == null) {
            return;
        }

        cardView = view.findViewById(R.id.bottomSpaceContainer);
        titleView = view.findViewById(R.id.bottomContainerTitle);
        primaryButton = view.findViewById(R.id.primaryButton);
        secondaryButton = view.findViewById(R.id.secondaryButton);
    }

    public final View buildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_stop_navigation_dialog, container, false);
        // The widgets must be bound before updateButtons and applyTheme run, since both
        // dereference them without null checks.
        initViews(view);

        if (this.getActivity() != null) {
             // Scoped to the activity, so this dialog gets the same instance, with the same UI
             // mode and theme, as other screens of that activity.
             viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(MainActivityViewModel.class);
        }

        updateButtons();
        // The argument flag picks the first theme; the appTheme observer added in bindListeners
        // can replace it later.
        applyTheme(isDarkTheme ? AppTheme.DARK : AppTheme.LIGHT);
        bindListeners();

        return view;
    }

    private void bindListeners() {
        primaryButton.setOnClickListener(this::onCloseClick);
        secondaryButton.setOnClickListener(this::onSecondaryClick);

        if (viewModel == null) {
            return;
        }

        // Observes with the view's lifecycle owner rather than the fragment's, so the callback
        // follows the lifetime of the dialog's view.
        viewModel.appTheme().observe(getViewLifecycleOwner(), this::applyTheme);
    }

    public final void onCloseClick(View v) {
         // Posts the stop reason under code 202 and then a bare code 50 message. This handler does
         // not dismiss the dialog itself.
         EventBus.getDefault().post(new MessageEvent(202, Collections.singletonList(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG)));
         EventBus.getDefault().post(new MessageEvent(50, null));

        boolean isDriverApp = DeviceUtils.isDriverApp(CoreService.coreViewModel.getReferrer().getValue());
        if (!isDriverApp) {
           // Handler() binds to the calling thread's looper, which is the main one for a click.
           // The delayed message is sent 100 ms later even if the dialog is gone, since the lambda
           // uses nothing from the fragment.
           new Handler().postDelayed(
                   () -> EventBus.getDefault().post(new MessageEvent(301, Collections.singletonList(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG))
                   ), 100L);
       }
    }

    public final void onSecondaryClick(View v) {
        // Navigation mode is checked first, so it wins if both modes report true; in any other
        // mode only dismiss runs.
        if (viewModel.getUiMode().getValue().isInNavigationMode()) {
            EventBus.getDefault().post(new MessageEvent(202, Collections.singletonList(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG)));
        } else if (viewModel.getUiMode().getValue().isInDrivingMode()) {
             viewModel.setUiMode(new UiMode.Factory(1, new MapMainPageSubMode()).build());
        }

        dismiss();
    }

    public final void updateButtons() {
        // The title and primary label are set unconditionally, before the mode check that may skip
        // the rest.
        titleView.setText(StringIds.dialogTitle);
        primaryButton.setText(StringIds.confirmLabel);

        // Only map mode hides the secondary button. Navigation and driving relabel it, and any
        // remaining mode keeps the text from the layout.
        if (viewModel != null && viewModel.getUiMode().getValue() != null) {
             UiMode state = viewModel.getUiMode().getValue();
            if (state.isInMapMode()) {
                secondaryButton.setVisibility(View.GONE);
                primaryButton.setStrokeColorResource(R.color.signature);
            } else if (state.isInNavigationMode()) {
                secondaryButton.setText(StringIds.stopLabel);
            } else if (state.isInDrivingMode()) {
                secondaryButton.setText(StringIds.switchLabel);
            }
        }
    }

    public final void applyTheme(AppTheme configState) {
        // Both branches set the same six widget properties, so switching themes back and forth
        // never leaves colors from the other theme behind.
        if (configState.isDark()) {
            int blackColor = getResources().getColor(R.color.black40);
            primaryButton.setStrokeColorResource(R.color.white);
            cardView.setCardBackgroundColor(blackColor);
            titleView.setTextColor(Color.WHITE);
            primaryButton.setTextColor(Color.WHITE);
            secondaryButton.setTextColor(getResources().getColor(R.color.primary60));
            secondaryButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.black60)));

        } else {
            primaryButton.setStrokeColorResource(R.color.primary);
            cardView.setCardBackgroundColor(Color.WHITE);
            titleView.setTextColor(Color.BLACK);
            primaryButton.setTextColor(getResources().getColor(R.color.secondary));
            secondaryButton.setTextColor(getResources().getColor(R.color.judge5));
            secondaryButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.error60)));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Makes the window background transparent so only the card's own background shows. A
            // failure here is logged through Timber at debug level, and the default background
            // stays.
            requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, isDarkTheme stays false and the light theme is applied first.
        if (getArguments() == null) {
            return;
        }

        isDarkTheme = getArguments().getBoolean("THEME_DIALOG");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return buildView(inflater, container, savedInstanceState);
    }
}
