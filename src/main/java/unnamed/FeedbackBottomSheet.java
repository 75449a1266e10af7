/*
 * Shows a rating sheet whose buttons record a rating in an activity-scoped FeedbackViewModel;
 * choosing bad swaps the rating row for a grid of selectable options and a comment field.
 * onCreateView binds the view fields, then onViewCreated gets the ViewModel, builds the title and
 * adapter, wires the listeners and subscribes to progress, status and option updates. Selections
 * from the adapter come back through onSelectionChanged and, together with the comment text,
 * decide whether submit is enabled. Every dismissal sends the comment and selected positions to
 * the ViewModel.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.app.AppCompatActivity;
import org.zenvevex.belrotro.model.viewModel.FeedbackViewModel;
import androidx.core.content.ContextCompat;

/**
 * Bottom sheet that asks for a bad, normal or good rating.
 * A bad rating reveals a form with selectable options and a comment input;
 * the other ratings close the sheet.
 */
public class FeedbackBottomSheet extends com.google.android.material.bottomsheet.b
        implements SelectionAdapter.SelectionListener {

    public LinearLayout badButton;
    public LinearLayout goodButton;
    public LinearLayout normalButton;
    public LinearProgressIndicator progressIndicator;
    public RecyclerView recyclerView;
    public AppCompatActivity activity;
    public SelectionAdapter adapter;
    public TextInputEditText commentInput;
    public FeedbackViewModel viewModel;
    public LinearLayout feedbackLayout;
    /**
     * Last position reported by the adapter; updateSubmitButton treats 0 as no selection, which is
     * also the starting value.
     */
    public int selectedRating = 0;
    public MaterialButton submitButton;
    public LinearLayout ratingLayout;
    public TextView titleView;
    /**
     * Assigned only in the dialog's show listener, so it stays null until the sheet has been shown
     * with a window.
     */
    public View statusBarView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(LayoutIds9.feedback_sheet, container, false);
        initViews(contentView);
        // Set after inflation because setupContent and the ViewModel lookup use it. A host that is
        // not an AppCompatActivity throws ClassCastException.
        activity = (AppCompatActivity) getActivity();
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The listener is never removed, so it runs on every layout pass. Each time it looks up
        // the design bottom sheet frame inside the dialog returned by d0() and calls k1(3) on its
        // behavior, doing nothing when either lookup yields null.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            com.google.android.material.bottomsheet.a dialog =
                    (com.google.android.material.bottomsheet.a) d0();
            FrameLayout bottomSheet = dialog != null
                    ? (FrameLayout) dialog.findViewById(DesignIds.bottom_sheet)
                    : null;
            if (bottomSheet != null) {
                BottomSheetBehavior.v0(bottomSheet).k1(3);
            }
        });

        // Scoped to the activity, so the ViewModel and its rating, progress and options outlive
        // this sheet and are shared with anything else using the same activity. It must exist
        // before the observers below are registered and before any listener fires.
        viewModel = new androidx.lifecycle.ViewModelProvider(activity).get(FeedbackViewModel.class);
        // setupContent creates the adapter, so it must run before the options observer below that
        // calls adapter.setItems.
        setupContent();
        setupListeners();

        viewModel.getProgress().k(getViewLifecycleOwner(),
                value -> progressIndicator.setProgress(value));
        // Status 1 calls a0() and status 3 shows the feedback_error toast; every other value is
        // ignored.
        viewModel.getStatus().k(getViewLifecycleOwner(), step -> {
            if (step == 1) {
                a0();
            } else if (step == 3) {
                Toaster.show(activity, getString(
                        StringIds.feedback_error), 0);
            }
        });

        // Options are observed only when the ViewModel exposes them. Loading is requested
        // separately and only when DeviceUtils reports the context ready, so otherwise the grid
        // stays empty.
        if (viewModel.getOptions() != null) {
            viewModel.getOptions().k(getViewLifecycleOwner(),
                    state -> adapter.setItems(state.getItems()));
        }

        if (DeviceUtils.isReady(getContext())) {
            viewModel.loadOptions();
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Builds a fresh layout manager with the same value used in setupContent, 4 in landscape
        // and 2 otherwise, so the grid follows rotation without recreating the adapter.
        GridLayoutManager layoutManager =
                new GridLayoutManager(activity, 2);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager.D3(4);
        } else {
            layoutManager.D3(2);
        }
        recyclerView.setLayoutManager(layoutManager);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSelectionChanged(int position) {
        // Stores the adapter position as the rating; position 0 counts as no selection for the
        // submit check.
        this.selectedRating = position;
        updateSubmitButton();
    }

    @Override
    public Dialog g0(Bundle savedInstanceState) {
        Dialog dialog = super.g0(savedInstanceState);

        // Window styling waits for the show event, when the dialog has its window. The status bar
        // view is tinted with the sheet background, and the same color is passed for the
        // navigation bar.
        dialog.setOnShowListener(dialogInterface -> {
            Window window = dialog.getWindow();
            if (window != null) {
                int bgColor = ContextCompat.getColor(window.getContext(),
                        ColorIds3.sheet_background);
                statusBarView = EdgeToEdgeUtils.setupNavBarColor(window);
                statusBarView.setBackgroundColor(bgColor);
                EdgeToEdgeUtils.setNavigationBarStyle(window, false, bgColor);
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Falls back to an empty comment when the editable is null.
        String comment = "";
        if (commentInput.getText() != null) {
            comment = commentInput.getText().toString();
        }
        // Runs on every dismissal, whatever rating was chosen. Normal and good ratings therefore
        // also reach submitFeedback, with an empty comment and whatever positions the adapter
        // holds.
        viewModel.onDismissed();
        viewModel.submitFeedback(comment, adapter.getSelectedPositions(), activity);
        super.onDismiss(dialog);
    }

    private void setupContent() {
        String fullTitle = getString(
                StringIds.feedback_title);
        SpannableString spannableTitle = new SpannableString(fullTitle);
        // Bolds the first 8 characters, so the feedback_title string must be at least 8 characters
        // long or setSpan throws IndexOutOfBoundsException.
        spannableTitle.setSpan(
                new StyleSpan(Typeface.BOLD), 0, 8,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableTitle);

        adapter = new SelectionAdapter(activity, this);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager.D3(4);
        } else {
            layoutManager.D3(2);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        // Bad keeps the sheet open: the rating row and progress bar are hidden and the options
        // form is shown instead.
        badButton.setOnClickListener(v -> {
            viewModel.setRating("bad");
            ratingLayout.setVisibility(View.GONE);
            progressIndicator.setVisibility(View.GONE);
            feedbackLayout.setVisibility(View.VISIBLE);
        });

        normalButton.setOnClickListener(v -> {
            viewModel.setRating("normal");
            a0();
        });

        goodButton.setOnClickListener(v -> {
            viewModel.setRating("good");
            a0();
        });

        submitButton.setOnClickListener(v -> a0());

        // Returning true consumes the send action; any other action falls through to the editor's
        // default handling.
        commentInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                a0();
                return true;
            }
            return false;
        });

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
    }

    /**
     * Fills the view fields from the inflated layout. Every other method assumes this ran first,
     * and the fields are null before onCreateView.
     */
    private void initViews(View view) {
        ratingLayout = view.findViewById(ViewIds.rating_layout);
        titleView = view.findViewById(ViewIds.title);
        badButton = view.findViewById(ViewIds.bad_button);
        normalButton = view.findViewById(ViewIds.normal_button);
        goodButton = view.findViewById(ViewIds.good_button);
        progressIndicator = view.findViewById(ViewIds.progress);
        feedbackLayout = view.findViewById(ViewIds.feedback_layout);
        recyclerView = view.findViewById(ViewIds.recycler_view);
        commentInput = view.findViewById(ViewIds.comment_input);
        submitButton = view.findViewById(ViewIds.submit_button);
    }

    public final void updateSubmitButton() {
        // Enabled whenever the text is non-empty or the editable is null; with empty text it
        // depends on the selection. Example: an empty comment with selectedRating 0 disables the
        // button, while an empty comment with selectedRating 2 enables it.
        if (commentInput.getText() == null || !commentInput.getText().toString().isEmpty()) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(selectedRating != 0);
        }
    }
}
