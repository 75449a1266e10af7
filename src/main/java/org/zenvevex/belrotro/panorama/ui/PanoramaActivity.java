/*
 * Shows a 360° panorama image with direction markers and an overlay bar that taps show or hide.
 * onCreate sets up the layout, the panorama view and its camera, then a NavigationViewModel. The
 * view model fetches the image and the routes for the location passed in the intent extras. Three
 * LiveData observers connect it to the screen: image states drive the loading spinner and the
 * texture, route lists rebuild the markers, and a visibility flag locks or unlocks interaction.
 * The view is paused, resumed and released with the activity lifecycle. An EventBus event with
 * code 50 finishes the screen.
 */
package org.zenvevex.belrotro.panorama.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.core.BaseActivity;
import unnamed.BitmapHolder;
import unnamed.Coordinate4326;
import unnamed.EdgeToEdgeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.GLTexture;
import unnamed.ImageTexture;
import unnamed.LayoutIds9;
import unnamed.AsyncResource;
import org.zenvevex.belrotro.logger.Logger;
import unnamed.MapMarkerData;
import unnamed.MarkerListener;
import unnamed.MenuIds;
import unnamed.NavigationViewModel;
import unnamed.PanoramaEventListener;
import unnamed.PanoramaMarker;
import unnamed.PanoramaScene;
import unnamed.ResourceIds4;
import unnamed.StringIds;
import unnamed.TapDetectingView;
import unnamed.Toaster;
import unnamed.ViewIds;

public class PanoramaActivity extends BaseActivity implements PanoramaEventListener, MarkerListener {

    /**
     * Set by onMarkerClick and cleared by the next onPanoramaTap, which then returns without
     * toggling.
     */
    public boolean suppressToggle = false;
    public boolean autoHideEnabled = true;
    public boolean interactionLocked = false;

    /**
     * Used only to delay showing the loading spinner.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so each new image state can cancel a spinner that has not been shown yet.
     */
    public Runnable pendingLoadingRunnable;
    public TapDetectingView panoramaView;
    public PanoramaScene sceneController;
    public ProgressBar loadingProgress;
    public NavigationViewModel viewModel;
    public AppCompatTextView titleText;
    public View recenterButton;
    public View backButtonView;
    public View popupButton;
    public View overlayView;
    public FrameLayout panoramaContainer;
    /**
     * Starts true, so the first tap hides the overlay, and showOverlay does nothing until it has
     * been hidden.
     */
    public boolean overlayVisible = true;
    public View topBarView;

    private void findViews() {
        loadingProgress = findViewById(ViewIds.panorama_loading);
        backButtonView = findViewById(ViewIds.panorama_back_button);
        recenterButton = findViewById(ViewIds.recenter_button);
        titleText = findViewById(ViewIds.panorama_title);
        popupButton = findViewById(ViewIds.popup_button);
        overlayView = findViewById(ViewIds.panorama_overlay);
        topBarView = findViewById(ViewIds.panorama_top_bar);
        panoramaContainer = findViewById(ViewIds.panorama_container);

        // The title string is parsed as HTML, so its markup is rendered.
        titleText.setText(Html.fromHtml(getString(StringIds.panorama_title_html)));
    }

    private void setupPanorama() {
        // Touch, zoom and taps are on, gyro and auto rotation are off, and rendering runs at 30
        // fps.
        panoramaView = new TapDetectingView(this);
        panoramaView.attachTo(panoramaContainer);
        panoramaView.initialize();
        panoramaView.setTouchEnabled(true);
        panoramaView.setZoomEnabled(true);
        panoramaView.setGyroEnabled(false);
        panoramaView.setAutoRotationEnabled(false);
        panoramaView.setTapEnabled(true);
        panoramaView.setTapListener(this::onPanoramaTap);
        panoramaView.setDebugEnabled(false);
        panoramaView.setFps(30);
        panoramaView.setGyroSensitivity(0.6f);
        panoramaView.setPanningSensitivity(1);

        sceneController = new PanoramaScene();
        // Starts at a 60° field of view, which zooming can narrow to 15° or widen to 110°.
        sceneController.getCamera().setFov(60);
        sceneController.getCamera().setFovRange(15.0f, 110.0f);
        sceneController.getCamera().setRotationEnabled(true);
        sceneController.getCamera().setSphereRotation(270.0f);
        sceneController.getCamera().setDistance(2.0f);
        sceneController.getCamera().setInertiaEnabled(true);
        panoramaView.setScene(sceneController);

        // The popup button is hidden, but its listener is still attached.
        popupButton.setVisibility(View.GONE);
        popupButton.setOnClickListener(this::showPopup);
        backButtonView.setOnClickListener(v -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        // Flips the view model's visibility flag, which comes back through onVisibilityChanged.
        recenterButton.setOnClickListener(view -> viewModel.toggleVisibility());

    }


    @Override
    public void onTextureChanged(GLTexture texture) {
    }

    @Override
    public void onMarkerClick(long routeId) {
        suppressToggle = true;
        viewModel.navigateToRoute(routeId);

    }

    @Override
    public void onError(Throwable throwable) {
        Logger.error(throwable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The layout and findViews must come first, because applyStatusBarTopMargin needs topBarView.
        setContentView(LayoutIds9.activity_panorama);
        findViews();
        EdgeToEdgeUtils.setBarsStyle(this, true, Color.TRANSPARENT);
        EdgeToEdgeUtils.applyStatusBarTopMargin(topBarView);

        // setupPanorama creates panoramaView and sceneController, which the observers registered
        // in initViewModel use.
        setupPanorama();
        initViewModel();

    }

    @Override
    public void onDestroy() {
        // The view is released before the view model's route is cleared and before super.
        panoramaView.release();
        if (viewModel != null) {
            viewModel.clearRoute();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent appEvent) {
        // Only event code 50 closes this screen
        switch (appEvent.getCommand()) {
            case 50:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        // Pause and resume wrap super in opposite order, so rendering stops before the activity
        // pauses and restarts after it resumes.
        panoramaView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        panoramaView.resume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // A touch first turns an active visibility flag off, then passes the event to the panorama
        // view.
        if (viewModel.getVisibility().getValue()) {
            viewModel.toggleVisibility();
        }
        return panoramaView.handleTouchEvent(me);
    }

    @Override
    public void onTrimMemory(int level) {
        if (viewModel != null) {
            // The trim level is forwarded as is, before the default handling.
            viewModel.setStyle(level);
        }
        super.onTrimMemory(level);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(NavigationViewModel.class);

        // Missing extras default to 0.0, 0 and null; the coordinate is built latitude first, from
        // latY, then longitude, from lngX.
        double finalLngX = getIntent().getExtras().getDouble("lngX", 0.0);
        double finalLatY = getIntent().getExtras().getDouble("latY", 0.0);
        int mapZoom = getIntent().getExtras().getInt("mapZoom", 0);
        String poiId = getIntent().getExtras().getString("poiId", null);
        // Observers are attached before the fetch so its results reach this screen.
        viewModel.getImageBitmap().observe(this, this::onImageStateChanged);
        viewModel.getRoutes().observe(this, this::onRoutesChanged);
        viewModel.getVisibility().observe(this, this::onVisibilityChanged);
        viewModel.fetchRouteWithMode(new Coordinate4326(finalLatY, finalLngX), poiId, mapZoom);
    }

    public final void onVisibilityChanged(final boolean isVisible) {
        // Turning the flag off only gives interaction back and leaves the camera and the overlay
        // alone.
        if (!isVisible) {
            panoramaView.resumeInteraction();
            return;
        }
        // When the flag turns on, the camera turns to the view model's remaining distance,
        // interaction is paused and the overlay fades out.
        sceneController.getCamera().lookAt(0, viewModel.getRemainingDistance());
        panoramaView.pauseInteraction();
        hideOverlay(true);

    }

    public final void onRoutesChanged(List<MapMarkerData> markersList) {
        addOverlays(markersList);

    }

    public void onPanoramaTap() {
        // A tap right after a marker click does not toggle the overlay
        if (suppressToggle) {
            suppressToggle = false;
            return;
        }
        // A visible overlay is hidden. A hidden one is shown, after any active visibility flag is
        // turned off.
        if (overlayVisible) {
            hideOverlay(true);
        } else {
            if (viewModel.getVisibility().getValue()) {
                viewModel.toggleVisibility();
            }
            showOverlay(true);
        }
    }

    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        Menu menu = popup.getMenu();
        popup.getMenuInflater().inflate(MenuIds.panorama_popup_menu, menu);
        MenuItem shareItem = menu.findItem(ViewIds.menu_share);
        MenuItem copyItem = menu.findItem(ViewIds.menu_copyright);

        try {
            // Menus do not show icons by default, so this hidden setter is called by reflection;
            // if it fails, the error is logged and the menu opens without icons.
            Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            method.setAccessible(true); // در صورتی که متد خصوصی باشد
            method.invoke(menu, true);
        } catch (Exception e) {
            Logger.error(e);
        }
        Drawable shareIcon = shareItem.getIcon();
        Drawable copyIcon = copyItem.getIcon();
        if (shareIcon != null) {
            // Icons are tinted black over their own pixels; a missing icon is skipped.
            shareIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }
        if (copyIcon != null) {
            copyIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        }

        popup.setOnMenuItemClickListener(item -> {
            if (item == shareItem) {
                Toast.makeText(getApplicationContext(), "Share", Toast.LENGTH_SHORT).show();
            } else if (item == copyItem) {
                Toast.makeText(getApplicationContext(), "copyRight", Toast.LENGTH_SHORT).show();
            }
            // Every click counts as handled, including items other than the two known ones.
            return true;
        });
        popup.show();
    }


    public void showOverlay(boolean animate) {
        // Returns when the overlay is already visible, so repeat calls start no new animation.
        if (overlayView == null || overlayVisible) return;

        overlayVisible = true;

        Animation animation = null;
        if (animate) {
            // Slides down from one overlay height above its place; a 120 px overlay moves from
            // -120 to 0 over 300 ms.
            animation = new TranslateAnimation(
                0, // fromXDelta
                0, // toXDelta
                -overlayView.getHeight(), // fromYDelta
                0  // toYDelta
            );
            animation.setDuration(300);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
        }

        if (overlayView != null) {
            // Made visible before the animation starts, so the slide is seen from its first frame.
            overlayView.setVisibility(View.VISIBLE);
            if (animation != null) {
                overlayView.startAnimation(animation);
            }
        }


    }

    public void hideOverlay(boolean animate) {
        if (overlayView == null || !overlayVisible) return;

        // The flag clears at once, so a second call during the fade returns early.
        overlayVisible = false;

        if (animate) {
            AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setDuration(100);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is set to GONE only when the 100 ms fade ends; without animation it
                    // is hidden right away.
                    if (overlayView != null) {
                        overlayView.setVisibility(View.GONE);
                    }
                }
            });
            overlayView.startAnimation(fadeOut);
        } else {
            overlayView.setVisibility(View.GONE);
        }
    }


    private void addOverlays(List<MapMarkerData> routeOverlays) {
        // Holds the id of the last marker added; -1 means none has been added yet.
        long routeId = -1;

        // Markers are rebuilt from scratch for each new list.
        sceneController.clearMarkers();
        for (MapMarkerData routeOverlay : routeOverlays) {
            // The angle is truncated to a whole number: 45.9 and 45.2 both give 45, so the second
            // is skipped when it follows the first.
            long markerId = (long) routeOverlay.getAngle();
            final Bitmap b = BitmapFactory.decodeResource(getResources(), ResourceIds4.panorama_marker);
            // Consecutive markers with the same id and code 1000 are skipped
            if (markerId != routeId && routeOverlay.getCode() != 1000 && b != null) {
                PanoramaMarker overlay = new PanoramaMarker(this, markerId, new BitmapHolder(b, true), -20f, markerId, 0.05f, 0.05f);
                sceneController.addMarker(overlay);
                routeId = markerId;
            }
        }

    }

    public final void onImageStateChanged(AsyncResource<Bitmap> bitmap) {
        // Any earlier delayed spinner is cancelled first, so only the latest state decides.
        if (pendingLoadingRunnable != null) {
            mainHandler.removeCallbacks(pendingLoadingRunnable);
        }

        switch (bitmap.getState()) {
            case CREATED:
            case LOADING:
                // The spinner appears only if loading lasts 500 ms, because the next state removes
                // the callback before it runs.
                pendingLoadingRunnable = () -> loadingProgress.setVisibility(View.VISIBLE);
                mainHandler.postDelayed(pendingLoadingRunnable, 500);
                break;
            case COMPLETE:
                loadingProgress.setVisibility(View.GONE);
                break;
            case ERROR:
                loadingProgress.setVisibility(View.GONE);
                Toaster.show(this, getString(StringIds.panorama_load_error));
                break;
            case SUCCESS:
                loadingProgress.setVisibility(View.GONE);
                sceneController.setTexture(new ImageTexture(new BitmapHolder(bitmap.getData(), true), this));
                // The view model turns the camera's current y into a bearing; the camera keeps its
                // x and turns to that bearing.
                float bearingAngle = viewModel.consumeBearing(sceneController.getCamera().getLookAt().y);
                sceneController.getCamera().lookAt(sceneController.getCamera().getLookAt().x, bearingAngle);
                Logger.tag("CACHE_TILE").debug("set pano");
                break;
        }

    }
}
