/*
 * Shows a bottom sheet where the user picks one of six report reasons for a photo and submits it.
 * newInstance stores the photo in the fragment arguments, and onViewCreated reads it back, wires
 * the radio group and buttons, and builds an ExplorePhotoViewModel. Submitting passes the photo's
 * uuid and the chosen reason id to the view model. Its loading LiveData then drives the sheet:
 * loading shows the progress bar, success shows a toast and closes the sheet, and error shows a
 * retry message and leaves it open.
 */
package org.zenvevex.belrotro.explore.views.ui.details.photo;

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
import org.zenvevex.belrotro.explore.views.entities.ExploreItemPhotoViewEntity;

public class ReportPhotoFragment extends BottomSheetDialogFragment {

  private static final String PHOTO_KEY = "org.zenvevex.belrotro.infobox.view.expand.photo.report.photoItem";
  /**
   * Stays null until a listed radio is checked, which keeps the submit button disabled; once set
   * it is never cleared, only replaced.
   */
  private Integer reasonId = null;
  private View progressBar;
  private RadioGroup radioGroup;
  private ExplorePhotoViewModel viewModel;

  private String getSuccessString(String message) {
    // A null or empty server message falls back to the default "report submitted" string.
    return message == null || message.isEmpty() ? getString(R.string.explore_module_report_submitted) : message;
  }

  private void onCancelClicked(View view) {
    dismiss();
  }

  private void onReasonSelected(MaterialButton submit, RadioGroup radioGroup, int viewId) {

    // Each radio maps to a fixed reason number from 1 to 6 that goes to reportPhoto; an id not
    // listed here leaves the previous reasonId in place.
    if (viewId == R.id.violentContentRadio) reasonId = 1;
    else if (viewId == R.id.unrelatedToThisPlaceRadio) reasonId = 2;
    else if (viewId == R.id.hasLowQualityRadio) reasonId = 3;
    else if (viewId == R.id.copyRightViolationRadio) reasonId = 4;
    else if (viewId == R.id.privacyViolationRadio) reasonId = 5;
    else if (viewId == R.id.elseRadio) reasonId = 6;
    submit.setEnabled(reasonId != null);
  }

  public static ReportPhotoFragment newInstance(ExploreItemPhotoViewEntity item) {

    ReportPhotoFragment reportPhotoFragment = new ReportPhotoFragment();
    Bundle bundle = new Bundle();
    // The item travels in the arguments rather than a field so it can be read again in
    // onViewCreated after the fragment is recreated.
    bundle.putParcelable(PHOTO_KEY, item);
    reportPhotoFragment.setArguments(bundle);
    return reportPhotoFragment;
  }

  private void submitReport(ExploreItemPhotoViewEntity model, View view) {

    viewModel.reportPhoto(model.getUuid(), reasonId);
  }

  private void onReportStateChanged(StateData data) {

    switch (data.getStatus()) {

      case LOADING:
        startLoadingState();
        break;
      case SUCCESS:
        stopLoadingState();
        // The success payload is cast to String, so the view model is expected to deliver a
        // message string or null here.
        Toast.makeText(getContext(), getSuccessString((String) data.getData()), Toast.LENGTH_SHORT).show();
        dismiss();
        break;
      case ERROR:
        stopLoadingState();
        // The sheet is not dismissed on error, so the user can pick a reason and submit again.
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

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_photo_report, container, false);
    progressBar = rootView.findViewById(R.id.progressBar);
    return rootView;
  }

  @SuppressLint("NonConstantResourceId")
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    viewModel = new ViewModelProvider(this, new ExplorePhotoViewModelFactory(new PhotoRepositoryImpl())).get(ExplorePhotoViewModel.class);
    Dialog d = (BottomSheetDialog) getDialog();
    // Without a dialog there is nothing to show, so close the fragment
    if (d == null) {
      dismissAllowingStateLoss();
      return;
    }
    // Resize the window when the keyboard opens
    d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // Expanding is deferred to the show event and then posted, so the Material sheet container
    // exists and has been laid out before its behavior is changed.
    d.setOnShowListener(dialog -> {

      view.post(() -> {

        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
          BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
      });
    });
    ExploreItemPhotoViewEntity reportedItem = getArguments().getParcelable(PHOTO_KEY);

    view.findViewById(R.id.cancel).setOnClickListener(v -> onCancelClicked(v));

    MaterialButton submitButton = view.findViewById(R.id.submit);
    submitButton.setEnabled(false);
    radioGroup = view.findViewById(R.id.radioGroup);
    radioGroup.setOnCheckedChangeListener((group, viewId) -> onReasonSelected(submitButton, group, viewId));
    submitButton.setOnClickListener(v -> submitReport(reportedItem, v));
    // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
    // callbacks do not touch radioGroup or progressBar after that.
    viewModel.getLoadingObserver().observe(getViewLifecycleOwner(), this::onReportStateChanged);
  }
}
