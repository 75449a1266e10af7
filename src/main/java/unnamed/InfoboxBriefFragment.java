/*
 * Shows a compact place card over a map for the request passed in its arguments, with title,
 * details, photos, previews, rating, a review prompt, embedded pages, an optional panorama and a
 * list of tappable actions. Two activity-scoped view models do the work. StateViewModel carries
 * host-wide state such as night mode, the shown flag, marker data and close or dismiss requests.
 * RoutingViewModel loads the place and publishes infoboxState, reviewState and the location-status
 * and event streams. onCreate sets the request and starts loading, onViewCreated subscribes to the
 * streams, and each new infobox state flows through renderInfobox into the bind methods. Taps on
 * list rows come back through onActionClicked, and night mode changes re-run applyTheme over every
 * view.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.infobox.utils.ui.TiledRatingBar;
import kotlin.Unit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import org.belrotro.utils.UiUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import io.reactivex.disposables.CompositeDisposable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Every view field is filled by initViews from onCreateView, so none of them may be touched before
 * the view exists or after onDestroyView.
 */
public class InfoboxBriefFragment extends Fragment {

    public AppCompatImageView closeButton;
    public FrameLayout backgroundFrame;
    public MaterialCardView infoCard;
    public LinearLayout headerLayout, bottomLayout, photosContainer, detailsLayout;
    public ProgressBar progressBar;
    public MaterialCardView panoramaCard;
    public ConstraintLayout moreLayout;
    public LinearLayout previewContainer;
    public MaterialButton moreButton;
    public View topDivider, actionDivider;
    public LinearLayout previewSection;
    public CardView imageCard;
    public ImageView imageView;
    public TextView imageCaptionText;
    public AppCompatImageView panoramaImage;
    public TextView addressText, descriptionText, subtitleText, titleText, categoryText;
    public Chip categoryChip;
    public ViewGroup reviewRootLayout, reviewPromptLayout, thanksLayout;
    public TextView reviewPromptText, thanksText;
    public ImageView categoryIcon;
    public MaterialButton yesButton, noButton, dontKnowButton;
    public RecyclerView itemsRecycler;
    public LinearLayout ratingLayout;
    public TiledRatingBar ratingBar;
    public TextView ratingTitleText, ratingSubtitleText;
    public MaterialButton primaryActionButton, secondaryActionButton;
    public TextView primaryTitleText, secondaryTitleText;
    public ImageView iconView;
    public View dividerTop, dividerMiddle, dividerBottom, dividerLower;
    /**
     * Built in initViews and fed touch events from the header and bottom layouts, so an upward
     * fling over either of them dismisses the card.
     */
    public GestureDetector flingDetector;
    /**
     * Registered on the activity in onCreate and unregistered in onDestroy, so it lives as long as
     * the fragment instance rather than its view.
     */
    public BroadcastReceiver locationReceiver;
    public StateViewModel stateViewModel;
    public RoutingViewModel routingViewModel;
    /**
     * Placeholder drawable for photos. applyTheme switches it between the day and night drawables,
     * and bindPhotos reads it for both placeholder and error images.
     */
    public int themeIconRes = InfoBoxTypes.photoPlaceholderDay;
    /**
     * Assigned in onCreate and passed to the add-photo screen in handleAddPhoto. Its result
     * callback does nothing.
     */
    public la<Intent> addPhotoLauncher;

    public FrameLayout mapPreviewFrame;
    /**
     * Embedded page controller hosted in mapPreviewFrame. bindSecondaryUrl feeds it, and a link
     * opened from it notifies routingViewModel once the URI has been opened.
     */
    public EmbeddedPageController primaryUrlHandler;
    /**
     * Embedded page controller hosted in backgroundFrame. bindMainUrl feeds it, and its close
     * callback dismisses the whole card.
     */
    public EmbeddedPageController secondaryUrlHandler;
    /**
     * Holds the panorama preview subscription. onDestroyView clears it, so a bitmap that arrives
     * after the view is gone is not delivered to stale views.
     */
    public CompositeDisposable compositeDisposable;

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, ahead of any lifecycle callback.
     */
    public final la<String[]> locationPermissionLauncher =
            registerForActivityResult(
                    new ha(),
                    res -> {
                        // The result is looked up by permission name. A missing entry or a value
                        // of the wrong type is treated as a denial instead of crashing.
                        Boolean granted;
                        try {
                            granted = res.get("android.permission.ACCESS_FINE_LOCATION");
                        } catch (ClassCastException | NullPointerException exception) {
                            granted = Boolean.FALSE;
                        }
                        // Only a grant rebuilds the action list, which replaces the
                        // permission-denied row with the GPS or go row. On a denial the list is
                        // left as it is.
                        if (Boolean.TRUE.equals(granted))
                            updateListItems(routingViewModel.infoboxState.f());
                    }

            );

    /**
     * Factory for the fragment. The request is stored as a parcelable under
     * "infobox_request_model", and onCreate reads it back under the same key.
     */
    public static InfoboxBriefFragment newInstance(RadioStation ownerForm) {
        Bundle bundle = new Bundle();
        InfoboxBriefFragment fragment = new InfoboxBriefFragment();
        bundle.putParcelable("infobox_request_model", ownerForm);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Order matters here. init runs before setRequest, and isAirPollution reads the request, so
     * the extras check has to come after setRequest.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPhotoLauncher = registerForActivityResult(
                new ja(),
                result -> {}
        );

        compositeDisposable = new CompositeDisposable();
        // The provider is scoped to the activity, so this StateViewModel instance is shared with
        // the host and any other fragment that asks for it.
        stateViewModel = (StateViewModel) (new ViewModelProvider(requireActivity())).get(StateViewModel.class);
        // RoutingViewModel is built through a factory that is given the application, a venue
        // repository, a location provider and the navigator's network client. Because it is
        // activity-scoped, its state survives as long as the activity does.
        routingViewModel = (RoutingViewModel) (new ViewModelProvider(requireActivity(), new PlaceViewModelFactory(getActivity().getApplication(), new VenueRepository(), new LocationProvider2(), InfoboxNavigator.network.getClient()))).get(RoutingViewModel.class);

        routingViewModel.init();
        // Without arguments neither view model receives a request, and the later loads run with
        // whatever request they already held.
        if (getArguments() != null) {
            RadioStation ownerForm = (RadioStation) getArguments().getParcelable("infobox_request_model");
            stateViewModel.setRequest(ownerForm);
            routingViewModel.setRequest(ownerForm);
        }
        // Map state changes reported by the shared view model are forwarded to the routing view
        // model for as long as this fragment's lifecycle allows.
        stateViewModel.getMapState().k(this, (mapState) -> routingViewModel.onMapStateChanged(mapState));
        registerLocationReceiver();
        routingViewModel.loadInfobox();
        // Air-pollution requests skip the extra data load. onViewCreated also skips the panorama
        // for them.
        if (!this.isAirPollution()) routingViewModel.loadExtras();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds8.fragmentInfoboxBrief, container, false);
        initViews(view);
        return view;
    }

    /**
     * Clears the shown flag that onViewCreated set to true and unregisters the receiver registered
     * in onCreate, before the base class tears down.
     */
    @Override
    public void onDestroy() {
        stateViewModel.setBriefShown(false);
        unregisterLocationReceiver();
        super.onDestroy();
    }

    /**
     * Releases both embedded page controllers and drops pending subscriptions while the views they
     * touch still exist.
     */
    @Override
    public void onDestroyView() {
        secondaryUrlHandler.release();
        primaryUrlHandler.release();
        compositeDisposable.clear();
        super.onDestroyView();
    }

    /**
     * onStart and onStop report the same screen name. The start call passes 0 and the stop call
     * passes null as the second argument, and nothing is sent unless the host activity is an
     * AnalyticsHost.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof AnalyticsHost) {
            ((AnalyticsHost) getActivity()).trackScreen("map_brief_infobox", 0, null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() instanceof AnalyticsHost) {
            ((AnalyticsHost) getActivity()).trackScreen("map_brief_infobox", null, null);
        }
    }

    /**
     * The theme is applied before any listener or observer is attached, so the first state
     * rendered by the observers already finds themed views and the right photo placeholder in
     * themeIconRes.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.applyTheme(this.stateViewModel.nightMode.f());
        this.logInfoboxOpened();
        this.bindReviewButtons();
        // Rounds the close button's corners by 4dp, converted to pixels for the current screen
        // density.
        ViewStyleUtils.setCornerRadius(this.closeButton, UiUtils.dpToPx(this.getContext(), 4.0F));
        this.closeButton.setOnClickListener((vx) -> {
            this.stateViewModel.closeInfobox(true);
            this.logButtonClick(InfoboxButton.BELROTRO_CLOSE_BUTTON);
        });
        // The category chip, the photo strip, the header and the bottom area all dismiss the brief
        // card. Only the close button and the chip are logged.
        this.categoryChip.setOnClickListener((vx) -> {
            this.dismissInfobox();
            this.logButtonClick(InfoboxButton.BELROTRO_MORE_BUTTON);
        });
        this.photosContainer.setOnClickListener((vx) -> this.dismissInfobox());
        this.headerLayout.setOnClickListener((v) -> this.dismissInfobox());
        this.bottomLayout.setOnClickListener((v) -> this.dismissInfobox());
        // The touch listeners return false so the event is not consumed, which lets the click
        // listeners above still fire after the fling detector has seen the event.
        this.headerLayout.setOnTouchListener((v, event) -> {
            this.flingDetector.onTouchEvent(event);
            return false;
        });
        this.bottomLayout.setOnTouchListener((v, event) -> {
            this.flingDetector.onTouchEvent(event);
            return false;
        });
        // The adapter is created after the first applyTheme call and gets the current night mode
        // in its constructor. Later theme changes reach it through setNightMode.
        this.itemsRecycler.setAdapter(new InfoboxAdapter(this.stateViewModel.nightMode.f(), 0, this::onActionClicked));
        // A dismiss event carrying a meaningful message closes the card.
        this.routingViewModel.getDismissEvent().e(this.getViewLifecycleOwner(), (message) -> this.dismissIfPresent(message));
        this.routingViewModel.getLocationStatus().k(this.getViewLifecycleOwner(), (state) -> {
            showLocationStatus(state);
        });
        // Each infobox state published by the routing view model triggers a full re-render through
        // renderInfobox.
        this.routingViewModel.infoboxState.k(this.getViewLifecycleOwner(), state -> this.renderInfobox(state));
        // Both the view model's refresh event and the shared reload event only call back into
        // routingViewModel; the re-render follows from the new state.
        this.routingViewModel.getRefreshEvent().k(this.getViewLifecycleOwner(), (a) -> this.routingViewModel.refresh());
        this.routingViewModel.reviewState.k(this.getViewLifecycleOwner(), state -> this.applyReviewState(state));
        this.stateViewModel.nightMode.k(this.getViewLifecycleOwner(), state -> this.applyTheme(state));
        this.stateViewModel.getReloadEvent().e(this.getViewLifecycleOwner(), a -> routingViewModel.reload());
        // Marks the brief card as shown in the shared state. onDestroy resets it.
        this.stateViewModel.setBriefShown(true);
        // The panorama card starts hidden and only becomes visible once a non-null preview bitmap
        // arrives.
        this.panoramaCard.setVisibility(View.GONE);
        if (!isAirPollution()) {
            // The preview is loaded for the request's location and its zoom cast to int. The
            // subscription goes into compositeDisposable so onDestroyView can drop it, and errors
            // are only printed.
            compositeDisposable.add(
                    InfoboxNavigator.panorama.loadPreview(
                                    (AppCompatActivity) this.getActivity(),
                                    routingViewModel.getRequest().getLocation(),
                                    (int) routingViewModel.getRequest().getZoom())
                            .c0(yli.c())
                            .K(AndroidSchedulers.mainThread())
                            .Y(
                                    (img) -> {
                                        if (img == null)
                                            return;
                                        panoramaCard.setVisibility(View.VISIBLE);
                                        panoramaImage.setImageBitmap(img);
                                    },
                                    Throwable::printStackTrace
                            ));

            // Opens the full panorama at the request's location split into x and y, with its hash
            // id and integer zoom, then logs the panorama button.
            panoramaImage.setOnClickListener(v -> {
                Coordinate3857 coordinate = routingViewModel.getRequest().getLocation();
                InfoboxNavigator.panorama.open(
                        (AppCompatActivity) getActivity(),
                        routingViewModel.getRequest().getHashId(),
                        coordinate.getX(),
                        coordinate.getY(),
                        (int) routingViewModel.getRequest().getZoom());

                logButtonClick(InfoboxButton.BELROTRO_PANORAMA_BUTTON);
            });
        }
        // Registers a fragment-result listener on the activity's fragment manager under
        // "location_status_bottom_sheet_dismissed". When that result comes back while the view is
        // alive, the routing view model is told the location sheet was dismissed.
        this.getActivity().getSupportFragmentManager().C1("location_status_bottom_sheet_dismissed", getViewLifecycleOwner(), (requestKey, result) -> routingViewModel.onLocationSheetDismissed());
    }

    /**
     * Looks up every view once. The more button and top divider are searched inside moreLayout,
     * and the review prompt and thanks views inside the review root, so those containers must be
     * resolved first.
     */
    private void initViews(View rootView) {
        this.closeButton = (AppCompatImageView) rootView.findViewById(ViewIds2.closeButton);
        this.backgroundFrame = (FrameLayout) rootView.findViewById(ViewIds2.backgroundFrame);
        this.headerLayout = (LinearLayout) rootView.findViewById(ViewIds2.header);
        this.bottomLayout = (LinearLayout) rootView.findViewById(ViewIds2.bottom);
        this.progressBar = (ProgressBar) rootView.findViewById(ViewIds2.progressBar);
        this.moreLayout = (ConstraintLayout) rootView.findViewById(ViewIds2.moreLayout);
        this.previewContainer = (LinearLayout) rootView.findViewById(ViewIds2.previewContainer);
        this.moreButton = (MaterialButton) moreLayout.findViewById(ViewIds2.moreButton);
        this.topDivider = moreLayout.findViewById(ViewIds2.topDivider);
        this.previewSection = (LinearLayout) rootView.findViewById(ViewIds2.previewSection);
        this.panoramaImage = (AppCompatImageView) rootView.findViewById(ViewIds2.panoramaImage);
        this.panoramaCard = (MaterialCardView) rootView.findViewById(ViewIds2.panoramaCard);
        this.infoCard = (MaterialCardView) rootView.findViewById(ViewIds2.infoCard);
        this.itemsRecycler = (RecyclerView) rootView.findViewById(ViewIds2.itemsRecycler);
        this.actionDivider = rootView.findViewById(ViewIds2.actionDivider);
        this.primaryTitleText = (TextView) rootView.findViewById(ViewIds2.primaryTitle);
        this.primaryActionButton = (MaterialButton) rootView.findViewById(ViewIds2.primaryActionButton);
        this.secondaryActionButton = (MaterialButton) rootView.findViewById(ViewIds2.secondaryActionButton);
        this.secondaryTitleText = (TextView) rootView.findViewById(ViewIds2.secondaryTitle);
        this.iconView = (ImageView) rootView.findViewById(ViewIds2.icon);
        this.addressText = (TextView) rootView.findViewById(ViewIds2.address);
        this.descriptionText = (TextView) rootView.findViewById(ViewIds2.description);
        this.subtitleText = (TextView) rootView.findViewById(ViewIds2.subtitle);
        this.titleText = (TextView) rootView.findViewById(ViewIds2.title);
        this.photosContainer = (LinearLayout) rootView.findViewById(ViewIds2.photosContainer);
        this.categoryText = (TextView) rootView.findViewById(ViewIds2.categoryText);
        this.categoryIcon = (ImageView) rootView.findViewById(ViewIds2.categoryIcon);
        this.detailsLayout = (LinearLayout) rootView.findViewById(ViewIds2.detailsLayout);
        this.categoryChip = (Chip) rootView.findViewById(ViewIds2.categoryChip);
        this.ratingLayout = (LinearLayout) rootView.findViewById(ViewIds2.ratingLayout);
        this.ratingTitleText = (TextView) rootView.findViewById(ViewIds2.ratingTitle);
        this.ratingSubtitleText = (TextView) rootView.findViewById(ViewIds2.ratingSubtitle);
        this.ratingBar = (TiledRatingBar) rootView.findViewById(ViewIds2.ratingBar);
        this.imageCard = (CardView) rootView.findViewById(ViewIds2.imageCard);
        this.imageView = (ImageView) rootView.findViewById(ViewIds2.image);
        this.imageCaptionText = (TextView) rootView.findViewById(ViewIds2.imageCaption);
        this.reviewRootLayout = (ViewGroup) rootView.findViewById(ViewIds2.reviewRoot);
        this.reviewPromptLayout = (ViewGroup) this.reviewRootLayout.findViewById(ViewIds2.reviewPrompt);
        this.reviewPromptText = (TextView) this.reviewPromptLayout.findViewById(ViewIds2.reviewPromptText);
        this.yesButton = (MaterialButton) this.reviewPromptLayout.findViewById(ViewIds2.yesButton);
        this.noButton = (MaterialButton) this.reviewPromptLayout.findViewById(ViewIds2.noButton);
        this.dontKnowButton = (MaterialButton) this.reviewPromptLayout.findViewById(ViewIds2.dontKnowButton);
        this.thanksLayout = (ViewGroup) this.reviewRootLayout.findViewById(ViewIds2.thanksLayout);
        this.thanksText = (TextView) this.thanksLayout.findViewById(ViewIds2.thanksText);
        this.dividerTop = rootView.findViewById(ViewIds2.dividerTop);
        this.dividerMiddle = rootView.findViewById(ViewIds2.dividerMiddle);
        this.dividerBottom = rootView.findViewById(ViewIds2.dividerBottom);
        this.dividerLower = rootView.findViewById(ViewIds2.dividerLower);
        this.mapPreviewFrame = (FrameLayout) rootView.findViewById(ViewIds2.mapPreviewFrame);
        // Links opened from the map preview page go through UriLauncher, and routingViewModel is
        // notified after the URI opens. This controller's close callback is empty.
        primaryUrlHandler = new EmbeddedPageController(requireActivity(), mapPreviewFrame, (url) -> UriLauncher.openUriThen(getContext(), url, () -> routingViewModel.onUrlOpened()), () -> {
        });
        // Links opened from the background page are only opened, while closing that page dismisses
        // the whole card.
        secondaryUrlHandler = new EmbeddedPageController(requireActivity(), backgroundFrame, (url) -> UriLauncher.openUriThen(getContext(), url, () -> {
        }), () -> {
            dismissInfobox();
        });
        // A fling dismisses only when its vertical speed is at least 20 and it ends above where it
        // started. For example, a fling with velocityY of -300 from y=500 to y=200 dismisses, and
        // one from y=200 to y=500 does not.
        this.flingDetector = new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
                if (Math.abs(velocityY) < 20.0F) {
                    return super.onFling(event, event2, velocityX, velocityY);
                } else if (event2.getY() - event.getY() >= 0.0F) {
                    return super.onFling(event, event2, velocityX, velocityY);
                } else if (stateViewModel == null) {
                    return super.onFling(event, event2, velocityX, velocityY);
                } else {
                    // An upward fling leaves the brief infobox
                    dismissInfobox();
                    // Every branch returns the base listener's result, so the dismissal never
                    // changes how the fling is reported.
                    return super.onFling(event, event2, velocityX, velocityY);
                }
            }
        });
    }

    /**
     * A null night-mode value counts as day, so the embedded pages get the light theme until a
     * value is set.
     */
    private boolean isDarkTheme() {
        Boolean state = this.stateViewModel.nightMode.f();
        if (state != null && state) {
            return true;
        }
        return false;
    }

    private int resolveThemeColor(int resId) {
        return ContextCompat.getColor(requireContext(), resId);
    }

    /**
     * A null review state is treated as NONE, which hides the whole review block. The prompt and
     * the thanks layout swap by INVISIBLE rather than GONE, so the hidden one keeps its space in
     * the layout.
     */
    private void applyReviewState(LoadingState2 state) {
        LoadingState2 current = state != null ? state : LoadingState2.NONE;
        switch (current) {
            case NONE:
                this.reviewRootLayout.setVisibility(View.GONE);
                return;
            case EXISTENCE:
                this.thanksLayout.setVisibility(View.INVISIBLE);
                this.reviewPromptLayout.setVisibility(View.VISIBLE);
                this.reviewRootLayout.setVisibility(View.VISIBLE);
                return;
            case THANKS_FOR_CONTRIBUTION_IN_EXISTENCE:
                this.reviewPromptLayout.setVisibility(View.INVISIBLE);
                this.thanksLayout.setVisibility(View.VISIBLE);
                this.reviewRootLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Pushes night mode to routingViewModel and the adapter, re-themes the review block and the
     * preview list, then colors every static view in the card. It runs once from onViewCreated and
     * again on each night-mode change.
     */
    private void applyTheme(boolean isNight) {
        this.routingViewModel.setNightMode(isNight);
        this.applyReviewTheme(isNight);
        applyListTheme(isNight);
        // On the first call from onViewCreated the adapter has not been set yet, so this null
        // check is what keeps that call from failing.
        if (this.itemsRecycler.getAdapter() != null)
            ((InfoboxAdapter) this.itemsRecycler.getAdapter()).setNightMode(isNight);
        // surfaceColor keeps -1 in day mode and takes the dark surface color at night. iconColor
        // does the reverse: the dark surface color by day and -1 at night.
        int surfaceColor = -1;
        int backgroundColor;
        int dividerColor;
        int iconColor;
        // fabColorRes holds a color already resolved through getColor, not a resource id, and
        // feeds the chip background directly.
        int fabColorRes;
        if (isNight) {
            backgroundColor = getResources().getColor(ColorIds.actionDividerNight);
            surfaceColor = getResources().getColor(ColorIds.darkSurface);
            this.themeIconRes = InfoBoxTypes.photoPlaceholderNight;
            dividerColor = getResources().getColor(ColorIds.dividerNight);
            fabColorRes = getResources().getColor(ColorIds.chipNight);
            this.categoryChip.setChipBackgroundColor(ColorStateList.valueOf(fabColorRes));
            iconColor = -1;
        } else {
            backgroundColor = getResources().getColor(ColorIds.actionDividerDay);
            iconColor = getResources().getColor(ColorIds.darkSurface);
            this.themeIconRes = InfoBoxTypes.photoPlaceholderDay;
            dividerColor = getResources().getColor(ColorIds.dividerDay);
            fabColorRes = getResources().getColor(ColorIds.chipDay);
            this.categoryChip.setChipBackgroundColor(ColorStateList.valueOf(fabColorRes));
        }
        this.panoramaCard.setCardBackgroundColor(ColorStateList.valueOf(surfaceColor));
        ViewStyleUtils.setBackgroundTintList(this.closeButton, ColorStateList.valueOf(surfaceColor));
        this.closeButton.setColorFilter(iconColor);
        this.infoCard.setCardBackgroundColor(ColorStateList.valueOf(surfaceColor));
        this.backgroundFrame.setBackgroundColor(surfaceColor);
        // Every text and divider gets its day or night color here. The address title uses its own
        // title color, while the other texts share the secondary text color.
        TextView addressTitleText = this.addressText;
        if (isNight) {
            addressTitleText.setTextColor(getResources().getColor(ColorIds.titleNight));
            this.ratingTitleText.setTextColor(getResources().getColor(ColorIds.secondaryTextNight));
            this.ratingSubtitleText.setTextColor(getResources().getColor(ColorIds.secondaryTextNight));
            this.secondaryTitleText.setTextColor(getResources().getColor(ColorIds.secondaryTextNight));
            this.primaryTitleText.setTextColor(getResources().getColor(ColorIds.secondaryTextNight));
            this.descriptionText.setTextColor(getResources().getColor(ColorIds.secondaryTextNight));
            this.subtitleText.setTextColor(getResources().getColor(ColorIds.secondaryTextNight));
            this.titleText.setTextColor(getResources().getColor(ColorIds.secondaryTextNight));
            this.categoryText.setTextColor(getResources().getColor(ColorIds.secondaryTextNight));
            this.iconView.setImageTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.secondaryTextNight)));
            this.dividerTop.setBackgroundColor(getResources().getColor(ColorIds.separatorNight));
            this.dividerMiddle.setBackgroundColor(getResources().getColor(ColorIds.separatorNight));
            this.dividerBottom.setBackgroundColor(getResources().getColor(ColorIds.separatorNight));
            this.dividerLower.setBackgroundColor(getResources().getColor(ColorIds.separatorNight));
        } else {
            addressTitleText.setTextColor(getResources().getColor(ColorIds.titleDay));
            this.ratingTitleText.setTextColor(getResources().getColor(ColorIds.secondaryTextDay));
            this.ratingSubtitleText.setTextColor(getResources().getColor(ColorIds.secondaryTextDay));
            this.secondaryTitleText.setTextColor(getResources().getColor(ColorIds.secondaryTextDay));
            this.primaryTitleText.setTextColor(getResources().getColor(ColorIds.secondaryTextDay));
            this.descriptionText.setTextColor(getResources().getColor(ColorIds.secondaryTextDay));
            this.titleText.setTextColor(getResources().getColor(ColorIds.secondaryTextDay));
            this.categoryText.setTextColor(getResources().getColor(ColorIds.secondaryTextDay));
            this.subtitleText.setTextColor(getResources().getColor(ColorIds.secondaryTextDay));
            this.iconView.setImageTintList(ColorStateList.valueOf(getResources().getColor(ColorIds.secondaryTextDay)));
            this.dividerTop.setBackgroundColor(getResources().getColor(ColorIds.separatorDay));
            this.dividerMiddle.setBackgroundColor(getResources().getColor(ColorIds.separatorDay));
            this.dividerBottom.setBackgroundColor(getResources().getColor(ColorIds.separatorDay));
            this.dividerLower.setBackgroundColor(getResources().getColor(ColorIds.separatorDay));
        }
        // These closing steps apply the colors chosen at the top of the method. The action divider
        // takes backgroundColor, and the close button, caption and secondary button take
        // iconColor.
        this.headerLayout.setBackgroundColor(surfaceColor);
        this.imageCaptionText.setTextColor(iconColor);
        this.actionDivider.setBackgroundColor(backgroundColor);
        this.bottomLayout.setBackgroundColor(surfaceColor);
        this.secondaryActionButton.setTextColor(iconColor);
        this.primaryActionButton.setRippleColor(ColorStateList.valueOf(iconColor));
        this.topDivider.setBackgroundColor(dividerColor);
    }

    /**
     * Colors the review background, prompt text, the three answer buttons' text and strokes, and
     * the thanks text, all from the same text color for the active mode.
     */
    public final void applyReviewTheme(boolean isNight) {
        if (isNight) {
            this.reviewRootLayout.setBackgroundResource(InfoBoxTypes.reviewBackgroundNight);
            int textColor = ColorIds.reviewTextNight;
            this.reviewPromptText.setTextColor(this.resolveThemeColor(textColor));
            this.yesButton.setTextColor(this.resolveThemeColor(textColor));
            this.noButton.setTextColor(this.resolveThemeColor(textColor));
            this.dontKnowButton.setTextColor(this.resolveThemeColor(textColor));
            int buttonRes = ColorIds.reviewStrokeNight;
            this.yesButton.setStrokeColorResource(buttonRes);
            this.noButton.setStrokeColorResource(buttonRes);
            this.dontKnowButton.setStrokeColorResource(buttonRes);
            this.thanksText.setTextColor(this.resolveThemeColor(textColor));
        } else {
            this.reviewRootLayout.setBackgroundResource(InfoBoxTypes.reviewBackgroundDay);
            int textColor = ColorIds.reviewTextDay;
            this.reviewPromptText.setTextColor(this.resolveThemeColor(textColor));
            this.yesButton.setTextColor(this.resolveThemeColor(textColor));
            this.noButton.setTextColor(this.resolveThemeColor(textColor));
            this.dontKnowButton.setTextColor(this.resolveThemeColor(textColor));
            int buttonRes = ColorIds.reviewStrokeDay;
            this.yesButton.setStrokeColorResource(buttonRes);
            this.noButton.setStrokeColorResource(buttonRes);
            this.dontKnowButton.setStrokeColorResource(buttonRes);
            this.thanksText.setTextColor(this.resolveThemeColor(textColor));
        }
    }

    /**
     * Themes the "more" row and every preview row already in previewContainer. The hierarchy
     * listener it installs replaces any earlier one, so rows added later take the most recent
     * isNight value.
     */
    private void applyListTheme(boolean isNight) {
        int surfaceColor;
        int dividerColor;
        int strokeRes;
        int accentRes;
        int accentColor;
        if (isNight) {
            surfaceColor = this.getResources().getColor(ColorIds.darkSurface);
            dividerColor = this.getResources().getColor(ColorIds.dividerNight);
            strokeRes = ColorIds.moreStrokeNight;
            accentRes = ColorIds.accentNight;
            accentColor = this.getResources().getColor(accentRes);
        } else {
            dividerColor = this.getResources().getColor(ColorIds.dividerDay);
            strokeRes = ColorIds.moreStrokeDay;
            accentRes = ColorIds.accentDay;
            accentColor = this.getResources().getColor(accentRes);
            surfaceColor = -1;
        }
        this.topDivider.setBackgroundColor(dividerColor);
        this.moreLayout.setBackgroundColor(surfaceColor);
        this.moreButton.setStrokeColorResource(strokeRes);
        this.moreButton.setTextColor(accentColor);
        this.moreButton.setIconTintResource(accentRes);
        for (int i = 0; i < previewContainer.getChildCount(); i++) {
            applyChildTheme(
                    previewContainer.getChildAt(i),
                    isNight
            );
        }
        // Rows added later get the same theme
        previewContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                applyChildTheme(child, isNight);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    /**
     * Colors a single preview row. Each child view is looked up by id and skipped when missing, so
     * rows without a title, icon or divider are still handled.
     */
    private void applyChildTheme(View view, boolean isNight) {
        int dividerColor;
        int accentColor;
        int openAnimation;
        int closedAnimation;
        int textColor;
        if (isNight) {
            dividerColor = this.getResources().getColor(ColorIds.itemDividerNight);
            accentColor = this.getResources().getColor(ColorIds.accentNight);
            openAnimation = ResIds4.openNight;
            closedAnimation = ResIds4.closedNight;
            textColor = -1;
        } else {
            dividerColor = this.getResources().getColor(ColorIds.itemDividerDay);
            textColor = this.getResources().getColor(ColorIds.darkSurface);
            accentColor = this.getResources().getColor(ColorIds.accentDay);
            openAnimation = ResIds4.openDay;
            closedAnimation = ResIds4.closedDay;
        }
        TextView titleText = view.findViewById(ViewIds2.itemTitle);
        TextView subtitleText = view.findViewById(ViewIds2.itemSubtitle);
        ImageView iconView = view.findViewById(ViewIds2.itemIcon);
        View dividerView = view.findViewById(ViewIds2.itemDivider);
        LottieAnimationView iconAnimation = view.findViewById(ViewIds2.itemAnimation);
        if (titleText != null) {
            titleText.setTextColor(textColor);
        }
        if (iconView != null) {
            iconView.setColorFilter(textColor);
        }
        if (dividerView != null) {
            dividerView.setBackgroundColor(dividerColor);
        }
        if (subtitleText != null) {
            // The closed and closing-soon check comes before the open check and returns, so a
            // subtitle containing both kinds of text gets the accent color and the closed
            // animation.
            if (subtitleText.getText().toString().contains(this.getString(StringIds.closed)) || subtitleText.getText().toString().contains(this.getString(StringIds.closingSoon))) {
                subtitleText.setTextColor(accentColor);
                iconAnimation.setAnimation(closedAnimation);
                return;
            }

            // An open subtitle only changes the animation and keeps its text color. Subtitles that
            // match none of the three strings are left untouched.
            if (subtitleText.getText().toString().contains(this.getString(StringIds.open))) {
                iconAnimation.setAnimation(openAnimation);
            }
        }
    }

    /**
     * Builds the rows in order. A closed road gets only the report row; any other place gets the
     * routing row first, then one location row. Backend actions follow, and save and share are
     * replaced or appended at the end. Example: permission granted, GPS on, go available, backend
     * actions [call, save] gives [routing, go, call, save, share], with save replaced in place and
     * share appended.
     */
    private List<InfoBoxItem> buildActionList(BriefInfoboxState state) {
        List<InfoBoxItem> actions = new ArrayList<>();
        if (state.isClosedRoad()) {
            actions.add(InfoBoxUtils.reportClosedRoadInfo());
        } else {
            boolean isLocationOn;
            // This GPS flag only feeds the go row's arguments. The choice between the GPS-off row
            // and the go row below uses InfoBoxUtils.isLocationOn.
            isLocationOn = InfoboxNavigator.location.isGpsEnabled(getContext());
            actions.add(
                    0,
                    InfoBoxUtils.routingInfo()
            );

            // Permission is checked before location services, so a denied permission shows the
            // permission row even when GPS is off.
            if (isLocationPermissionDenied()) {
                actions.add(InfoBoxUtils.createPermissionDeniedInfo());
            } else if (!InfoBoxUtils.isLocationOn(getContext())) {
                actions.add(InfoBoxUtils.createGpsOffInfo());
            } else {
                if (state.getActionsInfo().isGoAvailable()) {
                    // The go row takes its current state from the adapter, so the adapter must
                    // already be set before any list is built.
                    actions.add(
                            InfoBoxUtils.createGoInfo(
                                    true,
                                    ((InfoboxAdapter) itemsRecycler.getAdapter()).getGoState(),
                                    isLocationOn,
                                    routingViewModel.getRequest().getGoInfo()
                            )
                    );
                }
            }
        }
        actions.addAll(state.getActionsInfo().getActions());
        if (!state.isClosedRoad()) {
            // buildSaveAction returns null for places that cannot be saved, and
            // insertOrReplaceAction then adds nothing. Share is always present for non-closed
            // places.
            insertOrReplaceAction("infobox://save.belrotro.org", actions, buildSaveAction(state, actions));
            insertOrReplaceAction(
                    "infobox://share.belrotro.org",
                    actions,
                    buildShareAction(actions)
            );
        }
        return actions;
    }

    /**
     * Disables each row whose href is in the state's disabled list and explicitly re-enables all
     * others, so a row disabled by an earlier state does not stay disabled.
     */
    private void markSelectedActions(BriefInfoboxState state, List<InfoBoxItem> actions) {
        for (InfoBoxItem action : actions) {
            boolean isSelected = false;
            for (String selectedAction : state.getActionsInfo().getDisabledActions()) {
                if (action.getHref().equals(selectedAction)) {
                    action.setEnabled(false);
                    isSelected = true;
                    break;
                }
            }
            if (!isSelected) {
                action.setEnabled(true);
            }
        }
    }

    /**
     * Only the row with the go href is changed. Searching and routing show a progress title with
     * loading on, and any other status shows the plain go title. Without a state or actions info
     * the status defaults to DRIVE, and the adapter receives the same status.
     */
    public final void updateGoAction(BriefInfoboxState state, List<InfoBoxItem> actions) {
        RouteStatus status = RouteStatus.DRIVE;
        if (state != null && state.getActionsInfo() != null) {
            status = state.getActionsInfo().getRouteStatus();
        }
        for (int index = 0; index < actions.size(); index++) {
            if (actions.get(index).getHref().equals("infobox://go.belrotro.org")) {
                switch (status) {
                    case LOCATION_SEARCHING:
                        actions.get(index).setTitle(getString(StringIds.searchingLocation));
                        actions.get(index).setLoading(true);
                        break;
                    case ROUTING:
                        actions.get(index).setTitle(getString(StringIds.routingInProgress));
                        actions.get(index).setLoading(true);
                        break;
                    default:
                        actions.get(index).setTitle(getString(StringIds.go));
                        actions.get(index).setLoading(false);
                        break;
                }
            }
        }
        ((InfoboxAdapter) itemsRecycler.getAdapter()).setRouteStatus(status);
    }

    /**
     * A null action is ignored. Otherwise it replaces the first row with the same href, or is
     * appended when none matches, so the list never holds two save or two share rows from this
     * path.
     */
    public void insertOrReplaceAction(
            String actionHref,
            List<InfoBoxItem> actions,
            InfoBoxItem action
    ) {
        if (action == null)
            return;
        Integer index = indexOfAction(actionHref, actions);

        if (index != null) {
            actions.set(index, action);
        } else {
            actions.add(action);
        }
    }

    /**
     * Returns the position of the first match, or null rather than -1 when there is none, so
     * callers must check for null before using it as an index.
     */
    public final Integer indexOfAction(String actionUrl, List<InfoBoxItem> actions) {
        for (int index = 0; index < actions.size(); index++) {
            if (actionUrl.equals(actions.get(index).getHref()))
                return index;
        }
        return null;
    }

    /**
     * Reuses the id of an existing save row from the backend list, if there is one, so the
     * replacement row keeps that id. Whether the place is already saved chooses between the saved
     * and save variants.
     */
    public final InfoBoxItem buildSaveAction(BriefInfoboxState state, List<InfoBoxItem> actions) {
        if (state.isSaveable()) {
            Integer saveId = findActionId("infobox://save.belrotro.org", actions);
            if (state.isSaved())
                return InfoBoxUtils.savedInfo(saveId);
            return InfoBoxUtils.saveInfo(saveId);
        }
        return null;
    }

    public final InfoBoxItem buildShareAction(List<InfoBoxItem> actions) {
        return InfoBoxUtils.shareInfo(
                findActionId(
                        "infobox://share.belrotro.org",
                        actions
                )
        );
    }

    /**
     * Null when the list is null or has no row with this href, so the built row then gets a null
     * id.
     */
    public final Integer findActionId(
            String actionHref,
            List<InfoBoxItem> actions
    ) {
        if (actions == null) {
            return null;
        }

        Integer index = indexOfAction(actionHref, actions);

        if (index == null) {
            return null;
        }
        return actions.get(index).getId();
    }

    /**
     * A null state hides the list and submits an empty one. Otherwise the list is rebuilt from
     * scratch, enabled flags are set, and the go row is updated before the adapter gets it. The
     * location receiver and the permission result call this too.
     */
    private void updateListItems(BriefInfoboxState infobox) {
        if (infobox == null) {
            this.itemsRecycler.setVisibility(View.GONE);
            ((InfoboxAdapter) this.itemsRecycler.getAdapter()).submitItems(new ArrayList<>());
            return;
        }
        this.itemsRecycler.setVisibility(View.VISIBLE);
        List<InfoBoxItem> actions = this.buildActionList(infobox);
        markSelectedActions(infobox, actions);
        updateGoAction(infobox, actions);
        ((InfoboxAdapter) this.itemsRecycler.getAdapter()).submitItems(actions);
    }

    /**
     * A null state is replaced by a placeholder state with the no-title string and empty URL and
     * address values, so every bind method below always receives a non-null state.
     */
    private void renderInfobox(BriefInfoboxState state) {
        if (state == null) {
            state = new BriefInfoboxState();
            state.setAddress(null);
            state.setDescription(null);
            state.setTitle(getString(StringIds.noTitle));
            state.setTags(null);
            state.setMainUrlEvent(new SingleEvent2<>(""));
            state.setFullAddress("");
        }

        // Each bind method updates one area of the card, and the list is rebuilt through
        // updateListItems on every state.
        this.bindImageCard(state.getImage());
        this.bindActions(state);
        this.bindMainUrl(state.getMainUrlEvent());
        this.bindSecondaryUrl(state.getSecondaryUrlEvent());
        this.bindPreviewSection(state.getPreviews());
        this.bindRating(state.getRating());
        this.bindTitle(state.getTitle(), state.getTitleLanguage());
        this.bindDetails(state);
        this.updateListItems(state);
        this.bindPhotos(state.getPhotos());
        this.showMessage(state.getMessageEvent());
        this.bindSaveToggle(state.getSaveToggleEvent());
        // Marker data is forwarded to the shared view model, and a state without a marker clears
        // it.
        if (state.getMarker() == null) {
            this.stateViewModel.setMarkerData(null);
        } else {
            this.stateViewModel.setMarkerData(state.getMarker().getData());
        }
        this.bottomLayout.setVisibility(state.isBottomVisible() ? View.VISIBLE : View.GONE);
        // The loading event, when present, drives the progress bar.
        if (state.getLoadingEvent() != null)
            state.getLoadingEvent().consume(aBoolean -> this.progressBar.setVisibility(aBoolean ? View.VISIBLE : View.GONE));
    }

    /**
     * A null image hides the card. Otherwise the picture is loaded through Glide with all disk
     * caching, only while a context is attached, and tapping the card asks the shared view model
     * to open this image.
     */
    public final void bindImageCard(ImageInfo value) {
        if (value == null) {
            imageCard.setVisibility(View.GONE);
        } else {
            imageCard.setVisibility(View.VISIBLE);
            if (null != getContext()) {
                Glide.with(getContext()).load(value.getUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }

            imageCaptionText.setText(value.getCaption());

            imageCard.setOnClickListener((v) -> {
                if (stateViewModel != null) {
                    stateViewModel.openImage(value);
                }
            });
        }
    }

    /**
     * Sets the shared high-level flag and shows up to two summary buttons. The divider above them
     * is visible only when at least one button has content, and a closed road hides the divider
     * and skips the buttons entirely.
     */
    public final void bindActions(BriefInfoboxState state) {
        if (state == null) {
            this.actionDivider.setVisibility(View.GONE);
            this.stateViewModel.setHighLevel(false);
            return;
        }
        this.stateViewModel.setHighLevel(state.getSummary().isHighLevel());

        if (state.isClosedRoad()) {
            this.actionDivider.setVisibility(View.GONE);
            return;
        }
        if (state.getSummary().getSecondaryButton() != null && !state.getSummary().getSecondaryButton().isEmpty()
                || state.getSummary().getPrimaryButton() != null && !state.getSummary().getPrimaryButton().isEmpty()) {
            this.actionDivider.setVisibility(View.VISIBLE);
        } else {
            this.actionDivider.setVisibility(View.GONE);
        }
        if (state.getSummary().getSecondaryButton() == null || state.getSummary().getSecondaryButton().isEmpty()) {
            this.secondaryActionButton.setVisibility(View.GONE);
        } else {
            this.secondaryActionButton.setVisibility(View.VISIBLE);
            // Each button text is either a literal string or a string resource id, depending on
            // the holder.
            if (state.getSummary().getSecondaryButton().isText()) {
                this.secondaryActionButton.setText((String) state.getSummary().getSecondaryButton().getText());
            } else {
                this.secondaryActionButton.setText((int) state.getSummary().getSecondaryButton().getResId());
            }
        }
        if (state.getSummary().getPrimaryButton() == null || state.getSummary().getPrimaryButton().isEmpty()) {
            this.primaryActionButton.setVisibility(View.GONE);
        } else {
            this.primaryActionButton.setVisibility(View.VISIBLE);
            if (state.getSummary().getPrimaryButton().isText()) {
                this.primaryActionButton.setText((String) state.getSummary().getPrimaryButton().getText());
            } else {
                this.primaryActionButton.setText((int) state.getSummary().getPrimaryButton().getResId());
            }
        }
        // Primary action code 2 opens the home link and code 1 opens the feature screen. Null or
        // any other code removes the click listener, so the button does nothing.
        if (state.getSummary().getPrimaryButtonAction() == null) {
            this.primaryActionButton.setOnClickListener(null);
        } else if (state.getSummary().getPrimaryButtonAction() == 2) {
            this.primaryActionButton.setOnClickListener((vx) -> WebLinkHandler.openHome(this.getContext()));
        } else if (state.getSummary().getPrimaryButtonAction() == 1) {
            this.primaryActionButton.setOnClickListener((vx) -> InfoboxNavigator.features.openFeature(this.getContext()));
        } else {
            this.primaryActionButton.setOnClickListener(null);
        }
    }

    /**
     * With at least one preview, the preview section and the "more" row are shown. The more button
     * appears only beyond two previews and shows the count that is not displayed; for example 5
     * previews gives moreCount formatted with "3".
     */
    public final void bindPreviewSection(List<PreviewItem> previews) {
        if (previews != null && !previews.isEmpty()) {
            this.previewSection.setVisibility(View.VISIBLE);
            this.moreLayout.setVisibility(View.VISIBLE);
            this.moreButton.setOnClickListener((vx) -> dismissInfobox());
            if (previews.size() > 2) {
                String result = String.format(this.getString(StringIds.moreCount), String.valueOf(previews.size() - 2));
                this.moreButton.setText(result);
                this.moreButton.setVisibility(View.VISIBLE);
            } else {
                this.moreButton.setVisibility(View.GONE);
            }
            bindPreviewItems(previews);
        } else {
            this.previewSection.setVisibility(View.GONE);
            this.moreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the container and inflates at most two rows. Inflating against moreLayout with
     * attachToRoot false only supplies layout params, and the row is then added to
     * previewContainer. The last row's divider is made INVISIBLE so no line trails the list.
     */
    public final void bindPreviewItems(List<PreviewItem> items) {
        int size = Math.min(items.size(), 2);
        this.previewContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            PreviewItem item = items.get(i);
            View view = LayoutInflater.from(this.previewSection.getContext())
                    .inflate(
                            LayoutIds8.itemPreview,
                            this.moreLayout,
                            false);
            PreviewItemHolder holder = new PreviewItemHolder(view);
            holder.bind(item);
            this.previewContainer.addView(view);
            // Each added row passes through the hierarchy listener from applyListTheme, so it is
            // themed as it is inserted.
            if (i == size - 1) {
                view.findViewById(ViewIds2.itemDivider).setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Shows either the address alone (address mode) or the description, the detail block and the
     * status block. Visibility of each divider depends on which neighbouring texts are present.
     */
    public final void bindDetails(BriefInfoboxState state) {
        if (state == null) {
            this.primaryTitleText.setVisibility(View.GONE);
            this.iconView.setVisibility(View.VISIBLE);
            this.secondaryTitleText.setText("-");
        } else {
            // In address mode the details and top divider are hidden, and the address is shown in
            // descriptionText, parsed as HTML when it is text.
            if (state.isAddressMode()) {
                this.detailsLayout.setVisibility(View.GONE);
                this.dividerTop.setVisibility(View.GONE);
                if (state.getAddress() != null && !state.getAddress().isEmpty()) {
                    if (state.getAddress().isText()) {
                        this.descriptionText.setVisibility(View.VISIBLE);
                        this.descriptionText.setText(Html.fromHtml((String) state.getAddress().getText()));
                    } else {
                        this.descriptionText.setVisibility(View.VISIBLE);
                        this.descriptionText.setText((int) state.getAddress().getResId());
                    }
                } else {
                    this.descriptionText.setVisibility(View.GONE);
                }
            } else {
                if (state.getDescription() != null && !state.getDescription().isEmpty()) {
                    if (state.getDescription().isText()) {
                        this.descriptionText.setVisibility(View.VISIBLE);
                        this.descriptionText.setText((String) state.getDescription().getText());
                        this.dividerTop.setVisibility(View.VISIBLE);
                    } else if (state.getDescription().isResource()) {
                        this.descriptionText.setVisibility(View.VISIBLE);
                        this.descriptionText.setText((int) state.getDescription().getResId());
                        this.dividerTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.descriptionText.setVisibility(View.GONE);
                    this.dividerTop.setVisibility(View.GONE);
                }
                // The detail block is shown when any one of subtitle, detail title or a zone with
                // meaningful text exists.
                boolean hasSubTitle = state.getSubtitle() != null && !state.getSubtitle().isEmpty();
                boolean hasTitle = state.getDetailTitle() != null && !state.getDetailTitle().isEmpty();
                boolean hasCategory = state.getZone() != null && PersianTextUtils.isMeaningful(state.getZone().getText());
                if (hasSubTitle || hasTitle || hasCategory) {
                    this.detailsLayout.setVisibility(View.VISIBLE);
                    if (hasSubTitle) {
                        this.subtitleText.setVisibility(View.VISIBLE);
                        this.subtitleText.setText(Html.fromHtml(state.getSubtitle()));
                        this.dividerLower.setVisibility(View.VISIBLE);
                    } else {
                        this.subtitleText.setVisibility(View.GONE);
                        this.dividerLower.setVisibility(View.GONE);
                    }

                    // dividerBottom sits between title and category, so it shows only when both
                    // exist. Without a title, dividerLower shows only when a subtitle and a
                    // category are both present.
                    if (hasTitle) {
                        this.titleText.setVisibility(View.VISIBLE);
                        this.titleText.setText(state.getDetailTitle());

                        if (hasCategory) {
                            this.dividerBottom.setVisibility(View.VISIBLE);
                        } else {
                            this.dividerBottom.setVisibility(View.GONE);
                        }
                    } else {
                        if (hasSubTitle && hasCategory)
                            this.dividerLower.setVisibility(View.VISIBLE);
                        else
                            this.dividerLower.setVisibility(View.GONE);
                        this.titleText.setVisibility(View.GONE);
                        this.dividerBottom.setVisibility(View.GONE);
                    }

                    if (hasCategory) {
                        this.categoryIcon.setVisibility(View.VISIBLE);
                        this.categoryText.setVisibility(View.VISIBLE);
                        // The zone icon checks air pollution first, so a zone with both types gets
                        // the air-pollution icon. A zone with neither type keeps whatever
                        // background the icon already had.
                        if (state.getZone().getTypes().contains("air_pollution_warning_zone")) {
                            this.categoryIcon.setBackgroundResource(InfoBoxTypes.airPollutionZone);
                        } else if (state.getZone().getTypes().contains("traffic_zone")) {
                            this.categoryIcon.setBackgroundResource(InfoBoxTypes.trafficZone);
                        }

                        this.categoryText.setText(state.getZone().getText());
                    } else {
                        this.categoryIcon.setVisibility(View.GONE);
                        this.categoryText.setVisibility(View.GONE);
                    }
                } else {
                    this.detailsLayout.setVisibility(View.GONE);
                }
            }

            // The status block is shown only for non-closed places outside address mode. A null
            // status text hides the icon, the status text and the middle divider.
            if (!state.isClosedRoad() && !state.isAddressMode()) {
                String icon = state.getSummary().getStatusText();

                if (icon == null) {
                    this.iconView.setVisibility(View.GONE);
                    this.secondaryTitleText.setVisibility(View.GONE);
                    this.dividerMiddle.setVisibility(View.GONE);
                } else {
                    this.iconView.setVisibility(View.VISIBLE);
                    this.secondaryTitleText.setVisibility(View.VISIBLE);
                    icon = state.getSummary().getStatusText();
                    if (icon == null) {
                        this.secondaryTitleText.setVisibility(View.GONE);
                    } else {
                        this.secondaryTitleText.setText(state.getSummary().getStatusText());
                    }
                }

                // A status icon of 0 leaves the icon's previous background in place.
                if (state.getSummary().getStatusIcon() != 0 && getContext() != null) {
                    this.iconView.setBackground(ContextCompat.getDrawable(getContext(), state.getSummary().getStatusIcon()));
                }

                // The description line shows only for non-blank text, and the middle divider
                // between it and the status text needs both.
                if (state.getSummary().getStatusDescription() != null && !state.getSummary().getStatusDescription().trim().isEmpty()) {
                    this.primaryTitleText.setVisibility(View.VISIBLE);
                    this.primaryTitleText.setText(state.getSummary().getStatusDescription());
                    if (state.getSummary().getStatusText() != null) {
                        this.dividerMiddle.setVisibility(View.VISIBLE);
                    }

                } else {
                    this.primaryTitleText.setVisibility(View.GONE);
                    this.dividerMiddle.setVisibility(View.GONE);
                }
            } else {
                this.iconView.setVisibility(View.GONE);
                this.secondaryTitleText.setVisibility(View.GONE);
                this.primaryTitleText.setVisibility(View.GONE);
                this.dividerMiddle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null rating hides the block and also resets its texts and the bar to 0, so old values
     * cannot reappear when a later rating is shown. Title and subtitle are parsed as HTML.
     */
    public final void bindRating(Converter rating) {
        if (rating == null) {
            this.ratingLayout.setVisibility(View.GONE);
            this.ratingTitleText.setText("");
            this.ratingSubtitleText.setText("");
            this.ratingBar.setRating(0.0F);
        } else {
            this.ratingTitleText.setText(Html.fromHtml(rating.getTitle()));
            this.ratingSubtitleText.setText(Html.fromHtml(rating.getSubtitle()));
            this.ratingBar.setRating((float) rating.getScore());
            this.ratingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The event's value is not used. Consuming it copies the current location state from the
     * navigator into the shared view model.
     */
    public final void bindSaveToggle(SingleEvent2<Boolean> event) {
        if (event == null) {
            return;
        }

        event.consume(save -> this.stateViewModel.setLocationState(InfoboxNavigator.location.getLocationState()));
    }

    /**
     * Rebuilds the photo strip from scratch with at most three photos, each 90dp high, and a 2dp
     * spacer between neighbours but not after the last. The weights are 3/size, so 2 photos get
     * 1.5 each, and with equal weights they split the width evenly.
     */
    public final void bindPhotos(List<Enums> items) {
        if (null == getContext())
            return;
        this.photosContainer.removeAllViews();
        if (items != null && !items.isEmpty()) {
            int size = Math.min(items.size(), 3);

            for (int i = 0; i < size; i++) {
                ImageView view = new ImageView(getContext());
                // Entries whose URL is not meaningful skip Glide and show the theme placeholder
                // directly.
                boolean available = PersianTextUtils.isMeaningful(items.get(i).getUrl());
                this.photosContainer.addView(view);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                if (i < size - 1) {
                    View space = new Space(getContext());
                    int spaceWidth = UiUtils.dpToPx(getContext(), 2.0F);
                    space.setLayoutParams(new LinearLayout.LayoutParams(spaceWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                    this.photosContainer.addView(space);
                }
                params.height = UiUtils.dpToPx(getContext(), 90.0F);
                params.width = 0;
                params.weight = 3.0F / size;
                view.setLayoutParams(params);
                if (available) {
                    Glide.with(this.photosContainer).load(
                                    items.get(i).getUrl()
                            )
                            .placeholder(themeIconRes)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(themeIconRes)
                            .centerCrop()
                            .into(view);
                } else {
                    view.setImageResource(themeIconRes);
                }
            }
            this.photosContainer.setVisibility(View.VISIBLE);
        } else {
            this.photosContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A null or whitespace-only title falls back to the no-title string. The title's language then
     * adds an 18dp icon to the address text while a context is attached.
     */
    public final void bindTitle(String title, String language) {
        if (title == null || title.trim().isEmpty()) {
            this.addressText.setText(getString(StringIds.noTitle));
        } else {
            this.addressText.setText(title);
        }

        if (null != this.getContext()) {
            UiUtils.loadBlueIconIntoTextView(
                    language,
                    this.getContext(),
                    this.addressText,
                    UiUtils.dpToPx(this.getContext(), 18.0F)
            );
        }
    }

    /**
     * The main URL goes to the controller in backgroundFrame and the secondary URL to the one in
     * mapPreviewFrame. When there is no event or the controller is disabled, the page is hidden.
     */
    public final void bindMainUrl(SingleEvent2<String> event) {
        if (event != null && this.secondaryUrlHandler.isEnabled()) {
            event.consume((e) -> this.secondaryUrlHandler.load(
                    e,
                    this.isDarkTheme(),
                    true
            ));
        } else {
            this.secondaryUrlHandler.hide();
        }

    }

    private void bindSecondaryUrl(SingleEvent2<String> event) {
        if (event != null && this.primaryUrlHandler.isEnabled()) {
            event.consume((e) -> this.primaryUrlHandler.load(
                    e,
                    this.isDarkTheme(),
                    true
            ));
        } else {
            this.primaryUrlHandler.hide();
        }
    }

    /**
     * Each answer button sends its own contribution value. The view model's reviewState then
     * switches the block through applyReviewState.
     */
    public final void bindReviewButtons() {
        yesButton.setOnClickListener(v -> routingViewModel.submitContribution(Contribution.YES));
        dontKnowButton.setOnClickListener(v -> routingViewModel.submitContribution(Contribution.NOT_KNOW));
        noButton.setOnClickListener(v -> routingViewModel.submitContribution(Contribution.NO));
    }

    /**
     * Both logging helpers return quietly when the fragment is detached from an activity.
     */
    private void logButtonClick(InfoboxButton button) {
        if (getActivity() == null) {
            return;
        }

        Analytics.from(getActivity())
                .getTracker()
                .log(
                        button,
                        InfoboxEventType.BELROTRO_MAP_BRIEF_INFOBOX
                );
    }


    private void logInfoboxOpened() {
        if (getActivity() == null) {
            return;
        }

        Analytics.from(getActivity())
                .getTracker()
                .log(AnalyticsKey.BELROTRO_MAP_BRIEF_INFOBOX_OPENED);
    }

    /**
     * Only a meaningful message dismisses. Other dismiss events are ignored.
     */
    public final void dismissIfPresent(String message) {
        if (PersianTextUtils.isMeaningful(message)) {
            dismissInfobox();
        }
    }

    /**
     * DEFAULT and STILL_TRYING show the location sheet, or update the one already shown under the
     * same tag instead of adding a second. Any other state passes the dismissed key to the
     * fragment manager and dismisses an existing sheet.
     */
    public final void showLocationStatus(OverlayState state) {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();

        Fragment existing = fm.o0("LocationStatusBottomSheet");

        switch (state) {

            case DEFAULT:
            case STILL_TRYING:

                if (existing == null) {
                    LocationStatusBottomSheetFragment sheet = createLocationSheet(state);
                    sheet.q0(fm, "LocationStatusBottomSheet");
                } else {
                    ((LocationStatusBottomSheetFragment) existing)
                            .sendEvent(toLocationStatus(state));
                }
                break;
            default:
                activity.getSupportFragmentManager().y("location_status_bottom_sheet_dismissed");
                if (existing instanceof LocationStatusBottomSheetFragment) {
                    ((LocationStatusBottomSheetFragment) existing).dismissSheet();
                }
                break;
        }
    }

    /**
     * The sheet's retry callback opens routing and then closes the sheet. It returns Unit.INSTANCE
     * because the callback expects a Kotlin function result.
     */
    public final LocationStatusBottomSheetFragment createLocationSheet(OverlayState state) {
        LocationSheetMode status = toLocationStatus(state);

        LocationStatusBottomSheetFragment sheet = LocationStatusBottomSheetFragment.Companion.newInstance(status, getString(StringIds.locationSheetTitle));
        sheet.setRetryCallback(() -> {
            openRoute();
            sheet.dismissSheet();
            return Unit.INSTANCE;
        });
        return sheet;
    }

    /**
     * Only STILL_TRYING maps to Searching, and every other state, DEFAULT included, maps to
     * Settled.
     */
    public static LocationSheetMode toLocationStatus(OverlayState state) {
        if (state == OverlayState.STILL_TRYING) {
            return LocationSheetMode.Searching.INSTANCE;
        }
        return LocationSheetMode.Settled.INSTANCE;
    }

    private void unregisterLocationReceiver() {
        if (this.getActivity() != null) {
            this.getActivity().unregisterReceiver(this.locationReceiver);
        }
    }

    private void onActionClicked(InfoboxAction action) {
        if (action == null) {
            return;
        }
        if (action.getUrl().contains("tel://")) {
            this.logButtonClick(InfoboxButton.BELROTRO_CALL_BUTTON);
        }
        if (!InfoBoxUtils.isKnownAction(action.getUrl())) {
            try {
                this.routingViewModel.logAction(null, action.getId());
                WebLinkHandler.openLink(this.requireActivity(), action.getUrl());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            // Each known URL maps to a single handler. Save, routing, share, go, GPS, permission
            // and closed-road taps are also logged; an unmatched normalized URL does nothing.
            switch (InfoBoxUtils.normalizeUri(action.getUrl())) {
                case "infobox://save.belrotro.org":
                    this.handleSave(action);
                    this.logButtonClick(InfoboxButton.BELROTRO_SAVE_BUTTON);
                    break;
                case "infobox://addphoto.belrotro.org":
                    this.handleAddPhoto(action);
                    break;
                case "infobox://routing.belrotro.org":
                    this.openRoute();
                    this.logButtonClick(InfoboxButton.BELROTRO_ROUTING_BUTTON);
                    break;
                case "infobox://saved.belrotro.org":
                    this.handleSaved(action);
                    break;
                case "infobox://nogps.belrotro.org":
                    this.openLocationSettings();
                    break;
                case "infobox://share.belrotro.org":
                    this.handleShare(action);
                    this.logButtonClick(InfoboxButton.BELROTRO_SHARE_BUTTON);
                    break;
                case "infobox://go.belrotro.org":
                    this.routingViewModel.onGoClicked();
                    this.logButtonClick(InfoboxButton.BELROTRO_GO_BUTTON);
                    return;
                case "infobox://permissiondenied.belrotro.org":
                    this.requestLocationPermission();
                    return;
                case "infobox://reportclosedroad.belrotro.org":
                    // The closed-road report passes whether the device is currently connected, as
                    // checked through NetworkUtils.
                    this.routingViewModel.reportClosedRoad(NetworkUtils.isConnected(getContext()));
                    this.logButtonClick(InfoboxButton.BELROTRO_REPORT_CLOSED_ROAD_BUTTON);
                    return;
                case "infobox://editpoint.belrotro.org":
                    this.handleEditPoint(action);
                    return;
                case "infobox://CATEGORIZED_photo.belrotro.org":
                    this.openCategorizedPhoto(action);
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Order of checks: an offline device gets a toast, a logged-out user is sent to login, and
     * only otherwise does the add-photo screen open with the request's hash id and name.
     */
    public final void handleAddPhoto(InfoboxAction action) {
        this.routingViewModel.logAction(null, action.getId());
        if (InfoboxNavigator.features.isOffline(this.getActivity())) {
            Toaster.show(this.getActivity(), this.getString(StringIds.offlineMessage), 1);
        } else if (!InfoboxNavigator.features.isLoggedIn()) {
            InfoboxNavigator.features.openLogin(this);
        } else {
            InfoboxNavigator.features.openAddPhoto(this.getActivity(), this.addPhotoLauncher, this.routingViewModel.getRequest().getHashId(), this.routingViewModel.getRequest().getName(), "infobox/brief/add_new_photo:add_photo", InfoboxNavigator.photoSource);
        }
    }

    /**
     * Needs a current infobox state; without one nothing happens after logging. Address and tags
     * are passed as text or null, along with the request's integer zoom, category and hash id.
     */
    public final void handleEditPoint(InfoboxAction action) {
        this.routingViewModel.logAction(null, action.getId());
        BriefInfoboxState state = this.routingViewModel.infoboxState.f();
        if (state == null) {
            return;
        }

        if (InfoboxNavigator.features.isOffline(this.getActivity())) {
            Toaster.show(this.getActivity(), this.getString(StringIds.offlineMessage), 1);
            return;
        }
        String address = state.getAddress() == null ? null : (String) state.getAddress().getText();
        String tags = state.getTags() != null ? (String) state.getTags().getText() : null;

        InfoboxNavigator.features.openEditPoint(
                this.getChildFragmentManager(),
                state.getTitle(),
                address,
                tags,
                state.getFullAddress(),
                (int) this.routingViewModel.getRequest().getZoom(), this.routingViewModel.getRequest().getCategory(),
                this.routingViewModel.getRequest().getHashId(),
                true,
                false);
    }

    /**
     * Does nothing without a request. The origin is passed only when the view model has one, and
     * the high-level flag is false while no infobox state exists. Resources are released and the
     * action logged after routing is opened.
     */
    public final void openRoute() {
        if (this.routingViewModel.getRequest() == null) {
            return;
        }

        Coordinate3857 source = null;
        if (this.routingViewModel.hasOrigin()) {
            source = this.routingViewModel.getOrigin();
        }

        InfoboxNavigator.features.openRouting(source,
                this.routingViewModel.getRequest().getLocation(),
                this.routingViewModel.infoboxState.f() != null && this.routingViewModel.infoboxState.f().getSummary().isHighLevel(),
                (int) this.routingViewModel.getRequest().getZoom(),
                this.routingViewModel.getRequest().getHashId(),
                this.routingViewModel.getRequest().getType(),
                this.routingViewModel.getRequest().getSource(),
                this.routingViewModel.getRequest().getName());

        this.routingViewModel.releaseResources();
        this.routingViewModel.logAction("ROUTE_BRIEF", null);
    }

    /**
     * The launcher's result is handled by the callback on locationPermissionLauncher, which
     * rebuilds the list on a grant.
     */
    private void requestLocationPermission() {
        this.locationPermissionLauncher.a(new String[]{"android.permission.ACCESS_FINE_LOCATION"});
        this.logButtonClick(InfoboxButton.BELROTRO_PERMISSION_DENIED_BUTTON);
    }

    private void openLocationSettings() {
        this.getContext().startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        logButtonClick(InfoboxButton.BELROTRO_GPS_DISABLED_BUTTON);
    }

    /**
     * Notifies the routing view model first, then asks the shared view model to dismiss the brief
     * card.
     */
    private void dismissInfobox() {
        this.routingViewModel.onDismiss();
        this.stateViewModel.dismissBrief();
    }

    /**
     * Sharing needs a request, a bottom sheet state and a share title; if any is missing nothing
     * is shared after logging. Night mode is passed so the share sheet can match the theme.
     */
    public final void handleShare(InfoboxAction action) {
        this.routingViewModel.logAction(null, action.getId());

        if (routingViewModel != null && this.getContext() != null) {
            RadioStation station = this.routingViewModel.getRequest();
            BottomSheetState infobox = this.routingViewModel.bottomSheetState.f();
            if (station != null && infobox != null && infobox.getShareTitle() != null) {
                InfoboxNavigator.sharing.share(
                        this.getContext(),
                        this.getChildFragmentManager(),
                        station.getLocation(),
                        (String) infobox.getShareTitle().getText(),
                        infobox.getShareUrl(),
                        station.getHashId(),
                        station.getZoom(),
                        this.stateViewModel.nightMode.f()
                );
            }
        }
    }

    /**
     * Removal prefers the hash id when it is meaningful and falls back to the numeric id when it
     * is not -1. Both callbacks reset the saved flag in both view models to false with -1 and
     * null.
     */
    public final void handleSaved(InfoboxAction action) {
        this.routingViewModel.logAction(null, action.getId());

        if (!InfoboxNavigator.features.isLoggedIn()) {
            InfoboxNavigator.features.openLogin(this);
        } else if (this.getActivity() != null) {
            if (this.routingViewModel.getRequest().getHashId() != null && PersianTextUtils.isMeaningful(this.routingViewModel.getRequest().getHashId())) {
                InfoboxNavigator.features.removeSavedByHashId(
                        this.getActivity().getSupportFragmentManager().beginTransaction(),
                        this.routingViewModel.getRequest().getHashId(), (aBoolean) -> {
                            this.routingViewModel.updateSaved(false, -1L, null);
                            stateViewModel.updateSaved(false, -1L, null);
                        });
            } else if (this.routingViewModel.getRequest().getId() != -1L) {
                InfoboxNavigator.features.removeSavedById(
                        this.getActivity().getSupportFragmentManager().beginTransaction(),
                        this.routingViewModel.getRequest().getId(), (aBoolean) -> {
                            this.routingViewModel.updateSaved(false, -1L, null);
                            stateViewModel.updateSaved(false, -1L, null);
                        });
            }
        }
    }

    /**
     * Same offline and login checks as add-photo. The save name falls back from a meaningful
     * title, to a meaningful full address, to a default string.
     */
    public final void handleSave(InfoboxAction action) {
        this.routingViewModel.logAction(null, action.getId());
        if (InfoboxNavigator.features.isOffline(this.getActivity())) {
            Toaster.show(this.getActivity(), this.getString(StringIds.offlineMessage), 1);
        } else if (!InfoboxNavigator.features.isLoggedIn()) {
            InfoboxNavigator.features.openLogin(this);
        } else {
            boolean isMeaningfulTitle = PersianTextUtils.isMeaningful(this.routingViewModel.infoboxState.f().getTitle());
            String name;
            if (isMeaningfulTitle) {
                name = this.routingViewModel.infoboxState.f().getTitle();
            } else if (PersianTextUtils.isMeaningful(this.routingViewModel.infoboxState.f().getFullAddress())) {
                name = this.routingViewModel.infoboxState.f().getFullAddress();
            } else {
                name = this.getString(StringIds.defaultSaveName);
            }

            // Keeps only the last comma-separated part of the name
            String[] addressParts = name.split("\u060c");
            // A name without the separator splits into one element, so it passes through
            // unchanged.
            name = addressParts[addressParts.length - 1];
            InfoboxNavigator.features.openSaveDialog(
                    this.getActivity().getSupportFragmentManager().beginTransaction(),
                    name,
                    this.routingViewModel.getRequest().getLocation(),
                    this.routingViewModel.getRequest().getHashId(), (data) -> {
                        // The dialog's result pair is copied into both view models so the list and
                        // the host agree that the place is saved.
                        this.routingViewModel.updateSaved(true, data.first, data.second);
                        stateViewModel.updateSaved(true, data.first, data.second);
                    });
        }
    }

    /**
     * Reads hash_id, slug and title from the action URL's query, each defaulting to an empty
     * string. It then builds a PhotoListFragment from them and the view model's photo source, and
     * hands it to a transaction on the activity's fragment manager under the container id, using
     * the class's simple name.
     */
    public final void openCategorizedPhoto(InfoboxAction action) {
        this.routingViewModel.logAction(null, action.getId());
        if (getActivity() == null) {
            return;
        }
        Uri uri = Uri.parse(action.getUrl());
        String regionName = UriUtils.getQueryParameter(uri, "hash_id", "");
        String regionSlug = UriUtils.getQueryParameter(uri, "slug", "");
        String title = UriUtils.getQueryParameter(uri, "title", "");
        this.getActivity().getSupportFragmentManager()
                .beginTransaction()
                .c(ViewIds2.fragmentContainer,
                        PhotoListFragment.newInstance(regionName, regionSlug, title, this.routingViewModel.getPhotoListSource()),
                        PhotoListFragment.class.getSimpleName())
                .g(PhotoListFragment.class.getSimpleName())
                .i();
    }

    /**
     * -1 is PackageManager.PERMISSION_DENIED, so this is true only when fine location is currently
     * denied.
     */
    private boolean isLocationPermissionDenied() {
        return ContextCompat.checkSelfPermission(this.getContext(), "android.permission.ACCESS_FINE_LOCATION") == -1;
    }

    /**
     * True only when a request exists and its type is exactly "air_pollution". A missing request
     * or type counts as false.
     */
    private boolean isAirPollution() {
        return this.routingViewModel.getRequest() != null && this.routingViewModel.getRequest().getType() != null && this.routingViewModel.getRequest().getType().equals("air_pollution");
    }

    private void registerLocationReceiver() {
        // Rebuilds the action list when location providers change
        this.locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Ignores broadcasts that arrive before any infobox state exists, since there is
                // nothing to rebuild yet.
                if (routingViewModel.infoboxState.f() != null && intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                    updateListItems(routingViewModel.infoboxState.f());
                }
            }
        };
        if (this.getActivity() != null) {
            this.getActivity().registerReceiver(this.locationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        }
    }

    /**
     * Each message event shows a long toast, from a literal string or a string resource. An empty
     * holder shows nothing.
     */
    private void showMessage(SingleEvent2<Holder<String>> messageEvent) {
        if (messageEvent == null)
            return;
        messageEvent.consume(holder -> {
            if (holder.isEmpty())
                return;
            if (holder.isText()) {
                Toast.makeText(this.getContext(), holder.getText(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.getContext(), this.getString(holder.getResId()), Toast.LENGTH_LONG).show();
            }
        });
    }

}
