/*
 * Shows a bottom sheet in which the user enters a one-time code sent to a phone number, with a
 * two-minute countdown before a resend is offered. onViewCreated binds the views, shows the
 * number, starts the SMS retriever and registers its receiver, wires the listeners (which also
 * start the timer), and only then subscribes to an OtpViewModel. A received SMS has its first run
 * of digits typed into the OtpView and submitted through the verify button. The view model's
 * verify result notifies the listener and then calls a0. onDestroy cancels the timer and
 * unregisters the receiver.
 */
package unnamed;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.zenvevex.authentication.view.OtpView;
import androidx.core.content.ContextCompat;

public class OtpBottomSheetFragment extends BottomSheetDialogFragment {
    private static final int LAYOUT_ID = Layouts.otpBottomSheet;
    /**
     * 120,000 ms is two minutes; with the 1,000 ms interval given below, onTick runs about once a
     * second.
     */
    private static final long COUNT_DOWN_MILLIS = 120_000L;

    public ProgressBar progressBar;
    public OtpView otpView;
    public AppCompatTextView timerText;
    public AppCompatTextView resendText;
    public AppCompatTextView phoneText;
    public TextView cancelText;
    public MaterialButton resendButton;
    public AppCompatButton verifyButton;
    public AppCompatImageView closeButton;
    /**
     * Set by newInstance and copied back from the arguments in onCreate, so a fragment recreated
     * from its bundle still knows the number.
     */
    @Nullable
    public String phoneNumber;
    /**
     * Because it lives only in this field, a fragment rebuilt by the system through its
     * no-argument constructor has a null listener, and onVerificationComplete then skips the
     * callback.
     */
    @Nullable
    public OtpVerifiedListener listener;
    /**
     * Set in the dialog's show listener from EdgeToEdgeUtils.setupNavBarColor and painted with the
     * navigation bar color there.
     */
    @Nullable
    public View windowView;

    /**
     * Assigned in observeViewModel, which runs last in onViewCreated. The click handlers wired
     * earlier read it only when clicked, after that assignment.
     */
    public OtpViewModel viewModel;

    /**
     * One timer instance is reused: startTimer calls start() again after a resend, which measures
     * the countdown afresh from its full length.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            timerText.setText(String.format(getString(Strings.remainingTimeFormat),
                    TextFormatUtils.formatTime(millisUntilFinished)));
        }

        @Override
        public void onFinish() {
            // Replaces the countdown with the resend prompt and hides the progress bar. This is
            // one of the two paths that expose resendButton; the other is a failed send.
            timerText.setText(String.format(getString(Strings.remainingTimeFormat), "0"));
            resendText.setVisibility(View.VISIBLE);
            resendButton.setVisibility(View.VISIBLE);
            timerText.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    };

    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the SMS retriever broadcast is handled. The status extra is read without a null
            // check, so an intent lacking it throws on getStatusCode.
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    String smsMessage = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    if (smsMessage != null) {
                        // Takes the first run of digits in the message. For example, "code 4821,
                        // valid 2 min" yields 4821, not 2.
                        Pattern pattern = Pattern.compile("([\\d]+)");
                        Matcher matcher = pattern.matcher(smsMessage);
                        if (matcher.find()) {
                            otpView.setText(matcher.group());
                            // Clicking verify routes the code through verifyOtp just as a manual
                            // tap would, which disables the button while the request runs.
                            verifyButton.performClick();
                            otpView.setEnabled(true);
                        }
                    }

                }
            }
        }
    };

    /**
     * The phone number is kept in the arguments bundle. The listener is held only in a field of
     * this instance.
     */
    public static OtpBottomSheetFragment newInstance(
            String phoneNumber,
            OtpVerifiedListener otpVerifiedListener) {
        Bundle args = new Bundle();
        args.putString("phoneNumber", phoneNumber);

        OtpBottomSheetFragment fragment = new OtpBottomSheetFragment();
        // Also set directly so the value is available before onCreate reads it back from the
        // arguments.
        fragment.phoneNumber = phoneNumber;
        fragment.listener = otpVerifiedListener;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getTheme() {
        return Styles.bottomSheetTheme;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The show listener is installed before the dialog is ever shown, so the expansion applies
        // on first display.
        configureDialog(dialog);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When present, the argument overwrites the field; after recreation, it is the only source
        // of the number.
        if (getArguments() != null && getArguments().containsKey("phoneNumber")) {
            phoneNumber = getArguments().getString("phoneNumber");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LAYOUT_ID, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. Views must be bound before showPhoneNumber and setListeners use them,
        // and setListeners starts the timer, whose callbacks write to those views.
        initViews(view);
        showPhoneNumber();
        registerSmsReceiver();
        setListeners();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further timer callbacks, which write to view fields. The receiver is
        // removed from the same activity it was registered on.
        countDownTimer.cancel();
        requireActivity().unregisterReceiver(smsReceiver);
    }

    private void initViews(View view) {
        progressBar = view.findViewById(Ids.progressBar);
        otpView = view.findViewById(Ids.otpView);
        timerText = view.findViewById(Ids.timerText);
        resendText = view.findViewById(Ids.resendText);
        phoneText = view.findViewById(Ids.phoneText);
        cancelText = view.findViewById(Ids.cancelText);
        resendButton = view.findViewById(Ids.resendButton);
        verifyButton = view.findViewById(Ids.verifyButton);
        closeButton = view.findViewById(Ids.closeButton);

    }

    private void observeViewModel() {
        // Scoped to this fragment through ViewModelProvider(this, ...), so the same OtpViewModel
        // is returned while the fragment's store lives. The factory is given the LoginRepository
        // singleton.
        viewModel = new ViewModelProvider(this, new ViewModelFactory(LoginRepository
                .getInstance())).get(OtpViewModel.class);
        viewModel.loadingState().k(getViewLifecycleOwner(), loading -> {
            // True restarts the countdown; false exposes resend and shows the code-send-failed
            // message.
            if (loading) {
                startTimer();
            } else {
                resendButton.setVisibility(View.VISIBLE);
                showMessage(Strings.codeSendFailed);
            }
        });

        viewModel.progressState()
                .k(getViewLifecycleOwner(), this::setProgressVisible);

        viewModel.errorState()
                .k(getViewLifecycleOwner(), this::showError);

        // onVerificationComplete does not inspect the VerifyResult: any emitted value counts as
        // success.
        viewModel.verifyState()
                .k(getViewLifecycleOwner(), this::onVerificationComplete);

    }

    private void setListeners() {
        closeButton.setOnClickListener(view -> a0());
        resendButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clears the typed code and hides the resend controls. The timer restarts only
                // when the loading state later reports true.
                otpView.setText("");
                resendText.setVisibility(View.INVISIBLE);
                resendButton.setVisibility(View.INVISIBLE);
                viewModel.resendCode(phoneNumber);
            }
        });

        // The completion flag drives the verify button's enabled state and its matching colors.
        otpView.setOtpCompletionListener(this::setVerifyEnabled);
        verifyButton.setOnClickListener(view -> verifyOtp(otpView.getText().toString()));

        // Any editor action submits, and returning true consumes it; empty input is still ignored
        // by verifyOtp.
        otpView.setOnEditorActionListener((v, actionId, event) -> {
            verifyOtp(otpView.getText().toString());
            return true;
        });

        cancelText.setOnClickListener(view -> a0());
        startTimer();
    }

    public final void verifyOtp(String codeInput) {
        // Empty or null input does nothing. Otherwise verify stays disabled until showError
        // re-enables it or the sheet handles a result.
        if (!TextUtils.isEmpty(codeInput)) {
            setVerifyEnabled(false);
            viewModel.submitOtp(phoneNumber, codeInput);
        }
    }

    public final void startTimer() {
        timerText.setVisibility(View.VISIBLE);
        resendText.setVisibility(View.INVISIBLE);
        resendButton.setVisibility(View.INVISIBLE);
        countDownTimer.start();
    }

    public final void showPhoneNumber() {
        phoneText.setText(String.format(getString(Strings.codeSentToFormat),
                phoneNumber));
    }

    public final void onVerificationComplete(VerifyResult result) {
        // The listener is notified first and a0 is called afterwards; a null listener skips only
        // the callback.
        if (listener != null) {
            listener.onSuccess();
        }
        a0();
    }

    public final void setVerifyEnabled(boolean enable) {
        verifyButton.setEnabled(enable);
        // Text color and background change together, so the button's look always matches its
        // enabled state.
        if (enable) {
            verifyButton.setTextColor(requireActivity().getResources().getColor(android.R.color.white));
            verifyButton.setBackground(ContextCompat.getDrawable(requireContext(), Drawables.verifyButtonEnabled));
        } else {
            verifyButton.setTextColor(requireActivity().getResources().getColor(Colors.disabledText));
            verifyButton.setBackground(ContextCompat.getDrawable(requireContext(), Drawables.verifyButtonDisabled));
        }

    }

    public final void setProgressVisible(Boolean show) {
        // Uses GONE here, unlike INVISIBLE in onFinish, so the bar gives up its layout space. A
        // null Boolean would fail on unboxing.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showError(Throwable error) {
        ErrorResponseDto errorResponseDto = ErrorMessageResolver.resolve(getContext(), error);
        String message = errorResponseDto.getMessage();
        // Re-enabled before the message check so a retry is possible even when no toast is shown.
        setVerifyEnabled(true);

        if (TextFormatUtils.hasText(message)) {
            showToast(message);
        }
    }

    private void showMessage(int message) {
        showToast(getText(message).toString());
    }

    private void showToast(String message) {
        // When a global listener is set on AppContext, it takes over message display; otherwise a
        // short Toast is used.
        if (AppContext.listener != null) {
            AppContext.listener.showMessage(getActivity(), message);
        } else {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void configureDialog(@NonNull Dialog dialog) {
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog dialog1 = (BottomSheetDialog) dialogInterface;
            // If the sheet container is found, STATE_EXPANDED is passed to its behavior and the
            // navigation bar is colored. A missing container or window skips that work.
            FrameLayout bottomSheet = dialog1.findViewById(Ids.bottomSheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.k1(BottomSheetBehavior.STATE_EXPANDED);
                Window window = dialog1.getWindow();
                if (window != null) {
                    int color = ContextCompat.getColor(window.getContext(), Colors.navigationBar);
                    windowView = EdgeToEdgeUtils.setupNavBarColor(window);
                    windowView.setBackgroundColor(color);
                    EdgeToEdgeUtils.setNavigationBarStyle(window, false, color);
                }
            }
        });
    }

    public void registerSmsReceiver() {
        // Starts the SMS retriever before registering the receiver that gets its broadcast; both
        // task callbacks do nothing.
        ActionContext<Void> task = SmsCodeRetriever.getClient(requireActivity()).startRetriever();
        task.addOnSuccessListener((SuccessListener<Void>) aVoid -> {

        });
        task.addOnFailureListener(e -> {
        });

        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Requiring this sender permission limits delivery to broadcasters that hold it.
        String senderPermission = "com.google.android.gms.auth.api.phone.permission.SEND";

        // From API 33 the overload with an explicit exported flag is used. The broadcast comes
        // from Play services, outside this app, so the receiver must be exported.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            requireActivity().registerReceiver(smsReceiver, intentFilter, senderPermission, null, Context.RECEIVER_EXPORTED);
        } else {
            requireActivity().registerReceiver(smsReceiver, intentFilter, senderPermission, null);
        }
    }

    /**
     * Invoked at most once per verify result, just before the sheet calls a0.
     */
    public interface OtpVerifiedListener {
        void onSuccess();
    }
}
