/*
 * Loads the user's profile into an edit form, lets the user change text fields, gender, birth date
 * and avatar, and submits through ProfileViewModel. onCreate binds the views and observes
 * profileState, which fills the form or shows loading and error states. It also observes
 * submitState, which reacts to the update call. An avatar passes through a pick request with code
 * 1002 and then a square UCrop crop, and the cropped file is sent as Base64 with the request built
 * from the fields. Each onPause sends an analytics event listing changed fields, a confirmation
 * flag and the time spent on screen.
 */
package org.zenvevex.belrotro.ui.editProfile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Base64;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yalantis.ucrop.UCrop;

import j.a.a.b;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.authentication.view.LoginActivity;
import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.CircleImageView;
import org.zenvevex.profile.api.model.Gender;
import org.zenvevex.profile.api.model.request.UpdateProfileRequestModel;
import org.zenvevex.profile.api.model.response.EditProfileModel;
import org.zenvevex.profile.api.model.response.ResponseModel;

import lib.modules.app.profile.dialog.ErrorDialog;
import lib.modules.app.profile.message.ToastUtils;
import lib.modules.app.profile.viewmodel.ProfileViewModel;
import org.zenvevex.belrotro.core.BaseActivity;
import lib.modules.app.utils.CustomTypefaceSpan;
import lib.modules.app.utils.ExtrasHelper;
import lib.modules.app.utils.FileUtils;
import org.zenvevex.belrotro.explore.views.utils.ImageLoader;
import lib.modules.app.utils.ImagePicker;
import org.zenvevex.belrotro.utils.StringUtils;
import lib.modules.app.utils.UriUtils;
import lib.modules.profile.analytics.Analytics;
import lib.modules.profile.mapper.ProfileFieldsMapper;
import unnamed.FontLoader;
import unnamed.FontStyle;

public class EditProfileActivity extends BaseActivity {

    public CircleImageView avatarView;
    public MaterialButton submitButton;
    public MaterialButton cancelButton;

    public ImageView backButton;
    public TextView toolbarTitle;

    public TextInputEditText firstNameField;
    public TextInputEditText lastNameField;
    public TextInputEditText nickNameField;
    public TextInputEditText phoneField;
    public TextInputEditText emailField;
    public TextInputEditText bioField;
    public TextInputEditText birthDateField;

    public TextInputLayout nickNameLayout;
    public TextInputLayout phoneLayout;
    public TextInputLayout emailLayout;
    public TextInputLayout bioLayout;

    public AppCompatRadioButton maleButton;
    public AppCompatRadioButton femaleButton;
    public AppCompatRadioButton otherButton;

    public FrameLayout loadingLayout;
    public ProgressBar loadingProgress;

    /**
     * Built in bindViews; a tap on birthDateField calls its m().
     */
    public b dateDialog;
    /**
     * Null until a radio button is checked, either by the user or by fillForm, and sent as is in
     * the request.
     */
    public Gender gender = null;

    public ProfileViewModel viewModel;

    /**
     * Set only after a successful crop. While it is null, encodeAvatarBase64 returns an empty
     * string.
     */
    public Uri avatarUri;
    /**
     * URI prepared by ImagePicker, used as the fallback when the pick result has no intent or no
     * data URI.
     */
    public Uri pickedImageUri = null;

    /**
     * Starts at 0, which is RESULT_CANCELED, and becomes RESULT_OK only after an accepted submit.
     * Each exit path passes it to setResult.
     */
    public int resultCode = 0;
    public long startTime;
    /**
     * Analytics pairs that accumulate over the activity's life: a Confirmed entry on each resume
     * and after a valid submit, plus changed fields and Duration on each pause. Nothing in this
     * class clears the list.
     */
    public final List<Pair<String, String>> fieldChanges = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        bindViews();
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        viewModel.profileState.observe(this, this::onProfileState);
        viewModel.loadProfile();

        ExtrasHelper.handle(this, getIntent().getExtras());

        viewModel.submitState.observe(this, this::onSubmitState);
    }

    private void onSubmitClick(View view) {
        submitProfile();
    }

    private void onAvatarClick(View view) {
        pickImage();
    }

    private void onRetryLoad(View view) {
        viewModel.loadProfile();
    }

    private void onRetrySubmit(View view) {
        submitProfile();
    }

    private void onLoginClick(View view) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void onErrorDismiss(View view) {
        onBackPressed();
    }

    /**
     * Returns true for every key, so the dialog consumes all of them. Only Back also dismisses it
     * and leaves the screen.
     */
    private boolean onErrorKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialogInterface.dismiss();
            onBackPressed();
        }
        return true;
    }

    private void onCancelClick(View view) {
        finishWithResult();
    }

    private void onCloseClick(View view) {
        closeWithResult();
    }

    /**
     * Each gender handler unchecks the other two buttons so that only one stays checked. The
     * unchecked buttons fire their handlers with checked false, which they ignore, so the calls do
     * not loop.
     */
    private void onMaleChecked(CompoundButton button, boolean checked) {
        if (checked) {
            gender = Gender.Male;
            femaleButton.setChecked(false);
            otherButton.setChecked(false);
        }
    }

    private void onFemaleChecked(CompoundButton button, boolean checked) {
        if (checked) {
            gender = Gender.Female;
            maleButton.setChecked(false);
            otherButton.setChecked(false);
        }
    }

    private void onOtherChecked(CompoundButton button, boolean checked) {
        if (checked) {
            gender = Gender.Other;
            maleButton.setChecked(false);
            femaleButton.setChecked(false);
        }
    }

    private void onBirthDateFocus(View view, boolean focused) {
        // Focus is forwarded to the click handler, so the dialog opens on focus as well as on a
        // tap.
        if (focused) {
            birthDateField.performClick();
        }
    }

    private void onBirthDateClick(View view) {
        dateDialog.m();
    }

    /**
     * Three guards return an empty string: no crop yet, empty URI text, or a URI with no path.
     * Otherwise the whole file at the path is read and encoded with NO_WRAP, giving a single line
     * without line breaks.
     */
    public final String encodeAvatarBase64() {
        if (avatarUri == null)
            return "";
        if (!StringUtils.isNotEmpty(avatarUri.toString()))
            return "";
        if (avatarUri.getPath() == null)
            return "";
        File file = new File(avatarUri.getPath());
        byte[] bytes = FileUtils.readBytes(file);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Turns "" into null so blank fields go out as absent. Callers trim first, so whitespace-only
     * input also becomes null; value must be non-null.
     */
    public final String emptyToNull(String value) {
        return value.equals("") ? null : value;
    }

    /**
     * A 1:1 ratio with a circular dimmed layer previews a round avatar. The toolbar title is a
     * single space, and the bottom controls and crop grid are hidden.
     */
    public final UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);
        options.setToolbarTitle(" ");
        options.setHideBottomControls(true);
        options.setShowCropGrid(false);
        options.withAspectRatio(1, 1);
        options.setToolbarCancelDrawable(R.drawable.ic_clear);
        return options;
    }

    /**
     * Every text field is trimmed and blanks become null. Both submitProfile and onPause call
     * this, so it reads the form without changing any state.
     */
    public final UpdateProfileRequestModel buildUpdateRequest() {
        UpdateProfileRequestModel model = new UpdateProfileRequestModel();
        model.setFirstName(emptyToNull(firstNameField.getText().toString().trim()));
        model.setLastName(emptyToNull(lastNameField.getText().toString().trim()));
        model.setNickName(emptyToNull(nickNameField.getText().toString().trim()));
        model.setMobileNumber(emptyToNull(phoneField.getText().toString().trim()));
        model.setEmail(emptyToNull(emailField.getText().toString().trim()));
        model.setBio(emptyToNull(bioField.getText().toString().trim()));
        model.setBirthDate(emptyToNull(birthDateField.getText().toString().trim()));
        model.setGender(gender);
        return model;
    }

    public final void bindViews() {
        avatarView = findViewById(R.id.avatar);
        // The submit and cancel IDs come from the explore module's R class, not this app's.
        submitButton = findViewById(org.zenvevex.belrotro.explore.R.id.submit);
        cancelButton = findViewById(org.zenvevex.belrotro.explore.R.id.cancel);

        backButton = findViewById(R.id.back);
        toolbarTitle = findViewById(R.id.toolbarTitle);

        firstNameField = findViewById(R.id.firstNameField);
        lastNameField = findViewById(R.id.lastNameField);
        nickNameField = findViewById(R.id.nickNameFiled);
        phoneField = findViewById(R.id.phoneNumberField);
        emailField = findViewById(R.id.emailField);
        bioField = findViewById(R.id.bioField);
        birthDateField = findViewById(R.id.birthDateField);

        nickNameLayout = findViewById(R.id.nickNameLayout);
        phoneLayout = findViewById(R.id.phoneNumberLayout);
        emailLayout = findViewById(R.id.emailLayout);
        bioLayout = findViewById(R.id.bioLayout);

        maleButton = findViewById(R.id.manGenderButton);
        femaleButton = findViewById(R.id.womanGenderButton);
        otherButton = findViewById(R.id.otherGenderButton);

        loadingLayout = findViewById(R.id.loadingLayout);
        loadingProgress = findViewById(R.id.loadingProgressBar);

        submitButton.setOnClickListener(this::onSubmitClick);
        // Back leads to finishWithResult and cancel to closeWithResult. Both set the stored result
        // and finish, but neither posts the event 89 that onBackPressed posts.
        backButton.setOnClickListener(this::onCancelClick);
        cancelButton.setOnClickListener(this::onCloseClick);
        toolbarTitle.setText(getString(R.string.edit_profile));
        // The span covers the whole helper text, so all of it gets the MEDIUM_FD typeface.
        SpannableString ss1 = new SpannableString(getString(R.string.bio_helper));
        ss1.setSpan(new CustomTypefaceSpan(FontLoader.getInstance().getTypeface(this, FontStyle.MEDIUM_FD)), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bioLayout.setHelperText(ss1);
        b persianDatePickerDialog = new b(this);
        persianDatePickerDialog.k(getString(R.string.submit));
        persianDatePickerDialog.i(-1);
        persianDatePickerDialog.j(1277);
        persianDatePickerDialog.g(-16777216);
        persianDatePickerDialog.l(FontLoader.getInstance().getTypeface(this, FontStyle.LIGHT_FD));
        persianDatePickerDialog.h(new j.a.a.a() {
            @Override
            public void b(j.a.a.f.a persianDate) {
                // Joins the three values with "/" and no zero padding. buildUpdateRequest later
                // sends this text exactly as the birth date.
                String date = persianDate.w() + "/" + persianDate.s() + "/" + persianDate.k();
                EditProfileActivity.getBirthDateField(EditProfileActivity.this).setText(date);
            }

            @Override
            public void a() {
            }
        });
        dateDialog = persianDatePickerDialog;

        avatarView.setOnClickListener(this::onAvatarClick);
        maleButton.setOnCheckedChangeListener(this::onMaleChecked);
        femaleButton.setOnCheckedChangeListener(this::onFemaleChecked);
        otherButton.setOnCheckedChangeListener(this::onOtherChecked);
        birthDateField.setOnFocusChangeListener(this::onBirthDateFocus);
        birthDateField.setOnClickListener(this::onBirthDateClick);
    }

    public final void finishWithResult() {
        setResult(resultCode);
        finish();
    }

    public final void closeWithResult() {
        setResult(resultCode);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                // Shadows the field: the intent's data URI is preferred, and the URI prepared in
                // pickImage is the fallback.
                Uri pickedImageUri = (data == null || data.getData() == null) ? this.pickedImageUri : data.getData();
                // Every crop writes to the same picture.jpg in the cache directory, overwriting
                // the previous one.
                UCrop.of(pickedImageUri, Uri.fromFile(new File(getCacheDir(), "picture.jpg")))
                        .withOptions(createCropOptions())
                        .start(this);
            } else if (requestCode == UCrop.REQUEST_CROP) {
                if (data != null && data.hasExtra(UCrop.EXTRA_OUTPUT_URI)) {
                    avatarUri = UCrop.getOutput(data);
                    avatarUri = UriUtils.processImage(avatarUri);
                    // Because each crop reuses the same file URI, setting null first makes the
                    // ImageView reload instead of skipping an unchanged URI.
                    avatarView.setImageURI(null);
                    avatarView.setImageURI(avatarUri);
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            String message = getString(R.string.select_photo_error);
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(resultCode);
        EventBus.getDefault().post(new MessageEvent(89, null));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getCommand()) {
            case 50:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Compares the loaded profile with the current form. An empty model stands in when loading
        // never produced data, so every filled field counts as changed.
        List<Pair<String, String>> changes = ProfileFieldsMapper.mapChanges(
                viewModel.profileState.getValue() == null || viewModel.profileState.getValue().getData() == null ? new EditProfileModel() : viewModel.profileState.getValue().getData(),
                buildUpdateRequest()
        );
        fieldChanges.addAll(changes);
        // Time since the last onResume, in ms. For example, resuming at 10000 and pausing at 13500
        // gives "3500".
        fieldChanges.add(new Pair<>("Duration", String.valueOf(System.currentTimeMillis() - startTime)));
        Analytics.sendOneTimeEvent("Edit Profile Opened", fieldChanges);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume appends Confirmed false. A later valid submit appends Confirmed true, so
        // both can appear in the same list.
        fieldChanges.add(new Pair<>("Confirmed", String.valueOf(false)));
        startTime = System.currentTimeMillis();
    }

    /**
     * On ERROR the overlay stays visible but the spinner is hidden, so the form remains covered
     * until a retry reloads. COMPLETE hides both.
     */
    public final void onProfileState(StateData<EditProfileModel> state) {
        switch (state.getStatus()) {
            case SUCCESS:
                fillForm(state.getData());
                break;
            case ERROR:
                loadingLayout.setVisibility(View.VISIBLE);
                showError(state.getError(), this::onRetryLoad);
                loadingProgress.setVisibility(View.INVISIBLE);
                break;
            case LOADING:
                loadingLayout.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
                break;
            case COMPLETE:
                loadingLayout.setVisibility(View.INVISIBLE);
                loadingProgress.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * The buttons are disabled first to block double submits. A nick name that is null or empty
     * after trimming is the only check here: it shows an inline error and re-enables the buttons.
     * Otherwise the buttons stay disabled until onSubmitState re-enables them after a failure, or
     * the screen finishes on success.
     */
    public final void submitProfile() {
        setButtonsEnabled(false);
        UpdateProfileRequestModel requestModel = buildUpdateRequest();
        String base64Image = encodeAvatarBase64();
        if (StringUtils.isNotEmpty(requestModel.getNickName())) {
            fieldChanges.add(new Pair<>("Confirmed", String.valueOf(true)));
            viewModel.updateProfile(requestModel, base64Image);
            nickNameLayout.setErrorEnabled(false);
        } else {
            nickNameLayout.setErrorEnabled(true);
            nickNameLayout.setError(getString(R.string.please_fill_nick_name));
            setButtonsEnabled(true);
        }
    }

    /**
     * A SUCCESS status can still carry a rejected body: code 0 means accepted, and any other code
     * re-enables the buttons. Only the first message is toasted, and messages must be non-null. On
     * acceptance, resultCode is stored as well as set, so later exits keep RESULT_OK. On ERROR,
     * the dialog's retry submits again.
     */
    public final void onSubmitState(StateData<ResponseModel> state) {
        switch (state.getStatus()) {
            case SUCCESS:
                ResponseModel responseModel = state.getData();
                if (responseModel.code == 0) {
                    if (!responseModel.messages.isEmpty()) {
                        String message = responseModel.messages.get(0).toString();
                        ToastUtils.showToast(this, message);
                    }
                    resultCode = RESULT_OK;
                    setResult(RESULT_OK);
                    finish();
                    EventBus.getDefault().post(new MessageEvent(89, null));
                } else {
                    setButtonsEnabled(true);
                    if (!responseModel.messages.isEmpty()) {
                        ToastUtils.showToast(this, responseModel.messages.get(0).toString());
                    }
                }
                break;
            case ERROR:
                setButtonsEnabled(true);
                showError(state.getError(), this::onRetrySubmit);
                break;
            case LOADING:
                loadingProgress.setVisibility(View.VISIBLE);
                break;
            case COMPLETE:
                loadingProgress.setVisibility(View.GONE);
                break;
        }
    }

    public final void setButtonsEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
        cancelButton.setEnabled(enabled);
    }

    public final void fillForm(EditProfileModel model) {
        // The image loader fetches the avatar, and ic_avatar is shown in its place when there is
        // no image.
        ImageLoader.get().setUrl(model.getImageUrl()).setPlaceholder(R.drawable.ic_avatar).loadInto(this, avatarView);
        // Null values leave the current field text as it is.
        setTextIfPresent(firstNameField, model.getFirstName());
        setTextIfPresent(lastNameField, model.getLastName());
        setTextIfPresent(nickNameField, model.getNickName());
        setTextIfPresent(birthDateField, model.getBirthDate());
        setTextIfPresent(bioField, model.getBio());
        emailLayout.setVisibility(model.getAskEmail() ? View.VISIBLE : View.GONE);
        phoneLayout.setVisibility(model.getAskMobileNumber() ? View.VISIBLE : View.GONE);
        // Email and phone are always overwritten, blank when the value is null or empty. Their
        // layouts are shown only when the profile asks for them.
        setTextOrEmpty(emailField, model.getEmail());
        setTextOrEmpty(phoneField, model.getMobileNumber());

        // A null gender fails instanceof and selects Other, as does any value other than Male or
        // Female.
        if (!(model.getGender() instanceof Gender)) {
            otherButton.setChecked(true);
            return;
        }
        switch (model.getGender()) {
            case Male:
                maleButton.setChecked(true);
                break;
            case Female:
                femaleButton.setChecked(true);
                break;
            default:
                otherButton.setChecked(true);
                break;
        }
    }

    public final void setTextIfPresent(TextInputEditText field, String value) {
        if (value == null) return;
        field.setText(value);
    }

    public final void setTextOrEmpty(TextInputEditText field, String value) {
        field.setText(!StringUtils.isNotEmpty(value) ? "" : value);
    }

    /**
     * Codes 400 to 403 inclusive switch the button to login and open LoginActivity, while other
     * errors keep try again with the caller's retry. Missing messages fall back to case-specific
     * strings, and a null error becomes a new Error carrying the server error text. The passed
     * error is modified in place. For example, code 401 with an empty message shows
     * please_login_again with the login button.
     */
    public final void showError(org.zenvevex.belrotro.model.Error error, View.OnClickListener tryAgainClickListener) {
        String message;
        String buttonText = getString(R.string.try_again);
        View.OnClickListener clickListener = tryAgainClickListener;
        if (error == null) {
            error = new org.zenvevex.belrotro.model.Error();
            error.setMessage(getString(R.string.server_error_message));
        } else if (error.getCode() >= 400 && error.getCode() <= 403) {
            error.setMessage(StringUtils.isNotEmpty(error.getMessage()) ? error.getMessage() : getString(R.string.please_login_again));
            buttonText = getString(R.string.login);
            clickListener = this::onLoginClick;
        } else {
            error.setMessage(StringUtils.isNotEmpty(error.getMessage()) ? error.getMessage() : getString(R.string.an_error_occurred_please_try_again));
        }

        ErrorDialog dialog = new ErrorDialog(EditProfileActivity.this, clickListener, this::onErrorDismiss);
        message = error.getMessage();
        dialog.setMessage(message);
        dialog.setButtonText(buttonText);
        dialog.show();
        dialog.setOnKeyListener(this::onErrorKey);
        loadingProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Keeps the prepared URI for the fallback in onActivityResult; 1002 is the code that method
     * checks for.
     */
    public void pickImage() {
        Pair<Intent, Uri> p = ImagePicker.createPickIntent(this, false);
        pickedImageUri = p.second;
        startActivityForResult(p.first, 1002);
    }

    /**
     * Static accessor that the date listener uses to reach birthDateField.
     */
    public static TextInputEditText getBirthDateField(EditProfileActivity a) {
        return a.birthDateField;
    }

}
