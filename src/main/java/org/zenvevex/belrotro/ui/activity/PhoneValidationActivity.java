/*
 * Drives the SMS code check that follows phone number entry: the user types a code, or one is read
 * from an incoming SMS, and it is checked with the server before the phone login. A successful
 * check starts a chain of calls. The notification id is deleted first, then a password-grant login
 * is made, then the token is saved, personal points are synced and the activity finishes with
 * RESULT_OK. A resend countdown is kept in the view model's remainingTime LiveData.
 * startResendTimer lowers that value once per tick, and onRemainingTimeChanged switches the resend
 * and confirm buttons and redraws the mm:ss text. The SMS receiver is registered in init and
 * unregistered in onDestroy.
 */
package org.zenvevex.belrotro.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.zenvevex.belrotro.core.BaseActivity;
import org.client.core.network.ApiClient;
import org.client.core.network.model.BaseResponse;
import org.client.core.network.model.ErrorResponse;
import org.client.core.network.model.TokenResponse;
import org.client.core.ui.fragment.dialog.LoadingDialog;
import org.client.core.ui.util.ToastUtils;
import org.client.core.util.AccountUtils;
import org.client.core.util.AnalyticsUtils;
import org.client.core.util.DeviceUtils;
import org.client.core.util.ValidationUtils;
import org.greenrobot.eventbus.EventBus;
import org.belrotro.utils.FontUtils;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointHelper;
import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointModel;
import org.zenvevex.belrotro.model.viewModel.PhoneValidationActivityViewModel;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneValidationActivity extends BaseActivity {

    public EditText validationCodeInput;
    public TextView timeoutText;
    public TextInputLayout validationInputLayout;
    public TextView validationCodeMessage;
    public View resendCodeButton;
    public RelativeLayout confirmButton;

    /**
     * Holds the remainingTime LiveData, so the countdown value outlives the activity when the view
     * model is kept.
     */
    public PhoneValidationActivityViewModel viewModel;
    /**
     * Read from the "phoneNumber" intent extra and left null when the extra is absent; it is used
     * by the verify, login and resend requests and by the message on screen.
     */
    public String phoneNumber;

    /**
     * Created and registered once by registerSmsReceiver and unregistered in onDestroy.
     */
    public BroadcastReceiver smsReceiver;
    /**
     * Countdown length in seconds, shared by every instance because it is static; with 120 the
     * timer text starts at "02:00".
     */
    public static int resendTimeout = 120;

    @Override
    public void init() {
        setContentView(R.layout.activity_phone_validation);
        validationCodeInput = findViewById(R.id.etValidationCode);
        timeoutText = findViewById(R.id.tvTimeout);
        validationInputLayout = findViewById(R.id.vTextInputLayout);
        validationCodeMessage = findViewById(R.id.tvValidationCodeMessage);
        resendCodeButton = findViewById(R.id.bResendCode);
        findViewById(R.id.vRemainingTime);


        findViewById(R.id.bChangePhoneNumber).setOnClickListener(this::onChangePhoneClicked);
        confirmButton = findViewById(R.id.bConfirmValidationCode);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        findViewById(R.id.backImageView).setOnClickListener(this::onBackImageClicked);

        viewModel = new ViewModelProvider(this).get(PhoneValidationActivityViewModel.class);
        // A fresh view model has no value yet. -100 marks "countdown never started";
        // load turns it into 0 and starts the timer. A view model that is kept, as on
        // rotation, already holds a value, so the countdown is not restarted.
        if (viewModel.getRemainingTime().getValue() == null) {
            viewModel.getRemainingTime().setValue(-100);
        }

        // Without the extra, phoneNumber stays null and is sent that way in later requests.
        if (getIntent().hasExtra("phoneNumber")) {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
        }
        // Starts SMS listening during init, so a code can arrive before the user types anything.
        registerSmsReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in registerSmsReceiver; the null check skips the
        // call when no receiver was created.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

    private void onChangePhoneClicked(View v) {
        returnToPreviousScreen();
    }

    private void onConfirmClicked(View v) {
        validateAndSubmitCode();
    }


    private void onBackImageClicked(View v) {
        goBack();
    }

    /**
     * Back button click action.
     */
    public void goBack() {
        onBackPressed();
    }

    /**
     * Returns to the previous screen.
     */
    public void returnToPreviousScreen() {
        // Takes the same back handling as the back image, so no RESULT_OK is set on this path.
        onBackPressed();
    }

    /**
     * Confirm the validation code with server.
     */
    public void validateAndSubmitCode() {
        final String code = validationCodeInput.getEditableText().toString();

        // The format check is done by ValidationUtils before any request is made; a code that
        // fails it never reaches the server.
        if (ValidationUtils.isValidCode(code)) {
            validationInputLayout.setErrorEnabled(false);
            showLoading(true, getString(R.string.waiting_for_data));
            final String rawCode = validationCodeInput.getText().toString();
            // Sends the typed code with this device's client id and the phone number; the answer
            // decides whether loginWithPhone runs.
            ApiClient.getInstance().getUserService().verifyCode(code, DeviceUtils.getClientId(this), phoneNumber).enqueue(
                    new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call,
                                               Response<BaseResponse> response) {
                            // Reached only on an HTTP response; network errors go to onFailure
                            // below.
                            if(response != null) {
                                if (response.isSuccessful()) {
                                    // A body code of 0 means the code was accepted. The loading
                                    // dialog is left showing here because loginWithPhone hides it
                                    // at the end of its own chain.
                                    if (response.body().code == 0) {
                                        loginWithPhone(phoneNumber, rawCode);
                                    } else {
                                        ToastUtils.show(PhoneValidationActivity.this,
                                                getString(R.string.entered_code_is_wrong));
                                        showLoading(false, "");
                                    }
                                    // Runs for both accepted and rejected codes, as long as the
                                    // HTTP call succeeded.
                                    DeviceUtils.hideKeyboard(PhoneValidationActivity.this);
                                } else {
                                    showLoading(false, "");
                                    if (!isFinishing()) {
                                        // Prefers the first server message from the body; when
                                        // there is none, it falls back to the errorMessage parsed
                                        // from the error body. No toast is shown while the
                                        // activity is finishing.
                                        if (response.body() != null && response.body().messages.size() > 0) {
                                            String message = (String) response.body().messages.get(0);
                                            ToastUtils.show(PhoneValidationActivity.this, message);
                                        } else {
                                            final ResponseBody errorBody = response.errorBody();
                                            if (errorBody != null) {
                                                ToastUtils.show(PhoneValidationActivity.this,
                                                        parseErrorBodyFor(errorBody).errorMessage);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call,
                                              Throwable t) {
                            showLoading(false, "");
                            if (!isFinishing()) {
                                ToastUtils.show(PhoneValidationActivity.this,
                                        "خطا در ارتباط با سرور");
                            }
                        }
                    });
        } else {
            // A badly formed code only marks the input layout; the TextWatcher in listener clears
            // the mark on the next edit.
            validationInputLayout.setErrorEnabled(true);
            validationInputLayout.setError(FontUtils.getSpannableString(
                    this, "کد وارد شده صحیح نمی باشد.", Color.RED));
        }
    }

    /**
     * Completes the activity with {@link android.app.Activity#RESULT_OK}.
     */
    public final void finishWithSuccess() {
        // Lets the calling screen tell a completed login from a plain back press, which leaves the
        // default result.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * It will parse given body to {@link ErrorResponse} to get error messages.
     */
    @NonNull
    public final ErrorResponse parseErrorBodyFor(
            ResponseBody errorBody) {
        ErrorResponse error;
        try {
            Gson gson = new Gson();
            // Only JSON I/O and syntax errors are caught here; any other exception passes to the
            // caller.
            error = gson.fromJson(errorBody.c(),
                    new TypeToken<ErrorResponse>() {
                    }.getType());
        } catch (JsonIOException | JsonSyntaxException parseException) {
            error = new ErrorResponse();
        }
        // Gson can return null, for example for an empty body, so this check together with the
        // catch guarantees the @NonNull result: a blank ErrorResponse instead of null.
        if (error == null) {
            error = new ErrorResponse();
        }
        return error;
    }

    /**
     * This function shows and hides loading screen.
     *
     * @param status  : if it's true loading screen will show, otherwise loading screen will hide.
     * @param message : text message should be shown on loading dialog.
     */
    public final void showLoading(boolean status, String message) {
        if (status) {
            // The class name is the tag; the hide branch looks up the dialog by the same tag, so
            // the two must match.
            LoadingDialog.newInstance(message).show(getSupportFragmentManager(),
                    LoadingDialog.class.getName());
        } else {
            final Fragment waitingFragment = getSupportFragmentManager().findFragmentByTag(LoadingDialog.class.getName());
            // Acts only on a dialog that is found and visible; a hide request with no dialog
            // showing does nothing.
            if (waitingFragment != null && waitingFragment.isVisible()) {
                final FragmentTransaction ft = getSupportFragmentManager().m();
                ft.q(waitingFragment);
                ft.i();

            }
        }
    }

    public final void loginWithPhone(final String phone, final String code) {
        // Without a network no request is made, and the dialog left by validateAndSubmitCode is
        // hidden here.
        if (!DeviceUtils.isNetworkAvailable(PhoneValidationActivity.this)) {
            ToastUtils.show(this,
                    "برای ورود به اینترنت نیاز است");
            showLoading(false, "");
        } else {
            String deviceId = DeviceUtils.getDeviceId(this);
            // The device's notification id must be deleted successfully before the login call; any
            // failure at this step ends the chain, hides loading and logs its own analytics key.
            ApiClient.getInstance().getNotificationService().deleteNotificationId(deviceId).enqueue(
                    new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call,
                                               Response<BaseResponse> response) {
                            if (response.isSuccessful()) {
                                // Logs in with the password grant. The username joins client id
                                // and phone with a plus sign, so client id X and phone Y give
                                // "X+Y", and the verified SMS code is used as the password.
                                ApiClient.getInstance().getUserService().login("password",
                                        DeviceUtils.getClientId(PhoneValidationActivity.this) + "+" + phone, code).enqueue(
                                        new Callback<TokenResponse>() {
                                            @Override
                                            public void onResponse(Call<TokenResponse> call,
                                                                   Response<TokenResponse> response) {
                                                // Hidden before the result is checked, so the dialog
                                                // goes away on both success and error.
                                                showLoading(false, "");
                                                if (response.isSuccessful()) {
                                                    final TokenResponse loginResponse = response.body();
                                                    // The token and phone are stored before the sync and
                                                    // finish calls that follow.
                                                    AccountUtils.saveToken(getApplicationContext(),
                                                            loginResponse.accessToken,
                                                            loginResponse.refreshToken,
                                                            loginResponse.tokenType,
                                                            loginResponse.expiresIn,
                                                            phone,
                                                            false);

                                                    // The sync runs asynchronously; finishWithSuccess is
                                                    // called right after and does not wait for it.
                                                    syncPersonalPoints();
                                                    finishWithSuccess();
                                                } else {
                                                    // Each failure point in the chain logs a different
                                                    // key, so analytics can tell which step failed.
                                                    logFcmStatus("phoneV.login");
                                                    ToastUtils.show(PhoneValidationActivity.this,
                                                            "خطا در ارتباط با سرور");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<TokenResponse> call,
                                                                  Throwable t) {
                                                showLoading(false, "");
                                                logFcmStatus("phoneV.login2");
                                                if (!isFinishing()) {
                                                    ToastUtils.show(PhoneValidationActivity.this,
                                                            "خطا در ارتباط با سرور");
                                                }
                                            }
                                        });
                            } else {
                                showLoading(false, "");
                                logFcmStatus("phoneV.deleteNotificationId");
                                if (!isFinishing()) {
                                    ToastUtils.show(PhoneValidationActivity.this,
                                            "خطا در ارتباط با سرور");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call,
                                              Throwable t) {
                            showLoading(false, "");
                            logFcmStatus("phoneV.deleteNotificationId2");
                            if (!isFinishing()) {
                                ToastUtils.show(PhoneValidationActivity.this,
                                        "خطا در ارتباط با سرور");
                            }
                        }
                    });
        }
    }

    public final void logFcmStatus(String action) {
        // Uses the action name as the bundle key with the value "failed"; for example
        // logFcmStatus("phoneV.login") logs fcm_id_status with {"phoneV.login": "failed"}.
        Bundle b = new Bundle();
        b.putString(action, "failed");
        AnalyticsUtils.getInstance(getApplicationContext()).logEvent(
                "fcm_id_status", b);
    }

    public void syncPersonalPoints() {
        ApiClient.getInstance().getPersonalPointService().getPersonalPoints().enqueue(
                new Callback<List<PersonalPointModel>>() {
                    @Override
                    public void onResponse(Call<List<PersonalPointModel>> call,
                                           Response<List<PersonalPointModel>> response) {
                        // Only HTTP 200 with a body is stored; other codes and failures are
                        // dropped without notice.
                        if (response.code() == 200 && response.body() != null) {
                            // AsyncTask.execute runs the database insert off the main thread.
                            AsyncTask.execute(() -> {
                                final List<PersonalPointModel> modelList = PersonalPointHelper.insertAll(
                                        PhoneValidationActivity.this,
                                        response.body());
                                // The list returned by insertAll is wrapped in a one-element list
                                // inside a MessageEvent tagged 86, on the default EventBus.
                                EventBus.getDefault().m(new MessageEvent(
                                        86,
                                        Collections.singletonList(modelList)));
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<List<PersonalPointModel>> call,
                                          Throwable t) {

                    }
                });
    }

    /**
     * Updates timeout text view with given parameter.
     *
     * @param remainingTime remaining time to next sending!
     */
    public final void updateTimeoutText(int remainingTime) {
        // Whole minutes and leftover seconds, each padded to two digits; 75 gives 1 and 15, shown
        // as "01:15", and 0 gives "00:00".
        int minute = remainingTime / 60;
        int second = remainingTime % 60;
        timeoutText.setText(String.format("%02d:%02d", minute, second));
    }

    private void onResendClicked(View view) {
        // Restarts the countdown before the request. startResendTimer acts only when the value is
        // 0, which is also the only state where the resend button is enabled.
        startResendTimer();

        // The send result is not acted on; the countdown runs whether or not the request succeeds.
        ApiClient.getInstance().getUserService().sendCode(phoneNumber, DeviceUtils.getClientId(getBaseContext())).enqueue(
                new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call,
                                           Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            response.code();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call,
                                          Throwable t) {

                    }
                });
    }

    /**
     * This method will be called when resend timeout value changed!
     * It will update our ui elements in confirm button and timeout text view.
     * This method will be called by viewModel.
     *
     * @param integer remaining time
     */
    private void onRemainingTimeChanged(Integer integer) {
        // At 0 the user may ask for a new code but the confirm button is disabled until one is
        // requested.
        if (integer == 0) {
            resendCodeButton.setEnabled(true);
            confirmButton.setEnabled(false);
        } else if (integer > -1) {
            resendCodeButton.setEnabled(false);
            confirmButton.setEnabled(true);
        }
        updateTimeoutText(integer);
    }

    @Override
    public void load() {
        // The observer is bound to this activity's lifecycle, so a recreated activity attaches to
        // the same LiveData and picks up the running value.
        viewModel.getRemainingTime().observe(this, this::onRemainingTimeChanged);
        // Only a fresh view model holds -100. Setting it to 0 satisfies the guard in
        // startResendTimer, which then sets it to resendTimeout.
        if (viewModel.getRemainingTime().getValue() == -100) {
            viewModel.getRemainingTime().setValue(0);
            startResendTimer();
        }
    }

    @Override
    public void listener() {
        validationCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit removes the error shown by a failed format check in
                // validateAndSubmitCode.
                validationInputLayout.setErrorEnabled(false);
            }
        });

        // The keyboard's Done action submits the code, just as the confirm button does.
        validationCodeInput.setOnEditorActionListener(this::onCodeEditorAction);
        resendCodeButton.setOnClickListener(this::onResendClicked);
    }

    @Override
    public void loadUi() {
        validationInputLayout.setTypeface(FontUtils.getInstance().getFontLight(this));

        // The phone number fills the placeholder in the validationCodeMessage string resource.
        final String validationMessage = String.format(getString(R.string.validationCodeMessage),
                phoneNumber);
        validationCodeMessage.setText(validationMessage);
    }

    private boolean onCodeEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            validateAndSubmitCode();
        }

        // Returning false does not consume the action, so the default IME handling still runs
        // after the submit.
        return false;
    }

    public void registerSmsReceiver() {

        SmsRetrieverClient client = SmsRetriever.getClient(this);

        // Starts the Play services SMS Retriever; the outcome arrives later as a broadcast to the
        // receiver below.
        Task<Void> task = client.startSmsRetriever();

        task.addOnSuccessListener(unused -> {
            // not used
        });

        task.d(e -> {
            // not used
        });

        // The guard keeps a second call from creating and registering another receiver.
        if (smsReceiver == null) {
            smsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context,
                                      Intent intent) {
                    final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
                    // Other actions are ignored. Only the SUCCESS status is handled, so any other
                    // status, such as a timeout, changes nothing.
                    if (SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                        Bundle extras = intent.getExtras();
                        final Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                        switch (status.getStatusCode()) {
                            case CommonStatusCodes.SUCCESS:
                                String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                                if(message != null) {
                                    // the first run of digits in the SMS is taken as the code
                                    final Pattern pattern = Pattern.compile("([\\d]+)");
                                    final Matcher matcher = pattern.matcher(message);
                                    // For a message such as "code 4821 for login", the match is
                                    // "4821"; it is put in the input and submitted at once,
                                    // through the same check as a typed code.
                                    if (matcher.find()) {
                                        validationCodeInput.setText(matcher.group());
                                        validateAndSubmitCode();
                                    }
                                }
                                break;
                        }
                    }
                }
            };
            final IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            // Registered with SmsRetriever.SEND_PERMISSION, so only broadcasters holding that
            // permission reach this receiver.
            registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    public final void startResendTimer() {
        // Starts nothing unless the value is 0, so a call made while a countdown runs does not
        // start a second stream that would lower the value twice per tick.
        if (viewModel.getRemainingTime().getValue() == 0) {
            // Setting the value first makes the observer show the full time, for example "02:00",
            // before the first tick.
            viewModel.getRemainingTime().setValue(resendTimeout);
            // Ticks are handled on AndroidSchedulers.mainThread(), which LiveData.setValue needs,
            // since it must be called on the main thread.
            Observable.R(1L, TimeUnit.SECONDS).r0(Schedulers.d()).W(
                    AndroidSchedulers.mainThread()).b(new Observer<Long>() {

                // Kept from onSubscribe so onNext can end the subscription once the count has run
                // out.
                Disposable disposable;

                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(Long aLong) {
                    // Counts down from the current LiveData value, so with 120 the ticks give 119,
                    // 118 and so on down to 0.
                    int time = viewModel.getRemainingTime().getValue() - 1;
                    // 0 is still set, which enables resend. On the next tick time is -1, so the
                    // subscription is disposed and the value stays at 0, ready for the next
                    // startResendTimer.
                    if (time > -1) {
                        viewModel.getRemainingTime().setValue(time);
                    } else {
                        if (!disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
