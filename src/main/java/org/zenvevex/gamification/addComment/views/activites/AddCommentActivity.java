/*
 * Hosts a three-screen add-comment flow in one container: a search screen, a composer and a photo
 * picker, each tagged with its class's simple name. A NavigationHistory view model keeps the stack
 * of those tags. Its removed and current event streams are observed through EventObserver: the
 * activity nulls the fragment field for a removed tag, and creates or reuses the fragment for the
 * current tag and replaces the container with it. Start values come from intent extras or a
 * deep-link query and go into a PhotoPostViewModel; without a usable location it falls back to the
 * device's last known one. Back presses go to the current fragment first, then pop the history,
 * and on the last screen may ask before exiting.
 */
package org.zenvevex.gamification.addComment.views.activites;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CommentFlowHost;
import unnamed.ColorIds3;
import org.zenvevex.gamification.addComment.views.dialogs.ExitAddCommentDialogFragment;
import unnamed.SelectionHost;
import org.zenvevex.core.domain.repository.entity.AppTheme;
import unnamed.LastLocationProvider;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.PhotoListState;
import unnamed.BaseFragment;
import unnamed.EdgeToEdgeUtils;
import unnamed.SingleEvent;
import unnamed.Coordinate4326;
import androidx.activity.OnBackPressedCallback;
import unnamed.MapProjection;
import unnamed.CommentComposerArgs;
import unnamed.CommentComposerFragment;
import unnamed.NavigationHistory;
import unnamed.SphericalMercatorProjection;
import unnamed.AddCommentSearchFragment;
import unnamed.PhotoPostViewModel;
import unnamed.PhotoViewModelFactory;
import unnamed.StringIds;
import unnamed.IdRes2;
import kotlin.text.StringsKt;
import unnamed.ColorIds;
import unnamed.LayoutIds10;
import unnamed.BaseInjectActivity;
import unnamed.PlacesNavigator;
import unnamed.LngLat;
import unnamed.PhotoPickerFragment;
import unnamed.HintSource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class AddCommentActivity extends BaseInjectActivity implements CommentFlowHost, SelectionHost,
        ExitAddCommentDialogFragment.ExitResultCallback {
    /**
     * This is the stateless query helper built in the static initialiser at the end of the class.
     */
    public static final UriParams uriParams;
    public static final int MAX_FRAGMENT_COUNT = 8;
    public static final MapProjection coordinateConverter = new SphericalMercatorProjection();
    /**
     * These three tags serve both as FragmentManager tags and as the entries stored in
     * NavigationHistory, so the two must stay identical.
     */
    public static final String MAIN_FRAGMENT_TAG = AddCommentSearchFragment.class.getSimpleName();
    public static final String DETAILS_FRAGMENT_TAG = CommentComposerFragment.class.getSimpleName();
    public static final String EXTRA_FRAGMENT_TAG = PhotoPickerFragment.class.getSimpleName();

    public PhotoViewModelFactory viewModelFactory;

    public HintSource eventViewModel;
    public FrameLayout fragmentContainer;
    public PhotoPostViewModel addCommentViewModel;
    public NavigationHistory flowViewModel;
    public View backgroundView;
    public AddCommentSearchFragment mainFragment;
    public CommentComposerFragment detailsFragment;
    public PhotoPickerFragment extraFragment;
    /**
     * Starts true so the first fragment shown uses the open transition. showFragment clears it
     * after one use, and restoreFragmentState clears it beforehand, so a restored screen appears
     * without animation.
     */
    public boolean animateNextTransition = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds10.activityAddComment);
        View root = findViewById(IdRes2.container);
        EdgeToEdgeUtils.applyContentPadding(this, root);
        this.backgroundView = findViewById(IdRes2.barBackground);
        EdgeToEdgeUtils.setupNavBarInsets(this, null, this.backgroundView, null, null);
        observeStateChanges();
        // Must run before applyIntentExtras, which writes into addCommentViewModel, and before
        // restoreFragmentState, which uses both view models.
        setupViewModels();
        applyIntentExtras();
        bindFragmentContainer();
        registerBackCallback();

        // A recreated activity whose fragments and saved back stack are both found replays that
        // history and skips the fresh-start choice below.
        if (savedInstanceState != null && restoreFragmentState(savedInstanceState)) {
            return;
        }

        String initialFragmentTag;
        PhotoListState postState = addCommentViewModel.postStateLive.getValue();
        // Opens the composer only when the post state has both a poiHashId and a poiName. No state
        // or no id gives the search screen, and an id without a name also gives the search screen.
        if (postState != null ? postState.getPoiHashId() == null : true) {
            initialFragmentTag = MAIN_FRAGMENT_TAG;
            // create*Fragment only builds and stores the instance; showFragment reuses it once the
            // delayed navigateTo below puts its tag on the history.
            createMainFragment();
        } else if (postState.getPoiName() != null) {
            initialFragmentTag = DETAILS_FRAGMENT_TAG;
            createDetailsFragment();
        } else {
            initialFragmentTag = MAIN_FRAGMENT_TAG;
            createMainFragment();
        }

        // The first fragment is shown after a short delay.
        new Handler(Looper.getMainLooper()).postDelayed(() -> restoreFlowFragment(this, initialFragmentTag), 100);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tag stack under the key restoreFragmentState reads back.
        outState.putStringArrayList("addCommentFlowBackStack", flowViewModel.getEntries());
    }

    private void bindFragmentContainer() {
        fragmentContainer = findViewById(IdRes2.container);
    }
    public final void observeStateChanges() {
        // Each emitted theme value is passed to applyTheme with its dark flag.
        getEventViewModel().getStateData().observe(this, new EventObserver(
                (Function1<AppTheme, Unit>) config -> {
                    applyTheme(config.isDark());
                    return Unit.INSTANCE;
                }
        ));
    }
    private void setupViewModels() {
        addCommentViewModel = new ViewModelProvider(this, getViewModelFactory()).get(PhotoPostViewModel.class);
        flowViewModel = new ViewModelProvider(this).get(NavigationHistory.class);

        // Removed-tag events clear the matching fragment field, and current-tag events show the
        // fragment for that tag.
        flowViewModel.getRemovedEvents().observe(this, new EventObserver(new FinishFragmentEventHandler(this)));
        flowViewModel.getCurrentEvents().observe(this, new EventObserver(new OpenFragmentEventHandler(this)));
    }
    private void applyIntentExtras() {
        Intent intent = getIntent();
        // Any intent action is treated as a deep link: values come from the URI query and the
        // extras are not read.
        if (intent.getAction() != null) {
            applyDeepLinkParams(intent);
        } else {
            addCommentViewModel.setName(intent.getStringExtra("poiHashId"));
            addCommentViewModel.setTagNames(intent.getStringArrayListExtra("layersList"));
            addCommentViewModel.setSubtitle(intent.getStringExtra("searchTerm"));
            addCommentViewModel.setMessage(intent.getStringExtra("source"));
            addCommentViewModel.setCount(intent.getIntExtra("rate", 0), false);
            addCommentViewModel.setEnabled(intent.getBooleanExtra("isEditMode", false));
            // The comment text is applied only while a user is logged in.
            if (PlacesNavigator.loginCheck.isLoggedIn()) {
                addCommentViewModel.setTitle(intent.getStringExtra("comment"), false);
            }
            // -1.0 marks a missing X. Then Y is never read and the last known location is used
            // instead. If X is present but Y is missing, Y defaults to 0.0, so an X of 12.5 alone
            // gives LngLat(12.5, 0.0).
            double locationX = intent.getDoubleExtra("userLocationX", -1.0);
            if (locationX == -1.0) {
                fetchDefaultLocation();
                return;
            }
            double locationY = intent.getDoubleExtra("userLocationY", 0.0);
            addCommentViewModel.setLocation(new LngLat(locationX, locationY));
        }
    }

    private void applyDeepLinkParams(Intent intent) {
        Uri data = intent.getData();
        // Without data, nothing is applied and no location fallback runs either.
        if (data == null) {
            return;
        }
        // A URI with no query sets nothing except the fallback location.
        if (data.getEncodedQuery() == null) {
            fetchDefaultLocation();
            return;
        }

        PhotoPostViewModel viewModel = addCommentViewModel;
        String layersListValue = uriParams.getQueryParam(data, "layersList");
        if (layersListValue != null) {
            // The value is split on commas and each piece is trimmed, so "a, b ,c" gives [a, b,
            // c]. Empty pieces are kept: "a,,b" gives [a, "", b].
            Iterable tags = StringsKt.split(layersListValue, new String[]{","}, false, 0);
            ArrayList<String> layerNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(tags, 10));
            Iterator it = tags.iterator();
            while (it.hasNext()) {
                layerNames.add(StringsKt.trim((String) it.next()).toString());
            }
            viewModel.setTagNames(layerNames);
        }

        String poiHashId = uriParams.getQueryParam(data, "poiHashId");
        if (poiHashId != null) {
            viewModel.setName(poiHashId);
        }
        String searchTerm = uriParams.getQueryParam(data, "searchTerm");
        if (searchTerm != null) {
            viewModel.setSubtitle(searchTerm);
        }
        String source = uriParams.getQueryParam(data, "source");
        if (source != null) {
            viewModel.setMessage(source);
        }
        String rateValue = uriParams.getQueryParam(data, "rate");
        if (rateValue != null) {
            // A rate that is not an integer, such as "4.5", makes toIntOrNull return null and is
            // skipped.
            Number rate = StringsKt.toIntOrNull(rateValue);
            if (rate != null) {
                viewModel.setCount(rate.intValue(), false);
            }
        }
        // As in the extras path, the comment is taken only for a logged-in user.
        if (PlacesNavigator.loginCheck.isLoggedIn()) {
            String commentValue = uriParams.getQueryParam(data, "comment");
            if (commentValue != null) {
                viewModel.setTitle(commentValue, false);
            }
        }

        String userLocationXValue = uriParams.getQueryParam(data, "userLocationX");
        Double userLocationX = userLocationXValue != null ? StringsKt.toDoubleOrNull(userLocationXValue) : null;
        String userLocationYValue = uriParams.getQueryParam(data, "userLocationY");
        Double userLocationY = userLocationYValue != null ? StringsKt.toDoubleOrNull(userLocationYValue) : null;

        // Both coordinates must parse, and either one equal to exactly 0.0 counts as missing.
        // userLocationX=12.5&userLocationY=0 therefore falls back to the last known location.
        if (userLocationX == null || userLocationY == null || Intrinsics.areEqual(userLocationX, 0.0) || Intrinsics.areEqual(userLocationY, 0.0)) {
            fetchDefaultLocation();
            return;
        }

        // X fills the same first slot that fetchDefaultLocation fills with longitude.
        viewModel.setLocation(new LngLat(userLocationX, userLocationY));
    }

    public final void registerBackCallback() {
        // The callback is created enabled and is tied to this activity's lifecycle, so every back
        // press reaches handleBackNavigation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackNavigation$default(AddCommentActivity.this, false, 1, null);
            }
        });
    }

    public final void handleBackNavigation(boolean forceGoBack) {
        // Only when the current fragment has not consumed the press does the activity pop the
        // history or exit.
        if (!shouldInterceptBack(forceGoBack)) {
            onBackRequested$default(this, false, 1, null);
        }
    }

    public final void setStatusBarAppearance(int color, boolean darkTheme) {
        // With edge-to-edge enabled, the status bar colour and icon style are left to
        // EdgeToEdgeUtils.
        if (EdgeToEdgeUtils.isEdgeToEdgeEnabled(this)) {
            return;
        }
        getWindow().setStatusBarColor(color);
        // Light status and navigation bar icons are requested only on the light theme.
        EdgeToEdgeUtils.setSystemBarsLightStyle(getWindow(), !darkTheme, !darkTheme);
    }

    // Uses false for showDeleteDialog when bit 1 of mask is set.
    public static void onBackRequested$default(AddCommentActivity addCommentActivity, boolean showDeleteDialog, int mask, Object marker) {
        if ((mask & 1) != 0) {
            showDeleteDialog = false;
        }
        addCommentActivity.onBackRequested(showDeleteDialog);
    }

    public final void onBackRequested(boolean showDeleteDialog) {
        NavigationHistory flowViewModelLocal = flowViewModel;
        // With more than one screen stacked, back pops one entry instead of leaving.
        if (flowViewModelLocal.getSize() > 1) {
            NavigationHistory flowViewModelLocal2 = flowViewModel;
            flowViewModelLocal2.goBack();
            return;
        }

        NavigationHistory flowViewModelLocal3 = flowViewModel;
        boolean isMainFragment = Intrinsics.areEqual(MAIN_FRAGMENT_TAG, flowViewModelLocal3.getTop());
        // Finishes without asking when the flag is true or the search screen is the last entry.
        // For example, a single composer entry with the flag false falls through to the content
        // check below.
        if (showDeleteDialog || isMainFragment) {
            finish();
            return;
        }

        PhotoPostViewModel viewModel = addCommentViewModel;
        // Unsaved content asks for confirmation first; the dialog's callback then finishes the
        // activity.
        if (viewModel.hasContent()) {
            ExitAddCommentDialogFragment.newInstance(getString(StringIds.exitConfirmMessage), this)
                    .show(getSupportFragmentManager(), ExitAddCommentDialogFragment.class.getSimpleName());
        } else {
            finish();
        }
    }

    @Override
    public void onExtraFragmentDismissed() {
        // The history is popped only when the picker is on top, so a late dismissal cannot pop the
        // screen beneath another one.
        String extraTag = EXTRA_FRAGMENT_TAG;
        NavigationHistory flowViewModelLocal = flowViewModel;
        if (Intrinsics.areEqual(extraTag, flowViewModelLocal.getTop())) {
            NavigationHistory flowViewModelLocal2 = flowViewModel;
            flowViewModelLocal2.goBack();
        }
    }

    /**
     * Returns true when the current fragment consumed the press. It returns false when the history
     * is empty, when the flag is set, or when the search screen is on top. The composer and picker
     * decide for themselves, and a missing instance counts as not consumed.
     */
    public final boolean shouldInterceptBack(boolean showDeleteDialog) {
        NavigationHistory flowViewModelLocal = flowViewModel;
        String currentFragment = flowViewModelLocal.getTop();
        if (currentFragment == null) {
            return false;
        }
        if (showDeleteDialog) {
            return false;
        }
        if (Intrinsics.areEqual(currentFragment, DETAILS_FRAGMENT_TAG)) {
            CommentComposerFragment commentComposerFragmentLocal = detailsFragment;
            return commentComposerFragmentLocal != null && commentComposerFragmentLocal.handleBackPress();
        }
        if (Intrinsics.areEqual(currentFragment, EXTRA_FRAGMENT_TAG)) {
            PhotoPickerFragment photoPickerFragmentLocal = extraFragment;
            return photoPickerFragmentLocal != null && photoPickerFragmentLocal.dismissBottomSheet();
        }
        return false;
    }

    public final boolean restoreFragmentState(Bundle savedInstanceState) {
        // These fragments are the ones the FragmentManager recreated. The instanceof checks leave
        // a field null if its tag holds an unexpected type.
        Fragment existingMainFragment = getSupportFragmentManager().findFragmentByTag(MAIN_FRAGMENT_TAG);

        mainFragment = existingMainFragment instanceof AddCommentSearchFragment ? (AddCommentSearchFragment) existingMainFragment : null;

        Fragment existingDetailsFragment = getSupportFragmentManager().findFragmentByTag(DETAILS_FRAGMENT_TAG);

        detailsFragment = existingDetailsFragment instanceof CommentComposerFragment ? (CommentComposerFragment) existingDetailsFragment : null;

        Fragment existingExtraFragment = getSupportFragmentManager().findFragmentByTag(EXTRA_FRAGMENT_TAG);

        extraFragment = existingExtraFragment instanceof PhotoPickerFragment ? (PhotoPickerFragment) existingExtraFragment : null;

        Fragment existingDetailsFragmentLocal = detailsFragment;
        if (existingDetailsFragmentLocal != null) {
            // Re-seeds the view model from the composer's arguments, mapping empty strings to
            // null, because the intent values may not describe the screen that was restored.
            Bundle args = existingDetailsFragmentLocal.getArguments();
            if (args != null) {
                CommentComposerArgs commentArgs = CommentComposerArgs.Companion.fromBundle(args);
                PhotoPostViewModel viewModel = addCommentViewModel;
                viewModel.setName(commentArgs.getPointHashedId().length() == 0 ? null : commentArgs.getPointHashedId());

                PhotoPostViewModel viewModel2 = addCommentViewModel;
                viewModel2.setSubtitle(commentArgs.getPlaceName().length() == 0 ? null : commentArgs.getPlaceName());
            }
        }

        List backStack = savedInstanceState.getStringArrayList("addCommentFlowBackStack");
        if (backStack == null) {
            backStack = CollectionsKt.emptyList();
        }

        // && binds tighter than ||, so the method fails when no fragment was found at all, or when
        // the saved stack is empty even though fragments exist. onCreate then starts fresh.
        if (mainFragment == null && detailsFragment == null && extraFragment == null || backStack.isEmpty()) {
            return false;
        }

        NavigationHistory flowViewModelLocal = flowViewModel;
        // Replays the saved tags. Animation is switched off so the restored screen appears without
        // a transition.
        flowViewModelLocal.restoreHistory(backStack);
        animateNextTransition = false;
        return true;
    }

    public static void finishActivity(AddCommentActivity addCommentActivity) {
        addCommentActivity.finish();
    }

    /**
     * The exit dialog's callback; a dialog the system recreates finds it on this activity.
     */
    @Override
    public void exitClicked() {
        finishActivity(this);
    }

    // Uses the device's last known location when no location was passed in.
    public final void fetchDefaultLocation() {
        // When no last location is known, the location is simply left unset.
        Location lastLocation = new LastLocationProvider(this).getLastLocation();
        if (lastLocation == null) {
            return;
        }
        // Stored as (lng, lat).
        PhotoPostViewModel viewModel = addCommentViewModel;
        viewModel.setLocation(new LngLat(lastLocation.getLongitude(), lastLocation.getLatitude()));
    }

    @Override
    public void onShowDetails() {
        NavigationHistory flowViewModelLocal = flowViewModel;
        flowViewModelLocal.navigateTo(DETAILS_FRAGMENT_TAG, true);
    }

    @Override
    public void onShowExtraFragment() {
        NavigationHistory flowViewModelLocal = flowViewModel;
        flowViewModelLocal.navigateTo(EXTRA_FRAGMENT_TAG, true);
    }
    public final void applyTheme(boolean isDarkTheme) {
        // The theme chooses a pair of colours: the background goes on the content root and the
        // surface colour on the bar background view.
        int backgroundColor = ContextCompat.getColor(this, isDarkTheme ? ColorIds.backgroundDark : ColorIds.backgroundLight);
        int surfaceColor = ContextCompat.getColor(this, isDarkTheme ? ColorIds3.surfaceDark : ColorIds3.surfaceLight);
        findViewById(IdRes2.contentRoot).setBackgroundColor(backgroundColor);
        View backgroundView2 = backgroundView;
        if (backgroundView2 != null) {
            backgroundView2.setBackgroundColor(surfaceColor);
        }
        EdgeToEdgeUtils.setBarsStyle(this, isDarkTheme, surfaceColor);
        // Called after setBarsStyle; it does nothing while edge-to-edge is enabled.
        setStatusBarAppearance(backgroundColor, isDarkTheme);
    }
    /**
     * These static bridges are the targets of FinishFragmentEventHandler and
     * OpenFragmentEventHandler.
     */
    public static final void handleFinishFragmentEvent(AddCommentActivity addCommentActivity, SingleEvent<String> event) {
        addCommentActivity.processFinishEvent(event);
    }

    public static final void handleOpenFragmentEvent(AddCommentActivity addCommentActivity, SingleEvent<String> event) {
        addCommentActivity.processOpenEvent(event);
    }

    // Uses false for forceGoBack when bit 1 of mask is set.
    public static void handleBackNavigation$default(AddCommentActivity addCommentActivity, boolean forceGoBack, int mask, Object marker) {
        if ((mask & 1) != 0) {
            forceGoBack = false;
        }
        addCommentActivity.handleBackNavigation(forceGoBack);
    }

    public final void processFinishEvent(SingleEvent<String> event) {
        if (event != null) {
            // A null event is ignored; otherwise the event's handle is given a lambda that
            // receives the tag.
            event.handle(tag -> clearFragmentReference(this, tag));
        }
    }

    public final void processOpenEvent(SingleEvent<String> event) {
        if (event != null) {
            event.handle(tag -> showFragment(this, tag));
        }
    }

    /**
     * Only the cached field is cleared; no fragment is removed here. Unknown tags are ignored.
     */
    public static void clearFragmentReference(AddCommentActivity addCommentActivity, String tag) {
        if (Intrinsics.areEqual(tag, MAIN_FRAGMENT_TAG)) {
            addCommentActivity.mainFragment = null;
            return;
        }
        if (Intrinsics.areEqual(tag, DETAILS_FRAGMENT_TAG)) {
            addCommentActivity.detailsFragment = null;
        } else if (Intrinsics.areEqual(tag, EXTRA_FRAGMENT_TAG)) {
            addCommentActivity.extraFragment = null;
        }
    }

    public static void showFragment(AddCommentActivity addCommentActivity, String tag) {
        BaseFragment fragment;
        // Reuses the cached instance for the tag or creates one. An unknown tag returns before any
        // transaction is started.
        if (Intrinsics.areEqual(tag, MAIN_FRAGMENT_TAG)) {
            fragment = addCommentActivity.mainFragment != null
                    ? addCommentActivity.mainFragment
                    : addCommentActivity.createMainFragment();
        } else if (Intrinsics.areEqual(tag, DETAILS_FRAGMENT_TAG)) {
            fragment = addCommentActivity.detailsFragment != null
                    ? addCommentActivity.detailsFragment
                    : addCommentActivity.createDetailsFragment();
        } else if (Intrinsics.areEqual(tag, EXTRA_FRAGMENT_TAG)) {
            fragment = addCommentActivity.extraFragment != null
                    ? addCommentActivity.extraFragment
                    : addCommentActivity.createExtraFragment();
        } else {
            return;
        }

        FragmentTransaction transaction = addCommentActivity.getSupportFragmentManager().beginTransaction();
        // The tag is passed to replace so that restoreFragmentState can find the fragment with
        // findFragmentByTag after recreation.
        transaction.replace(addCommentActivity.fragmentContainer.getId(), fragment, tag);
        if (addCommentActivity.animateNextTransition) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            addCommentActivity.animateNextTransition = false;
        }
        // commitNowAllowingStateLoss applies the change synchronously and does not throw after
        // state has been saved, but a change made then can be lost on recreation.
        transaction.commitNowAllowingStateLoss();
    }

    public static void restoreFlowFragment(AddCommentActivity addCommentActivity, String fragmentTag) {
        NavigationHistory flowViewModelLocal = addCommentActivity.flowViewModel;
        flowViewModelLocal.navigateTo(fragmentTag, false);
    }

    public final PhotoPickerFragment createExtraFragment() {
        extraFragment = PhotoPickerFragment.newInstance();
        return extraFragment;
    }


    public final CommentComposerFragment createDetailsFragment() {
        PhotoPostViewModel viewModel = addCommentViewModel;
        PhotoListState photoListState = viewModel.postStateLive.getValue();
        CommentComposerFragment.Companion companion = CommentComposerFragment.Companion;
        // The composer is built from the current post state's poiHashId and poiName, both null
        // when there is no state yet.
        detailsFragment = companion.newInstance(photoListState != null ? photoListState.getPoiHashId() : null, photoListState != null ? photoListState.getPoiName() : null);
        return detailsFragment;
    }

    public final AddCommentSearchFragment createMainFragment() {
        mainFragment = AddCommentSearchFragment.newInstance();
        return mainFragment;
    }

    public final PhotoViewModelFactory getViewModelFactory() {
        return viewModelFactory;
    }

    public final HintSource getEventViewModel() {
        return eventViewModel;
    }

    /**
     * Fills the extras read by applyIntentExtras. It sets no action, so the extras path is taken,
     * and it has no setters for layers or location, so the location comes from the last known one.
     */
    public static final class Builder {
        public final Intent intent;

        public Builder(Activity activity) {
            this.intent = new Intent(activity, AddCommentActivity.class);
        }

        public final Intent build() {
            return this.intent;
        }

        public final Builder withComment(String comment) {
            this.intent.putExtra("comment", comment);
            return this;
        }

        public final Builder withEditMode(boolean isEditMode) {
            this.intent.putExtra("isEditMode", isEditMode);
            return this;
        }

        public final Builder withPoiHashId(String poiHashId) {
            this.intent.putExtra("poiHashId", poiHashId);
            return this;
        }

        public final Builder withRate(int rate) {
            this.intent.putExtra("rate", rate);
            return this;
        }

        public final Builder withSearchTerm(String searchTerm) {
            this.intent.putExtra("searchTerm", searchTerm);
            return this;
        }

        public final Builder withSource(String source) {
            this.intent.putExtra("source", source);
            return this;
        }
    }

    public static final class UriParams {

        public UriParams() {
        }

        public UriParams(DefaultConstructorMarker marker) {
            this();
        }

        // Returns the trimmed query parameter, or null when it is missing or blank.
        public final String getQueryParam(Uri uri, String paramName) {
            // getQueryParameter returns the decoded value. A raw "%20cafe%20" becomes "cafe", and
            // a value of only spaces becomes null.
            String value = uri.getQueryParameter(paramName);
            if (value == null) {
                return null;
            }
            String trimmed = StringsKt.trim(value).toString();
            return trimmed.length() > 0 ? trimmed : null;
        }
    }

    static {
        // Built once when the class is loaded, for both the deep-link path and the other static
        // helpers.
        UriParams params = new UriParams(null);
        uriParams = params;
    }
}
