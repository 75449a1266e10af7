/*
 * Shows code entry for one phone number, checks codes through its own OtpViewModel, and offers a
 * resend once a two-minute countdown runs out. onViewCreated looks up the views, fills in the
 * subtitle, registers an SMS Retriever receiver on the activity, attaches listeners and starts the
 * countdown, and only then observes the view model. A retrieved SMS fills the code field and
 * clicks submit. verifyOtp disables submit while a request runs, and an error turns it back on. A
 * successful check tells the listener and dismisses the sheet, and onDestroy cancels the timer and
 * unregisters the receiver.
 */
package org.zenvevex.authentication.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import auth.Colors;
import auth.Drawables;
import auth.Ids;
import auth.Layouts;
import auth.Strings;
import auth.Styles;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.Utils;
import org.zenvevex.belrotro.explore.presentation.utils.SingleClickListener;
import org.zenvevex.belrotro.utils.StringUtils;

import unnamed.AppContext;
import unnamed.AppListener;
import unnamed.LoginRepository;
import unnamed.OtpViewModel;
import unnamed.OtpViewModelFactory;
import unnamed.ReadableError;
import unnamed.VerifyResult;

public class OtpBottomSheet extends BottomSheetDialogFragment {
    public ProgressBar progressBar;
    public String phoneNumber;
    public OtpView otpView;
    public AppCompatTextView timerText;
    public AppCompatTextView resendText;
    public AppCompatTextView subtitleText;
    public TextView cancelText;
    public MaterialButton resendButton;
    public AppCompatImageView closeButton;
    public AppCompatButton submitButton;
    public LoginProcessDoneListener listener;
    public OtpViewModel viewModel;

    /**
     * Counts 120000 ms down in 1000 ms ticks and writes each remaining time through
     * Utils.formatRemainingTime. Being one final instance, each later start call runs the same
     * timer again from the full two minutes.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {

        public void onTick(long millisUntilFinished) {
            timerText.setText(String.format(getString(Strings.remaining_time), Utils.formatRemainingTime(millisUntilFinished)));
        }

        // At zero the countdown text and progress bar are hidden and the resend prompt and button
        // appear.
        public void onFinish() {
            timerText.setText(String.format(getString(Strings.remaining_time), "0"));
            resendText.setVisibility(View.VISIBLE);
            resendButton.setVisibility(View.VISIBLE);
            timerText.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    };

    private void onCloseClicked(final View view) {
        dismiss();
    }

    private void onSubmitClicked(final View view) {
        verifyOtp(otpView.getText().toString());
    }

    /**
     * Any editor action, not only Done, tries to verify, and returning true consumes it.
     */
    private boolean onOtpEditorAction(final TextView textView, final int i, final KeyEvent keyEvent) {
        final String otp = otpView.getText().toString();
        verifyOtp(otp);
        return true;
    }

    private void onCancelClicked(final View view) {
        dismiss();
    }

    private static void onSmsStartSuccess(final Void aVoid) {
    }

    private static void onSmsStartFailure(final Exception ignored) {
    }

    /**
     * Registration does not wait for the retriever task, whose success and failure callbacks do
     * nothing. The receiver requires the retriever's send permission of any broadcaster, and the
     * overload that takes the exported flag exists from API 33.
     */
    public void startSmsRetriever2() {
        Task<Void> task = SmsRetriever.getClient(requireActivity()).startSmsRetriever();

        task.addOnSuccessListener(OtpBottomSheet::onSmsStartSuccess);

        task.addOnFailureListener(OtpBottomSheet::onSmsStartFailure);

        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            requireActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only SMS_RETRIEVED intents with a SUCCESS status and a non-null message are handled;
            // any other status is ignored.
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    return;
                }
                Status smsRetrieverStatus = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

                if (smsRetrieverStatus != null && smsRetrieverStatus.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    if (message != null) {
                        // The first run of digits in the SMS is the code
                        Pattern pattern = Pattern.compile("([\\d]+)");
                        Matcher matcher = pattern.matcher(message);
                        // For example, "Your code 4821 expires in 2 minutes" yields "4821". The
                        // submit click goes through verifyOtp, so it does nothing while submit is
                        // disabled.
                        if (matcher.find()) {
                            otpView.setText(matcher.group());
                            submitButton.performClick();
                            otpView.setEnabled(true);
                        }
                    }
                }
            }
        }
    };

    /**
     * A failed resend shows the button again with an error message, while resendText stays hidden.
     */
    private void onResendResult(Boolean success) {
        if (success) {
            startCountdown();
        } else {
            resendButton.setVisibility(View.VISIBLE);
            showErrorResource(Strings.request_failed);
        }
    }

    /**
     * This re-enables submit, which verifyOtp disabled.
     */
    public final void onVerifyError(final Throwable throwable) {
        final String message = ReadableError.from(getContext(), throwable).getMessage();
        setSubmitEnabled(true);
        // An empty readable message still re-enables submit but shows no message.
        if (StringUtils.isNotEmpty(message)) {
            showToast(message);
        }
    }

    /**
     * The result itself is not read: any emission notifies the listener and closes the sheet.
     */
    public final void onVerified(final VerifyResult verifyResult) {
        if (listener != null) {
            listener.loginProcessDone();
        }
        dismiss();
    }

    /**
     * The phone number is kept in the arguments bundle. The listener is held only in a field; a
     * recreated fragment reports through the LoginBottomSheet that holds it instead.
     */
    public static OtpBottomSheet newInstance(final String phoneNumber, final LoginProcessDoneListener loginProcessDoneListener) {
        Bundle args = new Bundle();
        args.putString("phoneNumber", phoneNumber);
        OtpBottomSheet fragment = new OtpBottomSheet();
        fragment.phoneNumber = phoneNumber;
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
        // Reading the number back from the arguments restores it after recreation, when the field
        // set by newInstance would be null.
        if (getArguments() != null && getArguments().containsKey("phoneNumber")) {
            phoneNumber = getArguments().getString("phoneNumber");
        }
        if (listener == null && getParentFragment() instanceof LoginBottomSheet) {
            listener = ((LoginBottomSheet) getParentFragment())::notifyLoginDone;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        attachShowListener(dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layouts.otp_bottom_sheet, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the finish callback. Unregistering pairs with the
        // registration in startSmsRetriever2, which onViewCreated calls.
        countDownTimer.cancel();
        requireActivity().unregisterReceiver(smsReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        showPhoneSubtitle();
        startSmsRetriever2();
        setListeners();
        initViewModel();
    }

    public final void setListeners() {
        closeButton.setOnClickListener(this::onCloseClicked);
        // Clears the entered code and hides the resend controls until onResendResult either
        // restarts the countdown or shows the button again.
        resendButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                otpView.setText("");
                resendText.setVisibility(View.INVISIBLE);
                resendButton.setVisibility(View.INVISIBLE);
                viewModel.resendCode(phoneNumber);
            }
        });
        // The OTP view's completion callback passes its boolean straight to setSubmitEnabled.
        otpView.setOtpCompletionListener(this::setSubmitEnabled);
        submitButton.setOnClickListener(this::onSubmitClicked);
        otpView.setOnEditorActionListener(this::onOtpEditorAction);
        cancelText.setOnClickListener(this::onCancelClicked);
        startCountdown();
    }

    public final void verifyOtp(final String otp) {
        // Empty codes and calls made while submit is disabled are dropped. This stops taps, editor
        // actions and SMS auto-fill from sending a second request while one is pending.
        if (TextUtils.isEmpty(otp) || !submitButton.isEnabled()) return;
        setSubmitEnabled(false);
        viewModel.verify(phoneNumber, otp);
    }

    public final void startCountdown() {

        timerText.setVisibility(View.VISIBLE);

        resendText.setVisibility(View.INVISIBLE);
        resendButton.setVisibility(View.INVISIBLE);
        countDownTimer.start();
    }

    public final void initViewModel() {
        // Scoped to this fragment, so this is a different OtpViewModel from the one
        // LoginBottomSheet sent the number through.
        viewModel = new ViewModelProvider(this, new OtpViewModelFactory(LoginRepository.getInstance()))
                .get(OtpViewModel.class);

        viewModel.getResendResult().observe(getViewLifecycleOwner(), this::onResendResult);

        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setProgressVisible);

        viewModel.getErrors().observe(getViewLifecycleOwner(), this::onVerifyError);

        viewModel.getVerifyResult().observe(getViewLifecycleOwner(), this::onVerified);
    }

    public final void attachShowListener(final Dialog bottomsheetDialog) {
        bottomsheetDialog.setOnShowListener(this::expandBottomSheet);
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

    public final void setSubmitEnabled(final boolean enabled) {
        submitButton.setEnabled(enabled);
        if (enabled) {
            submitButton.setTextColor(requireActivity().getResources().getColor(android.R.color.white));
            submitButton.setBackground(ContextCompat.getDrawable(requireContext(), Drawables.button_enabled));
        } else {
            submitButton.setTextColor(requireActivity().getResources().getColor(Colors.text_disabled));
            submitButton.setBackground(ContextCompat.getDrawable(requireContext(), Drawables.button_disabled));
        }
    }

    public final void setProgressVisible(final Boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void showPhoneSubtitle() {
        subtitleText.setText(String.format(getString(Strings.code_sent_to), phoneNumber));
    }

    public final void showErrorResource(final int resourceId) {
        showToast(getText(resourceId).toString());
    }

    public final void showToast(final String message) {
        // Messages go through the app-wide listener when one is set, or else through a short
        // Toast, the same as in LoginBottomSheet.
        final AppListener listener = AppContext.listener;
        if (listener != null) {
            listener.showMessage(getActivity(), message);
        } else {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public final void initViews(final View view) {
        progressBar = view.findViewById(Ids.progress_bar);
        otpView = view.findViewById(Ids.otp_view);
        timerText = view.findViewById(Ids.timer_text);
        resendText = view.findViewById(Ids.resend_text);
        subtitleText = view.findViewById(Ids.subtitle_text);
        cancelText = view.findViewById(Ids.cancel_text);
        resendButton = view.findViewById(Ids.resend_button);
        submitButton = view.findViewById(Ids.submit_button);
        closeButton = view.findViewById(Ids.close_button);
    }

    public interface LoginProcessDoneListener {
        void loginProcessDone();
    }
}
