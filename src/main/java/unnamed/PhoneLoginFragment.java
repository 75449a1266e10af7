/*
 * Runs the phone-number step of login, with Google sign-in as an alternative. onCreateView
 * inflates the layout and binds the views. onViewCreated then creates an OtpViewModel, builds the
 * tooltip, wires the listeners, prepares the Google client and subscribes to the view model, in
 * that order, because the listeners and observers use the tooltip, the client and the view model.
 * A valid typed number goes to viewModel.submitPhone, and a true phoneSubmitted event hands the
 * digits to the host LoginActivity. A suggested number from the view model is offered in a
 * tooltip, and a finished event closes the activity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.zenvevex.authentication.view.LoginActivity;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.utils.StringUtils;
import androidx.core.content.ContextCompat;

public class PhoneLoginFragment extends Fragment {

    // View references
    public TextView hintText;
    public ImageView logoImage;
    public TextView titleView;
    public TextView errorText;
    public FrameLayout contentFrame;
    public ProgressBar progressBar;
    public FrameLayout actionFrame;
    public TextInputLayout phoneLayout;
    public TextInputEditText phoneInput;
    public AppCompatButton loginButton;
    public MaterialButton continueButton;
    public LinearLayout headerLayout;

    // State and dependencies
    public String phoneNumber;
    public OtpViewModel viewModel;
    public GoogleSignInClient googleClient;
    /**
     * Built in setupViews. hideTooltip, showTooltipIfNeeded and the action-frame listener
     * dereference it without a null check, so they must not run before setupViews.
     */
    public AnchorTooltip tooltip;
    /**
     * Set to true the first time the tooltip is shown and not reset by this class. After that,
     * reaching two characters no longer re-shows the tooltip from the text watcher.
     */
    public boolean pendingSubmit;
    public String email;
    // Launches Google sign-in and passes the returned task to handleSignInResult
    public final ActivityResultLauncher<Void> signInLauncher =
            registerForActivityResult(
                    new ActivityResultContract<Void, Task<GoogleSignInAccount>>() {
                        // createIntent uses googleClient, which setupGoogleSignIn assigns, so the
                        // launcher must only be launched after onViewCreated.
                        @Override
                        public Intent createIntent(Context context, Void input) {
                            return googleClient.getSignInIntent();
                        }

                        @Override
                        public Task<GoogleSignInAccount> parseResult(int resultCode, Intent intent) {
                            return GoogleSignIn.getSignedInAccountFromIntent(intent);
                        }
                    },
                    this::handleSignInResult
            );

    /**
     * Must run before any other setup here, because the listeners and setup code all read these
     * fields.
     */
    private void initViews(View view) {
        titleView = view.findViewById(R.id.title_view);
        headerLayout = view.findViewById(R.id.header_layout);
        contentFrame = view.findViewById(R.id.content_frame);
        progressBar = view.findViewById(R.id.progress_bar);
        phoneLayout = view.findViewById(R.id.phone_layout);
        phoneInput = view.findViewById(R.id.phone_input);
        errorText = view.findViewById(R.id.error_text);
        actionFrame = view.findViewById(R.id.action_frame);
        loginButton = view.findViewById(R.id.login_button);
        continueButton = view.findViewById(R.id.continue_button);
        hintText = view.findViewById(R.id.hint_text);
        logoImage = view.findViewById(R.id.logo_image);
        logoImage.setContentDescription(getString(R.string.logo_description));
    }

    private void bindListeners() {
        // Tapping the logo behaves like the system back action.
        logoImage.setOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());

        // Clicks go through DebouncedClickListener, and the editor DONE action reaches the same
        // handler via performClick.
        loginButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismissTooltip();
                refreshPhoneValidity();
            }
        });

        continueButton.setOnClickListener(v -> {
            dismissTooltip();
            signInLauncher.launch(null);
        });

        // Toggles the suggestion tooltip; showing it still requires a non-empty suggested number.
        actionFrame.setOnClickListener(v -> {
            if (tooltip.isShowing()) {
                hideTooltip();
            } else {
                showTooltipIfNeeded();
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s.length() counts the raw text including spaces. The button can therefore be
                // enabled for text such as "0912 345 67" (11 characters, 9 digits), which
                // refreshPhoneValidity then rejects.
                setLoginEnabled(s.length() == 11);
                // At two characters the action frame and the suggestion tooltip appear, unless a
                // tooltip was already shown before; at nine characters the tooltip is dismissed.
                if (s.length() == 2 && !pendingSubmit) {
                    actionFrame.setVisibility(View.VISIBLE);
                    showTooltipIfNeeded();
                } else if (s.length() == 9) {
                    hideTooltip();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        phoneInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (phoneInput.length() == 11) {
                    loginButton.performClick();
                } else {
                    showMessage(R.string.invalid_phone);
                }
            }
            // Returning false leaves the action unconsumed, so the default editor behaviour still
            // runs.
            return false;
        });
    }

    public final void setupViews(View view) {
        // Unless the client id is "fa" (ignoring case), the phone entry UI is hidden. GONE views
        // give up their layout space, while INVISIBLE ones keep it.
        if (!AppContext.clientId.equalsIgnoreCase("fa")) {
            titleView.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            errorText.setVisibility(View.INVISIBLE);
            loginButton.setVisibility(View.INVISIBLE);
            headerLayout.setVisibility(View.INVISIBLE);
            actionFrame.setVisibility(View.INVISIBLE);
            contentFrame.setVisibility(View.INVISIBLE);
        }
        hintText.setText(getString(R.string.hint_text));
        phoneLayout.setErrorEnabled(false);
        phoneLayout.setHelperTextEnabled(false);
        // Anchored above the tooltip_anchor view and hidden when tapped; its text is set only when
        // it is shown, from phoneNumber.
        tooltip = AnchorTooltip.on(view.findViewById(R.id.tooltip_anchor))
                .position(AnchorTooltip.Position.TOP)
                .clickToHide(true)
                .textSize(TypedValue.COMPLEX_UNIT_SP, 12.0F)
                .typeface(FontLoader.getInstance().getTypeface(requireContext(), FontStyle.MEDIUM_FD))
                .textColor(getResources().getColor(R.color.tooltip_text))
                .color(getResources().getColor(R.color.tooltip_background));
    }

    /**
     * Removes every space and then trims, so " 0912 345 6789" becomes "09123456789".
     */
    private String getPhoneDigits() {
        String phoneStr = phoneInput.getText().toString();
        return phoneStr.replace(" ", "").trim();
    }

    private void setLoginEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
        if (enabled) {
            loginButton.setTextColor(requireActivity().getResources().getColor(android.R.color.white));
            loginButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.button_enabled));
        } else {
            loginButton.setTextColor(requireActivity().getResources().getColor(R.color.button_text_disabled));
            loginButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.button_disabled));
        }
    }

    private void showMessage(int resId) {
        showToast(getText(resId).toString());
    }

    /**
     * Routes the message to AppContext.listener when one is set; otherwise it shows a short Toast.
     */
    private void showToast(String message) {
        AppListener listener = AppContext.listener;
        if (listener != null) {
            listener.showMessage(getActivity(), message);
        } else {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Validates the space-free digits. A valid number clears the error text to its default color
     * and is submitted. An invalid one shows the invalid_phone text in red and sends no request.
     */
    private void refreshPhoneValidity() {
        String phoneDigits = getPhoneDigits();
        if (isValidPhone(phoneDigits)) {
            errorText.setText("");
            errorText.setTextColor(getResources().getColor(R.color.error_text_default));
            viewModel.submitPhone(getPhoneDigits());
        } else {
            errorText.setText(getString(R.string.invalid_phone));
            errorText.setTextColor(Color.RED);
        }
    }

    /**
     * A mobile number: 11 digits starting with 09.
     */
    private static boolean isValidPhone(String phone) {
        // matches requires the whole string to fit, so "09123456789" passes while "9123456789" and
        // "+989123456789" fail.
        return phone.matches("09\\d{9}");
    }

    /**
     * loading is unboxed, so the LiveData must never emit null here.
     */
    private void updateProgress(Boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_phone_login, container, false);
        initViews(root);
        return root;
    }

    /**
     * Null-checked counterpart of hideTooltip, used from onStop and the button handlers; it
     * dismisses without asking whether the tooltip is showing.
     */
    public final void dismissTooltip() {
        if (tooltip != null) {
            tooltip.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The factory supplies the LoginRepository singleton. The provider is scoped to this
        // fragment, so the view model lives as long as the fragment rather than the activity.
        viewModel = new ViewModelProvider(this, new OtpViewModelFactory(LoginRepository.getInstance())).get(OtpViewModel.class);
        setupViews(view);
        bindListeners();
        setupGoogleSignIn();
        observeViewModel();
    }

    public final void hideTooltip() {
        if (tooltip.isShowing()) {
            tooltip.dismiss();
        }
    }

    public final void showTooltipIfNeeded() {
        // Shows the suggested number as the tooltip text only when no tooltip is up and the
        // suggestion is non-empty. It also sets pendingSubmit, so the text watcher won't show the
        // tooltip again.
        if (!tooltip.isShowing() && StringUtils.isNotEmpty(phoneNumber)) {
            pendingSubmit = true;
            tooltip.text(phoneNumber).show();
        }
    }

    public final void setupGoogleSignIn() {
        // The built options ask for email, profile and an ID token for the id from
        // AppContext.getSessionId; the resulting client backs signInLauncher.
        GoogleSignInOptions opts = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestIdToken(AppContext.getSessionId())
                .build();
        googleClient = GoogleSignIn.getClient(requireContext(), opts);

        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        finishWithResult();
                    }
                });

    }

    public final void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // Only a failure of type ApiException is caught below; any other failure propagates.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // A null account ends quietly, with no message and no view-model call.
            if (account == null) {
                return;
            }
            email = account.getEmail();
            // The view model receives the ID token for sign-in, not the email.
            viewModel.signInWithGoogle(account.getIdToken());
        } catch (ApiException e) {
            showMessage(R.string.google_sign_in_failed);
            e.printStackTrace();
        }
    }

    public final void observeViewModel() {
        // Any emitted value, true or false, finishes the activity, because the lambda ignores it.
        viewModel.getFinished().observe(getViewLifecycleOwner(), finished -> finishWithResult());
        viewModel.getPhoneSubmitted().observe(getViewLifecycleOwner(), this::onPhoneSubmitted);
        phoneInput.requestFocus();
        // Stores the suggestion, and an empty one hides the action frame. Otherwise the frame
        // shows only if the input has focus, and the tooltip appears when the typed length is 2 to
        // 8: length 5 shows it, length 9 does not.
        viewModel.getSuggestedPhone().observe(getViewLifecycleOwner(), phone -> {
            phoneNumber = phone;
            if (!StringUtils.isNotEmpty(phoneNumber)) {
                actionFrame.setVisibility(View.INVISIBLE);
                return;
            }
            if (phoneInput.isFocused()) {
                actionFrame.setVisibility(View.VISIBLE);
            }
            int length = phoneInput.length();
            if (length < 9 && length >= 2) {
                showTooltipIfNeeded();
            }
        });
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::updateProgress);
        // Unlike showToast, the fallback Toast is skipped for an empty message, while a registered
        // listener receives the message regardless.
        viewModel.getErrors().observe(getViewLifecycleOwner(), error -> {
            ReadableError readableError = ReadableError.from(getContext(), error);
            String message = readableError.getMessage();
            AppListener listener = AppContext.listener;
            if (listener != null) {
                listener.showMessage(getActivity(), message);
            } else {
                if (StringUtils.isNotEmpty(message)) {
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The host must be a LoginActivity, or the cast throws ClassCastException. A false event does
     * nothing.
     */
    public final void onPhoneSubmitted(boolean submitted) {
        if (submitted) {
            LoginActivity activity = (LoginActivity) requireActivity();
            activity.showPhoneFragment(getPhoneDigits());
        }
    }

    public final void finishWithResult() {
        // The result is set before finish so that the caller receives RESULT_OK.
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissTooltip();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }
}
