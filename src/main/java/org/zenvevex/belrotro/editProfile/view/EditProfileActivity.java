/*
 * Drives a profile edit screen: it asks ProfileViewModel to load the profile, fills the form from
 * it, lets the user pick and crop a new avatar, validates the form, sends an
 * EditProfileRequestModel, and then finishes with a result. onCreate wires views and listeners and
 * subscribes renderState to the view model's state LiveData. renderState is the one place where
 * loading, errors, the toast, the finish and profile events and the avatar are drawn. The avatar
 * path runs openImagePicker, which stores a camera output URI in the view model, then
 * handlePickedImage, which starts a UCrop session, then onActivityResult, which compresses the
 * crop and hands it back to the view model. Saving runs onSaveClicked through validation and
 * buildProfileRequest into saveProfile, and the outcome returns as new state.
 */
package org.zenvevex.belrotro.editProfile.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AttrIds;
import org.zenvevex.belrotro.core.BaseActivity;
import unnamed.ColorIds3;
import androidx.core.content.ContextCompat;
import unnamed.DimenIds;
import unnamed.EdgeToEdgeUtils;
import unnamed.EditProfileState;
import unnamed.FontLoader;
import unnamed.FontStyle;
import unnamed.ImageResizer;
import unnamed.LayoutIds9;
import unnamed.NotificationHelper;
import unnamed.ProfileViewModel;
import unnamed.ProfileViewModelFactory;
import unnamed.ResourceIds4;
import unnamed.StringIds;
import unnamed.ViewIds;
import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.utils.StringUtils;
import org.zenvevex.profile.Profile;
import org.zenvevex.profile.api.model.Gender;
import org.zenvevex.profile.api.model.request.EditProfileRequestModel;
import org.zenvevex.profile.api.model.response.EditProfileModel;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

public class EditProfileActivity extends BaseActivity {

    /**
     * Created in createViewModel. It owns the screen state that renderState draws, and it holds
     * the camera URI and the cropped avatar between steps of the image flow.
     */
    public ProfileViewModel viewModel;

    public MaterialCardView photoCard;

    public ImageView avatarImage;

    public TextView saveButton;

    public TextView closeButton;

    public ImageView backButton;

    public TextInputEditText firstNameInput;

    public TextInputEditText lastNameInput;

    /**
     * Mandatory field checked by validateRequiredFields. Its text is sent as the request's nick
     * name, and a loaded nick name is written back into it.
     */
    public TextInputEditText requiredInput;

    public TextInputEditText bioInput;

    public TextInputEditText birthDateInput;

    public MaterialCardView photoCardSecondary;

    public TextView photoHint;

    public TextInputLayout birthDateLayout;

    public TextInputLayout firstNameLayout;

    public TextInputLayout lastNameLayout;

    public TextInputLayout requiredLayout;

    public TextInputLayout bioLayout;

    public TextView counterView;

    public TextView usernameView;

    public MaterialCardView toastCard;

    public TextView statusText;

    public LinearLayout errorContainer;

    public TextView errorTitle;

    public TextView retryView;

    public NestedScrollView scrollView;

    public ProgressBar progressBar;

    public TextView subtitleView;

    public TextInputLayout genderLayout;

    public AutoCompleteTextView genderInput;

    /**
     * Filled once in setupGenderOptions in the order male, female, other, and backs the gender
     * dropdown adapter.
     */
    public final List<String> genderOptions = new ArrayList<>();

    public FrameLayout dismissOverlay;

    /**
     * Registered in onCreate. The picker chooser is launched through it, and its result goes to
     * handlePickedImage.
     */
    public ActivityResultLauncher<Intent> pickImageLauncher;

    public TextView hintText;

    public LinearLayout loadingContainer;

    public ShimmerFrameLayout topShimmer;

    public ShimmerFrameLayout bottomShimmer;

    public LinearLayout contentContainer;

    /**
     * validateAndConfirm appends one ("Confirmed", "true") pair each time validation passes, so
     * repeated saves add repeated entries.
     */
    public final List<Pair<String, String>> confirmations = new ArrayList<>();

    /**
     * The order matters. The view model must exist before anything uses it, the result launcher is
     * registered before the activity starts, views are bound before listeners and the gender
     * adapter touch them, and the state is observed before loadProfile so the first loading state
     * reaches renderState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds9.activityEditProfile);
        EdgeToEdgeUtils.applyContentPadding(this);
        EdgeToEdgeUtils.setBarsStyle(this, false, ContextCompat.getColor(this, ColorIds3.statusBar));
        createViewModel();
        registerResultLauncher();
        bindViews();
        setupListeners();
        setupGenderOptions();
        observeViewModel();
        setupBackPress();
        this.viewModel.loadProfile();
        // Passes the launching intent's extras, which are null when the intent carried none.
        NotificationHelper.scheduleFromBundle(this, getIntent().getExtras());
    }

    private void createViewModel() {
        this.viewModel = new ViewModelProvider(this, new ProfileViewModelFactory()).get(ProfileViewModel.class);
    }

    private void setupBackPress() {
        // The callback is created enabled, so it takes every system back press; the toolbar back
        // button also routes through the dispatcher, so both end in finishWithCancel.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithCancel();
            }
        });
    }

    private void finishWithCancel() {
        // The caller sees the back gesture as a cancel.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Pass true while the bio error is shown so the content moves to the larger error margin, and
     * false to return to the normal margin. The edited params are set back on the container so the
     * new top margin is laid out.
     */
    public final void setContentTopMargin(boolean extended) {
        int topMargin = extended ? getResources().getDimensionPixelSize(DimenIds.contentTopMarginError) : getResources().getDimensionPixelSize(DimenIds.contentTopMargin);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.contentContainer.getLayoutParams();
        lp.setMargins(lp.leftMargin, topMargin, lp.rightMargin, lp.bottomMargin);
        this.contentContainer.setLayoutParams(lp);
        this.contentContainer.requestLayout();
    }

    /**
     * Acts only when a field loses focus. An empty field gets the gray default hint and the accent
     * focused hint. A field holding text, even spaces, such as " Ali", gets the filled hint color.
     */
    public final void updateHintColors(TextInputLayout textInputLayout, TextInputEditText textInputEditText, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        if (textInputEditText.getText().toString().isEmpty()) {
            textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(ColorIds3.hintGray)));
            textInputLayout.setHintTextColor(ColorStateList.valueOf(getResources().getColor(ColorIds3.hintAccent)));
        } else {
            textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(ColorIds3.hintFilled)));
        }
    }

    /**
     * Three views open the image picker and two open the date dialog, so a tap on the field or on
     * its surrounding layout behaves the same.
     */
    private void setupListeners() {
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the dispatcher rather than finishing directly, so this button takes
                // the same cancel path as the system back gesture.
                EditProfileActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });
        this.photoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });
        this.photoCardSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });
        this.photoHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });
        this.birthDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBirthDatePicker();
            }
        });
        this.birthDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBirthDatePicker();
            }
        });
        this.retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry simply reloads; renderState shows the shimmer again and then either the
                // form or the error texts.
                EditProfileActivity.this.viewModel.loadProfile();
            }
        });
        this.dismissOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditProfileActivity.this.setToastVisible(false);
            }
        });
        this.firstNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                updateHintColors(EditProfileActivity.this.firstNameLayout, EditProfileActivity.this.firstNameInput, hasFocus);
            }
        });
        this.lastNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                updateHintColors(EditProfileActivity.this.lastNameLayout, EditProfileActivity.this.lastNameInput, hasFocus);
            }
        });
        this.requiredInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                updateHintColors(EditProfileActivity.this.requiredLayout, EditProfileActivity.this.requiredInput, hasFocus);
            }
        });
        this.bioInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                updateHintColors(EditProfileActivity.this.bioLayout, EditProfileActivity.this.bioInput, hasFocus);
            }
        });
        // Repeats updateHintColors inline because the gender field is an AutoCompleteTextView, not
        // a TextInputEditText, so that helper's signature does not accept it.
        this.genderInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    boolean isEmpty = EditProfileActivity.this.genderInput.getText().toString().isEmpty();
                    TextInputLayout textInputLayout = EditProfileActivity.this.genderLayout;
                    if (isEmpty) {
                        textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(EditProfileActivity.this.getResources().getColor(ColorIds3.hintGray)));
                        EditProfileActivity.this.genderLayout.setHintTextColor(ColorStateList.valueOf(EditProfileActivity.this.getResources().getColor(ColorIds3.hintAccent)));
                        return;
                    }
                    textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(EditProfileActivity.this.getResources().getColor(ColorIds3.hintFilled)));
                }
            }
        });
        // Runs on every edit of the bio, so the counter and the error state follow each keystroke
        // rather than waiting for save.
        this.bioInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Locale.US keeps the digits ASCII on any device locale. For example, 12
                // characters show as "12/160" and 175 show as "175/160", with the error color set
                // by validateBio.
                counterView.setText(String.format(Locale.US, "%d/%d", Integer.valueOf(s.length()), Integer.valueOf(160)));
                validateBio();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void observeViewModel() {
        // Bound to this activity's lifecycle, so renderState runs only while the screen is active
        // and gets the latest state again when it becomes active after a recreation.
        this.viewModel.state.observe(this, state -> {
            renderState(state);
        });
    }

    /**
     * Must run after setContentView in onCreate and before any method that reads these fields. A
     * missing id would leave its field null and fail on first use.
     */
    private void bindViews() {
        this.photoCard = (MaterialCardView) findViewById(ViewIds.photoCard);
        this.avatarImage = (ImageView) findViewById(ViewIds.avatarImage);
        this.saveButton = (TextView) findViewById(ViewIds.saveButton);
        this.closeButton = (TextView) findViewById(ViewIds.closeButton);
        this.backButton = (ImageView) findViewById(ViewIds.backButton);
        this.firstNameInput = (TextInputEditText) findViewById(ViewIds.firstNameInput);
        this.lastNameInput = (TextInputEditText) findViewById(ViewIds.lastNameInput);
        this.requiredInput = (TextInputEditText) findViewById(ViewIds.requiredInput);
        this.bioInput = (TextInputEditText) findViewById(ViewIds.bioInput);
        this.birthDateInput = (TextInputEditText) findViewById(ViewIds.birthDateInput);
        this.photoCardSecondary = (MaterialCardView) findViewById(ViewIds.photoCardSecondary);
        this.photoHint = (TextView) findViewById(ViewIds.photoHint);
        this.birthDateLayout = (TextInputLayout) findViewById(ViewIds.birthDateLayout);
        this.firstNameLayout = (TextInputLayout) findViewById(ViewIds.firstNameLayout);
        this.lastNameLayout = (TextInputLayout) findViewById(ViewIds.lastNameLayout);
        this.requiredLayout = (TextInputLayout) findViewById(ViewIds.requiredLayout);
        this.bioLayout = (TextInputLayout) findViewById(ViewIds.bioLayout);
        this.counterView = (TextView) findViewById(ViewIds.counterView);
        this.usernameView = (TextView) findViewById(ViewIds.usernameView);
        this.toastCard = (MaterialCardView) findViewById(ViewIds.toastCard);
        this.statusText = (TextView) findViewById(ViewIds.statusText);
        this.errorContainer = (LinearLayout) findViewById(ViewIds.errorContainer);
        this.errorTitle = (TextView) findViewById(ViewIds.errorTitle);
        this.retryView = (TextView) findViewById(ViewIds.retryView);
        this.scrollView = (NestedScrollView) findViewById(ViewIds.scrollView);
        this.progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        this.subtitleView = (TextView) findViewById(ViewIds.subtitleView);
        this.genderLayout = (TextInputLayout) findViewById(ViewIds.genderLayout);
        this.genderInput = (AutoCompleteTextView) findViewById(ViewIds.genderInput);
        this.dismissOverlay = (FrameLayout) findViewById(ViewIds.dismissOverlay);
        this.hintText = (TextView) findViewById(ViewIds.hintText);
        this.loadingContainer = (LinearLayout) findViewById(ViewIds.loadingContainer);
        this.topShimmer = (ShimmerFrameLayout) findViewById(ViewIds.topShimmer);
        this.bottomShimmer = (ShimmerFrameLayout) findViewById(ViewIds.bottomShimmer);
        this.contentContainer = (LinearLayout) findViewById(ViewIds.contentContainer);
    }

    /**
     * Registration has to happen in onCreate, before the activity starts; openImagePicker only
     * launches the launcher built here.
     */
    private void registerResultLauncher() {
        this.pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
            handlePickedImage(result);
        });
    }

    /**
     * The photo file is only named here, as cacheDir/<current millis>.jpg, so each call gets a
     * fresh target; a camera app writes to it. FileProvider uses the package name as authority, so
     * the manifest provider must declare that authority or getUriForFile throws. Each installed
     * camera activity gets its own explicit copy of the capture intent carrying the output URI.
     * The URI is returned with the chooser because a camera result carries no data to find the
     * photo by.
     */
    public final Pair<Intent, Uri> createImageChooserIntent(Context context) {
        File photoFile = new File(context.getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg");
        Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName(), photoFile);
        List<Intent> views = new ArrayList<>();
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(cameraIntent, 0);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent intent = new Intent(cameraIntent);
            intent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra("output", photoUri);
            views.add(intent);
        }
        // The gallery PICK intent is the chooser's main target. The GET_CONTENT intent and every
        // camera intent are added as extra initial intents, and each asks for a single image.
        Intent galleryIntent = new Intent("android.intent.action.PICK").setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*").putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
        views.add(new Intent("android.intent.action.GET_CONTENT").setType("image/*").putExtra("android.intent.extra.ALLOW_MULTIPLE", false));
        Intent chooser = Intent.createChooser(galleryIntent, context.getString(StringIds.chooseImage));
        chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) views.toArray(new Parcelable[0]));
        return Pair.create(chooser, photoUri);
    }

    /**
     * A fixed 1:1 aspect ratio with a circular dimmed overlay and hidden bottom controls makes
     * every crop a square that previews as a round avatar.
     */
    public final UCrop.Options buildCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);
        options.setToolbarTitle(" ");
        options.setNavigationBarLight(true);
        options.setHideBottomControls(true);
        options.setShowCropGrid(false);
        options.withAspectRatio(1.0f, 1.0f);
        options.setToolbarCancelDrawable(ResourceIds4.cropCancelIcon);
        return options;
    }

    /**
     * Each text field is trimmed and blank text becomes null, so "  Ali " is sent as "Ali" and "
     * " as null. Gender is matched against the localized labels, so empty text gives null and any
     * text other than the male or female label gives Other. Email and mobile number are not edited
     * here; they come from the last loaded profile, read with peekContent, and stay null if no
     * profile event exists yet.
     */
    public final EditProfileRequestModel buildProfileRequest() {
        String firstName = this.firstNameInput.getText().toString().trim().isEmpty() ? null : this.firstNameInput.getText().toString().trim();
        String lastName = this.lastNameInput.getText().toString().trim().isEmpty() ? null : this.lastNameInput.getText().toString().trim();
        String requiredName = this.requiredInput.getText().toString().trim().isEmpty() ? null : this.requiredInput.getText().toString().trim();
        String bio = this.bioInput.getText().toString().trim().isEmpty() ? null : this.bioInput.getText().toString().trim();
        String birthDate = this.birthDateInput.getText().toString().trim().isEmpty() ? null : this.birthDateInput.getText().toString().trim();
        String enteredGenderText = this.genderInput.getText().toString();

        Gender gender = enteredGenderText.isEmpty() ? null : enteredGenderText.equals(getString(StringIds.genderMale)) ? Gender.Male : enteredGenderText.equals(getString(StringIds.genderFemale)) ? Gender.Female : Gender.Other;

        String email = null;
        String phone = null;
        if (this.viewModel.state.getValue() != null && this.viewModel.state.getValue().getProfileEvent() != null) {
            phone = this.viewModel.state.getValue().getProfileEvent().peekContent().getMobileNumber();
            email = this.viewModel.state.getValue().getProfileEvent().peekContent().getEmail();
        }
        EditProfileRequestModel request = new EditProfileRequestModel();
        request.setFirstName(firstName);
        request.setLastName(lastName);
        request.setNickName(requiredName);
        request.setBirthDate(birthDate);
        request.setGender(gender);
        request.setMobileNumber(phone);
        request.setEmail(email);
        request.setBio(bio);
        return request;
    }

    /**
     * This is the same cache subdirectory that handlePickedImage writes crop outputs into.
     */
    public final void clearCacheFiles() {
        Profile.deleteRecursively(new File(getCacheDir() + File.separator + "profile_picture_cache_files"));
    }

    /**
     * The || short-circuits. When the required field fails, validateBio does not run, so the bio
     * error state is not refreshed on that tap.
     */
    public final boolean validateAndConfirm() {
        if (!validateRequiredFields() || !validateBio()) {
            return false;
        }
        this.confirmations.add(new Pair("Confirmed", String.valueOf(Boolean.TRUE)));
        return true;
    }

    /**
     * Same result as the back path, but it leaves the crop cache files in place, unlike the finish
     * event in renderState.
     */
    public final void onCloseClicked() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * A gallery result carries the chosen content URI. A camera result has no data, so the URI
     * saved by openImagePicker is used instead. The crop output directory is reused if it exists,
     * otherwise created with a single mkdir, and if both fail no crop starts. UCrop.start(this)
     * returns its result to onActivityResult. Any result other than OK drops the pending image in
     * the view model.
     */
    public final void handlePickedImage(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Uri uri = (result.getData() == null || result.getData().getData() == null) ? this.viewModel.state.getValue().getCameraImageUri() : result.getData().getData();
            String outputDir = getCacheDir() + File.separator + "profile_picture_cache_files";
            File directory = new File(outputDir);
            if ((directory.exists() && directory.isDirectory()) || directory.mkdir()) {
                UCrop.of(uri, Uri.fromFile(new File(outputDir, System.currentTimeMillis() + ".jpg"))).withOptions(buildCropOptions()).start(this);
            }
        } else {
            this.viewModel.clearPendingImage();
        }
    }

    /**
     * The avatar URI comes from the current state and can be null when no new image was cropped;
     * only a valid form reaches saveProfile.
     */
    public final void onSaveClicked() {
        if (validateAndConfirm()) {
            this.viewModel.saveProfile(buildProfileRequest(), this.viewModel.state.getValue().getAvatarUri());
        }
    }

    /**
     * Called for every state emission. It sets the saving controls, the loading versus content
     * views, the load and save errors with the toast, the two one-shot events, and finally the
     * avatar.
     */
    public final void renderState(EditProfileState state) {
        // Disabling save and close while saving stops a second submit
        // or leaving mid-request.
        this.progressBar.setVisibility(state.isSaving() ? View.VISIBLE : View.GONE);
        this.saveButton.setEnabled(!state.isSaving());
        this.closeButton.setEnabled(!state.isSaving());
        // While loading, the form is hidden behind the two shimmer placeholders; the shimmers are
        // stopped again as soon as loading ends.
        if (state.isLoading()) {
            this.scrollView.setVisibility(View.GONE);
            this.loadingContainer.setVisibility(View.VISIBLE);
            this.topShimmer.startShimmer();
            this.bottomShimmer.startShimmer();
        } else {
            this.scrollView.setVisibility(View.VISIBLE);
            this.loadingContainer.setVisibility(View.GONE);
            this.topShimmer.stopShimmer();
            this.bottomShimmer.stopShimmer();
            // NO_CONNECTION and FAILED show different error texts in place of the form; -1 means no
            // load error. Any other code leaves the error container unchanged.
            if (state.getLoadErrorCode() == EditProfileState.NO_CONNECTION) {
                this.errorContainer.setVisibility(View.VISIBLE);
                this.scrollView.setVisibility(View.GONE);
                this.errorTitle.setText(getString(StringIds.loadErrorTitle));
                this.subtitleView.setText(getString(StringIds.loadErrorMessage));
            } else if (state.getLoadErrorCode() == EditProfileState.FAILED) {
                this.errorContainer.setVisibility(View.VISIBLE);
                this.scrollView.setVisibility(View.GONE);
                this.errorTitle.setText(getString(StringIds.loadFailedTitle));
                this.subtitleView.setText(getString(StringIds.loadFailedMessage));
            } else if (state.getLoadErrorCode() == -1) {
                this.errorContainer.setVisibility(View.GONE);
                this.scrollView.setVisibility(View.VISIBLE);
            }
        }
        // A save error takes priority for the toast text. The other-error toast is shown only when
        // there is no save error and the load error code is -1. With no save error, load code -1
        // and no other error, the toast is hidden. With no save error and a load error, the toast
        // is left as it is.
        if (state.getSaveErrorCode() == EditProfileState.NO_CONNECTION) {
            this.statusText.setText(getString(StringIds.saveError));
            setToastVisible(true);
        } else if (state.getSaveErrorCode() == EditProfileState.FAILED) {
            this.statusText.setText(getString(StringIds.saveFailed));
            setToastVisible(true);
        } else if (state.getLoadErrorCode() == -1) {
            if (state.getOtherErrorCode() == EditProfileState.FAILED) {
                this.statusText.setText(getString(StringIds.otherError));
                setToastVisible(true);
            } else if (state.getLoadErrorCode() == -1) {
                setToastVisible(false);
            }
        }
        // The callback's boolean picks the result: true gives RESULT_OK and false gives
        // RESULT_CANCELED.
        if (state.getFinishEvent() != null) {
            // Cropped files are deleted before finishing either way.
            state.getFinishEvent().consume(confirmed -> {
                setResult(confirmed ? RESULT_OK : RESULT_CANCELED);
                clearCacheFiles();
                finish();
            });
        }
        // Fills the form from the loaded profile through bindUserProfile.
        if (state.getProfileEvent() != null) {
            state.getProfileEvent().consume(profile -> {
                bindUserProfile(profile);
            });
        }
        // Shows the avatar URI held in state, typically a newly cropped image, over the remote
        // image set by bindUserProfile.
        if (state.shouldShowAvatar()) {
            loadAvatar(state.getAvatarUri());
        }
    }

    /**
     * A non-null URI is shown and switches to the layout with the secondary photo card. A null URI
     * shows the placeholder and leaves the layout as it is.
     */
    public final void loadAvatar(Uri uri) {
        if (uri != null) {
            Glide.with(this).load(uri).placeholder(ResourceIds4.avatarPlaceholder).into(this.avatarImage);
            setPhotoHintVisible(true);
            return;
        }
        Glide.with(this).load(ResourceIds4.avatarPlaceholder).placeholder(ResourceIds4.avatarPlaceholder).into(this.avatarImage);
    }

    /**
     * Loads the remote profile image, falling back to the placeholder when the URL is null or
     * empty.
     */
    public final void loadAvatarUrl(String url) {
        if (StringUtils.isNotEmpty(url)) {
            Glide.with(this).load(url).placeholder(ResourceIds4.avatarPlaceholder).into(this.avatarImage);
        } else {
            Glide.with(this).load(ResourceIds4.avatarPlaceholder).placeholder(ResourceIds4.avatarPlaceholder).into(this.avatarImage);
        }
    }

    /**
     * Passing true hides photoHint, shows photoCardSecondary and sets the username top margin to 8
     * dp. Passing false does the reverse with a 4 dp margin. bindUserProfile passes true only when
     * the profile has an image URL.
     */
    public final void setPhotoHintVisible(boolean visible) {
        if (visible) {
            this.photoHint.setVisibility(View.GONE);
            this.photoCardSecondary.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) this.usernameView.getLayoutParams();
            mLayoutParams.setMargins(mLayoutParams.leftMargin, UiUtils.dpToPx(this, 8.0f), mLayoutParams.rightMargin, mLayoutParams.bottomMargin);
            return;
        }
        this.photoHint.setVisibility(View.VISIBLE);
        this.photoCardSecondary.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams mLayoutParams2 = (ViewGroup.MarginLayoutParams) this.usernameView.getLayoutParams();
        mLayoutParams2.setMargins(mLayoutParams2.leftMargin, UiUtils.dpToPx(this, 4.0f), mLayoutParams2.rightMargin, mLayoutParams2.bottomMargin);
    }

    /**
     * A null field leaves its input untouched. Each filled field gets the filled hint color
     * directly, because setting text produces no focus change for the hint listeners to react to.
     */
    public final void bindUserProfile(EditProfileModel response2) {
        loadAvatarUrl(response2.getImageUrl());
        setPhotoHintVisible(StringUtils.isNotEmpty(response2.getImageUrl()));
        if (response2.getFirstName() != null) {
            this.firstNameInput.setText(response2.getFirstName());
            this.firstNameLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(ColorIds3.hintFilled)));
        }
        if (response2.getLastName() != null) {
            this.lastNameInput.setText(response2.getLastName());
            this.lastNameLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(ColorIds3.hintFilled)));
        }
        if (response2.getNickName() != null) {
            this.requiredInput.setText(response2.getNickName());
            this.requiredLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(ColorIds3.hintFilled)));
        }
        if (response2.getBirthDate() != null) {
            this.birthDateInput.setText(response2.getBirthDate());
            this.birthDateLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(ColorIds3.hintFilled)));
        }
        if (response2.getBio() != null) {
            this.bioInput.setText(response2.getBio());
            this.bioLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(ColorIds3.hintFilled)));
        }
        if (response2.getGender() != null) {
            // setText with filter false puts the label in place without filtering the adapter, so
            // the dropdown does not open while binding.
            switch (response2.getGender()) {
                case Male:
                    genderInput.setText(getResources().getString(StringIds.genderMale), false);
                    genderLayout.setDefaultHintTextColor(
                            ColorStateList.valueOf(getResources().getColor(ColorIds3.hintFilled))
                    );
                    break;

                case Other:
                    genderInput.setText(getResources().getString(StringIds.genderOther), false);
                    genderLayout.setDefaultHintTextColor(
                            ColorStateList.valueOf(getResources().getColor(ColorIds3.hintFilled))
                    );
                    break;

                case Female:
                    genderInput.setText(getResources().getString(StringIds.genderFemale), false);
                    genderLayout.setDefaultHintTextColor(
                            ColorStateList.valueOf(getResources().getColor(ColorIds3.hintFilled))
                    );
                    break;
            }

        }

        // The username line shows the email when present and otherwise falls back to the mobile
        // number.
        if (response2.getEmail() != null) {
            this.usernameView.setText(response2.getEmail());
        } else {
            this.usernameView.setText(response2.getMobileNumber());
        }
    }

    /**
     * Showing fades in over 250 ms only if the card is not already visible, then schedules a hide
     * 2700 ms later, so a toast stays about 2950 ms. A show call while the toast is visible does
     * not restart that timer. Hiding fades alpha to 0 over 250 ms before setting GONE, which is
     * why the next show animates up from 0.
     */
    public final void setToastVisible(boolean visible) {
        if (visible) {
            if (this.toastCard.getVisibility() != View.VISIBLE) {
                this.toastCard.setVisibility(View.VISIBLE);
                // Hide the toast again a short while after it has faded in
                this.toastCard.animate().alpha(1.0f).setDuration(250L).withEndAction( () -> {
                    new Handler(Looper.getMainLooper()).postDelayed( () -> {
                        setToastVisible(false);
                    }, 2700L);
                }).start();
                return;
            }
            return;
        }
        if (this.toastCard.getVisibility() == View.VISIBLE) {
            this.toastCard.animate().alpha(0.0f).setDuration(250L).withEndAction( () -> {
                toastCard.setVisibility(View.GONE);
            }).start();
        }
    }

    /**
     * Also sets the bio counter to its starting "0/160" before any text watcher has fired. The
     * adapter is built over genderOptions, so calling this twice would list each label twice.
     */
    public final void setupGenderOptions() {
        counterView.setText(String.format(Locale.US, "%d/%d", 0, 160));
        genderOptions.add(getString(StringIds.genderMale));
        genderOptions.add(getString(StringIds.genderFemale));
        genderOptions.add(getString(StringIds.genderOther));

        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(EditProfileActivity.this, LayoutIds9.genderDropdownItem, genderOptions);
        genderInput.setAdapter(genderAdapter);
    }

    /**
     * The camera URI is stored in the view model before launching, so it outlives a recreation of
     * the activity while the camera app is open and handlePickedImage can still find it.
     */
    public void openImagePicker() {
        Pair<Intent, Uri> result = createImageChooserIntent(this);
        Intent chooser = result.first;
        Uri photoUri = result.second;
        this.viewModel.setCameraImageUri(photoUri);
        this.pickImageLauncher.launch(chooser);
    }

    /**
     * Years range from 1277 up to the current Persian year. The chosen date is written as
     * year/month/day without zero padding, for example 1370/5/9, and that text is sent as-is by
     * buildProfileRequest.
     */
    public final void openBirthDatePicker() {
        new PersianDatePickerDialog(this).setPositiveString(getString(StringIds.datePickerConfirm)).setMaxYear(PersianDatePickerDialog.THIS_YEAR).setMinYear(1277).setActionTextColor(Color.BLACK).setTypeFace(FontLoader.getInstance().getTypeface(this, FontStyle.LIGHT_FD)).setListener(new PersianPickerListener() {
            @Override
            public void onDateSelected(PersianPickerDate selectedDate) {
                String formatted = String.format(Locale.US, "%d/%d/%d", selectedDate.getPersianYear(), selectedDate.getPersianMonth(), selectedDate.getPersianDay());
                birthDateInput.setText(formatted);
                birthDateLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(ColorIds3.hintFilled)));
            }

            @Override
            public void onDismissed() {

            }
        }).show();
    }

    /**
     * The untrimmed String.length counts UTF-16 units, spaces included, so exactly 160 passes and
     * 161 fails. A failure enables the layout's error state, moves the content to the error
     * margin, and turns the counter to the theme's error color, with gray as fallback.
     */
    public final boolean validateBio() {
        int bioLength = this.bioInput.getText().toString().length();
        if (bioLength <= 160) {
            this.bioLayout.setErrorEnabled(false);
            setContentTopMargin(false);
            this.counterView.setTextColor(getResources().getColor(ColorIds3.hintGray));
            return true;
        }
        this.bioLayout.setErrorEnabled(true);
        this.bioLayout.setError("message is not important here... just for enabling error state in TextInputLayout!");
        setContentTopMargin(true);
        this.counterView.setTextColor(MaterialColors.getColor(this, AttrIds.colorError, getResources().getColor(ColorIds3.hintGray)));
        return false;
    }

    /**
     * Text made only of whitespace counts as empty, matching buildProfileRequest, which would send
     * it as null.
     */
    public final boolean validateRequiredFields() {
        if (this.requiredInput.getText().toString().trim().isEmpty()) {
            this.requiredLayout.setErrorEnabled(true);
            this.requiredLayout.setError(getString(StringIds.requiredFieldError));
            return false;
        }
        this.requiredLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * The UCrop session started in handlePickedImage returns here with UCrop.REQUEST_CROP. Any
     * non-OK result drops the pending image in the view model.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            this.viewModel.clearPendingImage();
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // UCrop puts the cropped file under this extra key. The output is compressed by
            // ImageResizer before the view model receives it as the new avatar.
            if (data != null && data.hasExtra("com.yalantis.ucrop.OutputUri")) {
                Uri uri = ImageResizer.compressImage(UCrop.getOutput(data));
                this.viewModel.setCroppedImage(uri);
            }
        } else if (resultCode == 96) {
            this.viewModel.clearPendingImage();
        }
    }
}
