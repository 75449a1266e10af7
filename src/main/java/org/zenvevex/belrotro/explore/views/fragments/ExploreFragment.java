/*
 * Runs the explore panel that sits over a map. It builds a multi-state bottom sheet, places a
 * content child fragment in it, and adds a details child fragment when one is requested. It draws
 * ExploreViewModel state (title, polygon id, area suggestion, move-map hint) into views, and
 * passes one-shot events on to the content fragment. The host supplies map, consumer, polygon,
 * info-box and closing callbacks through setters, then calls activate, which seeds the view
 * model's request entity and opens the sheet; deactivate hides the sheet and resets the data. Map
 * moves reported to onMapCenterOrZoomChanged pass a zoom-based distance filter, then a debounce,
 * before processNewMapCenterTitle marks the new position as loaded and asks for a title.
 */
package org.zenvevex.belrotro.explore.views.fragments;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rallevia.core.MapPos;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AnalyticsKey;
import unnamed.ReportInfo;

import org.zenvevex.belrotro.photoviewer.models.Photo;
import org.zenvevex.belrotro.photoviewer.models.ReviewData;
import org.zenvevex.belrotro.photoviewer.views.fragments.PhotoViewerDialogFragment;

import view.customView.bottomsheet.MultiStateBottomSheet.BottomSheetCallback;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.models.repository.ExploreRepositoryImpl;
import org.zenvevex.belrotro.explore.models.repository.ExploreSettingsRepositoryImpl;
import org.zenvevex.belrotro.explore.utils.GeometryUtils;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;
import org.zenvevex.belrotro.explore.utils.logger.ExploreEventLoggerHandler;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.viewmodels.ExploreViewModel;
import org.zenvevex.belrotro.explore.viewmodels.ExploreViewModelFactory;
import org.zenvevex.belrotro.explore.views.entities.ExploreDataModel;
import org.zenvevex.belrotro.explore.views.entities.ExploreRequestDataEntity;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ReviewDataEntity;
import org.zenvevex.belrotro.explore.views.entities.SuggestionViewEntity;
import org.zenvevex.belrotro.explore.views.events.ExploreMainEvent;
import org.zenvevex.belrotro.explore.views.fragments.handlers.ExploreBottomSheetDragHintHandler;
import org.zenvevex.belrotro.explore.views.fragments.handlers.ExploreMoveMapHintHandler;
import org.zenvevex.belrotro.explore.views.interfaces.ShowInfoBoxCallback;
import org.zenvevex.belrotro.explore.views.states.ExploreMainState;
import org.zenvevex.belrotro.explore.views.utils.ExploreMultiStateBottomSheetBehavior;

import analytics.AnalyticsProvider;

import org.zenvevex.belrotro.explore.models.datasource.PreferencesHelper;

import view.customView.bottomsheet.MultiStateBottomSheet;

/**
 * Receives next-step requests from the content fragment, and profile, likers and review clicks
 * from the photo viewer. The photo viewer receives this fragment for all three of those
 * interfaces.
 */
public class ExploreFragment extends Fragment implements
        ExploreContentFragment.ExploreNextStepInterface,
        PhotoViewerDialogFragment.ProfileClickInterface,
        PhotoViewerDialogFragment.LikersClickInterface,
        PhotoViewerDialogFragment.ReviewClickInterface {

    public static final int EXPLORE_BOTTOM_SHEET_PEEK_HEIGHT_DP = 288;
    /**
     * Each sheet state pairs a tag with a percentage of the parent frame height; initBottomSheet
     * passes both to addState. Other code uses only the tags, through selectStateByTag and
     * getActiveState. For example, COLLAPSED sits at 40 percent of the parent height.
     */
    public static final int EXPLORE_STATE_HIDDEN = 0;
    public static final int EXPLORE_STATE_HIDDEN_PERCENT = 0;

    public static final int EXPLORE_STATE_ALMOST_HIDDEN = 1;
    public static final int EXPLORE_STATE_ALMOST_HIDDEN_PERCENT = 5;

    public static final int EXPLORE_STATE_COLLAPSED = 2;
    public static final int EXPLORE_STATE_COLLAPSED_PERCENT = 40;

    public static final int EXPLORE_STATE_DRAG_HINT = 3;
    public static final int EXPLORE_STATE_DRAG_HINT_PERCENT = 50;

    public static final int EXPLORE_STATE_EXPANDED = 4;
    public static final int EXPLORE_STATE_EXPANDED_PERCENT = 100;

    /**
     * Slide ratio above which the toolbar starts to show. Ratios from 0.75 to 1 are stretched onto
     * 0 to 1 in onSlide.
     */
    public static final float TOOLBAR_OFFSET_LIMIT = 0.75f;
    /**
     * Quiet time the map-center subject waits after the last emission before
     * processNewMapCenterTitle runs.
     */
    public static final long MAP_CENTER_RESET_TITLE_DEBOUNCE_MILLIS = 1600;
    /**
     * The click animation has three phases of this length each, so it takes 150 ms in total.
     */
    private static final long SUGGEST_BUTTON_ANIMATION_DURATION_MS = 50;
    private static final float SUGGEST_BUTTON_ANIMATION_CLICK_STATE_RATIO = 0.95f;
    /**
     * A switch click within this many milliseconds of the last accepted click is ignored.
     */
    private static final long SUGGEST_BUTTON_DEBOUNCE_TIME_MS = 500;

    /**
     * Zoom used by activate when the ExploreDataModel carries no zoom.
     */
    private static final float DEFAULT_EXPLORE_ZOOM = 16.5f;
    /**
     * Length of the window after a programmatic map move during which onMapCenterOrZoomChanged
     * ignores updates.
     */
    private static final long MAP_CENTER_DISABILITY_MILLIS = 500;
    /**
     * Corner radius of the card in dp while the toolbar is fully hidden; onSlide scales it down to
     * 0 as the sheet reaches full height.
     */
    private static final float EXPLORE_CARD_VIEW_CORNER = 16;

    /**
     * Read from the "bottom_padding" argument, and stays 0 without one. It is subtracted from the
     * screen height to get the sheet's parent height, and is also used as the bottom margin of the
     * sheet root and the dims.
     */
    private int mainRootBottomMargin;

    /**
     * Time of the last accepted switch click only; ignored clicks do not move this value.
     */
    private long lastExploreSwitchButtonClickTime = 0;

    private MapIntegrationInterface mapIntegrationInterface;
    private ConsumerIntegrationInterface consumerIntegrationInterface;

    private ExploreViewModel viewModel;
    private boolean isDark;

    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    private ConstraintLayout exploreMainRootLayout;
    private FrameLayout bottomSheetRootLayout;
    private FrameLayout exploreDetailsFrameLayout;
    private View landscapeStartDim;
    private View moveMapHintDim;
    private LinearLayout moveMapHintContentLayout;
    private LinearLayout exploreModeSwitchLayout;
    private TextView exploreModeSwitchTextView;
    private ImageView exploreModeSwitchImageView;
    private ImageView exploreModeSwitchEnterImageView;
    private MultiStateBottomSheet exploreBottomSheet;
    private CardView exploreCardView;
    private ConstraintLayout rootContainer;
    private View toolbar;
    private ImageView collapseIc;
    private TextView titleToolbar;
    private ViewGroup toolbarBottomSheet;
    private TextView titleBottomSheet;
    private ExploreContentFragment exploreExperienceContentFragment;

    /**
     * Cleared by temporaryDisableMapCenterChanged and set again by its delayed task; while false,
     * map-center updates are dropped.
     */
    private boolean isMapCenterChangedEnable = true;
    /**
     * Receives a value for each map move that passes the distance filter. The subscription made in
     * onCreate debounces these values.
     */
    private io.reactivex.subjects.PublishSubject<Boolean> mapCenterTitleRequestProcessor;
    /**
     * Pending request entity written by onMapCenterOrZoomChanged and read by
     * processNewMapCenterTitle once the debounce ends. Until then the view model still holds the
     * previous entity.
     */
    private ExploreRequestDataEntity exploreRequestDataEntity;

    /**
     * The details fragment added by showNextStepExplore; dismissExploreNextLevel sets it back to
     * null.
     */
    private ExploreDetailsFragment exploreNextLevelFragment;
    private ShowInfoBoxCallback showInfoBoxCallback;

    private ExploreMoveMapHintHandler exploreMoveMapHintHandler;
    private ExploreBottomSheetDragHintHandler exploreDragHintHandler;

    private Activity activity;
    private ExploreBottomSheetClosingInterface exploreBottomSheetClosingInterface;

    private ExplorePolygonCallback polygonCallback;

    private PhotoViewerDialogFragment photoViewer;

    /**
     * Calls clearAnimation first, then chains three 50 ms steps: scale down to 95 percent, scale
     * back to 100 percent, fade to 0. It then sets the button to GONE and restores alpha to 1, so
     * the next time it becomes VISIBLE it is opaque.
     */
    private void animateSwitchButtonClick() {
        exploreModeSwitchLayout.clearAnimation();
        exploreModeSwitchLayout.animate().scaleX(SUGGEST_BUTTON_ANIMATION_CLICK_STATE_RATIO).scaleY(SUGGEST_BUTTON_ANIMATION_CLICK_STATE_RATIO)
            .setDuration(SUGGEST_BUTTON_ANIMATION_DURATION_MS)
            .withEndAction(() ->
                exploreModeSwitchLayout.animate().scaleX(1f).scaleY(1f)
                    .setDuration(SUGGEST_BUTTON_ANIMATION_DURATION_MS)
                    .withEndAction(() ->
                        exploreModeSwitchLayout.animate().alpha(0f).setDuration(SUGGEST_BUTTON_ANIMATION_DURATION_MS)
                            .withEndAction(() -> {
                                exploreModeSwitchLayout.setVisibility(View.GONE);
                                exploreModeSwitchLayout.setAlpha(1f);
                            }).start()).start()).start();
    }

    /**
     * Example: a 2000 px screen with a 150 px bottom margin gives a 1850 px frame for the sheet.
     */
    private int calculateBottomSheetParentHeight() {
        return getScreenHeight() - mainRootBottomMargin;
    }

    /**
     * Given to the sheet behavior so it can ask whether the content list can still scroll. It
     * answers false while no content fragment exists.
     */
    private boolean canContentScrollVertically() {
        if (exploreExperienceContentFragment != null)
            return exploreExperienceContentFragment.canContentScrollVertically();
        return false;
    }

    /**
     * A null suggestion hides the button. A suggestion with no icon is shown at once with its
     * title. With an icon, the button becomes visible only when Glide reports success or failure,
     * so it does not appear before the icon load ends. Both listener methods return false, so
     * Glide still applies the result to the image view itself.
     */
    private void changeSuggestionButtonView(SuggestionViewEntity suggestionViewEntity) {
        if (suggestionViewEntity == null) {
            exploreModeSwitchLayout.setVisibility(View.GONE);
            return;
        }

        exploreModeSwitchTextView.setText(suggestionViewEntity.getTitle());
        if (suggestionViewEntity.getIcon() == null || suggestionViewEntity.getIcon().isEmpty()) {
            exploreModeSwitchLayout.setVisibility(View.VISIBLE);
            return;
        }

        Glide.with(activity).load(suggestionViewEntity.getIcon())
            .diskCacheStrategy(DiskCacheStrategy.ALL).
                listener(new RequestListener<Drawable>() {
                @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    exploreModeSwitchLayout.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    exploreModeSwitchLayout.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(exploreModeSwitchImageView);
    }

    /**
     * ifNotHandled runs the block only once per SingleEvent, so a LiveData redelivery (for
     * example, after the view is recreated) does not replay it. Each event kind is forwarded to
     * the content fragment, or to the drag-hint handler, only if that target exists; otherwise the
     * event is dropped.
     */
    private void consumeEvent(SingleEvent<ExploreMainEvent> eventSingleEvent) {
        if (eventSingleEvent == null)
            return;
        eventSingleEvent.ifNotHandled(event -> {
            if (event instanceof ExploreMainEvent.ActivateExploreDragHintAnimation) {
                if (exploreDragHintHandler != null)
                        exploreDragHintHandler.activateBottomSheetDragHintAnimationTimer();
            }
            if (event instanceof ExploreMainEvent.ResetData) {
                if (exploreExperienceContentFragment != null)
                    exploreExperienceContentFragment.onDataReset();
            }
            if (event instanceof ExploreMainEvent.CancelRequests) {
                if (exploreExperienceContentFragment != null)
                    exploreExperienceContentFragment.cancelRequests();
            }
            if (event instanceof ExploreMainEvent.StartLoading) {
                if (exploreExperienceContentFragment != null)
                    exploreExperienceContentFragment.onLoadingStarted();
            }
            if (event instanceof ExploreMainEvent.ExploreRequestDataReceived) {
                if (exploreExperienceContentFragment != null)
                    exploreExperienceContentFragment
                        .onNewExploreRequestDataReceived(
                            ((ExploreMainEvent.ExploreRequestDataReceived) event).exploreRequestDataEntity
                        );
            }
            if (event instanceof ExploreMainEvent.ErrorHappened) {
                if (exploreExperienceContentFragment != null)
                    exploreExperienceContentFragment
                        .onErrorHappened(
                            ((ExploreMainEvent.ErrorHappened) event).responseError
                        );
            }
            if (event instanceof ExploreMainEvent.TitleLoadedSuccessfully) {
                if (exploreExperienceContentFragment != null)
                    exploreExperienceContentFragment.onTitleLoadedSuccessfully();
            }
        });
    }

    /**
     * A null polygon id becomes the empty string, so the callback never receives null. This runs
     * on every state render, so the callback may get the same id many times.
     */
    private void dispatchPolygonIdToApp(String polygonId) {
        String id = polygonId == null ? "" : polygonId;
        if (polygonCallback != null)
            polygonCallback.showPolygonOnMap(id);
    }

    /**
     * Returns the distance a map move must exceed before data reloads; a closer zoom gives a
     * smaller threshold. Examples: zoom 16.5 gives 500, 13.5 gives 2000, 10 gives 8000, and 9
     * falls through to 120000. The unit is whatever GeometryUtils.getDistance returns.
     */
    private Integer findRefreshThresholdByZoom(Float zoom) {

        if (zoom >= 16)
            return 500;

        if (zoom >= 14)
            return 1000;

        if (zoom >= 13)
            return 2000;

        if (zoom >= 12)
            return 4000;

        if (zoom >= 11)
            return 6000;

        if (zoom >= 10)
            return 8000;

        return 2 * 60 * 1000;
    }

    /**
     * Resources.getSystem gives the whole display's height in pixels, not this fragment's view
     * height.
     */
    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private void handleMainRootBottomPadding() {
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) bottomSheetRootLayout.getLayoutParams();
        mp.bottomMargin = mainRootBottomMargin;
        bottomSheetRootLayout.setLayoutParams(mp);
    }

    /**
     * Missing or empty arguments leave mainRootBottomMargin at 0.
     */
    private void initArguments() {
        if (getArguments() == null || getArguments().isEmpty()) return;

        mainRootBottomMargin = getArguments().getInt("bottom_padding");
    }

    /**
     * setParentFrameHeight is called before the states are added, and it depends on
     * mainRootBottomMargin, so initArguments must run first. DRAG_HINT and ALMOST_HIDDEN are added
     * and then removed from the enabled set right away. Their tags are still passed to
     * selectStateByTag here, as activate and onViewCreated do with ALMOST_HIDDEN.
     */
    private void initBottomSheet() {
        exploreBottomSheet.setBottomSheetBehavior(new ExploreMultiStateBottomSheetBehavior(() -> canContentScrollVertically()));
        exploreBottomSheet.setParentFrameHeight(calculateBottomSheetParentHeight());
        exploreBottomSheet.addState(EXPLORE_STATE_HIDDEN_PERCENT, EXPLORE_STATE_HIDDEN);
        exploreBottomSheet.addState(EXPLORE_STATE_COLLAPSED_PERCENT, EXPLORE_STATE_COLLAPSED);
        exploreBottomSheet.addState(EXPLORE_STATE_DRAG_HINT_PERCENT, EXPLORE_STATE_DRAG_HINT);
        exploreBottomSheet.removeEnabledState(EXPLORE_STATE_DRAG_HINT);
        exploreBottomSheet.addState(EXPLORE_STATE_EXPANDED_PERCENT, EXPLORE_STATE_EXPANDED);
        exploreBottomSheet.addState(EXPLORE_STATE_ALMOST_HIDDEN_PERCENT, EXPLORE_STATE_ALMOST_HIDDEN);
        exploreBottomSheet.removeEnabledState(EXPLORE_STATE_ALMOST_HIDDEN);
    }

    private void initExperienceFragment() {
        // The tag is the content fragment's full class name. commit is asynchronous, so the child
        // is not attached yet when this returns.
        getChildFragmentManager().beginTransaction().replace(R.id.contentFrameLayout, exploreExperienceContentFragment, ExploreContentFragment.class.getName()).commit();
    }

    /**
     * Connects the content fragment back to this fragment. Retry goes to onRetryClicked and photo
     * taps go to showPhotoViewer. Info-box requests read showInfoBoxCallback when they fire, so a
     * listener set later still applies. Map requests move the map, reset rotation and stop follow
     * mode. The bottom-sheet interface lets the content pick a sheet state by tag.
     */
    private void initExploreExperienceContentFragment() {
        exploreExperienceContentFragment = ExploreContentFragment.newInstance(true);
        exploreExperienceContentFragment.setDarkMode(isDark);
        exploreExperienceContentFragment.setExploreRetryInterface(this::onRetryClicked);
        exploreExperienceContentFragment.setPhotoViewerInterface((photoViewEntityList, selectedPosition) -> showPhotoViewer(photoViewEntityList, selectedPosition));
        exploreExperienceContentFragment.setShowInfoBoxCallback(infoboxDataEntity -> {
            if (showInfoBoxCallback != null)
                showInfoBoxCallback.onShowInfoBox(infoboxDataEntity);
        });
        exploreExperienceContentFragment.setExploreHintAnimationInterface(() -> viewModel.showExploreHintAnimation());
        exploreExperienceContentFragment.setMapInterface((lat, lng, zoom) -> {
            mapIntegrationInterface.moveMap(lat, lng, zoom);
            mapIntegrationInterface.setRotation(0);
            consumerIntegrationInterface.follow(false);
        });
        exploreExperienceContentFragment.setBottomSheetInterface((state, animate) -> exploreBottomSheet.selectStateByTag(state, animate));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        // Every state change is logged with the last map location, or with null when there is no
        // request entity. Reaching HIDDEN also tells the closing interface.
        exploreBottomSheet.setBottomSheetCallback(new BottomSheetCallback() {
            @Override
            public void onStateChanged(int i) {
                ExploreEventLoggerHandler.exploreBottomSheetStateChanged(

                    i,
                    viewModel != null && viewModel.getExploreRequestDataEntity() != null ? viewModel.getExploreRequestDataEntity().getLastMapLocation() : null
                );
                if (i == EXPLORE_STATE_HIDDEN && exploreBottomSheetClosingInterface != null)
                    exploreBottomSheetClosingInterface.onClosed();
            }

            @Override
            public void onSlide(float offsetRatio) {
                // Returns early at ratio 0 or while explore is inactive. row is the sheet's top
                // edge within the parent frame, and the switch button is placed its own height
                // plus 10 dp above it. Example: parent 1850 px at ratio 0.4 gives row 1110; a 150
                // px button with 10 dp as 30 px goes to y 930. A button not yet measured counts as
                // 56 dp.
                if (offsetRatio == 0 || !viewModel.stateLiveData.getValue().isActive()) return;
                float row;
                if (exploreModeSwitchLayout != null) {
                    row = calculateBottomSheetParentHeight() * (1 - offsetRatio);
                    int exploreModeSwitchLayoutHeight = exploreModeSwitchLayout.getMeasuredHeight();
                    if (exploreModeSwitchLayoutHeight == 0)
                        exploreModeSwitchLayoutHeight = UiUtils.dpToPx(activity, 56);
                    exploreModeSwitchLayout.setY(
                        row - exploreModeSwitchLayoutHeight - UiUtils.dpToPx(activity, 10)
                    );
                }
                // Past TOOLBAR_OFFSET_LIMIT the toolbar fades in while the bottom sheet header and card corners fade out
                float cardViewCorner;
                float alpha;
                // Example: ratio 0.875 gives (0.875 - 0.75) * 4 = 0.5, so the toolbar and the
                // sheet header are each at half alpha and the corner is 8 dp. Any ratio at or
                // below 0.75 gives 0: the toolbar is hidden and the corner is the full 16 dp.
                row = (Math.max(offsetRatio, TOOLBAR_OFFSET_LIMIT) - TOOLBAR_OFFSET_LIMIT) * (1 / (1 - TOOLBAR_OFFSET_LIMIT));
                alpha = 1 - row;
                cardViewCorner = alpha * UiUtils.dpToPx(activity, EXPLORE_CARD_VIEW_CORNER);

                if (toolbar != null)
                    toolbar.setAlpha(row);

                if (toolbarBottomSheet != null)
                    toolbarBottomSheet.setAlpha(alpha);

                if (exploreCardView != null)
                    exploreCardView.setRadius(cardViewCorner);


            }
        });
        // A switch tap goes through onExploreSwitch's debounce. The collapse icon animates the
        // sheet to COLLAPSED.
        exploreModeSwitchLayout.setOnClickListener(this::onExploreSwitch);
        collapseIc.setOnClickListener(view -> {
            exploreBottomSheet.selectStateByTag(EXPLORE_STATE_COLLAPSED, true);
        });
    }

    /**
     * The order matters. Margins and the bottom sheet use mainRootBottomMargin from initArguments.
     * The content fragment is built before the transaction that adds it. Both hint handlers exist
     * before updateLayoutForOrientationState, which calls into exploreMoveMapHintHandler in
     * landscape.
     */
    private void initViews(View rootView) {
        exploreMainRootLayout = rootView.findViewById(R.id.exploreMainRootLayout);
        bottomSheetRootLayout = rootView.findViewById(R.id.bottomSheetRootLayout);
        exploreDetailsFrameLayout = rootView.findViewById(R.id.exploreDetailsFrameLayout);
        landscapeStartDim = rootView.findViewById(R.id.landscapeStartDim);
        moveMapHintDim = rootView.findViewById(R.id.moveMapHintDim);
        moveMapHintContentLayout = rootView.findViewById(R.id.moveMapHintContentLayout);
        exploreModeSwitchLayout = rootView.findViewById(R.id.exploreModeSwitchLayout);
        exploreModeSwitchTextView = rootView.findViewById(R.id.exploreModeSwitchTextView);
        exploreModeSwitchImageView = rootView.findViewById(R.id.exploreModeSwitchImageView);
        exploreModeSwitchEnterImageView = rootView.findViewById(R.id.exploreModeSwitchEnterImageView);
        exploreBottomSheet = rootView.findViewById(R.id.exploreBottomSheet);
        exploreCardView = rootView.findViewById(R.id.exploreCardView);
        rootContainer = rootView.findViewById(R.id.exploreCardRootContainer);
        toolbar = rootView.findViewById(R.id.toolbar);
        collapseIc = rootView.findViewById(R.id.collapse);
        titleToolbar = rootView.findViewById(R.id.titleToolbar);
        toolbarBottomSheet = rootView.findViewById(R.id.toolbarBottomSheet);
        titleBottomSheet = rootView.findViewById(R.id.titleBottomSheet);

        handleMainRootBottomPadding();
        setMarginForDims(landscapeStartDim, mainRootBottomMargin);
        initBottomSheet();
        initExploreExperienceContentFragment();
        initExperienceFragment();
        exploreDragHintHandler = new ExploreBottomSheetDragHintHandler(exploreBottomSheet, this::isExploreActive, this::isExploreVisible);
        exploreMoveMapHintHandler = new ExploreMoveMapHintHandler(
            activity,
            moveMapHintContentLayout,
            landscapeStartDim,
            moveMapHintDim,
            () -> viewModel.changeMoveMapHintVisibility(false)
        );
        // getLayoutTransition returns the container's LayoutTransition, which exists only if the
        // layout gives it one. Enabling CHANGING animates size changes of children that are not
        // adds or removals.
        rootContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        updateLayoutForOrientationState();
    }

    /**
     * In landscape, the move-map dim drops its bottom margin and the handler shows the start-side
     * dim. In portrait, the landscape dim is hidden and the move-map dim keeps the bottom margin
     * so it stops above that area.
     */
    private void manageMoveMapHintDimAttributes(boolean isLandscape) {
        if (isLandscape) {
            setMarginForDims(moveMapHintDim, 0);
            exploreMoveMapHintHandler.showLandScapeDim();
        } else {
            landscapeStartDim.setVisibility(View.GONE);
            setMarginForDims(moveMapHintDim, mainRootBottomMargin);
        }
    }

    /**
     * A tap is accepted only when more than 500 ms have passed since the last accepted tap.
     * Example: accepted at t=0, a tap at t=400 is ignored and a tap at t=600 is accepted. The map
     * move runs 200 ms later, after the 150 ms click animation, and reads the suggestion again at
     * that point. If the suggestion has since been cleared, or no map interface is set, the map
     * does not move. Analytics is logged at once.
     */
    private void onExploreSwitch(View view) {
        if (System.currentTimeMillis() - lastExploreSwitchButtonClickTime <= SUGGEST_BUTTON_DEBOUNCE_TIME_MS)
            return;
        viewModel.setCanSwitchTab(true);
        lastExploreSwitchButtonClickTime = System.currentTimeMillis();

        animateSwitchButtonClick();
        new Handler().postDelayed(() -> {
            if (viewModel.stateLiveData.getValue().getAreaSuggestion() != null
                && mapIntegrationInterface != null) {
                SuggestionViewEntity suggestionEntity = viewModel.stateLiveData.getValue().getAreaSuggestion();
                mapIntegrationInterface.moveMap(suggestionEntity.getX(), suggestionEntity.getY(), suggestionEntity.getZoomLevel());
                mapIntegrationInterface.setRotation(0);
                consumerIntegrationInterface.follow(false);
            }
        }, 200);
        AnalyticsProvider.getInstance(activity).getEventLogger().logEvent(AnalyticsKey.BELROTRO_CLICKED_FROM_EXPLORE);
    }

    /**
     * The padding is stored under "bottom_padding", which initArguments reads back in
     * onViewCreated.
     */
    public static ExploreFragment newInstance(int bottomPadding) {
        ExploreFragment fragment = new ExploreFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("bottom_padding", bottomPadding);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * setTitle runs before the loading check, so while a title is loading the placeholder text
     * replaces any title in the state. The polygon id and the suggestion button are pushed on
     * every render. The move-map hint either starts its timer with the state's text and delay, or
     * is hidden.
     */
    private void renderState(ExploreMainState exploreMainState) {
        if (exploreMainState.getTitle() != null)
            setTitle(exploreMainState.getTitle());
        dispatchPolygonIdToApp(exploreMainState.getPolygonId());
        if (exploreMainState.getIsTitleLoading())
            setTitle(getString(R.string.explore_module_in_this_area));
        changeSuggestionButtonView(exploreMainState.getAreaSuggestion());
        if (exploreMainState.isMoveMapHintVisible())
            exploreMoveMapHintHandler.activateMoveMapHintTimer(exploreMainState.getMoveMapHintText(), exploreMainState.getMoveMapHintInitialDelay());
        else
            exploreMoveMapHintHandler.hideMoveMapContainer();
    }

    /**
     * Converts the report info to a ReviewDataEntity and opens the review screen through Explore's
     * static review viewer interface.
     */
    private void reviewItemClicked(ReportInfo photoViewerDataEntity) {
        Explore.reviewActivityViewerInterface.openReviewActivity(ReviewDataEntity.fromPhotoViewerDataEntity(photoViewerDataEntity));
    }

    /**
     * Does nothing while the fragment has no context. Otherwise it sets every themed view to the
     * dark or light set of colors and backgrounds, so views not listed here keep their layout
     * colors.
     */
    private void setFragmentContentDarkMode(boolean darkMode) {
        if (getContext() == null)
            return;

        if (darkMode) {
            exploreCardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorBackgroundDark));
            rootContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBackgroundDark));
            toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBackgroundDark));
            toolbarBottomSheet.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBackgroundDark));
            titleToolbar.setTextColor(ContextCompat.getColor(activity, R.color.white));
            titleBottomSheet.setTextColor(ContextCompat.getColor(activity, R.color.white));
            ImageViewCompat.setImageTintList(collapseIc, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white)));
            exploreModeSwitchTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryNightExplore));
            exploreModeSwitchLayout.setBackgroundResource(R.drawable.explore_module_shape_rounded_44_main_night);
            exploreModeSwitchImageView.setBackgroundResource(R.drawable.explore_module_suggest_button_dark);
            exploreModeSwitchEnterImageView.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimaryNightExplore));
        } else {
            exploreCardView.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            rootContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            toolbarBottomSheet.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            titleToolbar.setTextColor(ContextCompat.getColor(activity, R.color.black));
            titleBottomSheet.setTextColor(ContextCompat.getColor(activity, R.color.black));
            ImageViewCompat.setImageTintList(collapseIc, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.black1)));
            exploreModeSwitchTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryLightExplore));
            exploreModeSwitchLayout.setBackgroundResource(R.drawable.explore_module_shape_rounded_44_white);
            exploreModeSwitchImageView.setBackgroundResource(R.drawable.explore_module_suggestion_button_light);
            exploreModeSwitchEnterImageView.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimaryLightExplore));
        }
    }

    /**
     * Only the bottom margin changes; the other margins in the view's layout params are kept.
     */
    private void setMarginForDims(View view, int bottomMargin) {
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mp.bottomMargin = bottomMargin;
        view.setLayoutParams(mp);
    }

    /**
     * Writes the same text to both the toolbar title and the sheet header, since onSlide fades one
     * in as the other fades out. A null title shows the "in this area" placeholder.
     */
    private void setTitle(String title) {
        if (title == null) {
            titleToolbar.setText(getString(R.string.explore_module_in_this_area));
            titleBottomSheet.setText(getString(R.string.explore_module_in_this_area));
        } else {
            titleToolbar.setText(title);
            titleBottomSheet.setText(title);
        }
    }

    /**
     * A position outside the list opens nothing. Non-null photos are added in list order with a
     * null third field, and the viewer is focused by the uuid of the selected entry, not by its
     * index.
     */
    private void showPhotoViewer(List<PhotoViewEntity> photoViewEntities, int selectedPosition) {
        if (selectedPosition < 0 || selectedPosition >= photoViewEntities.size())
            return;
        // The explore list hands over all of the item's photos at once, so there is no further
        // page to ask for when the viewer nears the end, and a removed photo needs no reload here.
        photoViewer = new PhotoViewerDialogFragment(this, this, () -> { }, this, () -> { }, false);
        for (int i = 0; i < photoViewEntities.size(); i++) {
            PhotoViewEntity photo = photoViewEntities.get(i);
            if (photo != null)
                photoViewer.addPhoto(new Photo(photo.getUuid(), photo.getUrl(), null));
        }
        photoViewer.showPhotoById(photoViewEntities.get(selectedPosition).getUuid());
        photoViewer.show(getChildFragmentManager(), PhotoViewerDialogFragment.class.getSimpleName());
    }

    /**
     * Clones the current constraints, rewires them, then applies them back. In landscape, the
     * button's end, the sheet's end and the move-map dim's start attach to the half-page
     * guideline, so the sheet stays on the start side and the dim covers the rest. In portrait,
     * they attach to the root's edges. The hint content sits at the root's bottom in landscape, or
     * above the top of the bottom-sheet guideline in portrait.
     */
    private void updateBottomSheetForOrientationStates(boolean isLandscape) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(exploreMainRootLayout);

        int referenceGuideLineId = isLandscape ? R.id.exploreHalfPageGuidLine : R.id.exploreMainRootLayout;
        constraintSet.connect(R.id.exploreModeSwitchLayout, ConstraintSet.END, referenceGuideLineId, ConstraintSet.END, 0);
        constraintSet.connect(R.id.bottomSheetRootLayout, ConstraintSet.END, referenceGuideLineId, ConstraintSet.END, 0);
        constraintSet.connect(R.id.moveMapHintDim, ConstraintSet.START, referenceGuideLineId, ConstraintSet.START, 0);

        if (isLandscape)
            constraintSet.connect(R.id.moveMapHintContentLayout, ConstraintSet.BOTTOM, R.id.exploreMainRootLayout, ConstraintSet.BOTTOM, 0);
        else
            constraintSet.connect(R.id.moveMapHintContentLayout, ConstraintSet.BOTTOM, R.id.topBottomSheetGuideLine, ConstraintSet.TOP, 0);

        constraintSet.applyTo(exploreMainRootLayout);
    }

    private void updateLayoutForOrientationState() {
        // requireActivity throws if the fragment is not attached, so this is only called once
        // views exist or on configuration changes.
        boolean isLandscape = UiUtils.isLandscape(requireActivity());
        updateBottomSheetForOrientationStates(isLandscape);
        manageMoveMapHintDimAttributes(isLandscape);
    }

    private void userProfileClicked(long userId) {
        // Passes "photo_viewer" along with the user id to Explore's static profile viewer
        // interface.
        Explore.profileViewerInterface.openProfileActivity(userId, "photo_viewer");
    }

    /**
     * Suppresses map-center updates first, so the programmatic move below does not count as a user
     * move and start a reload. A center of exactly (0, 0) means no center, and the map stays put;
     * Double.compare treats -0.0 as non-zero. The map and consumer interfaces are used without
     * null checks, so their setters must be called before this.
     */
    public void activate(MapPos availableLocation, Boolean isDark, ExploreDataModel exploreDataModel, String searchText) {
        temporaryDisableMapCenterChanged();
        viewModel.changeExploreActivation(true);

        if (exploreExperienceContentFragment != null)
            exploreExperienceContentFragment.changeExploreActivation(true);
        if ((Double.compare(exploreDataModel.getMapCenterX(), 0.0) != 0) || (Double.compare(exploreDataModel.getMapCenterY(), 0.0) != 0)) {
            mapIntegrationInterface.moveMap(exploreDataModel.getMapCenterX(), exploreDataModel.getMapCenterY(),
                exploreDataModel.getZoom() == null ? DEFAULT_EXPLORE_ZOOM : exploreDataModel.getZoom());
        }
        mapIntegrationInterface.setRotation(0);
        consumerIntegrationInterface.follow(false);
        changeSuggestionButtonView(null);
        // The sheet snaps to ALMOST_HIDDEN without animation, then animates up to its final state
        // at the end of this method.
        exploreBottomSheet.selectStateByTag(EXPLORE_STATE_ALMOST_HIDDEN, false);
        // Both the current and the last-loaded map location are set to the projected center,
        // giving onMapCenterOrZoomChanged and showNextStepExplore a baseline. A missing user
        // location becomes (0, 0), and the zoom falls back to 16.5 in both zoom fields.
        viewModel.setExploreRequestDataEntity(new ExploreRequestDataEntity.Builder(viewModel.getExploreRequestDataEntity())
            .setLastMapLocation(Explore.baseProjection.fromWgs84(new MapPos(exploreDataModel.getMapCenterX(), exploreDataModel.getMapCenterY())))
            .setLastLoadedMapLocation(Explore.baseProjection.fromWgs84(new MapPos(exploreDataModel.getMapCenterX(), exploreDataModel.getMapCenterY())))
            .setLastUserLocation(availableLocation == null ? new MapPos(0.00, 0.00) : availableLocation)
            .setLastLoadedUserLocation(availableLocation == null ? new MapPos(0.00, 0.00) : availableLocation)
            .setLastZoom((exploreDataModel.getZoom() == null ? DEFAULT_EXPLORE_ZOOM : exploreDataModel.getZoom()))
            .setLastLoadedZoom(exploreDataModel.getZoom() == null ? DEFAULT_EXPLORE_ZOOM : exploreDataModel.getZoom())
            .build());

        viewModel.goToLoadingState();
        viewModel.getExploreTitle();
        // A null isDark counts as light mode.
        setDarkMode(isDark != null && isDark);
        changeSuggestionButtonView(viewModel.stateLiveData.getValue().getAreaSuggestion());
        // Only the Expanded bottom-sheet state opens expanded; every other value collapses.
        if (exploreDataModel.getBottomSheetState() == ExploreDataModel.BottomSheetState.Expanded)
            exploreBottomSheet.selectStateByTag(EXPLORE_STATE_EXPANDED, true);
        else
            exploreBottomSheet.selectStateByTag(EXPLORE_STATE_COLLAPSED, true);
    }

    /**
     * The last-loaded location is stored in projected coordinates. It is converted back with
     * toLatLong and passed as (y, x) to moveMap's (lat, lng). Updates are suppressed first so the
     * jump does not start a reload. Nothing happens if no location was ever loaded.
     */
    public void backToLastLoadedPosition() {
        MapPos lastLoadedMapLocation = viewModel.getExploreRequestDataEntity().getLastLoadedMapLocation();
        if (lastLoadedMapLocation != null) {
            MapPos latLong = Explore.baseProjection.toLatLong(lastLoadedMapLocation.getX(), lastLoadedMapLocation.getY());
            temporaryDisableMapCenterChanged();
            mapIntegrationInterface.moveMap(latLong.getY(), latLong.getX(), viewModel.getExploreRequestDataEntity().getLastLoadedZoom());
        }
    }

    /**
     * Does nothing if explore is already inactive. The fragment is marked inactive before any
     * teardown, so isExploreActive returns false for the hint handlers during the steps below. The
     * details fragment is removed, both hint handlers are disposed, the sheet snaps hidden, the
     * suggestion button is hidden, and the data is reset.
     */
    public void deactivate() {
        if (!isExploreActive())
            return;
        viewModel.changeExploreActivation(false);
        dismissExploreNextLevel();
        if (exploreDragHintHandler != null)
            exploreDragHintHandler.dispose();
        if (exploreMoveMapHintHandler != null)
            exploreMoveMapHintHandler.dispose(true);
        exploreBottomSheet.selectStateByTag(EXPLORE_STATE_HIDDEN, false);
        changeSuggestionButtonView(null);
        viewModel.resetData();
    }

    /**
     * commitNow removes the fragment synchronously, before the field is cleared. Later back
     * presses and findExploreNextLevel then see no details. If the fragment is not added, the
     * field is left as it is.
     */
    public void dismissExploreNextLevel() {
        if (exploreNextLevelFragment == null || !exploreNextLevelFragment.isAdded())
            return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.remove(exploreNextLevelFragment);
        transaction.commitNow();
        exploreNextLevelFragment = null;
    }

    /**
     * Looks up the child by the same simple-class-name tag that showNextStepExplore adds it with.
     * A missing fragment, or one of another type, gives null.
     */
    public ExploreDetailsFragment findExploreNextLevel() {
        Fragment foundFragment = getChildFragmentManager().findFragmentByTag(ExploreDetailsFragment.class.getSimpleName());
        if (foundFragment == null)
            return null;
        if (!(foundFragment instanceof ExploreDetailsFragment))
            return null;
        return (ExploreDetailsFragment) foundFragment;
    }

    /**
     * Back handling in order: the details fragment handles it itself; otherwise the details
     * fragment is removed; otherwise an expanded sheet collapses. Any other case returns false so
     * the host can handle the press.
     */
    public boolean handleBackPress() {
        if (exploreNextLevelFragment != null && exploreNextLevelFragment.handleBackPress())
            return true;
        if (exploreNextLevelFragment != null) {
            dismissExploreNextLevel();
            return true;
        }
        if (exploreBottomSheet.getActiveState() == EXPLORE_STATE_EXPANDED) {
            exploreBottomSheet.selectStateByTag(EXPLORE_STATE_COLLAPSED, true);
            return true;
        }

        return false;
    }

    public boolean isDark() {
        return isDark;
    }

    /**
     * Any missing piece (view model, LiveData or current state) counts as inactive. This method is
     * also passed to the drag-hint handler as a supplier.
     */
    public boolean isExploreActive() {
        if (viewModel == null)
            return false;
        if (viewModel.stateLiveData == null)
            return false;
        if (viewModel.stateLiveData.getValue() == null)
            return false;
        return viewModel.stateLiveData.getValue().isActive();
    }

    /**
     * Same null-tolerant read as isExploreActive, but of the visible flag that setVisible writes
     * through the view model.
     */
    public boolean isExploreVisible() {
        if (viewModel == null)
            return false;
        if (viewModel.stateLiveData == null)
            return false;
        if (viewModel.stateLiveData.getValue() == null)
            return false;
        return viewModel.stateLiveData.getValue().isVisible();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is rewired for the new orientation and the parent height is recalculated from
        // the new screen height. The active state is then selected again without animation, so the
        // sheet settles at that state's percentage of the new height.
        updateLayoutForOrientationState();
        exploreBottomSheet.setParentFrameHeight(calculateBottomSheetParentHeight());
        exploreBottomSheet.selectStateByTag(exploreBottomSheet.getActiveState(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // activity is captured here and used later for Glide, dp conversions and colors.
        super.onCreate(null);
        activity = getActivity();
        mapCenterTitleRequestProcessor = io.reactivex.subjects.PublishSubject.create();
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        // Only the last emission after 1.6 s without a new one reaches processNewMapCenterTitle,
        // which runs on the main thread. Errors are printed rather than passed on.
        compositeDisposable.add(
            mapCenterTitleRequestProcessor
                .debounce(MAP_CENTER_RESET_TITLE_DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    this::processNewMapCenterTitle,
                    Throwable::printStackTrace
                )
        );
        // The view model is scoped to this fragment, and the factory supplies a settings
        // repository backed by PreferencesHelper plus the explore repository.
        viewModel = new ViewModelProvider(this,
            new ExploreViewModelFactory(
                new ExploreSettingsRepositoryImpl(PreferencesHelper.getInstance(requireActivity())),
                new ExploreRepositoryImpl()
            )
        ).get(ExploreViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explore, container, false);
    }

    @Override
    public void onDestroy() {
        // Disposing the subscription means a pending debounce can no longer call
        // processNewMapCenterTitle after the fragment is destroyed. Both handlers are disposed and
        // nulled, and the info-box callback is dropped.
        super.onDestroy();
        if (!compositeDisposable.isDisposed())
            compositeDisposable.dispose();
        if (exploreDragHintHandler != null) {
            exploreDragHintHandler.dispose();
            exploreDragHintHandler = null;
        }
        if (exploreMoveMapHintHandler != null) {
            exploreMoveMapHintHandler.dispose(false);
            exploreMoveMapHintHandler = null;
        }
        showInfoBoxCallback = null;
    }

    @Override
    public void onLikersClicked(String reviewId) {
        Explore.photoLikersViewer.openPhotoLikers(reviewId);
    }

    /**
     * Updates are ignored while explore is inactive or hidden, without a context, or during the
     * suppression window. If there is no baseline location or threshold yet, this call only stores
     * them. A move shorter than the threshold is skipped only if the zoom band is unchanged.
     * Example: stored threshold 500 at zoom 16.2; a 300 move is skipped and a 600 move reloads.
     * Zooming to 15 changes the threshold to 1000, which reloads even with no move.
     */
    public void onMapCenterOrZoomChanged(double mapCenterX, double mapCenterY, Float zoom) {
        if (!isExploreActive() || !isExploreVisible() || getContext() == null || !isMapCenterChangedEnable
            || mapCenterTitleRequestProcessor == null)
            return;
        Integer exploreThresholdByZoom = findRefreshThresholdByZoom(zoom);
        if (viewModel.getExploreRequestDataEntity() == null
            || viewModel.getExploreRequestDataEntity().getLastMapLocation() == null
            || viewModel.getExploreRequestDataEntity().getLastZoomRefreshThreshold() == null) {
            viewModel.setExploreRequestDataEntity(new ExploreRequestDataEntity.Builder(viewModel.getExploreRequestDataEntity())
                .setLastMapLocation(new MapPos(mapCenterX, mapCenterY))
                .setLastZoom(zoom)
                .setLastZoomRefreshThreshold(exploreThresholdByZoom)
                .build());
            return;
        }
        double distance = GeometryUtils.getDistance(viewModel.getExploreRequestDataEntity().getLastMapLocation(), new MapPos(mapCenterX, mapCenterY));
        if ((Math.abs(distance) == 0 || Math.abs(distance) < exploreThresholdByZoom) && exploreThresholdByZoom.equals(viewModel.getExploreRequestDataEntity().getLastZoomRefreshThreshold()))
            return;
        // The new entity goes only into the pending field; the view model keeps the old one until
        // the debounce ends. Each accepted move resets, cancels and shows loading at once, and its
        // onNext restarts the 1.6 s timer.
        exploreRequestDataEntity = new ExploreRequestDataEntity.Builder(viewModel.getExploreRequestDataEntity())
            .setLastMapLocation(new MapPos(mapCenterX, mapCenterY))
            .setLastZoom(zoom)
            .setLastZoomRefreshThreshold(exploreThresholdByZoom)
            .build();

        setTitle(getString(R.string.explore_module_in_this_area));
        viewModel.resetData();
        viewModel.cancelExploreRequests();
        viewModel.goToLoadingState();
        mapCenterTitleRequestProcessor.onNext(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs that the fragment finished, with its arguments and the value 1.
        ExploreEventLoggerHandler.exploreFragmentFinished(getArguments(), 1);
    }

    @Override
    public void onProfileClicked(long userId) {
        userProfileClicked(userId);
    }

    @Override
    public void onResume() {
        super.onResume();
        ExploreEventLoggerHandler.exploreFragmentStarted(1);
    }

    /**
     * The content fragment resets its retry state before a new title request starts the load
     * again.
     */
    public void onRetryClicked() {
        if (exploreExperienceContentFragment != null)
            exploreExperienceContentFragment.resetOnRetry();
        viewModel.getExploreTitle();
    }

    @Override
    public void onReviewClicked(ReviewData review) {
        // The viewer knows only the review's uuid; it goes out as the review's id.
        reviewItemClicked(new ReportInfo(review.getUuid(), null, null, null, null, null, null, null));
    }

    /**
     * Arguments must be read before initViews, because the margins and the sheet height depend on
     * them. The observers are bound to the view lifecycle, so they stop at onDestroyView. Dark
     * mode is applied from isDark, which may have been set by setDarkMode before the views
     * existed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArguments();
        initViews(view);
        initListeners();
        exploreBottomSheet.selectStateByTag(EXPLORE_STATE_ALMOST_HIDDEN, false);
        setTitle(getString(R.string.explore_module_in_this_area));
        viewModel.stateLiveData.observe(getViewLifecycleOwner(), this::renderState);
        viewModel.eventLiveData.observe(getViewLifecycleOwner(), this::consumeEvent);
        setFragmentContentDarkMode(isDark);
        setDarkMode(isDark);
    }

    /**
     * Copies the pending entity, making the last-loaded location and zoom equal to the current
     * ones. The result is what backToLastLoadedPosition and showNextStepExplore read later.
     * exploreRequestDataEntity is set by onMapCenterOrZoomChanged just before each emission, so
     * the debounced call always has an entity to copy.
     */
    public void processNewMapCenterTitle(Boolean updateTitle) {
        exploreRequestDataEntity = new ExploreRequestDataEntity.Builder(exploreRequestDataEntity)
            .setLastLoadedMapLocation(exploreRequestDataEntity.getLastMapLocation())
            .setLastLoadedZoom(exploreRequestDataEntity.getLastZoom())
            .build();
        viewModel.setExploreRequestDataEntity(exploreRequestDataEntity);
        viewModel.resetData();
        viewModel.getExploreTitle();
    }

    public void setConsumerIntegrationInterface(ConsumerIntegrationInterface consumerIntegrationInterface) {
        this.consumerIntegrationInterface = consumerIntegrationInterface;
    }

    /**
     * The flag is stored so that views bound later and the details fragment get the right theme,
     * and it is passed on to the content fragment if one exists.
     */
    public void setDarkMode(boolean dark) {
        this.isDark = dark;
        if (exploreExperienceContentFragment != null)
            exploreExperienceContentFragment.setDarkMode(dark);
        setFragmentContentDarkMode(dark);
    }

    public void setExploreBottomSheetClosingInterface(ExploreBottomSheetClosingInterface exploreBottomSheetClosingInterface) {
        this.exploreBottomSheetClosingInterface = exploreBottomSheetClosingInterface;
    }

    public void setInfoBoxListener(ShowInfoBoxCallback showInfoBoxCallback) {
        this.showInfoBoxCallback = showInfoBoxCallback;
    }

    public void setMapIntegrationInterface(MapIntegrationInterface mapIntegrationInterface) {
        this.mapIntegrationInterface = mapIntegrationInterface;
    }

    public void setPolygonCallback(ExplorePolygonCallback callback) {
        this.polygonCallback = callback;
    }

    public void setVisible(boolean visible) {
        // Before the view model exists the call is dropped, and isExploreVisible keeps returning
        // false.
        if (viewModel != null)
            viewModel.changeExploreVisibility(visible);
    }

    /**
     * Only one details fragment at a time: if one is found by tag, the request is ignored. It is
     * built from the last-loaded user location, map location and zoom, so activate must have set
     * these first. commitNow makes the new child findable at once, so a quick second tap finds it
     * and returns.
     */
    @Override
    public void showNextStepExplore(String key, String sectionName, LoggerItemClickPayload payload) {
        if (findExploreNextLevel() != null)
            return;
        if (payload != null)
            ExploreEventLoggerHandler.exploreItemClicked(payload, viewModel.getExploreRequestDataEntity() == null ? null : viewModel.getExploreRequestDataEntity().getLastLoadedMapLocation(), "1");
        exploreNextLevelFragment = ExploreDetailsFragment.newInstance(
            key,
            sectionName,
            viewModel.getExploreRequestDataEntity().getLastLoadedUserLocation().getX(),
            viewModel.getExploreRequestDataEntity().getLastLoadedUserLocation().getY(),
            viewModel.getExploreRequestDataEntity().getLastLoadedMapLocation().getX(),
            viewModel.getExploreRequestDataEntity().getLastLoadedMapLocation().getY(),
            viewModel.getExploreRequestDataEntity().getLastLoadedZoom(),
            2
        );
        exploreNextLevelFragment.setInfoBoxListener(infoboxDataEntity -> {
            if (showInfoBoxCallback != null)
                showInfoBoxCallback.onShowInfoBox(infoboxDataEntity);
        });
        exploreNextLevelFragment.setDarkMode(isDark);
        exploreBottomSheet.selectStateByTag(EXPLORE_STATE_EXPANDED, true);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(exploreDetailsFrameLayout.getId(), exploreNextLevelFragment, ExploreDetailsFragment.class.getSimpleName());
        transaction.commitNow();
    }

    /**
     * The delayed reset runs on the looper of the thread that calls this method. Windows do not
     * stack: when calls overlap, the first timer turns updates back on 500 ms after the first
     * call.
     */
    public void temporaryDisableMapCenterChanged() {
        isMapCenterChangedEnable = false;

        new Handler().postDelayed(() -> isMapCenterChangedEnable = true, MAP_CENTER_DISABILITY_MILLIS);
    }

    /**
     * Receives the current polygon id on each state render, with an empty string in place of null.
     */
    public interface ExplorePolygonCallback {
        void showPolygonOnMap(String id);
    }

    /**
     * Implemented by the host to move the map to a position and zoom, and to set its rotation;
     * this fragment sets rotation 0 after each move.
     */
    public interface MapIntegrationInterface {
        void moveMap(double lat, double lng, float zoom);

        void setRotation(float rotation);
    }

    /**
     * Called with false after each programmatic map move made from this fragment.
     */
    public interface ConsumerIntegrationInterface {
        void follow(boolean isFollow);
    }

    /**
     * Fired when the sheet reaches the HIDDEN state.
     */
    public interface ExploreBottomSheetClosingInterface {
        void onClosed();
    }

    public static class MapCenterData {
        double mapCenterLat;
        double mapCenterLng;
        Float zoom;

        public MapCenterData(double mapCenterLat, double mapCenterLng, Float zoom) {
            this.mapCenterLat = mapCenterLat;
            this.mapCenterLng = mapCenterLng;
            this.zoom = zoom;
        }
    }
}
