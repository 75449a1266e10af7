/*
 * Runs a login screen with two routes. On the phone route, a typed number is checked, a code is
 * requested from the account API behind a loading dialog, and PhoneValidationActivity is then
 * opened through the launcher registered in init(). On the Google route, signIn goes to
 * LoginSignInHandler, and onActivityResult passes request 5237 results back to it. Each success
 * path ends in finishWithResult(), which posts an event, returns -1 to the caller, closes the
 * screen and may reopen the intent action as a URI.
 */
package org.zenvevex.belrotro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.textfield.TextInputLayout;

import f.n.d.x;

import g.h.a.c.b.a.f.b;

import org.belrotro.utils.FontUtils;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import org.zenvevex.belrotro.ui.activity.GoogleSignInHandler;
import org.zenvevex.belrotro.core.BaseActivity;
import app.core.common.network.ApiClient;
import app.core.common.network.model.VerificationResponse;
import app.core.common.ui.fragment.dialog.LoadingDialogFragment;
import app.core.common.ui.message.MessageUtils;
import app.core.common.util.DeviceUtils;
import app.core.common.util.ValidationUtils;

import q.r;

public class LoginActivity extends BaseActivity {

    public View signUpButton;
    public EditText phoneNumberEditText;
    public TextInputLayout textInputLayout;
    public b googleSignInClient;
    public GoogleSignInHandler signInHandler;
    public String deepLinkUrl;

    public f.a.e.c<Intent> phoneValidationLauncher;


    @Override
    public void init() {
        setContentView(R.layout.activity_login);
        deepLinkUrl = getIntent().getAction();
        signUpButton = findViewById(R.id.bSignUp);
        phoneNumberEditText = findViewById(R.id.etPhoneNumber);
        textInputLayout = findViewById(R.id.vTextInputLayout);
        findViewById(R.id.bSendVerificationCode).setOnClickListener(view -> onSendCodeClicked(view));
        findViewById(R.id.backImageView).setOnClickListener(view -> onBackClicked(view));
        GoogleSignInOptions.a builder = new GoogleSignInOptions.a(GoogleSignInOptions.r);
        builder.b();
        builder.e();
        builder.d(getString(R.string.auth_client_id));
        googleSignInClient = g.h.a.c.b.a.f.a.a(this, builder.a());
        // The handler wraps the client built just above, so these two steps must stay in this
        // order.
        signInHandler = new LoginSignInHandler(googleSignInClient, getApplicationContext());
        // The platform requires registerForActivityResult to be called before the activity is
        // started. Its callback, onSignInResult, serves the phone validation screen.
        phoneValidationLauncher = registerForActivityResult(new f.a.e.f.c(), result -> onSignInResult(result));
    }

    private void onSendCodeClicked(View view) {
        validatePhoneAndSend();
    }

    private void onBackClicked(View view) {
        goBack();
    }

    private void onSignInResult(f.a.e.a result) {
        // The value read through b() is compared with -1, which is Activity.RESULT_OK. Any other
        // value leaves this screen open.
        if (result.b() == -1) {
            finishWithResult();
        }
    }

    @Override
    public void load() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK (-1), sign-in data goes to the handler and request 802 completes the login.
        // On any other result, only the sign-in request is acted on: the handler is reset and a
        // message shown. Other requests are ignored.
        if (resultCode == -1) {
            // 5237 is the Google sign-in request
            if (requestCode == 5237) {
                signInHandler.handleSignInResult(data);
            } else if (requestCode == 802) {
                finishWithResult();
            }
        } else if (requestCode == 5237) {
            if (signInHandler != null) {
                signInHandler.reset();
            }
            MessageUtils.show(this, "خطا در اعتبار\u200cسنجی");
        }
    }

    @Override
    public void listener() {
        phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Editing the number clears the error set by validatePhoneAndSend(), so a stale
                // red message never stays up while the user types.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        signUpButton.setOnClickListener(view -> onSignUpClicked(view));
        phoneNumberEditText.setOnEditorActionListener((view, actionId, keyEvent) -> onEditorAction(view, actionId, keyEvent));
    }

    private void onSignUpClicked(View view) {
        signInHandler.signIn(this);
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            validatePhoneAndSend();
        }
        // Returning false leaves the Done action unconsumed, so the keyboard's default handling
        // still runs after the send starts.
        return false;
    }

    @Override
    public void loadUi() {
        textInputLayout.setTypeface(FontUtils.getInstance().getFontLight(this));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void goBack() {
        this.onBackPressed();
    }

    public final void requestVerificationCode(String phoneNumber) {
        q.b<VerificationResponse> call = ApiClient.getInstance().getAccountApi().sendVerificationCode(phoneNumber, DeviceUtils.getDeviceId(this.getBaseContext()));
        setLoadingVisible(true, getString(R.string.waiting_for_data));
        call.o0(new q.d<VerificationResponse>() {
            @Override
            public void onFailure(q.b<VerificationResponse> call, Throwable t) {
                // Each branch hides the loading dialog first, so the dialog never outlives the
                // reply. The isFinishing() checks keep messages off a closing screen.
                LoginActivity.this.setLoadingVisible(false, "");
                if (!LoginActivity.this.isFinishing()) {
                    MessageUtils.show(LoginActivity.this, "خطا در ارسال کد");
                }
            }

            @Override
            public void onResponse(q.b<VerificationResponse> call, r<VerificationResponse> response) {
                LoginActivity.this.setLoadingVisible(false, "");
                // There are three outcomes. If f() holds and the code is 200, the validation
                // screen opens with the number in the phoneNumber extra. If f() holds with any
                // other code, an error shows and this screen closes without a result. If f() is
                // false, only the error shows, and the screen stays open for another try.
                if (response.f()) {
                    if (response.b() == 200) {
                        Intent intent = new Intent(LoginActivity.this, PhoneValidationActivity.class);
                        intent.putExtra("phoneNumber", phoneNumber);
                        LoginActivity.this.phoneValidationLauncher.a(intent);
                    } else {
                        if (!LoginActivity.this.isFinishing()) {
                            MessageUtils.show(LoginActivity.this, "خطا در ارسال کد");
                        }
                        LoginActivity.this.finish();
                    }
                } else if (!LoginActivity.this.isFinishing()) {
                    MessageUtils.show(LoginActivity.this, "خطا در ارسال کد");
                }
            }
        });
    }

    public final void setLoadingVisible(boolean loadingVisible, String title) {
        if (loadingVisible) {
            // Both branches use the dialog's class name as its fragment tag. The lookup below only
            // finds the dialog if the two strings match.
            LoadingDialogFragment.newInstance(title).show(getSupportFragmentManager(), LoadingDialogFragment.class.getName());
        } else {
            Fragment fragment = getSupportFragmentManager().i0(LoadingDialogFragment.class.getName());
            // With no dialog present, or one not visible, a hide request does nothing.
            if (fragment != null && fragment.isVisible()) {
                x transaction = getSupportFragmentManager().m();
                transaction.q(fragment);
                transaction.i();
            }
        }
    }

    public void validatePhoneAndSend() {
        if (ValidationUtils.isValidPhoneNumber(phoneNumberEditText.getText())) {
            textInputLayout.setErrorEnabled(false);
            requestVerificationCode(phoneNumberEditText.getEditableText().toString());
            return;
        }
        // An invalid number turns on the layout's error with red text, and no request is sent.
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(FontUtils.getSpannableString(this, "شماره وارد شده صحیح نمی باشد.", Color.RED));
    }

    public final void finishWithResult() {
        // The event is posted first. The result is set before finish() so the caller receives -1.
        p.b.a.c.c().m(new MessageEvent(89, null));
        setResult(-1);
        this.finish();
        // Forward to the intent action as a URI when the login was opened from a link
        if (deepLinkUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deepLinkUrl));
            startActivity(intent);
        }
    }

    /**
     * Connects the base handler's callbacks to this activity. Success runs finishWithResult(),
     * while failures and messages show only if the activity is not finishing.
     */
    public class LoginSignInHandler extends GoogleSignInHandler {
        public LoginSignInHandler(b client, Context context) {
            super(client, context);
        }

        @Override
        public void onSignInFailed() {
            if (!LoginActivity.this.isFinishing()) {
                MessageUtils.show(LoginActivity.this, "خطا در اعتبار\u200cسنجی");
            }
        }

        @Override
        public void onSignInSuccess() {
            LoginActivity.this.finishWithResult();
        }

        @Override
        public void showMessage(String message) {
            if (!LoginActivity.this.isFinishing()) {
                MessageUtils.show(LoginActivity.this, message);
            }
        }
    }
}
