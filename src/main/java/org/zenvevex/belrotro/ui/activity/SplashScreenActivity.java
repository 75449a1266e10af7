/*
 * Shows the splash screen, then opens MainActivity once the startup checks finish. onCreate builds
 * the views and applies night styling, then checks permissions. With permissions it starts a
 * two-second timer and a version request that race to navigate, and without them it navigates at
 * once. It also unpacks the offline layers on a background thread. The static launched flag is
 * shared by the timer, the network callbacks and navigateToMain, so only the first of them opens
 * MainActivity. onResume clears the flag.
 */
package org.zenvevex.belrotro.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.rallevia.core.MapPos;

import java.io.File;
import java.io.IOException;

import app.core.base.network.ApiClient;
import app.core.base.network.model.ApiResponse;
import app.core.base.network.model.VersionInfo;
import app.core.base.util.DayNightUtils;
import app.core.base.util.DirectoryUtils;
import app.core.base.util.NightModeManager;
import app.core.base.util.StartupUtils;
import app.core.base.util.ZipUtils;
import app.core.base.view.dialog.UpdateDialog;

import org.zenvevex.belrotro.prefs.PrefKey;
import org.zenvevex.belrotro.prefs.PrefsManager;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Root view whose background is switched to the night color when night styling applies.
     */
    public FrameLayout parentFrameLayout;
    public ImageView logoImageView;
    public TextView versionTextView;
    public String intentAction;
    /**
     * Static, so it is shared by every instance of this activity and outlives one instance;
     * onResume resets it.
     */
    public static boolean launched = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        checkPermissions();

        // copy offline layers
        copyOfflineLayers();
    }

    @Override
    public void onDestroy() {
        // Releases the shared NightModeManager instance that initViews obtained through
        // getInstance.
        NightModeManager.getInstance(this).release();
        super.onDestroy();
    }

    public void initViews() {
        // Captures the launch action before anything else so navigateToMain can forward a shortcut
        // launch.
        intentAction = getIntent().getAction();
        setContentView(R.layout.activity_splash_new);
        parentFrameLayout = findViewById(R.id.parent_frame_layout);
        logoImageView = findViewById(R.id.logo_text_image_view);
        versionTextView = findViewById(R.id.version_text_view);

        NightModeManager nightModeManager = NightModeManager.getInstance(this);
        // In Auto mode night depends on the last saved map position; when none is stored, null is
        // passed and DayNightUtils decides. In Night mode the styling is forced, and in other
        // modes the day layout is kept.
        if (nightModeManager.getMode() == NightModeManager.Mode.Auto) {
            MapPos lastKnownPosition = PrefsManager.getInstance(this).getMapPos(PrefKey.Main, "lastKnownPosition", null);
            if (DayNightUtils.isNight(lastKnownPosition)) {
                //turn to night mode
                int color = getResources().getColor(R.color.background_night);
                parentFrameLayout.setBackgroundColor(color);
                // Tints the logo white so it stays visible on the dark background.
                logoImageView.setColorFilter(Color.WHITE);
            }
        } else if (nightModeManager.getMode() == NightModeManager.Mode.Night) {
            //turn to night mode
            int color = getResources().getColor(R.color.background_night);
            parentFrameLayout.setBackgroundColor(color);
            logoImageView.setColorFilter(Color.WHITE);
        }

        versionTextView.setText("Version 8.7.0 _ 70063");

        // create necesarry directories
        DirectoryUtils.createDirectories(this);

        // clear old data

        StartupUtils.clearOldData(this);
    }

    public final void copyOfflineLayers() {
        AsyncTask.execute(() -> {
            // A missing layers directory is taken to mean the layers were never unpacked, so a
            // later launch unzips again.
            String layersDestinationPath = getApplicationContext().getFilesDir() +
                    File.separator + "searchOffline" + File.separator + "layers" + File.separator;
            File file = new File(layersDestinationPath);
            if (!file.exists()) {
                try {
                    ZipUtils.unzipAsset(getBaseContext(), "layers.zip", getApplicationContext().getFilesDir()
                            + File.separator + "searchOffline" + File.separator);
                } catch (IOException e) {
                    // Removes a partly unpacked directory so its existence check does not skip the
                    // unzip on the next launch.
                    deleteRecursively(file);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes children first because File.delete fails on a directory that is not empty. listFiles
     * returns null for a plain file or a missing path, and then only f itself is deleted.
     */
    private static void deleteRecursively(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursively(child);
        }
        f.delete();
    }

    public final void checkPermissions() {
        if (StartupUtils.hasRequiredPermissions(this)) {
            checkVersion();
        }else{
            // Without the required permissions the version check is skipped and MainActivity opens
            // at once.
            navigateToMain(true);
        }
    }

    public final void checkVersion() {
        // Opens MainActivity after 2000 ms unless a response has already set launched. If the
        // response comes later, onResponse sees launched and returns.
        new Handler().postDelayed(() -> navigateToMain(false), 2000);
        ApiClient.getInstance().getAppService().getVersion(70063).enqueue(new Callback<ApiResponse<VersionInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<VersionInfo>> call, Response<ApiResponse<VersionInfo>> response) {
                // If the timer already navigated, or an earlier response was handled, this
                // response is ignored.
                if (launched) return;
                launched = true;

                try {
                    // Each non-update outcome (failed HTTP status, empty body, state 0, or a null
                    // data that makes getState throw) lands in the catch and navigates.
                    if (!response.isSuccessful()) throw new Exception("Start activity");

                    ApiResponse<VersionInfo> version = response.body();
                    if (version == null) throw new Exception("Start activity");
                    VersionInfo versionInfo = version.data;

                    switch (versionInfo.getState()) {
                        // no update: remember the current version and go on
                        case 0:
                            PrefsManager.getInstance(SplashScreenActivity.this).putInt(PrefKey.Splash, "lastVer", 70063);
                            throw new Exception("Start activity");

                        default:
                            // For any nonzero state a non-cancelable update dialog is shown and
                            // this activity stays open. The timer cannot navigate because launched
                            // is already true.
                            DialogFragment dialog = UpdateDialog.newInstance(versionInfo);
                            dialog.setCancelable(false);

                            PrefsManager.getInstance(SplashScreenActivity.this).putInt(PrefKey.Splash,
                                    "lastVer",
                                    70064);

                            PrefsManager.getInstance(SplashScreenActivity.this).putString(PrefKey.Splash,
                                    "updateURL",
                                    versionInfo.getLink());

                            dialog.show(getSupportFragmentManager().beginTransaction(), UpdateDialog.class.getName());
                    }
                } catch (Exception ex) {
                    // Passes true because launched was set just above, so a false argument would
                    // block navigation.
                    navigateToMain(true);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<VersionInfo>> call, Throwable t) {
                // On a network failure, MainActivity opens unless the timer already opened it.
                navigateToMain(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        launched = false;
    }

    public void navigateToMain(boolean ignoreLaunch) {
        // ignoreLaunch lets a caller navigate even after launched is set. Setting launched
        // afterwards blocks the timer and late callbacks.
        if (!launched || ignoreLaunch) {
            Intent intent = new Intent(this, MainActivity.class);
            if ("org.zenvevex.belrotro.ACTION_GO_TO_PERSONAL_POINT_SHORTCUT".equals(intentAction)) {
                intent.setAction("org.zenvevex.belrotro.ACTION_GO_TO_PERSONAL_POINT_SHORTCUT");
                // Copies the original intent's extras so the shortcut's data reaches MainActivity.
                intent.putExtras(getIntent());
            }
            startActivity(intent);
            launched = true;
            finish();
        }
    }
}
