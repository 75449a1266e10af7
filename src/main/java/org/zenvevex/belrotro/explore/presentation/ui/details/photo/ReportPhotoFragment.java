/*
 * Bottom sheet for reporting one photo with a reason. The photo comes from the arguments. Submit
 * stays disabled until a reason radio button maps to a reason id, then sends the photo's uuid and
 * that id to its own ExplorePhotoViewModel. The model's loading state drives the progress bar, a
 * success toast followed by dismissal, or an error toast that keeps the sheet open for another
 * try.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details.photo;

import android.annotation.SuppressLint;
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
import org.zenvevex.belrotro.explore.data.PhotoRepositoryImpl;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemPhotoViewEntity;

public class ReportPhotoFragment extends BottomSheetDialogFragment {

    /**
     * Argument key under which newInstance stores the photo that onViewCreated reads back.
     */
    private static final String PHOTO_KEY = "org.zenvevex.belrotro.infobox.view.expand.photo.report.photoItem";

    private ExplorePhotoViewModel viewModel;

    private View progressBar;

    private RadioGroup radioGroup;
    /**
     * Reason sent with the report; null until a known radio button is checked.
     */
    private Integer reasonId = null;

    public static ReportPhotoFragment newInstance(ExploreItemPhotoViewEntity entity) {
        ReportPhotoFragment fragment = new ReportPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PHOTO_KEY, entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_report, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        return view;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this sheet, so it is a separate ViewModel instance from the one in the photo
        // viewer dialog.
        viewModel = new ViewModelProvider(this, new ExplorePhotoViewModelFactory(new PhotoRepositoryImpl())).get(ExplorePhotoViewModel.class);
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // getDialog() is null when the fragment is not shown as a dialog; the sheet then dismisses
        // itself.
        if (dialog == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The window resizes when the keyboard opens instead of being covered by it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Once shown, the sheet is forced fully expanded so the whole form is visible. The post
        // defers this until the sheet's view is laid out.
        dialog.setOnShowListener(dialogInterface -> view.post(() -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }));

        ExploreItemPhotoViewEntity entity = getArguments().getParcelable(PHOTO_KEY);

        view.findViewById(R.id.cancel).setOnClickListener(this::onCancelClicked);

        MaterialButton submitButton = view.findViewById(R.id.submit);
        submitButton.setEnabled(false);

        radioGroup = view.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onReasonChecked(submitButton, group, checkedId));

        // The entity is captured here, so submit always reports the photo given in the arguments.
        submitButton.setOnClickListener(v -> onSubmitClicked(entity, v));

        viewModel.getLoadingObserver().observe(getViewLifecycleOwner(), this::onReportStateChanged);
    }

    private void onSubmitClicked(ExploreItemPhotoViewEntity item, View v) {
        // reasonId is non-null here, because the submit button is enabled only once a reason is
        // set.
        viewModel.reportPhoto(item.getUuid(), reasonId);
    }

    private void onReportStateChanged(StateData loadingStateLiveData) {
        switch (loadingStateLiveData.getStatus()) {
            case LOADING:
                startLoadingState();
                break;

            case SUCCESS:
                stopLoadingState();
                // Prefers the text returned with the success state and falls back to a built-in
                // message.
                String successString = getSuccessString((String) loadingStateLiveData.getData());
                Toast.makeText(getContext(), successString, Toast.LENGTH_SHORT).show();
                dismiss();
                break;

            case ERROR:
                stopLoadingState();
                // The sheet stays open after an error, so the user can submit again.
                Toast.makeText(getContext(), getString(R.string.explore_module_please_try_again), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void startLoadingState() {
        radioGroup.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void stopLoadingState() {
        radioGroup.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Example: null or an empty string gives the report-submitted resource text, and any other
     * text is shown as is.
     */
    private String getSuccessString(String data) {
        return data == null || data.isEmpty() ? getString(R.string.explore_module_report_submitted) : data;
    }

    /**
     * Maps each radio button to reason ids 1 to 6. A checked id matching none of them, such as -1
     * after the check is cleared, leaves the previous reasonId in place, so submit stays enabled
     * once any reason has been chosen.
     */
    private void onReasonChecked(MaterialButton submitButton, RadioGroup group, int checkedId) {
        if (checkedId == R.id.violentContentRadio) {
            this.reasonId = 1;
        } else if (checkedId == R.id.unrelatedToThisPlaceRadio) {
            this.reasonId = 2;
        } else if (checkedId == R.id.hasLowQualityRadio) {
            this.reasonId = 3;
        } else if (checkedId == R.id.copyRightViolationRadio) {
            this.reasonId = 4;
        } else if (checkedId == R.id.privacyViolationRadio) {
            this.reasonId = 5;
        } else if (checkedId == R.id.elseRadio) {
            this.reasonId = 6;
        }
        submitButton.setEnabled(this.reasonId != null);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }
}
