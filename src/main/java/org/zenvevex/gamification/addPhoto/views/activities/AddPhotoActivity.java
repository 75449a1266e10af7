/*
 * Runs the add-photo flow: it reads its starting parameters either from a deep-link query or from
 * intent extras, then shows a photo list screen and a photo form screen in a single container. A
 * navigation-history view model holds the stack of screen tags. Its top-change stream drives
 * showFragment and its removed-item stream clears cached fragment references. Back presses go
 * through handleClose, which lets the visible fragment consume the press first, then pops the
 * stack or, at the last screen, finishes the activity, possibly after a confirmation dialog.
 */
package org.zenvevex.gamification.addPhoto.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddPhotoAvailability;
import unnamed.BaseViewModel;
import unnamed.ActionDialogFragment;
import unnamed.AddPhotoOpenSource;
import androidx.activity.OnBackPressedCallback;
import io.reactivex.disposables.CompositeDisposable;
import org.zenvevex.belrotro.core.BaseActivity;
import unnamed.EdgeToEdgeUtils;
import unnamed.ErrorFragment;
import unnamed.SingleEvent;
import unnamed.ViewIds;
import unnamed.LastLocationProvider;
import unnamed.LayoutIds10;
import unnamed.MapProjection;
import unnamed.AddPhotoNavigationHistory;
import unnamed.PhotoListHost;
import unnamed.PhotoItem3;
import unnamed.PhotoSearchFragment;
import unnamed.PhotoSelectionFragment;
import unnamed.Analytics;
import unnamed.SearchNavigator;
import unnamed.SphericalMercatorProjection;
import unnamed.TintRes;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.core.content.ContextCompat;

/**
 * Serves as host for both child screens: through the SearchNavigator and PhotoListHost callbacks
 * they push the form, pass parameters back and feed photos or positions into each other.
 */
public class AddPhotoActivity extends BaseActivity implements SearchNavigator, PhotoListHost {
    public static final MapProjection converter = new SphericalMercatorProjection();
    /**
     * URIs of images shared into the activity with ACTION_SEND or ACTION_SEND_MULTIPLE; they are
     * handed to the photo list when it is built.
     */
    public final List<String> streamUris = new ArrayList<>();
    public List<String> layersList = null;
    public String poiHashId = null;
    public String source;
    public String searchTerm = null;
    public boolean exitConfirmation = false;
    public boolean disableSearchBar = false;
    /**
     * Stays null unless both coordinates of a pair are read; createPhotoList only applies a
     * location when X and Y are both non-null.
     */
    public Double photoLocationX = null;
    public Double photoLocationY = null;
    public Double userLocationX = null;
    public Double userLocationY = null;
    public CompositeDisposable disposables;
    public BaseViewModel viewModel;
    public PhotoSearchFragment photoListFragment;
    public PhotoSelectionFragment photoFormFragment;
    public AddPhotoNavigationHistory flowViewModel;
    public FrameLayout container;
    /**
     * Only the first fragment shown gets the open transition; showFragment clears this after its
     * first commit.
     */
    public boolean firstTransition = true;
    public boolean bottomSheetFullScreen;
    /**
     * Stays null when the intent has an action but no query data, in which case trackOpenSource
     * sends nothing.
     */
    public AddPhotoOpenSource openSource;

    /**
     * Registered with this activity as lifecycle owner, so every back press, gesture or button, is
     * routed to requestClose instead of the default finish.
     */
    private void registerBackHandler() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                requestClose();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Each query parameter is read in its own try block, so a missing or malformed one resets only
     * its own field and the rest are still parsed.
     */
    private void parseDeepLink(Intent intent) {
        // A link without a query returns here before openSource is set, leaving it null.
        if (intent.getData() == null || intent.getData().getEncodedQuery() == null)
            return;

        try {
            String layersListArray = intent.getData().getQueryParameter("layersList");
            if (layersListArray != null) {
                // Splits on commas and trims each entry, so "a, b ,c" gives [a, b, c].
                String[] splitLayersList = layersListArray.trim().split(",");
                layersList = new ArrayList<>();
                for (String layer : splitLayersList)
                    layersList.add(layer.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
            layersList = null;
        }

        // A missing parameter yields null, trim then throws, and the catch leaves poiHashId null.
        try {
            poiHashId = intent.getData().getQueryParameter("poiHashId").trim();
        } catch (Exception e) {
            e.printStackTrace();
            poiHashId = null;
        }

        try {
            searchTerm = intent.getData().getQueryParameter("searchTerm").trim();
        } catch (Exception e) {
            e.printStackTrace();
            searchTerm = null;
        }

        // Both coordinates share one try block: if X parses but Y is missing or not a number, X is
        // reset too, so a half pair is never kept.
        try {
            photoLocationX = Double.valueOf(intent.getData().getQueryParameter("photoLocationX").trim());
            photoLocationY = Double.valueOf(intent.getData().getQueryParameter("photoLocationY").trim());
        } catch (Exception e) {
            e.printStackTrace();
            photoLocationX = null;
            photoLocationY = null;
        }

        try {
            userLocationX = Double.valueOf(intent.getData().getQueryParameter("userLocationX").trim());
            userLocationY = Double.valueOf(intent.getData().getQueryParameter("userLocationY").trim());
        } catch (Exception e) {
            e.printStackTrace();
            userLocationX = null;
            userLocationY = null;
        }

        // When the parameter is absent the exception is caught and the field keeps its current
        // value, false unless set before.
        try {
            bottomSheetFullScreen = intent.getData().getQueryParameter("isBottomSheetFullScreen").equalsIgnoreCase("true");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getQueryParameter returns null for a missing key without throwing, so source can end up
        // null here; the get*Source methods then supply defaults.
        try {
            source = intent.getData().getQueryParameter("source");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for any link with a query, whatever parameters it carried.
        openSource = AddPhotoOpenSource.FROM_DEEP_LINK;
    }

    /**
     * Nulling the cached reference makes the next showFragment for that tag build a fresh fragment
     * instead of reusing the removed one.
     */
    private void onFragmentRemoved(SingleEvent<String> fragmentEvent) {
        fragmentEvent.handle(fragmentTag -> {
            if (fragmentTag.equals(PhotoSearchFragment.class.getSimpleName())) {
                photoListFragment = null;
            } else if (fragmentTag.equals(PhotoSelectionFragment.class.getSimpleName())) {
                photoFormFragment = null;
            }
        });
    }

    /**
     * Shared-image intents add their URIs first; after that, any intent with an action, the shares
     * included, goes through parseDeepLink and skips the extras below.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.getType() != null && intent.getType().startsWith("image/")) {
            if (intent.getAction().equals(Intent.ACTION_SEND)) {
                addSharedImage(intent);
            } else if (intent.getAction().equals(Intent.ACTION_SEND_MULTIPLE)) {
                addSharedImages(intent);
            }
        }

        // Intents from LaunchIntentBuilder carry no action, so they fall through to the extras
        // path.
        if (intent.getAction() != null) {
            parseDeepLink(intent);
            return;
        }

        poiHashId = intent.getStringExtra("poiHashId");
        layersList = intent.getStringArrayListExtra("layersList");
        searchTerm = intent.getStringExtra("searchTerm");
        exitConfirmation = intent.getBooleanExtra("exitConfirmation", false);
        disableSearchBar = intent.getBooleanExtra("disableSearchBar", false);
        source = intent.getStringExtra("source");
        // A missing open_source extra defaults to FROM_DEEP_LINK; a value that names no constant
        // makes valueOf throw IllegalArgumentException.
        openSource = AddPhotoOpenSource.valueOf(
                intent.getStringExtra("open_source") != null ?
                        intent.getStringExtra("open_source") :
                        AddPhotoOpenSource.FROM_DEEP_LINK.name());
        bottomSheetFullScreen = intent.getBooleanExtra("isBottomSheetFullScreen", false);

        // -1 is the "absent" marker, so a stored X of exactly -1 is treated as missing and the Y
        // value is then never read.
        if (intent.getDoubleExtra("userLocationX", -1) != -1) {
            userLocationX = intent.getDoubleExtra("userLocationX", 0);
            userLocationY = intent.getDoubleExtra("userLocationY", 0);
        }
        if (intent.getDoubleExtra("photoLocationX", -1) != -1) {
            photoLocationX = intent.getDoubleExtra("photoLocationX", 0);
            photoLocationY = intent.getDoubleExtra("photoLocationY", 0);
        }
    }

    /**
     * Called for each new top of the navigation history; tags other than the two screen class
     * names are ignored.
     */
    private void showFragment(SingleEvent<String> fragmentEvent) {
        fragmentEvent.handle(fragmentTag -> {
            Fragment fragment = null;
            if (fragmentTag.equals(PhotoSearchFragment.class.getSimpleName())) {
                if (photoListFragment == null) createPhotoList();
                fragment = photoListFragment;
            } else if (fragmentTag.equals(PhotoSelectionFragment.class.getSimpleName())) {
                // When the form is rebuilt here it gets no POI, source or photo items, unlike the
                // version created in onFormStarted.
                if (photoFormFragment == null) createPhotoForm(null, null, null);
                fragment = photoFormFragment;
            }
            if (fragment == null) return;

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Replace with the class simple name as tag, so the container always holds exactly one
            // of these screens.
            transaction.replace(container.getId(), fragment, fragmentTag);
            if (firstTransition) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            }

            // The synchronous commit makes the fragment attached by the time later callbacks such
            // as updateFormQuery reach it; state loss is allowed so emissions arriving after
            // onSaveInstanceState still switch screens.
            transaction.commitNowAllowingStateLoss();
            firstTransition = false;
        });
    }

    /**
     * Both view models are scoped to the activity and survive configuration changes, so the
     * history depth checked in onResume persists across recreation.
     */
    private void initViewModels() {
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        flowViewModel = new ViewModelProvider(this).get(AddPhotoNavigationHistory.class);
        // Observed on the main thread because the handlers change fragment references and commit
        // transactions; errors are only logged.
        disposables.add(flowViewModel.getRemovedItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFragmentRemoved, this::logError));

        disposables.add(flowViewModel.getTopChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFragment, this::logError));
    }

    private void bindContainer() {
        container = findViewById(ViewIds.fragment_container);
    }

    /**
     * Does nothing when the share carries no EXTRA_STREAM URI.
     */
    public final void addSharedImage(Intent intent) {
        Uri fileName = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (fileName == null) return;

        streamUris.add(fileName.toString());
    }

    public final void addSharedImages(Intent intent) {
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (imageUris != null) {
            for (Uri fileName : imageUris) streamUris.add(fileName.toString());
        }
    }

    /**
     * Ignored until the form fragment exists.
     */
    public void updateFormQuery(String query) {
        if (this.photoFormFragment == null) return;
        this.photoFormFragment.setSearchQuery(query);
    }

    public void updateFormPosition(int position) {
        if (this.photoFormFragment == null) return;
        this.photoFormFragment.onPageSelected(position);
    }

    // True when closing should first ask the user to confirm.
    public boolean isExitAllowed() {
        // Returns true when the view model holds detail data, when the caller asked for exit
        // confirmation, or when the list screen is visible with a POI selected.
        return viewModel.hasDetailData() ||
                exitConfirmation ||
                photoListFragment != null && photoListFragment.isVisible() && photoListFragment.hasPoiSelected();
    }

    /**
     * Lets a child screen overwrite the launch parameters; later reads such as getNewSource and
     * isExitAllowed see the new values.
     */
    @Override
    public void applyParams(String source,
                            String searchTerm,
                            boolean exitConfirmation,
                            boolean disableSearchBar) {

        this.source = source;
        this.searchTerm = searchTerm;
        this.exitConfirmation = exitConfirmation;
        this.disableSearchBar = disableSearchBar;

    }

    /**
     * Dropped silently if the list has not been created yet.
     */
    @Override
    public void setPhotoListIndex(int index) {
        if (photoListFragment == null) return;
        photoListFragment.setPendingState(index);
    }

    /**
     * Every close path, including the confirmation dialog, sends the close event before the
     * activity finishes.
     */
    @Override
    public void finish() {
        Analytics.get(this).tracker().trackEvent("add_photo_close", null);
        super.finish();
    }

    /**
     * Builds the form with the chosen POI and photos before pushing its tag; the resulting top
     * change finds photoFormFragment set and shows it without rebuilding.
     */
    @Override
    public void onFormStarted(String poiHashId,
                              String source,
                              ArrayList<PhotoItem3> photoItems) {

        createPhotoForm(poiHashId, source, photoItems);
        flowViewModel.push(photoFormFragment.getClass().getSimpleName(), true);
    }

    @Override
    public void setPhotoListEnabled(boolean enabled) {
        if (photoListFragment == null) return;
        photoListFragment.setNeedsFocus(enabled);
    }

    /**
     * Only creates the fragment; it is shown when its tag reaches the top of the navigation
     * history.
     */
    public final void createPhotoForm(String poiHashId,
                                      String source,
                                      ArrayList<PhotoItem3> photoItems) {
        photoFormFragment = PhotoSelectionFragment.newInstance(poiHashId, source, photoItems);
    }

    /**
     * A null list is ignored, as is any call before the list exists.
     */
    @Override
    public void setPhotoListItems(List<PhotoItem3> list) {
        if (photoListFragment == null || list == null) return;
        photoListFragment.setPhotos(list);
    }

    /**
     * Builds the list from the parameters read at start-up; only non-null values are passed, so
     * the builder keeps its own defaults for the others.
     */
    public final void createPhotoList() {
        PhotoSearchFragment.Builder photoListFragmentBuilder = new PhotoSearchFragment.Builder();
        if (layersList != null)
            photoListFragmentBuilder.setLayersList(layersList);
        if (poiHashId != null)
            photoListFragmentBuilder.setPoiHashId(poiHashId);
        if (searchTerm != null)
            photoListFragmentBuilder.setSearchTerm(searchTerm);
        if (streamUris != null)
            photoListFragmentBuilder.setImages(streamUris);

        // Only a complete X and Y pair is passed on.
        if (photoLocationX != null && photoLocationY != null)
            photoListFragmentBuilder.setPhotoLocation(photoLocationX, photoLocationY);

        if (userLocationX != null && userLocationY != null)
            photoListFragmentBuilder.setUserLocation(userLocationX, userLocationY);
        else {
            // Fall back to the last known device location. Longitude is passed first and latitude
            // second, in the same order as the explicit X/Y pair.
            Location user = new LastLocationProvider(this).getLastLocation();
            if (user != null) {
                photoListFragmentBuilder.setUserLocation(user.getLongitude(), user.getLatitude());
            }
        }

        photoListFragmentBuilder.setDisableSearchBar(disableSearchBar);
        photoListFragmentBuilder.setFullScreen(bottomSheetFullScreen);
        photoListFragment = photoListFragmentBuilder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds10.activity_add_photo);
        EdgeToEdgeUtils.applyContentPadding(this);
        EdgeToEdgeUtils.setBarsStyle(this, false, ContextCompat.getColor(this, TintRes.bar_background));

        disposables = new CompositeDisposable();
        readIntentExtras();
        bindContainer();

        initViewModels();
        trackOpenSource();
        registerBackHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (disposables != null && !disposables.isDisposed()) disposables.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (AddPhotoAvailability.INSTANCE.isAvailable(this)) {
            // Depth 0 means no screen was pushed yet; after recreation the retained history is
            // non-empty, so the existing stack is kept.
            if (flowViewModel.getDepth() == 0) {
                createPhotoList();
                // The push is posted 100 ms later on a Handler of the current thread's looper; the
                // push triggers showFragment for the list.
                new android.os.Handler().postDelayed(
                        () -> flowViewModel.push(photoListFragment.getClass().getSimpleName(), false),
                        100);
            }
        } else {
            // Show the error screen instead of the add-photo flow
            ErrorFragment errorFragment = ErrorFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(container.getId(), errorFragment, ErrorFragment.class.getSimpleName());
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * Sends the source constant's name in lower case under the "source" parameter.
     */
    public final void trackOpenSource() {
        if (openSource == null) return;
        Analytics.get(this).tracker().trackEventParam("add_photo_open", "source", openSource.name().toLowerCase(java.util.Locale.ROOT));
    }

    /**
     * Falls back to a fixed source name when no source was given.
     */
    public String getReviewSource() {
        return source == null ? "review_after_new_add_photo" : source;
    }

    public String getNewSource() {
        return source == null ? "new_add_photo" : source;
    }

    /**
     * Called by the back handler; the visible fragment gets first chance to handle the press.
     */
    public void requestClose() {
        handleClose(false);
    }

    /**
     * When the flow is unavailable the activity finishes directly, since only the error screen is
     * showing.
     */
    public void handleClose(boolean skipFragments) {
        if (!AddPhotoAvailability.INSTANCE.isAvailable(this)) { finish(); return; }

        // Depth 1 means only one screen is left, so going back leaves the activity instead of
        // popping.
        boolean isLastItem = flowViewModel.getDepth() == 1;
        String currentItem = flowViewModel.getTop();
        // With skipFragments true, the fragments' own back handling is bypassed and the stack is
        // unwound or closed directly.
        if (currentItem != null && !skipFragments) {
            if (currentItem.equals(PhotoSearchFragment.class.getSimpleName()) &&
                    photoListFragment != null &&
                    photoListFragment.handleBackPressed(isLastItem)
            ) return;

            if (currentItem.equals(PhotoSelectionFragment.class.getSimpleName()) &&
                    photoFormFragment != null &&
                    photoFormFragment.handleBackPress()
            ) return;
        }
        // At the last screen, a confirmation dialog is shown when isExitAllowed is true; its
        // action is finish.
        if (isLastItem) {
            if (isExitAllowed()) {
                ActionDialogFragment
                        .newInstance(this::finish)
                        .show(getSupportFragmentManager(), ActionDialogFragment.class.getSimpleName());
            } else {
                finish();
            }
        } else {
            // Popping emits a removed item and a new top, which clear the old fragment reference
            // and show the screen below.
            flowViewModel.pop();
        }

    }

    public final void logError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * Builds the explicit launch intent; it sets no action, so readIntentExtras reads these extras
     * instead of a deep link.
     */
    public static class LaunchIntentBuilder {
        public final Intent intent;

        public LaunchIntentBuilder(Activity activity) {
            intent = new Intent(activity, AddPhotoActivity.class);
        }

        public AddPhotoActivity.LaunchIntentBuilder setDisableSearchBar(boolean disableSearchBar){
            intent.putExtra("disableSearchBar", disableSearchBar);
            return this;
        }

        public AddPhotoActivity.LaunchIntentBuilder setExitConfirmation(boolean exitConfirmation){
            intent.putExtra("exitConfirmation", exitConfirmation);
            return this;
        }

        public Intent build() {
            return intent;
        }

        public AddPhotoActivity.LaunchIntentBuilder setBottomSheetFullScreen(boolean bottomSheetFullScreen){
            intent.putExtra("isBottomSheetFullScreen", bottomSheetFullScreen);
            return this;
        }

        public AddPhotoActivity.LaunchIntentBuilder setOpenSource(AddPhotoOpenSource openSource){
            intent.putExtra("open_source", openSource.name());
            return this;
        }

        public AddPhotoActivity.LaunchIntentBuilder setPoiHashId(String poiHashId){
            intent.putExtra("poiHashId", poiHashId);
            return this;
        }

        public AddPhotoActivity.LaunchIntentBuilder setSearchTerm(String searchTerm){
            intent.putExtra("searchTerm", searchTerm);
            return this;
        }

        public AddPhotoActivity.LaunchIntentBuilder setSource(String source){
            intent.putExtra("source", source);
            return this;
        }

        /**
         * Stored as doubles to match the getDoubleExtra reads; only the user location can be set
         * this way, not the photo location.
         */
        public AddPhotoActivity.LaunchIntentBuilder setUserLocation(double x, double y){
            intent.putExtra("userLocationX", x);
            intent.putExtra("userLocationY", y);
            return this;
        }


    }

    /**
     * Builds a bare intent carrying result values under the same keys as the launch extras, plus
     * RESPONSE_STATE.
     */
    public static class ResultIntentBuilder {
        public final Intent intent;

        public ResultIntentBuilder() {
            intent = new Intent();
        }

        public AddPhotoActivity.ResultIntentBuilder setExitConfirmation(boolean exitConfirmation){
            intent.putExtra("exitConfirmation", exitConfirmation);
            return this;
        }

        public Intent build() {
            return intent;
        }

        public AddPhotoActivity.ResultIntentBuilder setOpenSource(AddPhotoOpenSource openSource){
            intent.putExtra("open_source", openSource.name());
            return this;
        }

        public AddPhotoActivity.ResultIntentBuilder setPoiHashId(String poiHashId){
            intent.putExtra("poiHashId", poiHashId);
            return this;
        }

        /**
         * The only key in this builder that is not one of the launch parameters read in
         * readIntentExtras.
         */
        public AddPhotoActivity.ResultIntentBuilder setResponseState(boolean responseState){
            intent.putExtra("RESPONSE_STATE", responseState);
            return this;
        }

        public AddPhotoActivity.ResultIntentBuilder setSearchTerm(String searchTerm){
            intent.putExtra("searchTerm", searchTerm);
            return this;
        }

        public AddPhotoActivity.ResultIntentBuilder setSource(String source){
            intent.putExtra("source", source);
            return this;
        }

    }
}
