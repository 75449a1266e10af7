/*
 * Shows the expanded panel for one place. onCreate puts the request model from the arguments into
 * two view models scoped to the activity. onCreateView looks up the views and builds two WebViews.
 * onViewCreated then wires view-model state to the bind and update methods that fill the title,
 * details, rating, status, photos and tabs. Each tab position passes through updateOverlay,
 * checkTagTab and persistTab, and the overlays map, keyed by tab id, decides what overlayContainer
 * shows. Photo, review, tag and report actions pass incognito and login checks before opening
 * other screens, and upload results end in refreshAfterUpload.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.belrotro.infobox.utils.ui.TiledRatingBar;
import org.belrotro.infobox.view.tabs.review.ReviewActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import org.belrotro.utils.UiUtils;

public class InfoBoxFragment extends Fragment implements InfoboxActionListener, PlaceDetailsListener, StringCallback3, ContributionListener {

    /**
     * Key passed to SystemBarHost.setSystemBarColors in both onStart and onStop, so the colors set
     * on start and the nulls sent on stop go under the same entry.
     */
    public static final String FRAGMENT_TAG = "expand_infobox";
    /**
     * Result key for the report sheet's dismissal. onActionClicked sets up a handler for it on the
     * child fragment manager, and that handler reads "report_is_submitted" from the result.
     */
    public static final String REPORT_SHEET_DISMISS_KEY = "report_bottom_sheet_dismissed";

    // Views
    public LinearLayout webContainer;
    /**
     * Built in code by initViews and placed in webContainer. It stays null if the activity is
     * missing or construction throws, so every later use checks it first.
     */
    public WebView descriptionWebView;
    /**
     * Built in code like descriptionWebView but placed in contentScrollView with a wrap-content
     * height, so the scroll view does the scrolling. updateContent loads into it only in
     * content-only mode.
     */
    public WebView contentWebView;
    public NestedScrollView contentScrollView;
    public View contentPlaceholder;

    public ViewGroup headerContainer;
    public TextView titleView;
    public TextView secondaryTitleView;
    public View headerSpacer;

    // Address & status
    public TextView addressText;
    public TextView addressValue;
    public View addressRow;
    public View addressDivider;
    public TextView statusLabel;
    public TextView statusValue;
    public LinearLayout statusContainer;
    public ImageView statusIconLeft;
    public ImageView statusIconRight;

    // Description
    public LinearLayout detailsContainer;
    public TextView descriptionLabel;
    public TextView extraDescriptionView;
    public TextView errorText;
    public LinearLayout infoContainer;
    public View errorDivider;
    /**
     * Holds the view with id description_divider, not a scroll container. updateDetails shows and
     * hides it together with descriptionLabel.
     */
    public View scrollView;

    public View votePanel;

    public ExtendedFloatingActionButton addPhotoFab;
    public FrameLayout overlayContainer;

    public RecyclerView photosRecycler;
    public LinearLayout ratingContainer;
    public TextView ratingSummary;
    public TextView ratingDetail;
    public TiledRatingBar ratingBar;

    // Tabs
    public TabLayout tabLayout;
    public ViewPager2 pager;
    public AppBarLayout appBar;

    public View actionBar;

    // State
    public StateViewModel requestViewModel;
    public RoutingViewModel infoBoxViewModel;
    /**
     * Set only by updateOverlay: true when the current tab's id has an entry in overlays.
     * updateOverlayVisibility reads it first and hides the container when it is false.
     */
    public boolean hasOverlay;

    // Picture related
    public LocationPhotoFragment photoDialogFragment;
    /**
     * Passed to openAddPhoto by onBannerAddPhoto. The result handler registered in onCreate
     * reloads the place attributes.
     */
    public la<Intent> bannerPhotoLauncher;
    /**
     * Passed to openAddPhoto by onAddPhotoFab. Its result handler calls refreshAfterUpload.
     */
    public la<Intent> fabPhotoLauncher;
    public la<Intent> reviewLauncher;

    /**
     * Id of the last tab logged as shown. persistTab compares against it so that repeated
     * callbacks for the same tab log only once.
     */
    public String selectedTabId;
    /**
     * Start and end colors of the FAB icon and stroke animation in animateFabColors. Both are read
     * from theme colors in initViews.
     */
    public int expandedColor;
    public int collapsedColor;
    public Pattern tabUrlPattern = Pattern.compile("(infobox:\\/\\/tab\\/)([a-zA-Z0-9-_ ]+)(.*)");
    /**
     * Overlay per tab id, filled by setOverlay. A HashMap, so registering again for the same id
     * replaces the earlier overlay.
     */
    public final Map<String, Overlay> overlays = new HashMap<>();

    private void trackInfoBoxOpened() {
        // Analytics needs the activity, so nothing is logged while the fragment is detached.
        if (getActivity() == null)
            return;

        Analytics.with(getActivity()).infobox().logEvent(InfoboxEvent.BELROTRO_EXPAND_INFOBOX_OPENED);
    }

    /**
     * The model is stored under "infobox_request_model", the same key onCreate reads back to seed
     * both view models.
     */
    public static InfoBoxFragment newInstance(RadioStation requestModel) {
        Bundle args = new Bundle();
        InfoBoxFragment fragment = new InfoBoxFragment();
        args.putParcelable("infobox_request_model", requestModel);
        fragment.setArguments(args);
        return fragment;
    }

    private void handleAction(String action) {
        // Only "login" and "incognito" are handled. These are the action strings
        // openPointTagEditor passes to showActionBlockedSheet, and any other string does nothing.
        switch (action) {
            case "login":
                InfoboxNavigator.host.startLogin(this);
                break;
            case "incognito":
                InfoboxNavigator.host.exitIncognito(requireContext());
                break;
        }
    }

    private void initViews(View view) {
        webContainer = view.findViewById(ViewIds2.web_container);
        contentScrollView = view.findViewById(ViewIds2.content_scroll);

        // The WebViews are built only when an activity is attached. An exception is printed and
        // leaves either field null, and updateContent and onDestroyView allow for that.
        try {
            if (getActivity() != null) {
                descriptionWebView = new WebView(getActivity());
                descriptionWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
                descriptionWebView.setVerticalScrollBarEnabled(false);
                descriptionWebView.setHorizontalScrollBarEnabled(false);
                // The description view fills webContainer in both directions. The content view
                // below it uses a wrap-content height instead.
                MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT);
                descriptionWebView.setLayoutParams(params);
                webContainer.addView(descriptionWebView);
                descriptionWebView.setLongClickable(false);

                contentWebView = new WebView(getActivity());
                contentWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
                contentWebView.setVerticalScrollBarEnabled(false);
                contentWebView.setHorizontalScrollBarEnabled(false);
                MarginLayoutParams params2 = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT);
                contentWebView.setLayoutParams(params2);
                contentScrollView.addView(contentWebView);
                contentWebView.setLongClickable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        photosRecycler = view.findViewById(ViewIds2.photos_recycler);
        votePanel = view.findViewById(ViewIds2.vote_panel);

        overlayContainer = view.findViewById(ViewIds2.overlay_container);
        // Re-checks overlay fit on each layout change of the container. This is needed because
        // updateOverlayVisibility cannot judge the fit while the container's height is still 0.
        overlayContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateOverlayVisibility());

        ratingContainer = view.findViewById(ViewIds2.rating_container);
        ratingSummary = view.findViewById(ViewIds2.rating_summary);
        ratingDetail = view.findViewById(ViewIds2.rating_detail);
        ratingBar = view.findViewById(ViewIds2.rating_bar);

        contentPlaceholder = view.findViewById(ViewIds2.content_placeholder);
        headerSpacer = view.findViewById(ViewIds2.header_spacer);
        addPhotoFab = view.findViewById(ViewIds2.add_photo_fab);
        headerContainer = view.findViewById(ViewIds2.header_container);
        titleView = view.findViewById(ViewIds2.title);
        errorText = view.findViewById(ViewIds2.error_text);
        secondaryTitleView = view.findViewById(ViewIds2.secondary_title);
        addressValue = view.findViewById(ViewIds2.address_value);
        addressDivider = view.findViewById(ViewIds2.address_divider);
        statusValue = view.findViewById(ViewIds2.status_value);
        addressText = view.findViewById(ViewIds2.address_text);
        addressRow = view.findViewById(ViewIds2.address_row);
        statusContainer = view.findViewById(ViewIds2.status_container);
        statusIconLeft = view.findViewById(ViewIds2.status_icon_left);
        statusIconRight = view.findViewById(ViewIds2.status_icon_right);
        statusLabel = view.findViewById(ViewIds2.status_label);
        errorDivider = view.findViewById(ViewIds2.error_divider);
        detailsContainer = view.findViewById(ViewIds2.details_container);
        descriptionLabel = view.findViewById(ViewIds2.description_label);
        scrollView = view.findViewById(ViewIds2.description_divider);
        extraDescriptionView = view.findViewById(ViewIds2.extra_description);
        infoContainer = view.findViewById(ViewIds2.info_container);
        tabLayout = view.findViewById(ViewIds2.tab_layout);
        pager = view.findViewById(ViewIds2.pager);
        pager.g(new ViewPager2.i() {
            @Override
            public void c(int position) {
                // For each position the callback receives, it runs three steps in this order:
                // refresh the overlay for that tab, clear the tag badge if it applies, and log the
                // tab as shown.
                updateOverlay(position);
                checkTagTab(position);
                persistTab(position);
            }
        });

        appBar = view.findViewById(ViewIds2.app_bar);
        actionBar = view.findViewById(ViewIds2.action_bar);

        // getContext() is non-null here because initViews runs from onCreateView.
        expandedColor = ContextCompat.getColor(getContext(), ThemeColors.fab_start);
        collapsedColor = ContextCompat.getColor(getContext(), ThemeColors.fab_end);

        bindVoteButtons();

        addPhotoFab.setOnClickListener(v -> onAddPhotoFab("infoBox_add_photo_fab"));

        if (descriptionWebView != null) {
            BridgeInstaller.install(descriptionWebView, new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Tab links switch the pager to that tab instead of loading anything. All
                    // other URLs go to WebLinkHandler. Returning true in every case keeps the
                    // WebView itself from navigating.
                    Matcher matcher = tabUrlPattern.matcher(url);
                    if (matcher.matches()) {
                        String id = matcher.group(2);
                        int index = indexOfTab(id);
                        // An unknown tab id is consumed without navigating and is not handed
                        // to WebLinkHandler.
                        if (index == -1) {
                            return true;
                        }

                        try {
                            // The jump is wrapped so that an exception from the app bar or pager
                            // call is printed instead of breaking the link handler.
                            appBar.C(false, true);
                            pager.j(index, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return true;
                    }

                    WebLinkHandler.open(getContext(), url);
                    return true;
                }
            }, "infobox-expand-description");
        }

        if (contentWebView != null) {
            BridgeInstaller.install(contentWebView, new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The content WebView has no tab-link handling. Every URL goes to
                    // WebLinkHandler, and true is returned so the WebView stays on its page.
                    WebLinkHandler.open(getContext(), url);
                    return true;
                }
            }, "infobox-expand-content");
        }
    }

    private void showReportSuccess() {
        // Returns early when the fragment is detached, because the snackbar needs requireActivity
        // and requireContext, which would throw then.
        if (!isAdded())
            return;

        CustomSnackbar.Builder snackbarBuilder = new CustomSnackbar.Builder(requireActivity())
                .setDuration(3000)
                .setBackgroundTint(ContextCompat.getColor(requireContext(), ColorIds.snackbar_background))
                .setTextColor(ContextCompat.getColor(requireContext(), ColorIds.snackbar_foreground))
                .setIconTint(ContextCompat.getColor(requireContext(), ColorIds.snackbar_foreground))
                .setIconRes(DrawableIds.report_success)
                .setText(getString(MessageIds.report_submitted));

        snackbarBuilder.show();
    }

    public final void animateFabColors(long animationDuration) {
        // Animates the color from expandedColor to collapsedColor. Each frame applies the same
        // value to the icon tint and the stroke.
        ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), expandedColor, collapsedColor);
        colorAnim.setDuration(animationDuration);
        colorAnim.addUpdateListener(animator -> {
            // The check is repeated on every frame because the animation can outlive the view
            // setup.
            if (addPhotoFab == null) {
                return;
            }

            addPhotoFab.setIconTint(ColorStateList.valueOf((int) animator.getAnimatedValue()));
            addPhotoFab.setStrokeColor(ColorStateList.valueOf((int) animator.getAnimatedValue()));
        });
        colorAnim.start();
    }

    public final void onAppBarOffset(AppBarLayout barLayout, int verticalOffset) {
        // Yields 1 when the app bar is fully expanded and 0 when fully collapsed. With a scroll
        // range of 400, an offset of 0 gives |0 - 1| = 1 and an offset of -400 gives |1 - 1| = 0.
        // If the range is 0, 0/0 is NaN and the comparison below takes the collapsed branch.
        float progress = Math.abs(Math.abs((float) verticalOffset / (float) barLayout.getTotalScrollRange()) - 1);

        if (progress > 0) {
            // In content-only mode, updateContent hides the action bar and keeps it hidden, so
            // scrolling must not change it.
            if (infoBoxViewModel.bottomSheetStateLive.f() == null || !infoBoxViewModel.bottomSheetStateLive.f().isContentOnly()) {
                actionBar.setVisibility(View.INVISIBLE);
            }

            // While any part of the header is expanded, the spacer and the description WebView
            // container are shown. The action bar is hidden at the same time.
            headerSpacer.setVisibility(View.VISIBLE);
            webContainer.setVisibility(View.VISIBLE);
        } else {
            if (infoBoxViewModel.bottomSheetStateLive.f() == null || !infoBoxViewModel.bottomSheetStateLive.f().isContentOnly()) {
                actionBar.setVisibility(View.VISIBLE);
            }

            headerSpacer.setVisibility(View.INVISIBLE);
            webContainer.setVisibility(View.INVISIBLE);
        }

        // The app bar position changes the space left below it, so the overlay fit is checked
        // again.
        updateOverlayVisibility();
    }

    /**
     * Shows a badge on the tag tab while it is not allowed yet, otherwise removes the badge.
     */
    public final void configureTab(TabLayout.g tab, InfoPanel info) {
        // The badge is shown only on the tag tab, and only until isTagAllowed becomes true.
        // checkTagTab makes that happen the first time the tag tab is reached.
        if ("tag".equals(info.getId()) && !isTagAllowed()) {
            c81 badge = tab.g();
            badge.M(getString(StringIds.tag_tab_badge));
            badge.N(ResourceIds9.secondaryStyle);
        } else {
            tab.l();
        }
    }

    public final List<InfoPanel> getTabs() {
        // Returns null when there is no sheet state or no tab holder. Every caller treats null as
        // "no tabs loaded yet".
        if (infoBoxViewModel.bottomSheetStateLive.f() == null) {
            return null;
        }

        if (infoBoxViewModel.bottomSheetStateLive.f().getTabs() == null) {
            return null;
        }

        return infoBoxViewModel.bottomSheetStateLive.f().getTabs().getValue();
    }

    public final boolean isTagAllowed() {
        return getPermissionManager().isAllowed();
    }

    public final TagAccess getPermissionManager() {
        // requireContext throws when the fragment is detached, so this and isTagAllowed are only
        // valid while attached.
        return TagAccessStore.get(requireContext());
    }

    public final int findSelectedTab(List<InfoPanel> tabs) {
        // Returns the index of the first tab marked selected, or 0 when none is marked or the list
        // is empty.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).isSelected()) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Matches ids exactly and case-sensitively. Returns -1 both for an unknown id and when tabs
     * are not loaded.
     */
    public final int indexOfTab(String id) {
        List<InfoPanel> tabs = getTabs();
        if (tabs == null) {
            return -1;
        }

        for (int i = 0; i < tabs.size(); i++) {
            InfoPanel tab = tabs.get(i);
            if (tab.getId().equals(id)) {
                return i;
            }
        }

        return -1;
    }

    public final Animator.AnimatorListener createFabAnimListener() {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                // getTotalDuration exists only from API 24 (Build.VERSION_CODES.N). Older devices
                // use a fixed 225 ms, so the color change spans the FAB animation that started
                // this listener.
                long duration = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? animator.getTotalDuration() : 225L;
                animateFabColors(duration);
                super.onAnimationStart(animator);
                addPhotoFab.j0(this);
            }
        };
    }

    public final boolean isAirPollution() {
        // True only when the place info exists and its description is exactly "air_pollution".
        // onCreate then skips fetchRoute.
        return infoBoxViewModel.getPlaceInfo() != null &&
                infoBoxViewModel.getPlaceInfo().getDescription() != null &&
                infoBoxViewModel.getPlaceInfo().getDescription().equals("air_pollution");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three result handlers are registered in onCreate because the Activity Result API
        // requires registration before the fragment is started.
        bannerPhotoLauncher = registerForActivityResult(
                new ja(),
                result -> infoBoxViewModel.loadPlaceAttributes()
        );

        fabPhotoLauncher = registerForActivityResult(
                new ja(),
                result -> refreshAfterUpload()
        );

        reviewLauncher = registerForActivityResult(
                new ja(),
                result -> {
                    // The review result triggers a refresh only when the result's b() value is 5.
                    // The photo dialog, if one is open, is told first, and then the place data is
                    // reloaded.
                    if (result.b() == 5) {
                        if (photoDialogFragment != null) {
                            photoDialogFragment.a0();
                        }
                        refreshAfterUpload();
                    }
                }
        );

        // Both view models are scoped to the activity, so other fragments of the same activity
        // share these instances.
        requestViewModel = new ViewModelProvider(requireActivity()).get(StateViewModel.class);

        infoBoxViewModel = new ViewModelProvider(requireActivity(),
                new PlaceViewModelFactory(getActivity().getApplication(), new VenueRepository(), new LocationProvider2(), InfoboxNavigator.dependencies.placeService())
        ).get(RoutingViewModel.class);

        // Both view models receive the same model from the arguments. Without arguments they keep
        // whatever state they already hold.
        if (getArguments() != null) {
            RadioStation model = getArguments().getParcelable("infobox_request_model");
            requestViewModel.setRequest(model);
            infoBoxViewModel.setPlaceInfo(model);
        }

        requestViewModel.getMapState().k(this, place -> infoBoxViewModel.setRoute(place));

        // The route summary is always fetched. The full route is skipped for air-pollution places.
        infoBoxViewModel.fetchRouteSummary();
        if (!isAirPollution()) {
            infoBoxViewModel.fetchRoute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds8.fragment_expand_infobox, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with setExpandedShown(true) in onViewCreated, but is reset only when the fragment
        // itself is destroyed, not when its view is.
        requestViewModel.setExpandedShown(false);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Both WebViews are built in initViews for each view, so they are destroyed with it.
        if (descriptionWebView != null) {
            webContainer.removeView(descriptionWebView);
            // Each WebView is detached from its parent before destroy, and the field is set to
            // null so that later null checks see it as gone.
            descriptionWebView.destroy();
            descriptionWebView = null;
        }
        if (contentWebView != null) {
            contentScrollView.removeView(contentWebView);
            contentWebView.destroy();
            contentWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof SystemBarHost) {
            // The same theme color is used for both system bars while the fragment is started.
            int statusBarColor = ContextCompat.getColor(requireContext(), ThemeColors.status_bar);
            ((SystemBarHost) getActivity()).setSystemBarColors(FRAGMENT_TAG,
                    statusBarColor,
                    statusBarColor
            );
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() instanceof SystemBarHost) {
            ((SystemBarHost) getActivity()).setSystemBarColors(FRAGMENT_TAG, null, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        c1n.u0(pager, 1);
        c1n.u0(tabLayout, 1);
        appBar.e((barLayout, verticalOffset) -> onAppBarOffset(barLayout, verticalOffset));

        // These lambdas forward sheet, loading, map and info state to bindInfobox,
        // updateVoteVisibility, updateStatus and updateAdBanner. Each is tied to the view
        // lifecycle owner, not the fragment.
        infoBoxViewModel.bottomSheetStateLive.k(this.getViewLifecycleOwner(),  info -> bindInfobox(info));
        infoBoxViewModel.loadingStateLive.k(this.getViewLifecycleOwner(), loadingState -> updateVoteVisibility(loadingState));
        infoBoxViewModel.mapStateLive.k(this.getViewLifecycleOwner(), info -> updateStatus(info));
        infoBoxViewModel.infoStateLive.k(this.getViewLifecycleOwner(), info -> updateAdBanner(info));
        // A clear signal from the request view model makes the place view model release its
        // resources.
        requestViewModel.getClearSignal().e(getViewLifecycleOwner(), unused -> infoBoxViewModel.releaseResources());
        // Marks the panel as shown in the shared request model. onDestroy sets it back to false.
        requestViewModel.setExpandedShown(true);
        // A search query is treated as a tab id and selected if one matches. Other queries are
        // ignored by selectTabById.
        infoBoxViewModel.getSearchQuery().e(getViewLifecycleOwner(), this::selectTabById);
        // The action returned from the blocked-action sheet goes to handleAction, which starts
        // login or leaves incognito.
        ActionBlockedSheet.showWithCallback(getChildFragmentManager(), getViewLifecycleOwner(), action -> handleAction(action));
        // The tag editor result is read from the activity's fragment manager because
        // openPointTagEditor opens the editor there, not in the child manager.
        requireActivity().getSupportFragmentManager().C1("point_tag_edit_result", getViewLifecycleOwner(),
                (requestKey, resultBundle) -> onTagEditResult(requestKey, resultBundle)
        );

        trackInfoBoxOpened();
    }

    /**
     * Registers or removes the overlay shown for a tab.
     */
    public void setOverlay(String tabId, InfoboxAction view, Runnable action) {
        // A null tab id is ignored. A null view removes that tab's overlay. Any other view
        // registers an overlay, replacing an earlier one for the same id.
        if (tabId == null) {
            return;
        }

        if (view == null) {
            overlays.remove(tabId);
        } else {
            Overlay overlay = new Overlay(view, action);
            overlays.put(tabId, overlay);
        }

        // The overlay is refreshed for the visible tab only once the pager exists, because
        // setOverlay can be called before the view is built.
        if (pager != null) {
            updateOverlay(pager.getCurrentItem());
        }
    }

    public final void bindVoteButtons() {
        // Each button sends a fixed contribution value to the view model: YES, NOT_KNOW or NO.
        votePanel.findViewById(ViewIds2.vote_yes).setOnClickListener(v ->
                infoBoxViewModel.submitContribution(Contribution.YES));
        votePanel.findViewById(ViewIds2.vote_not_know).setOnClickListener(v ->
                infoBoxViewModel.submitContribution(Contribution.NOT_KNOW));
        votePanel.findViewById(ViewIds2.vote_no).setOnClickListener(v ->
                infoBoxViewModel.submitContribution(Contribution.NO));
    }

    @Override
    public void onPhotoOpened(long photoId) {
        if (getActivity() != null) {
            // Nothing opens while the fragment is detached.
            InfoboxNavigator.host.openPhotoViewer(getActivity(), photoId, "photo_viewer");
        }
    }

    public final void showActionBlockedSheet(String action, int iconRes, int titleRes, int messageRes, int primaryRes, int secondaryRes) {
        // All text arguments are string resource ids resolved here. action is the string that
        // handleAction later receives back from the sheet.
        ActionBlockedSheet.showWithText(getChildFragmentManager(),
                action,
                iconRes,
                getString(titleRes),
                getString(messageRes),
                getString(primaryRes),
                getString(secondaryRes)
        );
    }

    public final void showPhotos(List<PhotoItem2> photos, int index) {
        // An index out of range for the list does nothing. The index always refers to the original
        // photos list, not the places list built below.
        if (index < 0 || index >= photos.size()) {
            return;
        }

        ArrayList<Place> places = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            PhotoItem2 item = photos.get(i);
            // Null entries are left out of the places list, so its size can be smaller than
            // photos.
            if (item != null) {
                places.add(PhotoItem2.toPlace(photos.get(i)));
            }
        }

        // The dialog is kept in photoDialogFragment so that a later review result can reach it.
        photoDialogFragment = LocationPhotoFragment.newInstance(false, places, photos.get(index).getId());
        photoDialogFragment.q0(getChildFragmentManager(), LocationPhotoFragment.class.getSimpleName());
    }

    public final void scrollToPhotos(BottomSheetState currentState) {
        // Finds the first tab with id "photos", jumps to it with animation, and returns. If there
        // is no such tab, nothing happens.
        for (int i = 0; i < currentState.getTabs().getValue().size(); i++) {
            if (currentState.getTabs().getValue().get(i).getId().equals("photos")) {
                pager.j(i, true);
                appBar.C(false, true);
                return;
            }
        }
    }

    @Override
    public void onReviewRequested(ReportInfo reportInfo) {
        // A null report does nothing. Otherwise the review screen opens through reviewLauncher,
        // whose handler refreshes when the result value is 5.
        if (reportInfo == null) {
            return;
        }

        reviewLauncher.a(
                new ReviewActivity.IntentBuilder(getContext())
                        .setDeletable(true)
                        .setOpenKeyboard(false)
                        .setDarkMode(infoBoxViewModel.isSharingEnabled())
                        .setOrigin("infobox-photo-viewer")
                        .setReviewItem(ReviewMapper.toReviewItem(reportInfo))
                        .build()
        );
    }


    /**
     * Track user-initiated tab selections only.
     */
    public final void trackTabSelected(int position) {
        // Logs a click only when the position maps to a tab id and the activity is attached.
        // Unlike persistTab, it does not skip repeated clicks.
        String tabId = getTabId(position);
        if (tabId != null && getActivity() != null) {
            Analytics.with(getActivity()).infobox().logTabClicked(tabId);
        }
    }

    public final void persistTab(int position) {
        String tabId = getTabId(position);
        if (tabId == null)
            return;

        // Positions 0, 0, 1 in a row log tab 0 once and then tab 1. selectedTabId changes only
        // when a log is actually written.
        if (tabId.equals(selectedTabId))
            return;

        if (getActivity() == null)
            return;

        selectedTabId = tabId;
        Analytics.with(getActivity()).infobox().logTabShown(tabId);
    }

    public final String getTabId(int position) {
        List<InfoPanel> tabs = getTabs();
        // Returns null for a negative index, an index past the end, or tabs that are not loaded.
        if (tabs == null || position < 0 || position >= tabs.size()) {
            return null;
        }

        return tabs.get(position).getId();
    }

    @Override
    public void onStringResult(String query) {
        InfoboxNavigator.host.dispatchStringResult(query);
    }

    /**
     * Shows a success dialog once a point tag edit was submitted.
     */
    public final void onTagEditResult(String requestKey, Bundle bundle) {
        // A missing flag reads as false, so a result bundle without it shows nothing.
        boolean submitted = bundle.getBoolean("point_tag_edit_submitted");
        if (!submitted || !isAdded() || getActivity() == null) {
            return;
        }

        PointTagSuccessDialogFragment.newInstance().q0(getActivity().getSupportFragmentManager(), "PointTagSuccessDialogFragment");
    }

    public void openPointTagEditor() {
        // Incognito is checked before login, so an incognito user sees the incognito sheet even if
        // not logged in.
        if (InfoboxNavigator.host.isIncognito(requireContext())) {
            showActionBlockedSheet("incognito", IconIds.incognito,
                    StringIds.incognito_sheet_title, StringIds.incognito_sheet_message,
                    StringIds.incognito_sheet_primary, StringIds.incognito_sheet_secondary);
            return;
        }

        if (!InfoboxNavigator.host.isLoggedIn()) {
            showActionBlockedSheet("login", IconIds.login,
                    StringIds.login_sheet_title, StringIds.login_sheet_message,
                    StringIds.login_sheet_primary, StringIds.login_sheet_secondary);
            return;
        }

        if (getActivity() != null) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            // The editor opens only when the activity's manager returns null for the
            // "PointTagEditFragment" tag, which keeps a second editor from stacking on the first.
            // A null or empty place name also stops it.
            if (supportFragmentManager.o0("PointTagEditFragment") == null) {
                RadioStation placeInfo = infoBoxViewModel.getPlaceInfo();
                String placeName = placeInfo == null ? null : placeInfo.getName();
                if (!TextUtils.isEmpty(placeName)) {
                    PointTagEditFragment.newInstance(placeName, infoBoxViewModel.getDisplayTitle(), infoBoxViewModel.isSharingEnabled())
                            .r0(supportFragmentManager, "PointTagEditFragment");
                }
            }
        }
    }

    public final void onAddPhotoFab(String origin) {
        // The button event is logged before any check, so blocked taps are counted too.
        trackEvent(InfoboxButton.BELROTRO_ADD_PHOTO_FAB_BUTTON);
        if (InfoboxNavigator.host.isIncognito(getActivity())) {
            Toaster.show(getActivity(), getString(StringIds.add_photo_incognito), Toast.LENGTH_LONG);
            return;
        }

        if (!InfoboxNavigator.host.isLoggedIn()) {
            InfoboxNavigator.host.requestLogin(this);
            return;
        }

        String placeName = infoBoxViewModel.getDisplayTitle();
        // Without a display title no screen opens. Both the place name and the title are passed to
        // openAddPhoto.
        if (placeName == null) {
            return;
        }

        InfoboxNavigator.host.openAddPhoto(getActivity(), fabPhotoLauncher,
                infoBoxViewModel.getPlaceInfo().getName(), placeName, origin,
                AddPhotoOpenSource.FROM_EXPAND_INFOBOX_ADD_PHOTO_FAB
        );
    }

    public final void onPhotoClicked(PhotoItem2 item) {
        // Returns early if the sheet state or its tab list is missing, because scrollToPhotos
        // below goes through that list.
        if (infoBoxViewModel.bottomSheetStateLive.f() == null ||
                infoBoxViewModel.bottomSheetStateLive.f().getTabs() == null ||
                infoBoxViewModel.bottomSheetStateLive.f().getTabs().getValue() == null) {
            return;
        }

        InfoState info = infoBoxViewModel.infoStateLive.f();
        if (info == null || info.getPhotos() == null) {
            return;
        }

        // Compares the item's position with the last index in the list. An item not in the list
        // gives -1, which matches only an empty list.
        boolean clickedPhotoIsAddphoto = info.getPhotos().indexOf(item) == info.getPhotos().size() - 1;
        // With more than two photos, tapping the last one goes to the photos tab when more photos
        // exist, and opens the viewer otherwise. For example, with 5 photos and more on the
        // server, tapping index 4 switches tabs, and any other tap opens the viewer at that photo.
        if (clickedPhotoIsAddphoto && info.getPhotos().size() > 2) {
            if (info.hasMorePhotos()) {
                scrollToPhotos(infoBoxViewModel.bottomSheetStateLive.f());
            } else {
                showPhotos(info.getPhotos(), info.getPhotos().indexOf(item));
            }
        } else {
            showPhotos(info.getPhotos(), info.getPhotos().indexOf(item));
        }
    }

    public final void onActionClicked(TrackInfo action) {
        String id = action.getUri();
        String message = action.getTargetId();
        // Unknown action URIs are opened directly as a Uri. Known ones are normalized, and only
        // the report-photo URI is handled further.
        if (!InfoBoxUtils.isKnownAction(id)) {
            Uri uri = Uri.parse(id);
            UriLauncher.openUri(getContext(), uri);
            return;
        }

        id = InfoBoxUtils.normalizeUri(id);
        // The dismiss handler is set up only when ReportBottomSheetFragment.show returns true. The
        // action's target id is used as the photo to report.
        if (id.equals("infobox://reportphoto.belrotro.org") &&
                ReportBottomSheetFragment.show(requireActivity(),
                        getChildFragmentManager(),
                        new ReportTarget.Photo(message))) {
            getChildFragmentManager().C1(REPORT_SHEET_DISMISS_KEY, getViewLifecycleOwner(), (k, result) -> {
                boolean submitted = result.getBoolean("report_is_submitted");
                if (submitted) {
                    showReportSuccess();
                }
            });
        }
    }

    public final void onBannerAddPhoto(PhotoItem2 item) {
        // Follows the same checks as onAddPhotoFab but logs no button event, and uses
        // bannerPhotoLauncher and a fixed banner origin.
        if (InfoboxNavigator.host.isIncognito(getActivity())) {
            Toaster.show(getActivity(), getString(StringIds.add_photo_incognito), Toast.LENGTH_LONG);
            return;
        }

        if (!InfoboxNavigator.host.isLoggedIn()) {
            InfoboxNavigator.host.requestLogin(this);
            return;
        }

        String placeName = infoBoxViewModel.getDisplayTitle();
        if (placeName == null) {
            return;
        }

        InfoboxNavigator.host.openAddPhoto(getActivity(), bannerPhotoLauncher,
                infoBoxViewModel.getPlaceInfo().getName(), placeName, "infobox/main_tab/photo_banner:add_photo",
                AddPhotoOpenSource.FROM_EXPAND_INFOBOX_ADD_PHOTO_BANNER
        );
    }

    public final void trackEvent(InfoboxButton button) {
        if (getActivity() == null)
            return;

        Analytics.with(getActivity()).infobox().logButton(button, InfoboxEventType.BELROTRO_EXPAND_INFOBOX);
    }

    @Override
    public void onUploadComplete() {
        refreshAfterUpload();
    }

    public void refreshAfterUpload() {
        // Returns early if infoBoxViewModel is null, which is the case before onCreate. Otherwise
        // it invalidates InfoboxNavigator and then fetches the route summary again.
        if (infoBoxViewModel == null)
            return;

        InfoboxNavigator.invalidate();
        infoBoxViewModel.fetchRouteSummary();
    }

    public final void updateVoteVisibility(LoadingState2 state) {
        // A null state is handled as NONE, which hides the panel. States other than the three
        // listed leave the visibility unchanged.
        if (state == null) {
            state = LoadingState2.NONE;
        }

        switch (state) {
            case THANKS_FOR_CONTRIBUTION_IN_EXISTENCE:
            case NONE:
                votePanel.setVisibility(View.GONE);
                break;
            case EXISTENCE:
                votePanel.setVisibility(View.VISIBLE);
            default:
                break;
        }
    }

    public final int computeContentHeight() {
        View view = getView();
        // Returns 0 when the view or app bar is missing. Otherwise it is the space from the app
        // bar's bottom edge to the bottom of the fragment view. For example, a view 1600 tall with
        // the app bar ending at 1200 gives 400.
        if (view == null || appBar == null) {
            return 0;
        }

        return view.getHeight() - appBar.getBottom();
    }

    public final void updateOverlayVisibility() {
        if (!hasOverlay) {
            overlayContainer.setVisibility(View.GONE);
            return;
        }

        int controlHeight = overlayContainer.getHeight();
        // A height of 0 means the container has not been measured yet. It is shown so a layout
        // pass can measure it, and the layout listener from initViews then calls this method
        // again.
        if (controlHeight == 0) {
            overlayContainer.setVisibility(View.VISIBLE);
            return;
        }

        // Hide overlay when it does not fit below the app bar.
        int contentHeight = computeContentHeight();
        // With 400 px of content space and an overlay 500 tall, the overlay becomes INVISIBLE.
        // INVISIBLE keeps the measured height that later checks compare against.
        boolean shouldHide = contentHeight < controlHeight;

        overlayContainer.setVisibility(shouldHide ? View.INVISIBLE : View.VISIBLE);
    }

    public final void updateContent(BottomSheetState state) {
        // Content-only mode shows contentScrollView with contentWebView and hides the tabs, pager
        // and webContainer. Other modes show the opposite set.
        int contentVisibility = state.isContentOnly() ? View.GONE : View.VISIBLE;
        int placeholderVisibility = state.isContentOnly() ? View.VISIBLE : View.GONE;

        contentPlaceholder.setVisibility(contentVisibility);
        tabLayout.setVisibility(contentVisibility);
        pager.setVisibility(contentVisibility);
        webContainer.setVisibility(contentVisibility);
        contentScrollView.setVisibility(placeholderVisibility);

        // If either WebView failed to build, both web areas are hidden and no HTML is loaded.
        if (contentWebView == null || descriptionWebView == null) {
            webContainer.setVisibility(View.GONE);
            contentScrollView.setVisibility(View.GONE);
            return;
        } else {
            contentWebView.setVisibility(placeholderVisibility);
        }

        WebView webView = state.isContentOnly() ? contentWebView : descriptionWebView;
        if (state.isContentOnly()) {
            actionBar.setVisibility(View.GONE);
        }

        // HTML that does not pass isMeaningful is replaced by an empty string, so the chosen
        // WebView is still reloaded and earlier content is cleared.
        String html = PersianTextUtils.isMeaningful(state.getContentHtml()) ? HtmlTemplates.wrap(state.getContentHtml(), false) : "";
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public final void updateAdBanner(InfoState state) {
        // The header spacer's top margin pushes the header below the photo strip: 230 dp when
        // photos or a banner are shown, 0 otherwise.
        MarginLayoutParams params = (MarginLayoutParams) headerSpacer.getLayoutParams();
        if (getContext() == null) {
            return;
        }

        // The strip is hidden when the photo list is null, or when there are no photos and no
        // add-photo banner.
        if (state.getPhotos() == null || (!state.hasPhotos() && state.getAddPhotoBanner() == null)) {
            params.setMargins(0, 0, 0, 0);
            photosRecycler.setVisibility(View.GONE);
        } else {
            if (state.hasPhotos()) {
                params.setMargins(0, UiUtils.dpToPx(getContext(), 230.0f), 0, 0);

                photosRecycler.setVisibility(View.VISIBLE);
                // The adapter gets a new instance on every update. setLastItemVisible follows
                // hasMorePhotos, and taps go to onPhotoClicked and onActionClicked.
                CarouselAdapter adapter = new CarouselAdapter(state.getPhotos(), item -> onPhotoClicked(item), action -> onActionClicked(action));
                adapter.setLastItemVisible(state.hasMorePhotos());
                photosRecycler.setAdapter(adapter);
                addPhotoFab.setVisibility(View.VISIBLE);

                MarginLayoutParams params2 = (MarginLayoutParams) headerContainer.getLayoutParams();
                params2.setMargins(0, UiUtils.dpToPx(getContext(), 8.0f), 0, 0);
                headerContainer.setLayoutParams(params2);

                // Animate the FAB colors and remove the animation listener when the listener is fired.
                new Handler().postDelayed(() -> {
                    if (addPhotoFab == null) {
                        return;
                    }

                    addPhotoFab.b0(createFabAnimListener());
                    addPhotoFab.o0();
                }, 2000);
            } else if (state.getAddPhotoBanner() != null && getContext() != null) {
                params.setMargins(0, UiUtils.dpToPx(getContext(), 230.0f), 0, 0);

                photosRecycler.setVisibility(View.VISIBLE);
                addPhotoFab.setVisibility(View.GONE);

                List<PhotoItem2> addPhotoModelList = new ArrayList<>();
                addPhotoModelList.add(PhotoItem2.fromBanner(state.getAddPhotoBanner()));
                photosRecycler.setAdapter(new CarouselAdapter(addPhotoModelList,
                        item -> onBannerAddPhoto(item),
                        action -> onActionClicked(action)
                ));
            }

            // Only this branch writes the layout params back. The empty case above changes the
            // margins on the params object directly.
            headerSpacer.setLayoutParams(params);
        }
    }

    public final void updateDetails(BottomSheetState state) {
        // An unavailable place hides the details and the divider. Only the message stays, parsed
        // as HTML when it is text, or set from a resource otherwise.
        if (state.isUnavailable()) {
            detailsContainer.setVisibility(View.GONE);
            errorDivider.setVisibility(View.GONE);

            if (state.getUnavailableMessage() != null && !state.getUnavailableMessage().isEmpty()) {
                if (state.getUnavailableMessage().isText()) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(Html.fromHtml(state.getUnavailableMessage().getText()));
                } else {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(state.getUnavailableMessage().getResource());
                }
            } else {
                errorText.setVisibility(View.GONE);
            }
            return;
        }

        // A text notice is set as plain text, not parsed as HTML like the unavailable message. A
        // non-empty notice that is neither text nor resource leaves the views as they were.
        if (state.getNotice() != null && !state.getNotice().isEmpty()) {
            if (state.getNotice().isText()) {
                errorText.setVisibility(View.VISIBLE);
                errorDivider.setVisibility(View.VISIBLE);
                errorText.setText(state.getNotice().getText());
            } else if (state.getNotice().isResource()) {
                errorText.setVisibility(View.VISIBLE);
                errorDivider.setVisibility(View.VISIBLE);
                errorText.setText(state.getNotice().getResource());
            }
        } else {
            errorText.setVisibility(View.GONE);
            errorDivider.setVisibility(View.GONE);
        }

        boolean hasDescription = state.getDescription() != null && !state.getDescription().isEmpty();
        boolean hasExtraDescription = state.getExtraDescription() != null && !state.getExtraDescription().isEmpty();

        // The details container is shown only when at least one of the two descriptions is
        // non-empty. Each part is then shown or hidden on its own.
        if (!hasDescription && !hasExtraDescription) {
            detailsContainer.setVisibility(View.GONE);
            return;
        }

        detailsContainer.setVisibility(View.VISIBLE);
        if (hasDescription) {
            descriptionLabel.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            descriptionLabel.setText(Html.fromHtml(state.getDescription()));
        } else {
            descriptionLabel.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }

        if (hasExtraDescription) {
            extraDescriptionView.setVisibility(View.VISIBLE);
            extraDescriptionView.setText(state.getExtraDescription());
        } else {
            extraDescriptionView.setVisibility(View.GONE);
        }
    }

    public final void updateRating(BottomSheetState state) {
        // With no rating, the texts and the bar are reset so that values from an earlier place do
        // not remain.
        if (state.getRating() == null) {
            ratingContainer.setVisibility(View.GONE);
            ratingSummary.setText("");
            ratingDetail.setText("");
            ratingBar.setRating(0);
        } else {
            ratingSummary.setText(Html.fromHtml(state.getRating().getSummary()));
            ratingDetail.setText(Html.fromHtml(state.getRating().getDetail()));
            ratingBar.setRating((float) state.getRating().getScore());
            ratingContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void updateStatus(StatusInfo info) {
        StateViewModel requestViewModel = this.requestViewModel;
        // A null status only marks the status inactive and leaves the views as they are.
        if (info == null) {
            requestViewModel.setStatusActive(false);
            return;
        }

        requestViewModel.setStatusActive(info.isActive());
        // When both status and address are null, placeholders are written and the whole block is
        // hidden.
        if (info.getStatus() == null && info.getAddress() == null) {
            statusLabel.setText("-");
            statusValue.setText("-");
            addressText.setText("");
            addressValue.setText("");

            // Hide views.
            addressRow.setVisibility(View.GONE);
            addressDivider.setVisibility(View.GONE);
            statusContainer.setVisibility(View.GONE);
            return;
        }

        // Show views.
        statusContainer.setVisibility(View.VISIBLE);
        statusValue.setVisibility(View.VISIBLE);
        statusLabel.setVisibility(View.VISIBLE);

        // Handle status
        String status = info.getStatus();
        if (status != null) {
            statusLabel.setText(info.getStatus());
            statusValue.setText(info.getStatus());
        } else {
            statusLabel.setText("-");
            statusValue.setText("-");
        }

        // Handle address
        String address = info.getAddress();
        if (address == null) {
            addressRow.setVisibility(View.GONE);
            addressDivider.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
            addressValue.setVisibility(View.GONE);
            addressText.setText("");
            addressValue.setText("");
        } else {
            addressRow.setVisibility(View.VISIBLE);
            addressDivider.setVisibility(View.VISIBLE);
            addressText.setVisibility(View.VISIBLE);
            addressValue.setVisibility(View.VISIBLE);
            addressText.setText(info.getAddress());
            addressValue.setText(info.getAddress());
        }

        // Handle icons
        if (info.getIconRes() != 0) {
            statusIconLeft.setVisibility(View.VISIBLE);
            statusIconRight.setVisibility(View.VISIBLE);
            statusIconLeft.setImageResource(info.getIconRes());
            statusIconRight.setImageResource(info.getIconRes());
        }
    }

    public final void bindInfobox(BottomSheetState state) {
        // A null state is ignored. Otherwise each part is bound in order, ending with the tabs,
        // and the toolbar data is set to null when there is no toolbar info.
        if (state == null) {
            return;
        }

        updateTitle(state);
        updateDetails(state);
        updateRating(state);
        updateContent(state);
        loadTabs(state);

        if (state.getToolbarInfo() == null) {
            this.requestViewModel.setToolbarData(null);
            return;
        }

        this.requestViewModel.setToolbarData(state.getToolbarInfo().getData());
    }

    public final void updateOverlay(int tab) {
        List<InfoPanel> tabs = getTabs();

        Overlay overlay = null;
        // The overlay is chosen by the id of the tab at this position. An out-of-range position or
        // unloaded tabs means no overlay.
        if (tabs != null && tab >= 0 && tab < tabs.size()) {
            overlay = overlays.get(tabs.get(tab).getId());
        }

        hasOverlay = overlay != null;
        FrameLayout container = overlayContainer;
        if (overlay == null) {
            OverlayBinder.clear(container);
        } else {
            // Binds the overlay's text, action text and stored Runnable into the container. A
            // missing overlay clears the container instead.
            OverlayBinder.bind(container, Overlay.getView(overlay).getText(),
                    Overlay.getView(overlay).getActionText(),
                    Overlay.getAction(overlay)
            );
        }

        updateOverlayVisibility();
    }

    public final void loadTabs(BottomSheetState state) {
        if (state.getTabs() == null)
            return;

        tabLayout.s();
        // The lambda runs with the list of tab panels. A new adapter is built each time, with the
        // place name and those tabs.
        state.getTabs().onReady(tabs -> {
            int selectedIndex = findSelectedTab(tabs);
            boolean animate = true;
            // On the first load the pager goes to the tab marked selected, with animation. On
            // later loads it stays on the current position without animation.
            if (pager.getAdapter() != null) {
                selectedIndex = pager.getCurrentItem();
                animate = false;
            }

            pager.setAdapter(new InfoboxTabsAdapter(this, infoBoxViewModel.getPlaceInfo().getName(), tabs));
            // Each tab gets its title and badge here. Clicks on the tab's i_3 view are logged
            // separately from pager position changes.
            new com.google.android.material.tabs.b(tabLayout, pager, (tab, position) -> {
                tab.t(tabs.get(position).getTitle());
                configureTab(tab, tabs.get(position));

                // Track manual tab selection through the Tab View (not just pager)
                tab.i_3.setOnClickListener(v -> trackTabSelected(position));
            }).a();

            // Jumping is skipped for an empty list. findSelectedTab returns 0 even when there are
            // no tabs.
            if (!tabs.isEmpty()) {
                pager.j(selectedIndex, animate);
            }

            updateOverlay(pager.getCurrentItem());

            try {
                // Keeps all other pages alive: 4 tabs give a limit of 3. One or no tab gives -1,
                // ViewPager2's value for the default limit.
                pager.setOffscreenPageLimit(tabs.size() > 1 ? tabs.size() - 1 : -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public final void updateTitle(BottomSheetState state) {
        // A null title, or a text title that is blank after trimming, shows the untitled
        // placeholder.
        if (state.getTitle() == null || (state.getTitle().isText() && ((String) state.getTitle().getText()).trim().isEmpty())) {
            titleView.setText(getString(StringIds.untitled_place));
            secondaryTitleView.setText(getString(StringIds.untitled_place));
        } else {
            if (state.getTitle().isText()) {
                // Text and resource titles are written to both the main and the secondary title.
                titleView.setText(state.getTitle().getText());
                secondaryTitleView.setText(state.getTitle().getText());
            } else if (state.getTitle().isResource()) {
                titleView.setText(state.getTitle().getResource());
                secondaryTitleView.setText(state.getTitle().getResource());
            } else {
                titleView.setText(getString(StringIds.untitled_place));
                secondaryTitleView.setText(getString(StringIds.untitled_place));
            }
        }

        if (getContext() != null) {
            // The same title icon is loaded into both title views at 18 dp, but only while a
            // context is available.
            UiUtils.loadBlueIconIntoTextView(state.getTitleIcon(), getContext(), titleView, UiUtils.dpToPx(getContext(), 18.0f));
            UiUtils.loadBlueIconIntoTextView(state.getTitleIcon(), getContext(), secondaryTitleView, UiUtils.dpToPx(getContext(), 18.0f));
        }
    }

    public final void checkTagTab(int position) {
        List<InfoPanel> tabs = getTabs();
        if (tabs == null || position < 0 || position >= tabs.size()) {
            return;
        }

        // The first time the tag tab is reached while it is not yet allowed, the permission is
        // granted and the tab's badge is cleared. After that, configureTab takes its other branch.
        if ("tag".equals(tabs.get(position).getId()) && !isTagAllowed()) {
            getPermissionManager().allow();
            com.google.android.material.tabs.TabLayout.g tab = tabLayout.C(position);
            if (tab != null) {
                tab.l();
            }
        }
    }

    public void selectTabById(String id) {
        // Unknown ids are ignored. A known id switches the pager with animation.
        int index = indexOfTab(id);
        if (index == -1) {
            return;
        }

        pager.j(index, true);
    }

    /**
     * Pairs an overlay's content with the Runnable that OverlayBinder.bind receives as its action.
     * updateOverlay reads both through the static getters.
     */
    public static final class Overlay {
        public final InfoboxAction view;
        public final Runnable onDismiss;

        public Overlay(InfoboxAction view, Runnable action) {
            this.view = view;
            this.onDismiss = action;
        }

        public static InfoboxAction getView(Overlay overlay) {
            return overlay.view;
        }

        public static Runnable getAction(Overlay overlay) {
            return overlay.onDismiss;
        }
    }
}
