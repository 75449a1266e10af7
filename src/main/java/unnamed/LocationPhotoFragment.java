/*
 * Shows a full-screen dialog that pages horizontally through a list of places' photos, one page
 * each, with the current photo's details laid over it. The arguments supply the list, the starting
 * item (matched by name) and a location-info flag. onViewCreated sets up the view model, reads
 * those arguments, binds views and then attaches listeners, in that order. Each time paging
 * settles, currentItem is replaced and its details are either bound at once or requested from the
 * view model, whose LiveData results (details, like outcome, load state, close event) flow back
 * into the views. Likes, sharing, reporting and map details go through the view model or through
 * listeners taken from the parent fragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.zenvevex.uikit.badge.ActionBadgeView;
import androidx.lifecycle.ViewModelProvider;
import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.photoviewer.utils.ViewVisibilityUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Dialog fragment whose methods nearly all read the mutable currentItem. Most of them dereference
 * it without a null check, so they assume readArguments found a matching item.
 */
public class LocationPhotoFragment extends DialogFragment {
    /**
     * Starts empty and is replaced by the list from the arguments. The adapter receives this same
     * list, so the list indexes used by the scroll listener refer to it.
     */
    public List<Place> items = new ArrayList<>();
    /**
     * Obtained from a ViewModelProvider owned by the host activity, so the instance outlives this
     * dialog and is shared with anything else that asks that activity for a PhotoViewerViewModel.
     */
    public PhotoViewerViewModel viewModel;
    public Place currentItem;
    /**
     * photoListener, shareListener, closeListener, parentListener and actionListener are filled
     * only in onAttach, and only when the parent fragment implements the matching interface.
     * Otherwise they stay null, and every use below checks for that.
     */
    public LoadMoreListener photoListener;
    public PlaceDetailsListener shareListener;
    public ContributionListener closeListener;
    /**
     * Set at the start of onViewCreated. showOptionsMenu and loadBackgroundImage return early
     * while it is still null.
     */
    public AppCompatActivity hostActivity;
    public InfoboxActionListener parentListener;
    public StringCallback3 actionListener;
    public RecyclerView itemsRecycler;
    public LinearLayoutManager layoutManager;
    public PagerSnapHelper pagerSnapHelper;
    public ImageView backgroundImageView;
    public ConstraintLayout topContainer;
    public ConstraintLayout headerContainer;
    public ConstraintLayout footerContainer;
    public TextView addressView;
    public TextView descriptionView;
    public ImageView closeButton;
    public TextView nameView;
    public TextView titleView;
    public TextView ratingView;
    public ImageView likeButton;
    public ImageView shareButton;
    public View menuAnchor;
    public ShimmerFrameLayout mainShimmer;
    public ShimmerFrameLayout secondaryShimmer;
    public ShimmerFrameLayout tertiaryShimmer;
    public LinearLayout errorContainer;
    public TextView errorTitleView;
    public TextView errorSubtitleView;
    public TextView errorActionView;
    public ImageView errorImageView;
    public ConstraintLayout secondaryErrorContainer;
    public TextView secondaryErrorTitleView;
    public TextView secondaryErrorSubtitleView;
    public TextView secondaryErrorActionView;
    public ImageView secondaryErrorImageView;
    public CardView imageCard;
    public ImageView photoView;
    public ImageView photoLargeView;
    public ConstraintLayout extraInfoContainer;
    public TextView distanceView;
    public ActionBadgeView actionBadge;
    public PhotoRepository serviceRepository;
    /**
     * Labels of the popup menu, rebuilt on every showOptionsMenu call. onMenuOptionSelected
     * indexes into this list with the popup position, so both must come from the same build.
     */
    public List<String> currentMenuOptions;

    /**
     * The three bundle keys must match the ones readArguments reads. currentItemUuid is compared
     * against Place.getName(), not against any other field.
     */
    public static LocationPhotoFragment newInstance(boolean isInformationVisible, ArrayList<Place> itemList,
            String currentItemUuid) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_SHOW_LOCATION_INFORMATION", isInformationVisible);
        args.putParcelableArrayList("KEY_ITEMS_LIST", itemList);
        args.putString("KEY_CURRENT_UUID", currentItemUuid);
        LocationPhotoFragment fragment = new LocationPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards confirmation for the current item's name to the view model. It needs both viewModel
     * and currentItem to be set on the given fragment.
     */
    public static void onConfirmed(LocationPhotoFragment fragment) {
        fragment.viewModel.confirmAction(fragment.currentItem.getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the dialog is hosted directly by an activity, getParentFragment() is null and every
        // instanceof check fails, so all five listeners stay null.
        if (getParentFragment() instanceof InfoboxActionListener) {
            parentListener = (InfoboxActionListener) getParentFragment();
        }
        if (getParentFragment() instanceof PlaceDetailsListener) {
            shareListener = (PlaceDetailsListener) getParentFragment();
        }
        if (getParentFragment() instanceof LoadMoreListener) {
            photoListener = (LoadMoreListener) getParentFragment();
        }
        if (getParentFragment() instanceof StringCallback3) {
            actionListener = (StringCallback3) getParentFragment();
        }
        if (getParentFragment() instanceof ContributionListener) {
            closeListener = (ContributionListener) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NO_TITLE, LocationPhotoDialogStyle.styleRes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to its
        // container itself.
        return inflater.inflate(Layouts.photoViewer, container, false);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // transit and nextAnim are ignored. Only the enter flag chooses between the two
        // animations.
        if (enter) {
            return AnimationUtils.loadAnimation(getActivity(), Anims.enter);
        }
        return AnimationUtils.loadAnimation(getActivity(), Anims.exit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The activity-scoped view model outlives this view, so any in-flight loading is cancelled
        // when the view goes away.
        if (viewModel != null) {
            viewModel.cancelLoading();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog. In that case no window
        // setup is done.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null) {
            return;
        }

        // Runs after super.onStart, which shows the dialog, so the full-screen size is applied to
        // the live window.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setupFullScreenWindow(window);
    }

    /**
     * Always turns off light system-bar styling and paints the navigation bar black. Only when
     * edge-to-edge is enabled are the two views returned by setupTransparentBars painted black as
     * well.
     */
    public final void setupFullScreenWindow(Window window) {
        Context context = window.getContext();
        int blackColor = ContextCompat.getColor(context, android.R.color.black);

        EdgeToEdgeUtils.setSystemBarsLightStyle(window, false, false);
        EdgeToEdgeUtils.setNavigationBarColor(window, blackColor);

        if (!EdgeToEdgeUtils.isEdgeToEdgeEnabled(context)) {
            return;
        }

        kotlin.Pair<View, View> decorViews = EdgeToEdgeUtils.setupTransparentBars(window);
        decorViews.getFirst().setBackgroundColor(blackColor);
        decorViews.getSecond().setBackgroundColor(blackColor);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // hostActivity must be set before initViewModel, which passes it to ViewModelProvider.
        // initViewModel must run before readArguments, which writes the location flag into the
        // view model.
        hostActivity = (AppCompatActivity) getActivity();
        initViewModel();
        readArguments();
        // When there is nothing to show, the dialog is dismissed with state loss allowed, and it
        // returns before any view is bound or listener attached.
        if (isItemListEmpty()) {
            dismissAllowingStateLoss();
            return;
        }
        initViews(view);
        applyInsets(view.getContext());
        setupListeners();
    }

    /**
     * Example: items [A named "a", B named "b"] with uuid "b" sets currentItem to B. When no name
     * matches, currentItem keeps its earlier value, which is null on first creation.
     */
    public final void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        ArrayList<Place> itemsList = args.getParcelableArrayList("KEY_ITEMS_LIST");
        if (itemsList != null) {
            // A missing list leaves the default empty list, which onViewCreated then treats as
            // empty and dismisses.
            items = itemsList;
        }

        String currentItemUuid = args.getString("KEY_CURRENT_UUID");
        if (currentItemUuid != null && !items.isEmpty()) {
            for (Place item : items) {
                if (currentItemUuid.equals(item.getName())) {
                    currentItem = item;
                    break;
                }
            }
        }

        // Defaults to false when the key is absent. bindCurrentItem and applyDetails read this
        // flag back from the view model.
        viewModel.setShowLocationInformation(args.getBoolean("KEY_SHOW_LOCATION_INFORMATION", false));
    }

    /**
     * Pads the header under the status bar and the footer above the navigation bar, only in the
     * same edge-to-edge case where setupFullScreenWindow makes the bars transparent.
     */
    public final void applyInsets(Context context) {
        if (!EdgeToEdgeUtils.isEdgeToEdgeEnabled(context)) {
            return;
        }

        EdgeToEdgeUtils.applyStatusBarTopPadding(headerContainer);
        EdgeToEdgeUtils.applyNavigationBarBottomPadding(footerContainer);
    }

    private void initViews(View view) {
        topContainer = view.findViewById(ViewIds.root);
        headerContainer = view.findViewById(ViewIds.header);
        footerContainer = view.findViewById(ViewIds.footer);
        actionBadge = view.findViewById(ViewIds.actionBadge);
        mainShimmer = view.findViewById(ViewIds.photoShimmer);
        secondaryShimmer = view.findViewById(ViewIds.secondaryShimmer);
        tertiaryShimmer = view.findViewById(ViewIds.tertiaryShimmer);
        imageCard = view.findViewById(ViewIds.imageCard);
        photoView = view.findViewById(ViewIds.photo);
        photoLargeView = view.findViewById(ViewIds.photoLarge);
        titleView = view.findViewById(ViewIds.title);
        nameView = view.findViewById(ViewIds.name);
        menuAnchor = view.findViewById(ViewIds.menuAnchor);
        shareButton = view.findViewById(ViewIds.share);
        closeButton = view.findViewById(ViewIds.close);
        descriptionView = view.findViewById(ViewIds.description);
        addressView = view.findViewById(ViewIds.address);
        ratingView = view.findViewById(ViewIds.rating);
        likeButton = view.findViewById(ViewIds.like);
        backgroundImageView = view.findViewById(ViewIds.background);
        // Dims the blurred background that loadBackgroundImage loads into this view.
        backgroundImageView.setAlpha(0.7f);
        errorContainer = view.findViewById(ViewIds.errorContainer);
        errorTitleView = view.findViewById(ViewIds.errorTitle);
        errorSubtitleView = view.findViewById(ViewIds.errorSubtitle);
        errorImageView = view.findViewById(ViewIds.errorImage);
        errorActionView = view.findViewById(ViewIds.errorAction);
        secondaryErrorContainer = view.findViewById(ViewIds.secondaryErrorContainer);
        secondaryErrorTitleView = view.findViewById(ViewIds.secondaryErrorTitle);
        secondaryErrorSubtitleView = view.findViewById(ViewIds.secondaryErrorSubtitle);
        secondaryErrorImageView = view.findViewById(ViewIds.secondaryErrorImage);
        secondaryErrorActionView = view.findViewById(ViewIds.secondaryErrorAction);
        itemsRecycler = view.findViewById(ViewIds.itemsRecycler);
        distanceView = view.findViewById(ViewIds.distance);
        extraInfoContainer = view.findViewById(ViewIds.extraInfo);

        // With reverseLayout true, a horizontal list places adapter position 0 at the right end
        // and later positions toward the left.
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, true);
        itemsRecycler.setLayoutManager(layoutManager);

        // Snaps each fling to a single page. findCurrentPosition relies on this helper's snap view
        // to know which page is shown.
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(itemsRecycler);

        PhotoAdapter adapter = new PhotoAdapter(this::toggleControls);
        adapter.setOnVisibleListener(() -> {
            if (viewModel == null) {
                return;
            }
            viewModel.onPhotoVisible();
        });
        adapter.setOnItemClickListener((photoInfo, photoUrl) -> {
            // Acts only when the clicked photo URL equals currentItem.getDescription(), the same
            // value loaded as the background image. Clicks reported for any other page are
            // dropped.
            if (viewModel == null || !currentItem.getDescription().equals(photoUrl)) {
                return;
            }
            viewModel.onPhotoInfoClicked(photoInfo);
        });
        itemsRecycler.setAdapter(adapter);
        adapter.submitList(items);

        // Passing currentItem itself keeps the item unchanged but still rebuilds the options menu
        // and the share button.
        setCurrentItem(currentItem);

        // Example: targetPosition 3 scrolls to adapter position 4, matching the offset
        // findCurrentPosition removes. Before the first layout there may be no snap view, so
        // findCurrentPosition returns -1 and the scroll is issued.
        int targetPosition = items.indexOf(currentItem);
        if (findCurrentPosition() != targetPosition && !items.isEmpty()) {
            itemsRecycler.scrollToPosition(targetPosition + 1);
        }

        // Either binds already-known details or shows shimmers and requests them. The background
        // then loads from the starting item.
        updateContent();
        loadBackgroundImage();
    }

    private void setupListeners() {
        itemsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);

                // The idle state means the snap has settled, so the snapped page is now the
                // current item.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    final int currentPosition = findCurrentPosition();
                    final Place newItem = items.get(currentPosition);
                    // Compared before setCurrentItem overwrites currentItem, so it records whether
                    // the page really changed.
                    boolean itemsEqual = newItem.equals(currentItem);

                    setCurrentItem(newItem);
                    updateContent();
                    scrollToCurrentItem();

                    // Settling back on the same page skips reloading the blurred background, so it
                    // does not fetch and cross-fade again.
                    if (!itemsEqual) {
                        loadBackgroundImage();
                    }
                    // Example: with 10 items, position 8 gives 10 - 8 = 2 and asks for more, while
                    // position 7 gives 3 and does not. Every settle within the last two items
                    // calls loadMore again.
                    if (items.size() - currentPosition <= 2 && photoListener != null) {
                        photoListener.loadMore();
                    }
                } else if (viewModel != null) {
                    viewModel.cancelLoading();
                }
            }
        });
        likeButton.setOnClickListener(v -> {
            // The restriction check comes first, so a restricted user gets the long toast even
            // when the like state is known.
            if (PhotoViewer.Auth.isRestricted(hostActivity)) {
                Toaster.show(hostActivity, hostActivity.getString(Strings.likeRestricted), Toast.LENGTH_LONG);
                return;
            }
            // A null owner flag means details have not arrived yet. Negating it below would fail,
            // so the tap is refused with a toast.
            if (currentItem.getOwner() == null) {
                Toast.makeText(getContext(), getString(Strings.likeUnavailable), Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            // Sends the new state and flips the views at once. observeLikeResult flips them back
            // when the result's Boolean is false for this same item.
            viewModel.setLiked(currentItem.getName(), !currentItem.getOwner());
            toggleLike();
        });

        ratingView.setOnClickListener(v -> {
            // Taps on the count are ignored while the count is unknown or zero. Otherwise the name
            // goes to the parent's handler, if there is one.
            if (currentItem == null || currentItem.getCount() == null || currentItem.getCount() == 0) {
                return;
            }
            if (actionListener != null) {
                actionListener.onLikesClicked(currentItem.getName());
            }
        });

        itemsRecycler.setOnClickListener(v -> toggleControls());
        closeButton.setOnClickListener(v -> dismiss());
        imageCard.setOnClickListener(v -> openMapDetails());
        photoLargeView.setOnClickListener(v -> openMapDetails());
        titleView.setOnClickListener(v -> openMapDetails());
        nameView.setOnClickListener(v -> openMapDetails());
        // The main error's action acts as a retry by re-notifying the snapped page. The secondary
        // error's action goes through toggleExpanded.
        errorActionView.setOnClickListener(v -> scrollToCurrentItem());
        secondaryErrorActionView.setOnClickListener(v -> toggleExpanded());

        // These three LiveData streams feed observeDetailResult, observeLikeResult and
        // handleLoadState. They are tied to the fragment's lifecycle, while closeEvent is tied to
        // the view lifecycle.
        viewModel.detailsResult.observe(this, this::observeDetailResult);
        viewModel.likeResult.observe(this, this::observeLikeResult);
        viewModel.loadState.observe(this, this::handleLoadState);
    }

    private void initViewModel() {
        // Builds the API service from the network module's service factory and wraps it in the
        // repository handed to the view-model factory.
        serviceRepository = new PhotoRepository(((ServiceFactory) PhotoViewer.getDependencies().getNetworkModule()
                .getServiceFactory().get()).create(PoiPhotoApi2.class));
        // The provider is keyed on hostActivity, so the factory only creates a view model when
        // that activity has none yet. Otherwise the existing instance is returned.
        androidx.lifecycle.ViewModelProvider likesViewModelFactory = new ViewModelProvider(hostActivity,
                new PhotoViewerViewModelFactory(serviceRepository));
        viewModel = likesViewModelFactory.get(PhotoViewerViewModel.class);

        viewModel.closeEvent.observe(getViewLifecycleOwner(), event -> event.handle(result -> {
            // A Changed reason first notifies the parent through closeListener, if set. Every
            // close reason then dismisses the dialog.
            if (result instanceof CloseReason.Changed && closeListener != null) {
                closeListener.onContributionChanged();
            }

            dismiss();
        }));
    }

    public final void observeLikeResult(SingleEvent<Pair4<Boolean, String>> result) {
        if (result == null) {
            return;
        }
        result.handle(response -> {
            // Reverts only when the Boolean is false and the name equals the current item's. A
            // false result for an item the user has paged away from leaves the views untouched.
            if (!response.first && response.second.equals(currentItem.getName())) {
                toggleLike();
            }
        });
    }

    public final void observeDetailResult(SingleEvent<DetailsResult> result) {
        if (result == null) {
            return;
        }
        result.handle(response -> {
            // Only a Success result is applied. Any other result leaves the shimmers and hidden
            // views as updateContent left them.
            if (!(response instanceof DetailsResult.Success)) {
                return;
            }

            DetailsResult.Success details = (DetailsResult.Success) response;
            applyDetails(details.getDetails());
        });
    }

    /**
     * Does not scroll. It asks the adapter to refresh the snapped page and tells the view model
     * the position changed. When nothing is snapped (-1), it does nothing.
     */
    public final void scrollToCurrentItem() {
        if (itemsRecycler == null || itemsRecycler.getAdapter() == null) {
            return;
        }
        int currentPosition = findCurrentPosition();
        if (currentPosition != -1) {
            ((PhotoAdapter) itemsRecycler.getAdapter()).notifyPositionChanged(currentPosition);
            viewModel.onPositionChanged();
        }
    }

    public final void toggleExpanded() {
        // While loading, it cancels, re-renders and re-notifies the page. Otherwise it only
        // re-renders, which requests details again if they are still missing.
        if (viewModel.isLoading()) {
            viewModel.cancelLoading();
            updateContent();
            scrollToCurrentItem();
        } else {
            updateContent();
        }
    }

    /**
     * Example: owner true with count 5 becomes count 4 with owner false. Both count and owner must
     * be non-null here, since they are unboxed.
     */
    public final void toggleLike() {
        if (currentItem.getOwner()) {
            currentItem.setCount(currentItem.getCount() - 1);
        } else {
            currentItem.setCount(currentItem.getCount() + 1);
        }
        currentItem.setOwner(!currentItem.getOwner());
        updateLikeState();
    }

    public final void updateLikeState() {
        Integer count = currentItem.getCount();
        // A null or zero count shows empty text, but the view is still made visible.
        // Boolean.TRUE.equals treats a null owner as not liked.
        ratingView.setText(count == null || count == 0 ? "" : String.valueOf(count));
        ratingView.setVisibility(View.VISIBLE);
        boolean enabled = Boolean.TRUE.equals(currentItem.getOwner());
        likeButton.setImageResource(enabled ? Drawables.likeFilled : Drawables.likeOutline);
        likeButton.setColorFilter(ContextCompat.getColor(hostActivity,
                enabled ? Colors.likedTint : android.R.color.white));
    }

    public final void toggleControls() {
        // The controls count as shown only at alpha exactly 1. The hidden state uses 0.33, so a
        // tap while hidden reads visible as true and brings them back.
        boolean visible = headerContainer.getAlpha() != 1f;
        // Running animations are cleared first, so a quick second tap starts from the current
        // position instead of racing the earlier animation.
        headerContainer.clearAnimation();
        footerContainer.clearAnimation();
        if (actionBadge != null) {
            actionBadge.clearAnimation();
        }
        int preferredParentBottom = topContainer.getBottom();
        int preferredParentTop = topContainer.getTop();

        if (visible) {
            // Header and footer positions come from the root's top and bottom. Hiding moves the
            // header up by its own height and the footer down to the root's bottom, both over 250
            // ms.
            headerContainer.animate().y(preferredParentTop).alpha(1.0f).setDuration(250).start();
            footerContainer.animate().y(preferredParentBottom - footerContainer.getHeight()).alpha(1.0f).setDuration(250)
                    .start();
            if (actionBadge != null) {
                actionBadge.animate().alpha(1.0f).setDuration(250).start();
            }
        } else {
            headerContainer.animate().y(preferredParentTop - headerContainer.getHeight()).alpha(0.33f).setDuration(250)
                    .start();
            footerContainer.animate().y(preferredParentBottom).alpha(0.33f).setDuration(250).start();
            if (actionBadge != null) {
                actionBadge.animate().alpha(0f).setDuration(250).start();
            }
        }
    }

    public final void setCurrentItem(Place item) {
        // A null item keeps the existing currentItem, while an equal item leaves the reference as
        // it is. The menu and share button are refreshed in every case.
        if (item != null && !item.equals(currentItem)) {
            currentItem = item;
        }

        showOptionsMenu();

        // The share button is still null until initViews has bound it, in which case only the menu
        // is rebuilt.
        if (shareButton == null) {
            return;
        }

        if (canShare()) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(v -> shareItem());
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fades all three shimmers in and starts them, or hides them as INVISIBLE (keeping their
     * layout space) and stops them.
     */
    public final void setShimmerVisible(boolean visible) {
        if (visible) {
            ViewVisibilityUtils.fadeInView(mainShimmer);
            mainShimmer.startShimmer();
            ViewVisibilityUtils.fadeInView(tertiaryShimmer);
            tertiaryShimmer.startShimmer();
            ViewVisibilityUtils.fadeInView(secondaryShimmer);
            secondaryShimmer.startShimmer();
        } else {
            ViewVisibilityUtils.hideView(mainShimmer, View.INVISIBLE);
            mainShimmer.stopShimmer();
            ViewVisibilityUtils.hideView(tertiaryShimmer, View.INVISIBLE);
            tertiaryShimmer.stopShimmer();
            ViewVisibilityUtils.hideView(secondaryShimmer, View.INVISIBLE);
            secondaryShimmer.stopShimmer();
        }
    }

    public final void shareItem() {
        if (canShare()) {
            // Tells the view model about the share before launching a text/plain chooser with the
            // photo's share link. The chooser title is the three strings joined with spaces, plus
            // a trailing space.
            viewModel.onShared(currentItem.getName());
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, currentItem.getPhoto().getShareLink());
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, String.format("%s %s %s ",
                    getString(Strings.shareTitleStart),
                    getString(Strings.shareTitleMiddle),
                    getString(Strings.shareTitleEnd))));
        }
    }

    private void updateContent() {
        // Details count as loaded only when both count and enabled are non-null, which
        // applyDetails sets. Otherwise a placeholder state is shown and loadDetails is called, and
        // the result returns through detailsResult to applyDetails.
        if (currentItem.getCount() != null && currentItem.getEnabled() != null) {
            bindCurrentItem();
            setShimmerVisible(false);
            viewModel.onDetailsAvailable(currentItem.getName());
        } else {
            // Shows the item's cached URL text in the description while details load, if there is
            // any.
            if (currentItem.getUrl() != null && !currentItem.getUrl().isEmpty()) {
                ViewVisibilityUtils.setTextOrHide(descriptionView, currentItem.getUrl(), View.GONE);
            } else {
                ViewVisibilityUtils.hideView(descriptionView, View.INVISIBLE);
            }
            ViewVisibilityUtils.hideView(imageCard, View.INVISIBLE);
            ViewVisibilityUtils.hideView(photoLargeView, View.INVISIBLE);
            ViewVisibilityUtils.hideView(titleView, View.GONE);
            ViewVisibilityUtils.hideView(nameView, View.GONE);
            ViewVisibilityUtils.hideView(addressView, View.INVISIBLE);
            ViewVisibilityUtils.hideView(extraInfoContainer, View.GONE);
            ViewVisibilityUtils.hideView(ratingView, View.INVISIBLE);
            ViewVisibilityUtils.hideView(likeButton, View.INVISIBLE);
            ViewVisibilityUtils.hideView(actionBadge, View.INVISIBLE);
            setShimmerVisible(true);
            viewModel.loadDetails(currentItem.getName());
        }
    }

    /**
     * Copies the fields into currentItem in place. Since currentItem is the same object held in
     * items, returning to this page later takes updateContent's bind path without a new request.
     */
    public final void applyDetails(PhotoDetails details) {
        currentItem.setPhone(details.getPhone());
        currentItem.setUrl(details.getUrl());
        currentItem.setCount(details.getCount());
        currentItem.setOpen(details.getOpen());
        currentItem.setHours(details.getHours());
        currentItem.setCode(details.getCode());
        currentItem.setWebsite(details.getWebsite());
        currentItem.setTimestamp(details.getTimestamp());
        currentItem.setEmail(details.getEmail());
        currentItem.setEnabled(details.getEnabled());
        currentItem.setPhoto(details.getPhoto());
        currentItem.setOwner(details.getOwner());
        // When info is null, label, icon and score keep their earlier values, so openMapDetails
        // and the address view may still use old data.
        if (details.getInfo() != null) {
            currentItem.setLabel(details.getInfo().getLabel());
            currentItem.setIcon(details.getInfo().getIcon());
            currentItem.setScore(details.getInfo().getScore());
        }
        // The location is stored and the extra-info row shown only when the flag is on and a
        // distance text exists. With the flag on, details.getLocation() is dereferenced, so it
        // must be non-null.
        if (viewModel.isShowLocationInformation() && details.getLocation().getDistanceText() != null) {
            currentItem.setLocation(details.getLocation());
            ViewVisibilityUtils.fadeInView(extraInfoContainer);
        }

        ViewVisibilityUtils.fadeInView(titleView);
        ViewVisibilityUtils.fadeInView(nameView);
        ViewVisibilityUtils.fadeInView(ratingView);
        ViewVisibilityUtils.fadeInView(likeButton);
        // The main shimmer is left running here. bindCurrentItem's photo request stops it when
        // that load succeeds or fails.
        ViewVisibilityUtils.hideView(tertiaryShimmer, View.INVISIBLE);
        tertiaryShimmer.stopShimmer();
        ViewVisibilityUtils.hideView(secondaryShimmer, View.INVISIBLE);
        secondaryShimmer.stopShimmer();
        bindCurrentItem();
        showOptionsMenu();

        // Repeats setCurrentItem's share-button logic because the photo and its share link arrive
        // only with the details.
        if (canShare()) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(v -> shareItem());
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early before onViewCreated has set hostActivity. The report entry is found by
     * comparing against its localized label and is the only entry given an icon and tint.
     */
    public final void showOptionsMenu() {
        if (hostActivity == null) {
            return;
        }

        currentMenuOptions = buildMenuOptions(currentItem);
        String reportIssueLabel = hostActivity.getString(Strings.reportPhoto);
        int reportIssueIconTint = ContextCompat.getColor(hostActivity, Colors.reportTint);
        List<PopupMenuItem> menuItems = new ArrayList<>();
        for (String option : currentMenuOptions) {
            if (option.equals(reportIssueLabel)) {
                menuItems.add(new PopupMenuItem(option, Drawables.reportIcon, reportIssueIconTint));
            } else {
                menuItems.add(new PopupMenuItem(option));
            }
        }

        PopupMenuBuilder.with(menuAnchor)
                .setItems(menuItems)
                .setOnItemClickListener((item, position) -> onMenuOptionSelected(position))
                .show();
    }

    public final void onMenuOptionSelected(int position) {
        // Options are matched by their localized labels rather than by position, since
        // buildMenuOptions returns one or two entries.
        if (currentMenuOptions.get(position).equals(hostActivity.getString(Strings.reportPhoto))) {
            String name = currentItem.getName();
            // The result listener is registered only when show reports true. The snackbar appears
            // only if the returned bundle says a report was submitted.
            if (ReportBottomSheetFragment.show(requireActivity(),
                    getChildFragmentManager(),
                    new ReportTarget.Photo(name))) {
                getChildFragmentManager().setFragmentResultListener("report_bottom_sheet_dismissed",
                        getViewLifecycleOwner(),
                        (requestKey, bundle) -> {
                            if (bundle.getBoolean("report_is_submitted")) {
                                showSnackbar();
                            }
                        });
            }
        } else if (currentMenuOptions.get(position).equals(hostActivity.getString(Strings.extraOption))) {
            // The extra option asks for confirmation first. ConfirmDialogCallback is given this
            // fragment.
            new ConfirmDialog(hostActivity, new ConfirmDialogCallback(this)).show();
        }
    }

    private void showSnackbar() {
        // The report result can arrive after the fragment is detached, and requireActivity would
        // then throw, so it returns early.
        if (!isAdded()) {
            return;
        }

        new CustomSnackbar.Builder(requireActivity())
                .setDuration(3000)
                .setBackgroundTint(ContextCompat.getColor(requireContext(), Colors.snackbarBackground))
                .setTextColor(ContextCompat.getColor(requireContext(), Colors.snackbarForeground))
                .setIconTint(ContextCompat.getColor(requireContext(), Colors.snackbarForeground))
                .setIconRes(NorthIcons.successIcon)
                .setParentView(getView())
                .setText(getString(MessageIds.reportSubmitted))
                .show();
    }

    public final void bindCurrentItem() {
        // The main photo comes from getHours. Success and failure both reveal the card and stop
        // the main shimmer. Returning false lets Glide still set the loaded or error drawable on
        // photoView.
        Glide.with(hostActivity).load(currentItem.getHours())
                .placeholder(Drawables.placeholder)
                .error(Drawables.placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ViewVisibilityUtils.fadeInView(imageCard);
                        ViewVisibilityUtils.hideView(mainShimmer, View.INVISIBLE);
                        mainShimmer.stopShimmer();

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ViewVisibilityUtils.fadeInView(imageCard);
                        ViewVisibilityUtils.hideView(mainShimmer, View.INVISIBLE);
                        mainShimmer.stopShimmer();

                        return false;
                    }
                })
                .into(photoView);

        // The large photo comes from getWebsite and is revealed whether or not it loads. There is
        // no placeholder, so on failure the view is shown empty.
        Glide.with(hostActivity).load(currentItem.getWebsite())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ViewVisibilityUtils.fadeInView(photoLargeView);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ViewVisibilityUtils.fadeInView(photoLargeView);
                        return false;
                    }
                })
                .into(photoLargeView);

        updateLikeState();
        ViewVisibilityUtils.fadeInView(ratingView);
        ViewVisibilityUtils.fadeInView(likeButton);
        // setTextOrHide either shows each text or hides its view as GONE. Title, name and
        // description come from the email, code and url fields.
        ViewVisibilityUtils.setTextOrHide(titleView, currentItem.getEmail(), View.GONE);
        ViewVisibilityUtils.setTextOrHide(nameView, currentItem.getCode(), View.GONE);
        ViewVisibilityUtils.setTextOrHide(descriptionView, currentItem.getUrl(), View.GONE);

        // The address view opens address details only when the icon text is non-empty. Otherwise
        // any earlier click listener is removed.
        if (currentItem.getIcon() != null && !currentItem.getIcon().isEmpty()) {
            addressView.setOnClickListener(v -> {
                if (shareListener != null) {
                    shareListener.showAddressDetails(ReportInfo.fromResponse(currentItem));
                }
            });
        } else {
            addressView.setOnClickListener(null);
        }

        // The distance text is written only when the flag is on and a location was stored by
        // applyDetails. Otherwise the previous text stays.
        if (viewModel.isShowLocationInformation() && currentItem.getLocation() != null) {
            distanceView.setText(currentItem.getLocation().getDistanceText());
        }

        // The address view shows the icon text as a resizable badge with a tooltip label,
        // background colour and bold font. It is hidden when that text is empty.
        boolean hasBadge = PersianTextUtils.isNotEmpty(currentItem.getIcon());
        if (hasBadge) {
            String badgeTooltipText = hostActivity.getString(Strings.badgeTooltip);
            int backgroundColor = ContextCompat.getColor(hostActivity, Colors.badgeBackground);
            Typeface badgeTypeface = FontLoader.getInstance().getTypeface(hostActivity, FontStyle.BOLD_FD);
            UiUtils.makeTextViewResizable(addressView, 2, badgeTooltipText, backgroundColor, badgeTypeface, true);
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(currentItem.getIcon());
        } else {
            addressView.setVisibility(View.GONE);
        }

        updateBadge(currentItem);
    }

    public final void updateBadge(Place item) {
        if (actionBadge == null) {
            return;
        }

        // Each badge action's URL is routed to handleUrl with the name of the item bound at this
        // point, not the one current at click time.
        ActionBadgeBindingsKt.bind(actionBadge, item.getBadgeActions(), url -> {
            handleUrl(url, item.getName());
        });
    }

    public final void handleUrl(String url, String uuid) {
        if (url == null || url.isEmpty()) {
            return;
        }

        // The query is stripped only for the comparison. The original URL, query included, is what
        // gets opened below. Example: the report address followed by ?x=1 still matches.
        String cleanedUrl = stripUrlQuery(url);
        if ("infobox://reportphoto.app.example".equals(cleanedUrl)) {
            if (ReportBottomSheetFragment.show(requireActivity(),
                    getChildFragmentManager(),
                    new ReportTarget.Photo(uuid))) {
                getChildFragmentManager().setFragmentResultListener("report_bottom_sheet_dismissed",
                        getViewLifecycleOwner(),
                        (requestKey, bundle) -> {
                            if (bundle.getBoolean("report_is_submitted")) {
                                showSnackbar();
                            }
                        });
            }
            return;
        }

        try {
            // Any other URL is opened with ACTION_VIEW. Failures such as no app handling it are
            // printed and swallowed.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public final void handleLoadState(history state) {
        // selections drives the main error view and history drives the secondary one. Loading in
        // either hides both and returns.
        if (state.getSelections() == null || state.getHistory() == null) {
            return;
        }

        // Unchecked casts: both a() values are expected to be Pair<String, Integer> holding a
        // status string ("Loading", "Error" or "Successful") and an error type.
        Pair<String, Integer> selectionResult = (Pair<String, Integer>) state.getSelections().a();
        Pair<String, Integer> historyResult = (Pair<String, Integer>) state.getHistory().a();
        if (selectionResult == null || historyResult == null) {
            return;
        }

        if (selectionResult.first.equals("Loading") || historyResult.first.equals("Loading")) {
            ViewVisibilityUtils.fadeOutView(secondaryErrorContainer, View.GONE, 150);
            ViewVisibilityUtils.fadeOutView(errorContainer, View.GONE, 150);
            return;
        }

        // When both have failed, the main error shows the no-internet subtitle without an action,
        // and the secondary error offers retry. The method then returns, so the separate branches
        // below are skipped.
        if (selectionResult.first.equals("Error") && historyResult.first.equals("Error")) {
            errorImageView.setImageResource(Drawables.listError);
            errorTitleView.setText(getResources().getString(Strings.photoErrorTitle));
            errorSubtitleView.setVisibility(View.VISIBLE);
            errorSubtitleView.setText(getResources().getString(Strings.noInternet));
            errorActionView.setVisibility(View.GONE);
            secondaryErrorImageView.setImageResource(Drawables.listError);
            secondaryErrorTitleView.setText(getResources().getString(Strings.listErrorTitle));
            secondaryErrorSubtitleView.setVisibility(View.GONE);
            secondaryErrorActionView.setText(getResources().getString(Strings.retry));
            ViewVisibilityUtils.showView(errorContainer, 150);
            ViewVisibilityUtils.showView(secondaryErrorContainer, 150);
            setShimmerVisible(false);
            return;
        } else if (selectionResult.first.equals("Error")) {
            int errorType = selectionResult.second;
            // Error type 551 adds the no-internet subtitle. Any other type hides it.
            if (errorType == 551) {
                errorSubtitleView.setVisibility(View.VISIBLE);
                errorSubtitleView.setText(getResources().getString(Strings.noInternet));
            } else {
                errorSubtitleView.setVisibility(View.GONE);
            }
            errorImageView.setImageResource(Drawables.photoError);
            errorTitleView.setText(getResources().getString(Strings.photoErrorTitle));
            errorActionView.setVisibility(View.VISIBLE);
            errorActionView.setText(getResources().getString(Strings.retry));
            ViewVisibilityUtils.showView(errorContainer, 150);
        } else if (selectionResult.first.equals("Successful")) {
            ViewVisibilityUtils.fadeOutView(errorContainer, View.GONE, 150);
        }

        // Checked independently of the selection branch, so a photo error and a list success can
        // each update their own view in the same call.
        if (historyResult.first.equals("Error")) {
            int errorType = historyResult.second;
            if (errorType == 551) {
                secondaryErrorSubtitleView.setText(getResources().getString(Strings.noInternet));
                secondaryErrorSubtitleView.setVisibility(View.VISIBLE);
            } else {
                secondaryErrorSubtitleView.setVisibility(View.GONE);
            }
            secondaryErrorImageView.setImageResource(Drawables.listError);
            secondaryErrorTitleView.setText(getResources().getString(Strings.listErrorTitle));
            secondaryErrorActionView.setText(getResources().getString(Strings.retry));
            ViewVisibilityUtils.showView(secondaryErrorContainer, 150);
            setShimmerVisible(false);
        } else if (historyResult.first.equals("Successful")) {
            ViewVisibilityUtils.fadeOutView(secondaryErrorContainer, View.GONE, 150);
        }
    }

    public final boolean isItemListEmpty() {
        // True for both a null and an empty list. onViewCreated dismisses the dialog in either
        // case.
        return items == null || items.isEmpty();
    }

    public final boolean canShare() {
        // Example: a photo whose share link is "" returns false, so the share button is hidden.
        if (currentItem == null) {
            return false;
        }
        if (currentItem.getPhoto() == null) {
            return false;
        }
        return currentItem.getPhoto().getShareLink() != null && !currentItem.getPhoto().getShareLink().isEmpty();
    }

    public final void loadBackgroundImage() {
        if (backgroundImageView == null || hostActivity == null) {
            return;
        }
        // Loads the current item's description as a blurred image with a 250 ms cross-fade. It
        // returns early when the view or activity is not yet set.
        Glide.with(hostActivity)
                .load(currentItem.getDescription())
                .transform(new BlurTransformation(hostActivity, 12, 1))
                .transition(DrawableTransitionOptions.withCrossFade(250))
                .into(backgroundImageView);
    }

    private int findCurrentPosition() {
        // Returns the list index of the page the snap helper would settle on, or -1 when there is
        // no snap view. An adapter position of 0 also yields -1.
        final View view = pagerSnapHelper.findSnapView(layoutManager);
        if (view == null) {
            return RecyclerView.NO_POSITION;
        }
        // Adapter positions are offset by one from the item list.
        return layoutManager.getPosition(view) - 1;
    }

    public final List<String> buildMenuOptions(Place item) {
        // Report is always the first option. The extra option is added only when the feature flag
        // is on and the item's enabled flag is true, and a null flag counts as false.
        boolean canSmartReport = PhotoViewer.Features.isExtraOptionEnabled() && item.getEnabled() != null
                && item.getEnabled();
        if (canSmartReport) {
            return Arrays.asList(
                    hostActivity.getString(Strings.reportPhoto),
                    hostActivity.getString(Strings.extraOption));
        }
        return Collections.singletonList(hostActivity.getString(Strings.reportPhoto));
    }

    public final String stripUrlQuery(String url) {
        // Returns "" for null, empty or unparsable input, so the comparison in handleUrl then
        // fails. Example: a URL ending in ?a=1 comes back without that query.
        if (url == null || url.isEmpty()) {
            return "";
        }
        try {
            return Uri.parse(url).buildUpon().clearQuery().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final void openMapDetails() {
        // Needs a label, which only applyDetails sets from the details info, and a parent
        // implementing InfoboxActionListener.
        if (currentItem.getLabel() != null && parentListener != null) {
            parentListener.openInfobox(currentItem.getLabel());
        }
    }
}
