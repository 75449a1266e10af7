/*
 * Verifies a one-time code sent by SMS to the phone number given in the fragment arguments. Once
 * the view exists it wires the listeners, starts a two-minute countdown, starts the SMS Retriever
 * and registers a receiver that takes the code from the incoming message and clicks verify. Verify
 * and resend requests go to OtpViewModel. Its LiveData then drive the spinner, error messages,
 * restarting the countdown and, on success, finishing the activity with RESULT_OK. onDestroy
 * cancels the timer and unregisters the receiver.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.zenvevex.authentication.view.OtpView;
import org.zenvevex.belrotro.utils.StringUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.content.ContextCompat;

public class OtpVerificationFragment extends Fragment {
    /**
     * Passed to registerReceiver as the permission the broadcaster must hold, so only senders with
     * it can reach smsReceiver.
     */
    private static final String SMS_RETRIEVER_SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    public OtpViewModel viewModel;
    public ProgressBar progressBar;
    public OtpView otpView;
    public AppCompatTextView timerText;
    public AppCompatTextView hintText;
    public MaterialButton resendButton;
    public AppCompatButton verifyButton;
    public ImageView backButton;

    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

                // Status code 0 is the success code; any other status leaves the screen untouched.
                if (status != null && status.getStatusCode() == 0) {
                    String otpMessageBody = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");

                    if (otpMessageBody != null) {
                        // The first run of digits in the message is taken as the code.
                        Pattern pattern = Pattern.compile("([\\d]+)");
                        Matcher matcher = pattern.matcher(otpMessageBody);
                        // For a message such as "Code: 4821, valid 2 min" the first match is
                        // "4821".
                        if (matcher.find()) {
                            otpView.setText(matcher.group());
                            // performClick runs the verify listener, which reads otpView's text,
                            // so the text must be set first.
                            verifyButton.performClick();
                            otpView.setEnabled(true);
                        }
                    }
                }
            }
        }
    };

    /**
     * Runs for two minutes in one-second steps. Each tick shows the remaining time through
     * formatTime. When it finishes, it shows the resend hint and button and hides the timer and
     * spinner. startCountdown reuses this same instance for every resend.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(2),
            TimeUnit.SECONDS.toMillis(1)) {
        @Override
        public void onTick(long millisUntilFinished) {
            timerText.setText(String.format(getString(AuthStringIds.timer_format), formatTime(millisUntilFinished)));
        }

        @Override
        public void onFinish() {
            timerText.setText(String.format(getString(AuthStringIds.timer_format), "0"));
            hintText.setVisibility(View.VISIBLE);
            resendButton.setVisibility(View.VISIBLE);
            timerText.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so its callbacks stop updating this fragment's views. The
        // receiver registered in onViewCreated is removed from the same activity it was registered
        // with.
        countDownTimer.cancel();
        requireActivity().unregisterReceiver(smsReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment, and the factory injects the shared
        // LoginRepository instance.
        viewModel = new ViewModelProvider(this, new OtpViewModelFactory(LoginRepository.getInstance()))
                .get(OtpViewModel.class);

        // The views found in onCreateView already exist here. setupListeners also starts the
        // countdown, and the observers are attached last.
        setupTexts(view);
        setupListeners();
        registerSmsReceiver();
        observeViewModel();
    }

    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(AuthLayoutIds.fragment_otp_verification, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        progressBar = view.findViewById(AuthViewIds.progress_bar);
        otpView = view.findViewById(AuthViewIds.otp_view);
        timerText = view.findViewById(AuthViewIds.timer_text);
        hintText = view.findViewById(AuthViewIds.hint_text);
        resendButton = view.findViewById(AuthViewIds.resend_button);
        verifyButton = view.findViewById(AuthViewIds.verify_button);
        backButton = view.findViewById(AuthViewIds.back_button);
    }

    private void setupTexts(View view) {
        ((TextView) view.findViewById(AuthViewIds.title_text)).setText(getString(AuthStringIds.otp_title));
        ((TextView) view.findViewById(AuthViewIds.description_text))
                .setText(String.format(getString(AuthStringIds.otp_description_format), getPhoneNumber()));
    }

    private void setupListeners() {
        // Goes through the activity's back dispatcher, so registered back callbacks run just as
        // they would for a system back press.
        backButton.setOnClickListener(view -> requireActivity().getOnBackPressedDispatcher().onBackPressed());

        resendButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The entered code is cleared, and hint and button are hidden so resend cannot be
                // pressed again until the view model reports a result.
                otpView.setText("");
                hintText.setVisibility(View.INVISIBLE);
                resendButton.setVisibility(View.INVISIBLE);
                viewModel.resendCode(getPhoneNumber());
            }
        });

        // The completion listener's boolean feeds straight into setVerifyEnabled, so verify is
        // enabled only while otpView reports a complete code.
        otpView.setOtpCompletionListener(this::setVerifyEnabled);

        verifyButton.setOnClickListener(v -> verifyCode(otpView.getText().toString()));
        // Any editor action triggers verification and is consumed by returning true.
        otpView.setOnEditorActionListener((v, actionId, event) -> {
            verifyCode(otpView.getText().toString());
            return true;
        });

        startCountdown();
    }

    private void startCountdown() {
        timerText.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.INVISIBLE);
        resendButton.setVisibility(View.INVISIBLE);
        countDownTimer.start();
    }

    /**
     * Besides setEnabled, the text colour and background are swapped so the disabled state is
     * visible.
     */
    private void setVerifyEnabled(boolean enabled) {
        verifyButton.setEnabled(enabled);
        if (enabled) {
            verifyButton.setTextColor(requireActivity().getResources().getColor(android.R.color.white));
            verifyButton.setBackground(ContextCompat.getDrawable(requireContext(), AuthDrawableIds.verify_button_enabled));
        } else {
            verifyButton.setTextColor(requireActivity().getResources().getColor(ColorIds.disabled_text));
            verifyButton.setBackground(ContextCompat.getDrawable(requireContext(), AuthDrawableIds.verify_button_disabled));
        }
    }

    public void registerSmsReceiver() {
        Task task = SmsRetriever.getClient(requireActivity()).startSmsRetriever();
        // The success and failure listeners do nothing; the receiver below is registered whatever
        // the outcome.
        task.addOnSuccessListener(unused -> {
        });
        task.addOnFailureListener(e -> {
        });

        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // From API 33 the export flag can be passed. The receiver is exported so that the SMS
        // Retriever broadcast from outside the app can arrive, still limited by the send
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(smsReceiver, intentFilter, SMS_RETRIEVER_SEND_PERMISSION, null,
                    Context.RECEIVER_EXPORTED);
        } else {
            requireActivity().registerReceiver(smsReceiver, intentFilter, SMS_RETRIEVER_SEND_PERMISSION, null);
        }
    }

    private void observeViewModel() {
        // On success the countdown restarts. On failure only the resend button comes back along
        // with an error message, and the hint stays hidden.
        viewModel.getResendResult().observe(getViewLifecycleOwner(), flag -> {
            if (flag) {
                startCountdown();
            } else {
                resendButton.setVisibility(View.VISIBLE);
                showMessage(AuthStringIds.resend_failed);
            }
        });

        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);

        viewModel.getErrors().observe(getViewLifecycleOwner(), this::onVerifyError);

        viewModel.getVerifyResult().observe(getViewLifecycleOwner(), this::onVerifySuccess);
    }

    /**
     * While loading, the spinner shows and the timer text hides. When loading ends only the
     * spinner is hidden, and the timer stays hidden until startCountdown or onFinish changes it.
     */
    private void setLoading(Boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            timerText.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void onVerifyError(Throwable e) {
        // Re-enables the verify button that verifyCode disabled, so the user can retry after an
        // error.
        setVerifyEnabled(true);
        String message = ReadableError.from(getContext(), e).getMessage();
        // Errors that produce a blank message are not shown.
        if (StringUtils.isNotBlank(message)) {
            showMessage(message);
        }
    }

    private void onVerifySuccess(VerifyResult result) {
        // The result carries no data; the calling activity only learns that verification
        // succeeded.
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    private void verifyCode(String code) {
        // TextUtils.isEmpty is also true for null, so empty input from the button or editor action
        // is ignored.
        if (TextUtils.isEmpty(code))
            return;
        // Disabled before the request so the same code cannot be sent again until onVerifyError
        // re-enables the button.
        setVerifyEnabled(false);
        viewModel.verify(getPhoneNumber(), code);
    }

    private void showMessage(int messageId) {
        showMessage(getText(messageId).toString());
    }

    private void showMessage(String message) {
        AppListener handler = AppContext.listener;
        // A global AppContext.listener, when set, takes over message display; otherwise a short
        // Toast is shown.
        if (handler != null) {
            handler.showMessage(getActivity(), message);
        } else {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public final String getPhoneNumber() {
        // null when the fragment has no arguments or no "phone_number" entry.
        return getArguments() != null ? getArguments().getString("phone_number") : null;
    }

    public final String formatTime(long millis) {
        // Seconds come before minutes and only seconds are zero-padded: 65000 ms gives 65 s, so
        // minutes 1 and seconds 5, which formats as "05 : 1".
        int totalSeconds = (int) (millis / 1000);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return (seconds < 10 ? "0" + seconds : seconds) + " : " + minutes;
    }
}
