/*
 * Collects a phone number in an expanded bottom sheet, submits it through an OtpViewModel, and
 * then stacks an OtpBottomSheet in its own child fragment container to finish sign-in.
 * onViewCreated wires things in a fixed order: it looks up the views, then attaches listeners to
 * them, then starts the LiveData observers, so every callback finds its views already set. The
 * login button turns on only at 11 digits, and a tap runs Utils.isValidPhoneNumber before
 * submitting. Loading, submission and error LiveData drive the progress bar, the code sheet and a
 * message. The caller's listener is told both when the code sheet verifies and whenever this sheet
 * is dismissed.
 */
package org.zenvevex.authentication.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import auth.Colors;
import auth.Drawables;
import auth.Ids;
import auth.Layouts;
import auth.Strings;
import auth.Styles;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;

import util.Utils;
import org.zenvevex.belrotro.explore.presentation.utils.SingleClickListener;
import org.zenvevex.belrotro.utils.StringUtils;

import unnamed.AppContext;
import unnamed.AppListener;
import unnamed.LoginRepository;
import unnamed.OtpViewModel;
import unnamed.OtpViewModelFactory;
import unnamed.ReadableError;

public class LoginBottomSheet extends BottomSheetDialogFragment {
    public OtpViewModel viewModel;
    public ProgressBar progressBar;
    public TextInputEditText phoneInput;
    public TextView errorText;
    public AppCompatButton loginButton;
    public AppCompatImageView closeButton;
    /**
     * Set only by newInstance and not kept in saved state, so a fragment the system recreates has
     * none, and its completion calls are skipped by the null checks.
     */
    public LoginProcessDoneListener listener;

    /**
     * The arguments bundle stays empty, so nothing from the caller survives recreation.
     */
    public static LoginBottomSheet newInstance(final LoginProcessDoneListener loginProcessDoneListener) {
        Bundle args = new Bundle();
        LoginBottomSheet fragment = new LoginBottomSheet();
        fragment.listener = loginProcessDoneListener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTheme() {
        return Styles.bottom_sheet_theme;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, Styles.bottom_sheet_style);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Expansion is tied to the dialog's show event so the sheet opens fully expanded rather
        // than in its default state.
        attachShowListener(dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layouts.login_bottom_sheet, container, false);
    }

    public final void initListeners() {
        closeButton.setOnClickListener((e) -> dismiss());
        loginButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                validatePhone();
            }
        });
        // Done with exactly 11 digits goes through the button's click listener, and so through
        // validatePhone. Any other length shows the invalid-number text as a message instead of in
        // errorText.
        phoneInput.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                // A complete phone number has 11 digits
                if (getPhoneNumber().length() == 11) {
                    loginButton.performClick();
                } else {
                    showErrorResource(Strings.invalid_phone_number);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // For example, "123 4567 8901" becomes "12345678901", which has length 11, so the
            // button turns on; one more digit turns it off again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only at exactly 11 characters once spaces are removed, the
                // same length rule the Done key uses.
                setLoginButtonEnabled(s.toString().replace(" ", "").trim().length() == 11);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void expandBottomSheet(DialogInterface dialog) {
        // The sheet container is looked up inside the dialog; if it is absent, the sheet keeps its
        // default state.
        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(Ids.bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        final BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        // Dismissal counts as the end of the login flow whether or not a code was verified, and
        // the caller hears it before the fragment tears down.
        if (listener != null) {
            listener.loginProcessDone();
        }
        super.onDismiss(dialog);
    }

    public final void attachShowListener(final Dialog bottomsheetDialog) {
        bottomsheetDialog.setOnShowListener(this::expandBottomSheet);
    }

    public final void initViewModel() {
        // The factory gives the view model the shared LoginRepository instance. Because it is
        // scoped to this fragment, OtpBottomSheet gets a separate OtpViewModel.
        viewModel = new ViewModelProvider(this, new OtpViewModelFactory(LoginRepository.getInstance()))
                .get(OtpViewModel.class);

        // Observers are bound to the view lifecycle, so they stop with the view and are added
        // again when onViewCreated runs again.
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setProgressVisible);

        viewModel.getPhoneSubmitted().observe(getViewLifecycleOwner(), this::showOtpSheet);

        viewModel.getErrors().observe(getViewLifecycleOwner(), this::showError);
    }

    private void showError(final Throwable throwable) {
        // ReadableError turns the throwable into a message; an empty message shows nothing.
        final String message = ReadableError.from(getContext(), throwable).getMessage();
        if (StringUtils.isNotEmpty(message)) {
            showToast(message);
        }
    }

    /**
     * The flag's value is ignored: each emission adds a new code sheet to the back stack for the
     * current digits. Its verification is reported through notifyLoginDone.
     */
    public final void showOtpSheet(final Boolean ignored) {
        getChildFragmentManager().beginTransaction()
                .add(Ids.fragment_container, OtpBottomSheet.newInstance(getPhoneNumber(), () -> notifyLoginDone()))
                .addToBackStack(OtpBottomSheet.class.getSimpleName())
                .commit();
    }

    void notifyLoginDone() {
        if (listener != null) {
            listener.loginProcessDone();
        }
    }

    public final void initViews(final View view) {
        closeButton = view.findViewById(Ids.close_button);
        phoneInput = view.findViewById(Ids.phone_input);
        errorText = view.findViewById(Ids.error_text);
        progressBar = view.findViewById(Ids.progress_bar);
        loginButton = view.findViewById(Ids.login_button);
        phoneInput.requestFocus();
    }

    public final void setProgressVisible(final Boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setLoginButtonEnabled(final boolean enabled) {
        loginButton.setEnabled(enabled);
        if (enabled) {
            loginButton.setTextColor(requireActivity().getResources().getColor(android.R.color.white));
            loginButton.setBackground(ContextCompat.getDrawable(requireContext(), Drawables.button_enabled));
        } else {
            loginButton.setTextColor(requireActivity().getResources().getColor(Colors.text_disabled));
            loginButton.setBackground(ContextCompat.getDrawable(requireContext(), Drawables.button_disabled));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initListeners();
        initViewModel();
    }

    public final void validatePhone() {
        // Utils.isValidPhoneNumber decides here, apart from the 11-character rule that enables the
        // button. On success the inline error is cleared and the number is sent; on failure the
        // error shows in red in errorText.
        if (Utils.isValidPhoneNumber(getPhoneNumber())) {
            errorText.setText("");
            errorText.setTextColor(getResources().getColor(Colors.text_default));
            viewModel.submitPhone(getPhoneNumber());
        } else {
            errorText.setText(getString(Strings.invalid_phone_number));
            errorText.setTextColor(Color.RED);
        }
    }

    public final void showToast(final String message) {
        // Messages go through the app's listener when one is set. Otherwise a short system
        // Toast is shown.
        final AppListener listener = AppContext.listener;
        if (listener != null) {
            listener.showMessage(getActivity(), message);
        } else {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public final void showErrorResource(final int resourceId) {
        showToast(getText(resourceId).toString());
    }

    public final String getPhoneNumber() {
        // Spaces are removed and the ends trimmed, so "123 456" yields "123456". A null Editable
        // gives an empty string.
        if (phoneInput.getText() == null) {
            return "";
        } else {
            return phoneInput.getText().toString().replace(" ", "").trim();
        }

    }

    /**
     * Called from both notifyLoginDone and onDismiss, so a host can receive it more than once in
     * one flow.
     */
    public interface LoginProcessDoneListener {
        void loginProcessDone();
    }
}
