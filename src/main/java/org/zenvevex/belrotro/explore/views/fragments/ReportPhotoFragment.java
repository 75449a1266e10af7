/*
 * Shows a bottom sheet where the user picks one of six report reasons for a photo and submits it.
 * newInstance stores the photo in the arguments, and onViewCreated builds the view model, expands
 * the sheet once it is shown, wires the cancel, radio and submit listeners, and observes the view
 * model's loading state. Checking a radio sets reasonId and enables submit. Submit sends the
 * photo's uuid with reasonId through the view model, and handleReportState toggles the progress
 * bar, shows a toast with the outcome and closes the sheet on success. onCreateView must run first
 * because it sets the progressBar that the loading helpers use.
 */
package org.zenvevex.belrotro.explore.views.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import org.belrotro.utils.model.StateData;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.models.repository.PhotoRepositoryImpl;
import org.zenvevex.belrotro.explore.viewmodels.ExplorePhotoViewModel;
import org.zenvevex.belrotro.explore.viewmodels.ExplorePhotoViewModelFactory;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;

public class ReportPhotoFragment extends BottomSheetDialogFragment {

    /**
     * Bundle key that newInstance writes the photo under and onViewCreated reads it back from.
     */
    private static final String KEY_PHOTO = "org.zenvevex.belrotro.infobox.view.expand.photo.report.photoItem";
    /**
     * Reason code sent with the report. It stays null until a known radio is checked, and submit
     * stays disabled while it is null.
     */
    private Integer reasonId = null;
    private ExplorePhotoViewModel viewModel;
    private RadioGroup radioGroup;
    private View progressBar;


    /**
     * Falls back to the generic submitted string when the returned message is null or empty, so an
     * empty message still produces a readable toast.
     */
    private String getSuccessString(String message) {
        return message == null || message.isEmpty() ?
                getString(R.string.explore_module_report_submitted) : message;
    }


    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Maps each known radio id to a code from 1 to 6, so the privacy radio gives 5 and enables
     * submit. An unknown id leaves reasonId as it was, so the button keeps its previous state.
     */
    private void onReasonChecked(MaterialButton submitButton,
                                 RadioGroup group, int checkedId) {

        if (checkedId == R.id.violentContentRadio) {
            reasonId = 1;
        } else if (checkedId == R.id.unrelatedToThisPlaceRadio) {
            reasonId = 2;
        } else if (checkedId == R.id.hasLowQualityRadio) {
            reasonId = 3;
        } else if (checkedId == R.id.copyRightViolationRadio) {
            reasonId = 4;
        } else if (checkedId == R.id.privacyViolationRadio) {
            reasonId = 5;
        } else if (checkedId == R.id.elseRadio) {
            reasonId = 6;
        }

        submitButton.setEnabled(reasonId != null);
    }

    public static ReportPhotoFragment newInstance(PhotoViewEntity photoItem) {
        ReportPhotoFragment fragment = new ReportPhotoFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PHOTO, photoItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the photo uuid with the current reasonId. The outcome arrives through the loading
     * observer, not as a return value.
     */
    private void submitReport(PhotoViewEntity photoItem, View v) {
        viewModel.reportPhoto(photoItem.getUuid(), reasonId);
    }

    /**
     * LOADING locks the group and shows progress. SUCCESS shows the returned message (cast to
     * String) and closes the sheet. ERROR unlocks the group and asks the user to retry, leaving
     * the sheet open.
     */
    private void handleReportState(StateData stateData) {
        switch (stateData.getStatus()) {
            case LOADING:
                startLoadingState();
                break;
            case SUCCESS:
                stopLoadingState();
                Toast.makeText(getContext(),
                        getSuccessString((String) stateData.getData()),
                        Toast.LENGTH_SHORT).show();
                ReportPhotoFragment.this.dismiss();
                break;
            case ERROR:
                stopLoadingState();
                Toast.makeText(getContext(),
                        getString(R.string.explore_module_please_try_again),
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Relies on radioGroup and progressBar having been assigned in onViewCreated and onCreateView.
     */
    private void startLoadingState() {
        radioGroup.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void stopLoadingState() {
        radioGroup.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_photo_report, container, false);
        progressBar = root.findViewById(R.id.progressBar);
        return root;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The view model is scoped to this fragment, so each sheet instance gets its own view
        // model and repository.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this,
                new ExplorePhotoViewModelFactory(new PhotoRepositoryImpl()));
        viewModel = viewModelProvider.get(ExplorePhotoViewModel.class);

        // Without a dialog, the sheet is closed and no listeners are wired.
        Dialog dialog = (BottomSheetDialog) getDialog();

        if (dialog == null) {
            dismissAllowingStateLoss();
            return;
        }

        // Resizes the window when the keyboard opens, so the sheet content is not covered.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Expand the bottom sheet fully once the dialog is shown
        dialog.setOnShowListener(di -> view.post(() -> {
            // Posting to the view delays the lookup until after layout. design_bottom_sheet is the
            // Material container whose behavior controls the expansion.
            FrameLayout bottomSheet = ((BottomSheetDialog) di).findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }));

        // The photo comes from the arguments that newInstance set, so the fragment should be
        // created through newInstance.
        PhotoViewEntity photoItem = getArguments().getParcelable(KEY_PHOTO);

        view.findViewById(R.id.cancel).setOnClickListener(this::onCancelClick);

        MaterialButton submitButton = view.findViewById(R.id.submit);

        // Starts disabled until a reason is picked in onReasonChecked.
        submitButton.setEnabled(false);

        radioGroup = view.findViewById(R.id.radioGroup);

        radioGroup.setOnCheckedChangeListener((group, checkedId) ->
                onReasonChecked(submitButton, group, checkedId));

        // The photo is captured once here and reused for every submit tap.
        submitButton.setOnClickListener(v -> submitReport(photoItem, v));

        // Observing with the view lifecycle owner stops state updates once the sheet's view is
        // destroyed.
        viewModel.getLoadingObserver().observe(getViewLifecycleOwner(),
                this::handleReportState);
    }
}
