/*
 * Bottom-sheet form that lets a user add a custom radio station from a name and a stream link.
 * onCreate stores the host activity, onCreateView binds the views and then wires the listeners,
 * and onViewCreated registers a one-shot layout listener that sets up the sheet once the dialog
 * exists. On submit the inputs are checked, a Station with a random UUID is built, and a
 * StationPathChecker tries to play it. Only its success callback hands the station to the
 * activity-scoped AddStationViewModel, shows a message, dismisses and logs an event. The
 * submitting flag and the disabled inputs block a second submission while a check runs.
 */
package org.zenvevex.belrotro.radioPlayer.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.zenvevex.belrotro.utils.StringUtils;

import unnamed.Toaster;

import java.util.UUID;

import org.belrotro.utils.UiUtils;

import sheet.BottomSheetUtils;

import org.belrotro.sandwich.R;
import org.zenvevex.belrotro.logger.OldEventLogger;
import org.zenvevex.belrotro.radioPlayer.ui.players.StationPathChecker;

import viewmodel.AddStationViewModel;

import org.zenvevex.belrotro.radioPlayer.model.Station;

/**
 * Implements OnGlobalLayoutListener so it can register itself in onViewCreated and remove itself
 * on the first layout pass.
 */
public class AddStationFragment extends BottomSheetDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    public AppCompatEditText nameEditText;
    public AppCompatEditText linkEditText;
    public MaterialButton addButton;
    public TextView nameErrorView;
    public TextView linkErrorView;
    public NestedScrollView scrollView;
    public LinearLayout toolbarLayout;
    public AppCompatTextView nameTitleView;
    /**
     * Set in onGlobalLayout from the dialog's sheet container; it stays null until then, and for
     * good if no sheet layout is found.
     */
    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * True from the start of a station check until the checker calls back; submit returns at once
     * while it is set, so neither Done nor the add button can start a second check.
     */
    public boolean submitting = false;
    public TextView linkTitleView;
    /**
     * Obtained in setupListeners from the activity's ViewModelProvider, so the instance is shared
     * with anything else scoped to that activity.
     */
    public AddStationViewModel viewModel;
    public AppCompatImageView closeButton;
    /**
     * Captured in onCreate; every string, color and system-service lookup below goes through it
     * without a null check.
     */
    public AppCompatActivity activity;
    /**
     * Optional host hooks, each null-checked before use; cancelListener has no setter in this
     * class and is assigned through its public field.
     */
    public OnDismissListener dismissListener;
    public OnCancelListener cancelListener;
    public OnShowListener showListener;
    public CircularProgressIndicator progressIndicator;

    /**
     * Attaches an empty arguments Bundle; no arguments are read anywhere in this class.
     */
    public static AddStationFragment newInstance() {
        Bundle args = new Bundle();
        AddStationFragment fragment = new AddStationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forces dialog mode, so the getShowsDialog check in onGlobalLayout never returns early.
     */
    @Override
    public boolean getShowsDialog() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        View view = inflater.inflate(org.zenvevex.belrotro.traffic.tehran.navigator.R.layout.fragment_add_station, container, false);

        // bindViews must run first, because setupListeners dereferences every bound view field.
        bindViews(view);
        setupListeners();

        return view;
    }

    /**
     * Forwards to dismissListener after the framework's own dismissal handling.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The sheet is set up on the first layout pass rather than here; onGlobalLayout removes
        // the listener, so the setup runs once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (getView() == null)
            return; // view not created yet

        // Removed first so that later layout passes, such as those caused by the keyboard resizing
        // the window, don't set up the sheet again.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        boolean shouldUseDialog = getShowsDialog();
        if (!shouldUseDialog)
            return;

        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

        FrameLayout bottomSheet = null;

        if (dialog != null) {
            // ADJUST_RESIZE shrinks the window above the keyboard and ALWAYS_VISIBLE asks for the
            // keyboard to show, so the focused name field can be typed in at once.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            bottomSheet = BottomSheetUtils.getBottomSheetLayout(dialog);
        }
        // Without the sheet container there is nothing to set up; past this point dialog is
        // non-null, since bottomSheet is only assigned inside the null check.
        if (bottomSheet == null)
            return;
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Transparent so that only the inflated content draws a background.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        // The width percentage is a float resource, read through ResourcesCompat.getFloat because
        // plain Resources has no float getter before API 29.
        BottomSheetUtils.setLayoutWidth(dialog, bottomSheet, 0,
                ResourcesCompat.getFloat(activity.getResources(),
                        org.zenvevex.belrotro.traffic.tehran.navigator.R.dimen.landscape_width_percent));
        // Being hideable lets a downward drag dismiss the sheet, while the expanded state opens it
        // fully.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setGestureInsetBottomIgnored(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Replaces the dialog's listeners so that a dismiss or a cancel goes through this
        // fragment's handlers, which then call the host hooks.
        dialog.setOnDismissListener(this::onDialogDismissed);
        dialog.setOnCancelListener(this::onDialogCancelled);

        BottomSheetUtils.expandDialog(dialog);
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setShowListener(OnShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showListener != null) {
            showListener.onShow();
        }
    }

    /**
     * Needs onCreate and bindViews to have run, since it uses activity and the bound views.
     */
    public final void setupListeners() {
        viewModel = (new ViewModelProvider(activity)).get(AddStationViewModel.class);
        // Resets the shared submitting LiveData; postValue delivers the value on the main thread
        // later, not before this method returns.
        viewModel.getSubmitting().postValue(false);

        closeButton.setOnClickListener(this::onCloseClicked);
        // One watcher serves both fields, so any edit to either field clears the errors of both.
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearErrors();
            }
        };
        nameEditText.addTextChangedListener(nameWatcher);
        linkEditText.addTextChangedListener(nameWatcher);
        // Only the link field submits on the keyboard's Done action; the name field has no editor
        // action listener.
        linkEditText.setOnEditorActionListener(this::onEditorAction);
        addButton.setOnClickListener(this::onAddClicked);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // canScrollVertically(-1) is true once the content is scrolled down from the top,
                // so the toolbar gets 4dp of elevation only then and none at the top.
                float elevation = v.canScrollVertically(-1) ? UiUtils.dpToPx(activity, 4.0F) : 0;
                toolbarLayout.setElevation(elevation);
            }
        });

        // Focus on the name field, together with the ALWAYS_VISIBLE soft input mode, opens the
        // keyboard on it.
        nameEditText.setSelected(true);
        nameEditText.requestFocus();
    }

    private void onCloseClicked(View view) {
        // The state-loss variant lets a close tap after onSaveInstanceState go through without
        // throwing.
        dismissAllowingStateLoss();
    }

    /**
     * Returns true only for Done, which marks the action as consumed; other actions fall through
     * to the default handling.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit();
            return true;
        }
        return false;
    }

    private void onAddClicked(View view) {
        submit();
    }

    /**
     * The name is checked before the link, so only the first failing field gets an error per
     * attempt.
     */
    public final void submit() {
        if (submitting)
            return;

        hideKeyboard();
        String nameTxt = getTrimmedText(nameEditText);
        // A null here means the name field is empty.
        if (nameTxt == null) {
            showFieldError(activity.getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.enter_name), true);
            return;
        }
        String linkTxt = getTrimmedText(linkEditText);
        // The link must be non-empty and not blank; for example "   " gives the url_not_valid
        // error on the link field.
        if (linkTxt == null || StringUtils.isBlank(linkTxt)) {
            showFieldError(activity.getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.url_not_valid), false);
            return;
        }

        // The inputs stay disabled until the checker calls back on one of its two paths.
        addButton.setEnabled(false);
        nameEditText.setEnabled(false);
        linkEditText.setEnabled(false);
        clearErrors();

        Station station = new Station();
        // A random UUID string gives the station a unique id, which is also the value logged on
        // success.
        station.setId(UUID.randomUUID().toString());
        station.setName(nameTxt);
        station.setUrl(linkTxt);
        station.setActive(true);

        // Set only after validation, so rejected input never blocks the next attempt.
        submitting = true;
        progressIndicator.setVisibility(View.VISIBLE);

        StationPathChecker stationPathChecker = new StationPathChecker(activity);
        stationPathChecker.setCallBack(new StationPathChecker.CallBack() {
            @Override
            public void onSuccess() {
                // Re-enables the inputs, then adds the station through the view model, confirms
                // with a message, dismisses, and logs the id.
                submitting = false;
                addButton.setEnabled(true);
                nameEditText.setEnabled(true);
                linkEditText.setEnabled(true);

                viewModel.addStation(station);
                Toaster.show(activity, activity.getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.successfully_added));
                dismissAllowingStateLoss();
                logAddEvent(station.getId());
            }

            @Override
            public void onError() {
                // Clears the flag and hides the progress indicator, keeping the sheet open with
                // the url_can_not_play error on the link field so the user can edit the link and
                // retry.
                submitting = false;
                addButton.setEnabled(true);
                nameEditText.setEnabled(true);
                linkEditText.setEnabled(true);
                progressIndicator.setVisibility(View.GONE);
                showFieldError(activity.getString(org.zenvevex.belrotro.traffic.tehran.navigator.R.string.url_can_not_play), false);
            }
        });
        // Starts the check; the station reaches the view model only if the checker reports
        // success.
        stationPathChecker.playStation(station);
    }

    public final String getTrimmedText(AppCompatEditText edt) {
        // Returns the field's full text, or null when getText is null or empty; no whitespace is
        // removed, so " a " stays " a ".
        return edt.getText() != null && edt.getText().length() > 0 ? edt.getText().toString() : null;
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the link field's window token; both fields share the dialog window, so this hides
        // the keyboard whichever field has focus.
        imm.hideSoftInputFromWindow(linkEditText.getWindowToken(), 0);
    }

    public final void showFieldError(String msg, boolean isName) {
        // Tints the chosen field's own background drawable in place with SRC_ATOP and sets it back
        // on the field; clearErrors undoes this with clearColorFilter.
        Drawable drawable = isName ? nameEditText.getBackground() : linkEditText.getBackground();
        int errRed = ContextCompat.getColor(activity, org.zenvevex.belrotro.traffic.tehran.navigator.R.color.orangeDark);
        drawable.setColorFilter(errRed, PorterDuff.Mode.SRC_ATOP);
        if (isName) {
            nameErrorView.setText(msg);
            nameErrorView.setVisibility(View.VISIBLE);
            nameTitleView.setTextColor(errRed);
            nameEditText.setBackground(drawable);
        } else {
            linkErrorView.setText(msg);
            linkErrorView.setVisibility(View.VISIBLE);
            linkTitleView.setTextColor(errRed);
            linkEditText.setBackground(drawable);
        }
    }

    /**
     * Resets both fields at once, so fixing one field's text also hides the other field's error.
     */
    public final void clearErrors() {
        nameErrorView.setVisibility(View.GONE);
        linkErrorView.setVisibility(View.GONE);

        Drawable nameDrawable = nameEditText.getBackground();
        nameDrawable.clearColorFilter();
        nameEditText.setBackground(nameDrawable);
        Drawable linkDrawable = linkEditText.getBackground();
        linkDrawable.clearColorFilter();
        linkEditText.setBackground(linkDrawable);

        // Title colors go back to white, the color that showFieldError replaced with errRed.
        int white = ContextCompat.getColor(activity, R.color.white);
        nameTitleView.setTextColor(white);
        linkTitleView.setTextColor(white);
    }

    /**
     * Reached through the dialog listener set in onGlobalLayout: it dismisses the fragment and
     * then notifies dismissListener.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        dismissAllowingStateLoss();

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Dismisses the same way, but notifies cancelListener instead.
     */
    private void onDialogCancelled(DialogInterface dialogInterface) {
        dismissAllowingStateLoss();

        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /**
     * Logs the event belrotro_add_custom_radio with the station id under the source key.
     */
    public final void logAddEvent(String stationId) {
        Bundle bundle = new Bundle();
        bundle.putString("source", stationId);
        OldEventLogger.getInstance(activity).logEvent("belrotro_add_custom_radio", bundle);
    }

    /**
     * progressIndicator is looked up through the explore module's R class; every other view uses
     * the navigator module's R.
     */
    public final void bindViews(View view) {
        closeButton = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.btnClose);
        nameEditText = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.edtName);
        linkEditText = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.edtLink);
        addButton = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.btnAdd);
        nameErrorView = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.txtNameError);
        linkErrorView = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.txtLinkError);
        progressIndicator = view.findViewById(org.zenvevex.belrotro.explore.R.id.progressBar);
        scrollView = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.nestedScrollView);
        toolbarLayout = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.toolbarLayout);
        nameTitleView = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.txtNameTitle);
        linkTitleView = view.findViewById(org.zenvevex.belrotro.traffic.tehran.navigator.R.id.txtLinkTitle);
    }

    /**
     * Hooks without arguments for the host: dismissal, cancellation, and a show that fires on
     * every onResume.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnShowListener {
        void onShow();
    }
}
