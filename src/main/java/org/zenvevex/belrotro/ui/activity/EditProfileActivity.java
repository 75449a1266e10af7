/*
 * Lets a logged-in user view and edit their profile. onCreate first shows a progress layout with a
 * toolbar and fetches the profile. On a response with code 0 it stores the picture URL, swaps in
 * the edit layout through initViews and fills the fields. Any other outcome shows a refresh icon
 * that recreates the activity. A user who is not logged in gets a toast and the activity finishes.
 * Tapping the picture opens a chooser of gallery or camera (request 1002); the chosen image is
 * passed to CropImageActivity (request 1004). The done button sends the form as a UserProfile to
 * updateProfile.
 */
package org.zenvevex.belrotro.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.widget.ContentLoadingProgressBar;

import b.i.o.w;

import com.google.android.material.textfield.TextInputLayout;

import app.navigation.core.api.ApiClient;
import app.navigation.core.api.model.ProfileResponse;
import app.navigation.core.api.model.UserProfile;
import app.navigation.core.prefs.PreferenceSection;
import app.navigation.core.prefs.Preferences;
import app.navigation.core.ui.activity.ProfileUpdateCallback;
import app.navigation.core.ui.dialog.DialogUtils;
import app.navigation.core.util.ActionUtils;
import app.navigation.core.util.AvatarLoader;
import app.navigation.core.util.FormatUtils;
import app.navigation.core.util.ImageLoader;
import unnamed.NetworkUtils;
import app.navigation.core.util.ViewUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;

import org.zenvevex.belrotro.model.Gender;
import org.zenvevex.belrotro.model.LoginUserModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class EditProfileActivity extends AppCompatActivity {

    public EditText firstNameEdit;
    public EditText lastNameEdit;
    public EditText nickNameEdit;
    public EditText birthDateEdit;
    public View profilePicContainer;
    public ImageView profilePicView;
    public View doneButton;
    public RadioGroup genderGroup;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;
    public RadioButton otherRadio;
    public TextInputLayout firstNameLayout;
    public TextInputLayout lastNameLayout;
    public TextInputLayout nickNameLayout;
    public TextInputLayout birthDateLayout;
    public TextView detailsText;
    public ImageView refreshImageView;
    public ContentLoadingProgressBar progressBar;

    public f.a.a.b_2 datePicker;
    /**
     * Kept across done clicks. If no radio button is checked, it keeps whatever value a previous
     * click set, or null at first.
     */
    public Gender gender=null;
    /**
     * Points at the file the camera should write. It is saved in onSaveInstanceState and restored
     * in onCreate, so the Uri survives if the activity is recreated while the chooser or camera is
     * open.
     */
    public Uri cameraUri=null;

    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 opens the picker whatever the result code is.
        if (requestCode == 1001) {
            openImagePicker();
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            try {
                // Determine Uri of camera image to  save.
                Uri outputFileUri = null;
                // A gallery pick returns its Uri in data. A camera capture that was given
                // EXTRA_OUTPUT may return no data, so the code falls back to the cameraUri
                // prepared by openImagePicker. If neither is present, nothing happens.
                if (data != null && data.getData() != null)  {
                    outputFileUri = data.getData();
                } else if (cameraUri != null) {
                    outputFileUri = cameraUri;
                }

                if (outputFileUri != null) {
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("imageUri", outputFileUri.toString());
                    startActivityForResult(intent, 1004);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1004 && resultCode == RESULT_OK) {
            // The cropped image comes back in the "cropUri" extra set by the crop screen. The
            // avatar is then reloaded into profilePicView with ic_avatar as its drawable.
            Uri uri = Uri.parse(data.getStringExtra("cropUri"));
            if (uri != null) {
                AvatarLoader.load(this, profilePicView, null, R.drawable.ic_avatar);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated activity has a saved state, so a fresh start keeps cameraUri null.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        setupToolbar();
        if (ActionUtils.isLoggedIn(this)) {
            // The edit layout is not inflated until this request succeeds. Until then only the
            // progress layout from setupToolbar is on screen, and the edit fields are still null.
            ApiClient.getApi().getProfile(null, false).enqueue(new Callback<ProfileResponse<UserProfile>>() {
                @Override
                public void onResponse(Call<ProfileResponse<UserProfile>> call, Response<ProfileResponse<UserProfile>> response) {
                    if (response.isSuccessful()) {
                        ProfileResponse<UserProfile> profileResponse = response.body();
                        if (profileResponse != null) {
                            // The first server message, if any, is shown as a dialog before the
                            // code is checked, so it appears on success and on error. It is
                            // skipped when the text is empty or the activity is finishing.
                            if (profileResponse.messages.size() > 0) {
                                String message = profileResponse.messages.get(0);
                                if (FormatUtils.isNotEmpty(message) && !isFinishing()) {
                                    DialogUtils.showMessage(EditProfileActivity.this, message);
                                }
                            }
                            // Code 0 is the only success path. The picture URL is stored before
                            // initViews runs, because initViews reads it back from Preferences to
                            // load the avatar. The fields are then filled from the same response.
                            if (profileResponse.code == 0) {
                                UserProfile userProfile = profileResponse.data;
                                Preferences.getInstance(EditProfileActivity.this).putString(PreferenceSection.Profile, "PROFILE_PIC", userProfile.profilePicUrl );
                                reinitViews(EditProfileActivity.this);
                                showProfile(EditProfileActivity.this, userProfile);
                            } else {
                                // A nonzero code, a null body and an unsuccessful HTTP status all
                                // end the same way: the spinner is hidden and the refresh icon is
                                // shown.
                                getRefreshImageView(EditProfileActivity.this).setVisibility(View.VISIBLE);
                                getProgressBar(EditProfileActivity.this).setVisibility(View.GONE);
                            }
                        } else {
                            getRefreshImageView(EditProfileActivity.this).setVisibility(View.VISIBLE);
                            getProgressBar(EditProfileActivity.this).setVisibility(View.GONE);
                        }
                    } else {
                        getRefreshImageView(EditProfileActivity.this).setVisibility(View.VISIBLE);
                        getProgressBar(EditProfileActivity.this).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ProfileResponse<UserProfile>> call, Throwable t) {
                    // A network failure ends the same way, so tapping refresh recreates the
                    // activity and retries the fetch.
                    getRefreshImageView(EditProfileActivity.this).setVisibility(View.VISIBLE);
                    getProgressBar(EditProfileActivity.this).setVisibility(View.GONE);
                }
            });
        } else {
            Toast.makeText(this, "لطفا ابتدا به حساب کاربری خود وارد شوید.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1001) {
            // The picker opens only if at least two results came back and both the first and
            // second are granted. For example, [GRANTED, DENIED] or a single result returns
            // without opening it.
            if (grantResults.length <= 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            openImagePicker();
        }
    }

    /**
     * Static entry used by the anonymous profile callback to build the edit form.
     */
    public static void reinitViews(EditProfileActivity activity) {
        activity.initViews();
    }

    public final void initViews() {
        // Replaces the progress layout set in setupToolbar, so every edit-form field is bound
        // here, only after a successful fetch.
        setContentView(R.layout.activity_edit_profile);
        firstNameLayout = findViewById(R.id.tilFirstName);
        lastNameLayout = findViewById(R.id.tilLastName);
        nickNameLayout = findViewById(R.id.tilNickName);
        birthDateLayout = findViewById(R.id.tilBirthDate);
        firstNameEdit = findViewById(R.id.etFirstName);
        lastNameEdit = findViewById(R.id.etLastName);
        nickNameEdit = findViewById(R.id.etNickName);
        maleRadio= findViewById(R.id.rbMan);
        femaleRadio = findViewById(R.id.rbWoman);
        otherRadio = findViewById(R.id.rbOther);
        profilePicContainer = findViewById(R.id.vProfilePic);
        profilePicView = findViewById(R.id.ivProfilePicSrc);
        birthDateEdit = findViewById(R.id.etBirthDate);
        doneButton = findViewById(R.id.vEditDone);
        genderGroup = findViewById(R.id.rgGender);
        detailsText = findViewById(R.id.tvDetails);

        // With no key listener the birth date cannot be typed. It is set only by the date picker's
        // callback.
        birthDateEdit.setKeyListener(null);

        firstNameEdit.requestFocus();
        ViewUtils.applyTypeface(this, (ViewGroup) findViewById(R.id.parent_layout));

        Typeface tf = ViewUtils.getInstance().getTypeface(this);
        birthDateLayout.setTypeface(tf);
        firstNameLayout.setTypeface(tf);
        lastNameLayout.setTypeface(tf);
        nickNameLayout.setTypeface(tf);

        datePicker = new f.a.a.b_2(this);
        datePicker.a("ثبت");
        datePicker.b(-1);
        datePicker.c(1277);
        datePicker.a(Color.BLACK);
        datePicker.a(ViewUtils.getInstance().getTypeface(this));
        datePicker.a(new f.a.a.a_2() {
            @Override
            public void a(f.a.a.f.a_2 persianCalendar) {
                // Writes the picked date as three slash-separated parts read from the picker's
                // calendar object.
                getBirthDateEdit(EditProfileActivity.this).setText(persianCalendar.i() + "/" + persianCalendar.e() + "/" + persianCalendar.c());
            }
            @Override
            public void a() {
            }
        });

        profilePicContainer.setOnClickListener(v -> {
            // The picker opens only when NetworkUtils.isConnected reports a connection.
            if (NetworkUtils.isConnected(EditProfileActivity.this, true)) {
                openImagePicker();
            }
        });

        doneButton.setOnClickListener(v -> {
                String nickName = nickNameEdit.getText().toString();
                String firstName = firstNameEdit.getText().toString();
                String lastName = lastNameEdit.getText().toString();
                String birthDate = birthDateEdit.getText().toString();
                // Gender is matched by child position. With nothing checked,
                // getCheckedRadioButtonId is -1, findViewById gives null and indexOfChild gives
                // -1. None of the three match, so gender keeps its previous value.
                int selectedId = genderGroup.getCheckedRadioButtonId();
                RadioButton radioButton = genderGroup.findViewById(selectedId);
                int index = genderGroup.indexOfChild(radioButton);
                if (index == genderGroup.indexOfChild(maleRadio )) {
                    gender = Gender.Male;
                } else if (index == genderGroup.indexOfChild(femaleRadio)) {
                    gender = Gender.Female;
                } else if (index == genderGroup.indexOfChild(otherRadio)) {
                    gender = Gender.Other;
                }
                UserProfile userProfile = new UserProfile();
                // Empty text fields are sent as null. The callback still receives the raw strings,
                // empty ones included.
                userProfile.firstName = "".equals(firstName) ? null : firstName;
                userProfile.lastName = "".equals(lastName) ? null : lastName;
                userProfile.nickName = "".equals(nickName) ? null : nickName;
                userProfile.gender = "".equals(gender) ? null : gender;
                userProfile.birthDate = "".equals(birthDate) ? null : birthDate;

                ApiClient.getApi().updateProfile(userProfile).enqueue(new ProfileUpdateCallback(EditProfileActivity.this, firstName, lastName, birthDate, nickName));
            }
        );

        // Focusing the birth date field, for example by moving from the previous field, opens the
        // picker just as a tap does.
        birthDateEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
               birthDateEdit.performClick();
            }
        });

        birthDateEdit.setOnClickListener(view -> datePicker.a());

        // Loads the picture URL saved from the last successful profile response, if one is stored.
        // This runs after the code-0 path has just written it.
        if (ActionUtils.isLoggedIn(this)) {
            String url = Preferences.getInstance(this).getString(PreferenceSection.Profile, "PROFILE_PIC", (String) null);
            if (url != null) {
                d.l.a.z requestCreator = ImageLoader.get(this).a(url);
                requestCreator.a(R.drawable.ic_avatar);
                requestCreator.b(R.drawable.ic_avatar);
                requestCreator.a(profilePicView);
            }
        }
    }

    public final void setupToolbar() {
        // Shows the progress layout first. Its spinner and refresh icon are the views the fetch
        // callbacks toggle, and recreate() reruns onCreate and so repeats the fetch.
        setContentView(R.layout.layout_progress);
        Toolbar toolbar = findViewById(R.id.toolbar);
        w.i(toolbar, 1);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().d(true);
            getSupportActionBar().e(true);
            getSupportActionBar().f(true);
            getSupportActionBar().b(R.string.edit_profile);
        }

        progressBar = findViewById(R.id.center_content_loading_progress_bar);
        refreshImageView = findViewById(R.id.refresh_image_view);
        refreshImageView.setOnClickListener(v -> recreate());
    }

    public void openImagePicker() {
        // Each call points cameraUri at a new timestamped file under the app's cache lbs folder,
        // replacing the previous Uri. The camera app gets it as a content Uri of the app's
        // FileProvider.
        String filePath= getCacheDir()+ "/lbs";
        File sdImageMainDirectory = new File(filePath);
        if (!sdImageMainDirectory.exists()) {
            sdImageMainDirectory.mkdirs();
        }
        File img = new File(filePath + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis())+".jpg");
        // The authority passed is the package name. getUriForFile throws IllegalArgumentException
        // unless a FileProvider with that authority is configured for the lbs cache path.
        cameraUri = FileProvider.getUriForFile(this, getPackageName(), img);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        // The gallery intent is the chooser's main target and the camera intent is added as an
        // extra initial option. Either result comes back under request 1002.
        Intent pickPhotoIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickPhotoIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickPhotoIntent.setType("image/*");
        final Intent chooserIntent = Intent.createChooser(pickPhotoIntent, ViewUtils.withTypeface(this, "انتخاب عکس پروفایل"));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] { takePictureIntent });
        startActivityForResult(chooserIntent, 1002);
    }

    public static void showProfile(EditProfileActivity activity, UserProfile userProfile) {
        activity.fillProfile(userProfile);
    }

    public final void fillProfile(UserProfile userProfile) {
        // Only non-null values overwrite the form, so a field the server leaves out keeps whatever
        // the layout had.
        if (userProfile.firstName != null) {
            firstNameEdit.setText(userProfile.firstName);
        }
        if (userProfile.lastName != null) {
            lastNameEdit.setText(userProfile.lastName);
        }
        if (userProfile.nickName != null) {
            nickNameEdit.setText(userProfile.nickName);
        }
        if (userProfile.birthDate != null) {
            birthDateEdit.setText(userProfile.birthDate);
        }
        if (userProfile.gender != null) {
            switch (userProfile.gender) {
                case Male:
                    maleRadio.setChecked(true);
                    break;
                case Female:
                    femaleRadio.setChecked(true);
                    break;
                case Other:
                    otherRadio.setChecked(true);
                    break;
            }
        }
        // The details line comes from the stored login user rather than the profile response, and
        // is left unchanged when there is none.
        LoginUserModel loginUserModel = ActionUtils.getLoginUser(EditProfileActivity.this);
        if (loginUserModel != null) {
            detailsText.setText(loginUserModel.detail);
        }
    }

    /**
     * Static accessors let the anonymous callbacks reach the views. The spinner and refresh icon
     * returned here are the ones bound by setupToolbar.
     */
    public static ContentLoadingProgressBar getProgressBar(EditProfileActivity activity) {
        return activity.progressBar;
    }

    public static ImageView getRefreshImageView(EditProfileActivity activity) {
        return activity.refreshImageView;
    }

    public static EditText getBirthDateEdit(EditProfileActivity activity) {
        return activity.birthDateEdit;
    }
}
