/*
 * Shows the photos in a full-screen, horizontally paged dialog, loads each photo's details on
 * demand through an activity-scoped view model, and draws them over a blurred copy of the image.
 * The caller fills the list with addPhoto before the view is created, and refreshPhotoList
 * resubmits it after later additions. onViewCreated wires the view model, views and listeners, and
 * it dismisses the dialog when the list is empty. When a scroll settles, the snapped item becomes
 * currentPhoto, which most methods read and change in place. Likes are applied at once and undone
 * on a failed result, a delayed task shows a like hint, and the caption's bottom margin is
 * animated to fit the rows shown.
 */
package org.zenvevex.belrotro.photoviewer.views.fragments;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.zenvevex.belrotro.photoviewer.repositories.PhotoRepository;

import org.zenvevex.belrotro.photoviewer.views.dialogs.RemovePhotoDialog;

import unnamed.SingleEvent;

import unnamed.FontLoader;
import unnamed.FontStyle;

import org.belrotro.routing.utils.BitmapHelper;
import org.zenvevex.belrotro.explore.utils.ListPopupWindowCompat;
import org.zenvevex.belrotro.explore.views.utils.LikeAnimationSharedPreferences;
import unnamed.RenderScriptBlur;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zenvevex.belrotro.photoviewer.models.Photo;
import org.zenvevex.belrotro.photoviewer.models.PhotoDetails;
import org.zenvevex.belrotro.photoviewer.models.PhotoDetailsEvent;
import org.zenvevex.belrotro.photoviewer.models.PhotoError;
import org.zenvevex.belrotro.photoviewer.models.RemovePhotoResult;
import org.zenvevex.belrotro.photoviewer.models.ReviewData;

import org.belrotro.utils.StringUtils;
import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.photoviewer.PhotoViewer;
import org.zenvevex.belrotro.explore.views.utils.MinimalAnimatorListener;
import org.zenvevex.belrotro.photoviewer.views.adapters.PhotoViewerAdapter;
import org.zenvevex.belrotro.photoviewer.views.states.PhotoViewerRequestsState;

import unnamed.ValuePair;

import res.Anims;
import res.Colors;
import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;
import res.Styles;


import unnamed.Toaster;

import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.fragments.ReportPhotoFragment;
import org.zenvevex.belrotro.photoviewer.utils.ViewVisibilityUtils;

import org.zenvevex.belrotro.photoviewer.viewmodels.PhotoViewerViewModel;
import org.zenvevex.belrotro.photoviewer.viewmodels.PhotoViewerViewModelFactory;

/**
 * Views and state are public fields. Like toggles and fetched details change the Photo objects in
 * photos in place, so any other holder of the same instances sees those changes.
 */
public class PhotoViewerDialogFragment extends DialogFragment {

    /**
     * Holds the createUniquePhotoKey value of every photo added through addPhoto. addPhoto checks
     * it to skip duplicates, and clearPhotos empties it together with the list.
     */
    public Set<Integer> photoKeys = new HashSet<>();
    /**
     * Labels of the popup menu last built by showPopupMenu. onMenuItemSelected looks up the chosen
     * position here and compares the label text.
     */
    public List<String> options;
    /**
     * Set by showOverlay and cleared by hideOverlay. While it is true, taps on the likes row are
     * ignored, updateBottomMargin counts the like row, and switching photos hides the overlay at
     * once.
     */
    public boolean isOverlayVisible;
    /**
     * Delay read by the auto task. Zero means the next run acts, and a positive value means the
     * next run only waits that long and then zeroes it. A like tap sets it to 120000 ms, which
     * showPhoto uses instead of its 6000 ms minimum until a run resets it.
     */
    public long autoScrollDelayMs = 3000L;
    /**
     * Captured in onCreate; the cast throws unless the host is an AppCompatActivity. It serves as
     * the context for Glide and resources and as the owner of the view model.
     */
    public AppCompatActivity activity;
    public ConstraintLayout mainContainer;
    public ConstraintLayout photoContainer;
    public ConstraintLayout dataContainer;
    public CardView cardView;
    public ShimmerFrameLayout shimmerImage;
    public ShimmerFrameLayout shimmerLeftActionView;
    public ShimmerFrameLayout shimmerRightActionView;
    public View divider;
    public ImageView imgMainBackground;
    public ImageView imgThumbnail;
    public ImageView imgCircleAvatar;
    public TextView txtUsername;
    public TextView txtName;
    public ImageView imgPopupMenu;
    public ImageView imgShare;
    public ImageView imgClose;
    public TextView txtCaption;
    public TextView txtReview;
    public ConstraintLayout likesContainer;
    public TextView txtNumberOfLikes;
    public TextView txtLoveIts;
    public TextView txtHintLoveIts;
    public ImageView imgHeart;
    public LinearLayout errorContainerFirstRequest;
    public TextView txtErrorTitleFirst;
    public ImageView imgErrorIconFirst;
    public TextView butRefreshFirst;
    public ConstraintLayout errorContainerSecondRequest;
    public TextView txtErrorTitleSecond;
    public ImageView imgErrorIconSecond;
    public TextView txtErrorActionSecond;
    public TextView txtErrorSuggestionsSecond;
    public TextView txtErrorSuggestionsFirst;
    public RecyclerView photosListView;
    /**
     * layoutManager and snapHelper are used together by getCurrentIndex to find the page the list
     * has settled on.
     */
    public LinearLayoutManager layoutManager;
    public androidx.recyclerview.widget.PagerSnapHelper snapHelper;
    public PhotoViewerViewModel viewModel;
    /**
     * Backing list given to the adapter. currentPhoto is expected to be one of its elements, so
     * that indexOf and the snapped index refer to the same photo.
     */
    public List<Photo> photos = new ArrayList<>();
    /**
     * Only showPhoto assigns it. Almost every binding and action method reads it without a null
     * check after initViews has run.
     */
    public Photo currentPhoto;
    /**
     * Per photo id, how many times the auto task has shown the hint or the animation. The task
     * stops acting for a photo once its value reaches 2.
     */
    public final Map<String, Integer> likeActionCounter = new HashMap<>();
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment. It runs
     * the auto task, and onDestroy clears all its pending posts.
     */
    public final Handler autoScrollHandler = new Handler();
    /**
     * Used only as a Runnable token and not started here. When the handler runs it, Thread.run
     * calls the wrapped task. Reposts made inside the task post the inner runnable itself, not
     * this object.
     */
    public final Thread autoScrollThread = new Thread(createAutoScrollTask());
    /**
     * The five callbacks are set once in the constructor and are never reassigned.
     */
    public final ProfileClickInterface profileClickInterface;
    public final ReviewClickInterface reviewClickInterface;
    public final ApproachEndInterface approachEndInterface;
    public final LikersClickInterface likersClickInterface;
    public final PhotoRemoveInterface photoRemoveInterface;

    public TextView txtLocation;
    public ConstraintLayout locationContainer;
    /**
     * Subscription of the running blur job. It is disposed before each new background load and in
     * onDestroyView, so that a late bitmap is not applied.
     */
    public Disposable photoRepeatDisposable;

    /**
     * Only the location flag goes into the arguments bundle. The callbacks stay in final fields.
     */
    public PhotoViewerDialogFragment(ProfileClickInterface listener, ReviewClickInterface reviewClickInterface, ApproachEndInterface approachEndInterface, LikersClickInterface likersClickInterface, PhotoRemoveInterface photoRemoveInterface, boolean showLocationInformation) {
        this.profileClickInterface = listener;
        this.reviewClickInterface = reviewClickInterface;
        this.approachEndInterface = approachEndInterface;
        this.likersClickInterface = likersClickInterface;
        this.photoRemoveInterface = photoRemoveInterface;
        Bundle bundle = new Bundle();
        // setupViewModel reads this back under the same key and defaults it to false when it is
        // absent.
        bundle.putBoolean("KEY_SHOW_LOCATION_INFORMATION", showLocationInformation);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AppCompatActivity) getActivity();
        // A full-screen dialog style without a title. onStart also stretches the window to the
        // full screen.
        setStyle(STYLE_NO_TITLE, Styles.FullScreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layouts.popup_photo_viewer, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the view model's pending requests and any blur job once the views are gone, so
        // their results are not rendered into destroyed views.
        if (viewModel != null) viewModel.cancelRequests();
        if (photoRepeatDisposable != null && !photoRepeatDisposable.isDisposed())
            photoRepeatDisposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing a null token removes every pending post on this handler, including the auto task
        // and every copy it reposted.
        autoScrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. initViews calls refreshPhoto, which uses the view model, and
        // initListeners observes the view model's events and needs the views from initViews.
        setupViewModel();
        initViews(view);
        initListeners();
        // With no photos there is nothing to show, so the dialog closes. dismissAllowingStateLoss
        // does not throw if the state has already been saved.
        if (checkEmptiness()) dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter)
            return AnimationUtils.loadAnimation(getActivity(), Anims.popup_base_enter);
        else
            return AnimationUtils.loadAnimation(getActivity(), Anims.popup_base_exit);
    }

    public final void setupViewModel() {
        // The provider is scoped to the activity, so fragments of the same activity share one
        // instance and its state outlives this dialog. The factory is used only when no instance
        // exists yet.
        viewModel = new ViewModelProvider(activity, new PhotoViewerViewModelFactory(new PhotoRepository()))
                .get(PhotoViewerViewModel.class);
        // Removal results are tied to the view's lifecycle, while the observers in initListeners
        // use the fragment itself as the owner.
        viewModel.removePhotoEvent.observe(getViewLifecycleOwner(), this::observeRemoveEvents);
        if (getArguments() != null)
            viewModel.setShowLocationInformation(getArguments().getBoolean("KEY_SHOW_LOCATION_INFORMATION", false));
    }

    private void observeRemoveEvents(SingleEvent<RemovePhotoResult> events) {
        // The dialog closes after any removal result. Only Success notifies the caller first
        // through photoRemoveInterface.
        events.handle(event -> {
            if (event instanceof RemovePhotoResult.Success) handlePhotoRemovedEvent();
            dismiss();
        });
    }

    private void handlePhotoRemovedEvent() {
        photoRemoveInterface.onPhotoRemoved();
    }

    public final void initViews(View view) {
        mainContainer = view.findViewById(Ids.main_container);
        photoContainer = view.findViewById(Ids.photo_container);
        dataContainer = view.findViewById(Ids.data_container);
        divider = view.findViewById(Ids.divider);
        shimmerImage = view.findViewById(Ids.shimmer_image);
        shimmerLeftActionView = view.findViewById(Ids.shimmer_left_action_view);
        shimmerRightActionView = view.findViewById(Ids.shimmer_right_action_view);
        cardView = view.findViewById(Ids.circleIv);
        imgThumbnail = view.findViewById(Ids.img_thumbnail);
        imgCircleAvatar = view.findViewById(Ids.img_circle_avatar);
        txtUsername = view.findViewById(Ids.photo_viewer_txt_username);
        txtName = view.findViewById(Ids.photo_viewer_txt_name);
        imgPopupMenu = view.findViewById(Ids.img_popup_menu);
        imgShare = view.findViewById(Ids.img_share);
        imgClose = view.findViewById(Ids.img_close);
        txtCaption = view.findViewById(Ids.photo_viewer_txt_caption);
        txtReview = view.findViewById(Ids.photo_viewer_txt_review);
        likesContainer = view.findViewById(Ids.likes_container);
        txtNumberOfLikes = view.findViewById(Ids.photo_viewer_txt_num_likes);
        txtLoveIts = view.findViewById(Ids.txt_love_it);
        txtHintLoveIts = view.findViewById(Ids.txt_hint_love_it);
        imgHeart = view.findViewById(Ids.img_heart);
        imgMainBackground = view.findViewById(Ids.bg_main_image);
        errorContainerFirstRequest = view.findViewById(Ids.ll_first_request_loader);
        txtErrorTitleFirst = view.findViewById(Ids.txt_first_request_loader_title);
        txtErrorSuggestionsFirst = view.findViewById(Ids.txt_first_request_loader_suggestions);
        imgErrorIconFirst = view.findViewById(Ids.img_first_request_loader_icon);
        butRefreshFirst = view.findViewById(Ids.but_first_request_loader_refresh);
        errorContainerSecondRequest = view.findViewById(Ids.cl_second_request_loader);
        txtErrorTitleSecond = view.findViewById(Ids.txt_second_request_loader_title);
        txtErrorSuggestionsSecond = view.findViewById(Ids.txt_second_request_loader_suggestions);
        imgErrorIconSecond = view.findViewById(Ids.img_second_request_loader_icon);
        txtErrorActionSecond = view.findViewById(Ids.txt_second_request_loader_retry);
        photosListView = view.findViewById(Ids.photos_list);
        txtLocation = view.findViewById(Ids.photo_viewer_txt_location);
        locationContainer = view.findViewById(Ids.photo_viewer_location_container);

        // Horizontal with reverseLayout set to true, so the first item sits at the end edge and
        // later items lie toward the start.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true);
        photosListView.setLayoutManager(layoutManager);

        // Makes the list settle on one page per fling. getCurrentIndex asks it which page it
        // settled on.
        snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        snapHelper.attachToRecyclerView(photosListView);

        // A tap on a page toggles the top and bottom bars. The adapter reports image load success
        // and failure back to the view model.
        PhotoViewerAdapter adapter = new PhotoViewerAdapter(this::toggleBars);
        adapter.setPhotoLoadSuccessListener(() -> {
            if (viewModel == null) return;
            viewModel.onPhotoLoaded();
        });
        // applyPhotoState drops failures reported for any URL other than the current photo's URL.
        adapter.setPhotoLoadFailedListener((state, photoUrl) -> applyPhotoState(state, photoUrl));
        photosListView.setAdapter(adapter);
        adapter.submitList(photos);
        // Everything below needs at least one photo, and onViewCreated dismisses the dialog in
        // that case.
        if (checkEmptiness()) return;
        // With no chosen photo, showPhotoById(null) falls back to the first element of the list.
        if (currentPhoto == null) showPhotoById(null);
        // If currentPhoto is already this photo, showPhoto leaves the timer alone and only rebinds
        // the menu and the share button.
        showPhoto(currentPhoto);

        // Adapter positions run one ahead of list indices, because getCurrentIndex subtracts one;
        // index 3 is scrolled to position 4. The list has not been laid out yet, so
        // getCurrentIndex normally returns -1 here, and the scroll is skipped only when indexOf
        // also gives -1.
        int startIndex = photos.indexOf(currentPhoto);
        if (getCurrentIndex() != startIndex && !photos.isEmpty()) photosListView.scrollToPosition(startIndex + 1);

        // Either rebinds the stored details or starts a fetch, and then builds the blurred
        // background for this photo.
        refreshPhoto();
        loadBackground();
    }

    public final void initListeners() {
        photosListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Work happens only once scrolling is idle. While the user drags or the list
                // settles, the view model's requests are cancelled instead.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int currentIndex = getCurrentIndex();
                    // -1 covers both cases: no snapped view, and snapped position 0, which has no
                    // photo.
                    if (currentIndex < 0) return;
                    Photo nextPhoto = photos.get(currentIndex);
                    // Compared before showPhoto replaces currentPhoto. The background is rebuilt
                    // only when the page really changed, while the details and the adapter item
                    // are refreshed on every settle.
                    boolean equal = nextPhoto.equals(currentPhoto);
                    showPhoto(nextPhoto);
                    refreshPhoto();
                    refreshAdapterItem();
                    if (!equal) {
                        loadBackground();
                    }
                    // Fires when the settled photo is one of the last two. With 10 photos, index 8
                    // gives 2 and fires, while index 7 gives 3 and does not. It fires again on
                    // each later settle near the end.
                    if (photos.size() - currentIndex <= 2)
                        approachEndInterface.onEndApproaching();
                } else {
                    if (viewModel != null) viewModel.cancelRequests();
                }
            }
        });
        imgHeart.setOnClickListener(this::onLikeClicked);
        photosListView.setOnClickListener(this::onPhotoClicked);
        imgClose.setOnClickListener(this::onCloseClicked);
        cardView.setOnClickListener(view -> openProfile());
        imgCircleAvatar.setOnClickListener(view -> openProfile());
        txtUsername.setOnClickListener(this::onProfileNameClicked);
        txtName.setOnClickListener(this::onNameClicked);
        likesContainer.setOnClickListener(this::onLikesClicked);
        butRefreshFirst.setOnClickListener(this::onRefreshClicked);
        txtErrorActionSecond.setOnClickListener(this::onRetryClicked);
        // These observers use the fragment's lifecycle rather than the view's.
        viewModel.photoDetailsEvent.observe(this, this::observePhotoEvents);
        viewModel.likeResultEvent.observe(this, this::observeLikeState);
        viewModel.requestsState.observe(this, this::renderRequestsState);
    }
    private void onRetryClicked(View view) {
        retryLoad();
    }
    private void onLikeClicked(View view) {

        // Anonymous users only get a toast, and none of the like state changes.
        if (PhotoViewer.anonymousInterface.isUserAnonymous(activity)) {
            Toaster.show(activity, activity.getString(Strings.anonymous_message), Toast.LENGTH_LONG);
        } else {
            // Runs before the null check below, so even a tap that ends in the not-found toast
            // changes the delay and the shared preferences.
            autoScrollDelayMs = 120000L;
            LikeAnimationSharedPreferences.getInstance(activity).photoLiked();

            // A null liked state means the details have not arrived, so there is nothing to flip.
            if (currentPhoto.isLiked() == null) {
                Toast.makeText(getContext(), getString(Strings.photo_not_found), Toast.LENGTH_SHORT).show();
                return;
            }
            // The request carries the new state and the screen flips at once. onLikeResult flips
            // it back if the view model reports a failure.
            viewModel.likePhoto(currentPhoto.getId(), !currentPhoto.isLiked());
            toggleLike();

        }
    }
    private void onPhotoClicked(View view) {
        toggleBars();
    }
    private void onCloseClicked(View view) {
        dismiss();
    }
    private void onProfileNameClicked(View view) {
        openProfile();
    }

    private void onNameClicked(View view) {
        openProfile();
    }

    private void onLikesClicked(View view) {
        Photo photo = currentPhoto;
        // The likers list opens only when there is at least one like and the hint overlay is not
        // covering the likes row.
        if (photo != null && photo.getLikeCount() != null && currentPhoto.getLikeCount() != 0 && !isOverlayVisible) {
            if (likersClickInterface != null) {
                likersClickInterface.onLikersClicked(currentPhoto.getId());
            }
        }
    }

    private void onRefreshClicked(View view) {
        // Re-emits the current adapter item and notifies the view model. Unlike retryLoad, it does
        // not refetch the details.
        refreshAdapterItem();
    }

    private void applyPhotoState(PhotoError state, String photoUrl) {
        if (viewModel == null) return;
        // A late failure of an image the user has already swiped away must not set the error state
        // for the current photo.
        if (!currentPhoto.getUrl().equals(photoUrl)) {
            return;
        }
        viewModel.setPhotoLoadState(state);
    }

    private void hideHintText() {
        txtHintLoveIts.setVisibility(View.GONE);
    }

    /**
     * Runs when the hint animation ends, and hides the overlay 3000 ms later.
     */
    private void scheduleOverlayHide() {
        scheduleOverlayHideDelayed(false);
    }

    private void resetBottomMargin() {
        updateBottomMargin(false);
    }

    // Shows the like hint (or plays the like animation) at most twice per photo,
    // unless the photo is already liked or belongs to the user.
    public final Runnable createAutoScrollTask() {
        // Each run uses currentPhoto at that moment, not the photo that was current when the run
        // was posted.
        return new Runnable() {
            @Override
            public synchronized void run() {
                // A run that fires after the fragment is detached does nothing and does not
                // repost.
                if (!isAdded()) return;

                // While the details are unknown, the task polls again after the current delay.
                // Removing first keeps at most one pending copy of this runnable. Looper.prepare
                // only gives the calling thread a looper if it has none.
                if (currentPhoto == null || currentPhoto.isLiked() == null || currentPhoto.isOwner() == null) {
                    if (Looper.myLooper() == null)
                        Looper.prepare();
                    autoScrollHandler.removeCallbacks(this);
                    autoScrollHandler.postDelayed(this, autoScrollDelayMs);
                } else if (currentPhoto.isLiked() || currentPhoto.isOwner()) {
                    autoScrollDelayMs = 0L;
                } else {
                    // A positive delay turns this run into a wait: the task reposts after that
                    // delay and zeroes it, so the following run acts.
                    if (autoScrollDelayMs > 0L) {
                        if (Looper.myLooper() == null)
                            Looper.prepare();
                        autoScrollHandler.removeCallbacks(this);
                        autoScrollHandler.postDelayed(this, autoScrollDelayMs);
                        autoScrollDelayMs = 0L;
                    } else {
                        // Trace for a new photo: the count is 0, the task acts, and the count
                        // becomes 1; it then sets the delay to 3000 and reposts. That run sees a
                        // positive delay, waits another 3000 ms and zeroes it. The next run acts
                        // again, the count becomes 2, and nothing is reposted, so the two actions
                        // are about 6 s apart.
                        int runProgress = likeActionCounter.containsKey(currentPhoto.getId()) ? likeActionCounter.get(currentPhoto.getId()) : 0;
                        if (runProgress < 2) {
                            // When the shared preferences allow it, the full overlay with hint
                            // text is shown and the margin is recomputed with the like row
                            // counted. Otherwise only the heart animates.
                            if (LikeAnimationSharedPreferences.getInstance(activity).canShowAnimation()) {
                                showOverlay();
                                activity.runOnUiThread(() -> updateBottomMargin(true));
                            } else {
                                playLikeAnimation();
                            }
                            likeActionCounter.put(currentPhoto.getId(), ++runProgress);
                            if (runProgress < 2) {
                                autoScrollDelayMs = 3000L;
                                autoScrollHandler.postDelayed(this, autoScrollDelayMs);
                            }
                        }
                    }
                }
            }
        };
    }

    public final void playLikeAnimation() {
        // Clearing first lets repeated calls restart the animation from its beginning.
        imgHeart.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(activity, Anims.like_anim);
        imgHeart.startAnimation(animation);
    }

    private void hideOverlay() {
        // Returns early when the overlay is not showing. When both the immediate hide from
        // showPhoto and the delayed one from scheduleOverlayHide run, only the first has an
        // effect.
        if (!isAdded() || !isOverlayVisible) return;
        isOverlayVisible = false;
        // The hint slides up by 80 px and becomes GONE when the slide ends, and the likes texts
        // slide back to their rest position.
        animateTranslation(txtHintLoveIts, -80.0F, new MinimalAnimatorListener(() -> hideHintText()));
        animateTranslation(txtLoveIts, 0.0F, null);
        animateTranslation(txtNumberOfLikes, 0.0F, null);
        // Tells the shared preferences helper that the overlay was shown, once the slide-out has
        // started.
        LikeAnimationSharedPreferences.getInstance(activity).animationShown();
        activity.runOnUiThread(() -> resetBottomMargin());
    }

    public final void showOverlay() {
        // Pending animations are cleared and the three texts made visible first, so each slide
        // starts from a known state.
        imgHeart.clearAnimation();
        txtHintLoveIts.clearAnimation();
        txtNumberOfLikes.clearAnimation();
        txtLoveIts.clearAnimation();
        txtHintLoveIts.setVisibility(View.VISIBLE);
        txtLoveIts.setVisibility(View.VISIBLE);
        txtNumberOfLikes.setVisibility(View.VISIBLE);
        // The likes texts move down by 80 px while the hint slides to its rest position. The end
        // of that slide starts animateHintIn, and the end of the hint animation schedules the hide
        // 3000 ms later.
        animateTranslation(txtLoveIts, 80.0F, null);
        animateTranslation(txtNumberOfLikes, 80.0F, null);
        animateTranslation(txtHintLoveIts, 0.0F, new MinimalAnimatorListener(() -> animateHintIn()));
        isOverlayVisible = true;
    }

    public final void animateTranslation(View view, float value, MinimalAnimatorListener listener) {
        // setListener replaces any earlier listener, even with null, so the end callback of an
        // older slide on the same view does not fire.
        view.animate().translationY(value)
                .setDuration(200L).setInterpolator(new DecelerateInterpolator())
                .setListener(listener)
                .start();
    }

    private void removePhoto() {
        // The result comes back through removePhotoEvent, and observeRemoveEvents then closes the
        // dialog.
        viewModel.removePhoto(currentPhoto.getId());
    }

    public final void observeLikeState(SingleEvent<ValuePair<Boolean, String>> likeStateEvent) {
        // A null event is ignored.
        if (likeStateEvent == null) return;
        likeStateEvent.handle(this::onLikeResult);
    }

    private void onLikeResult(ValuePair<Boolean, String> likeState) {
        // toggleLike always changes currentPhoto, so a result for another photo is reverted on
        // that photo's data only. A false flag for the current photo reverts the toggle made on tap.
        if (likeState.first) return;
        if (!likeState.second.equals(currentPhoto.getId())) {
            revertLike(likeState.second);
            return;
        }
        toggleLike();
    }

    private void revertLike(String photoId) {
        for (Photo photo : photos) {
            // Changes only the first photo with this id whose like data is known. For example,
            // liked with 5 likes becomes not liked with 4.
            if (photoId.equals(photo.getId()) && photo.isLiked() != null && photo.getLikeCount() != null) {
                photo.setLikeCount(photo.getLikeCount() + (photo.isLiked() ? -1 : 1));
                photo.setLiked(!photo.isLiked());
                return;
            }
        }
    }

    public final void observePhotoEvents(SingleEvent<PhotoDetailsEvent> photoEvent) {
        if (photoEvent == null) return;
        photoEvent.handle(this::onPhotoEvent);
    }

    private void onPhotoEvent(PhotoDetailsEvent event) {
        // Only Loaded events change the screen. Any other event kind is ignored here.
        if (event instanceof PhotoDetailsEvent.Loaded)
            applyPhotoDetails(((PhotoDetailsEvent.Loaded) event).getDetails());
    }

    public final void loadBackground() {
        // Disposes a blur still running for the previous photo, so that its result cannot replace
        // this photo's background.
        if (photoRepeatDisposable != null && !photoRepeatDisposable.isDisposed())
            photoRepeatDisposable.dispose();
        // onlyRetrieveFromCache makes this first attempt use only Glide's cache, with no network
        // request.
        Glide.with(activity)
                .load(currentPhoto.getUrl())
                .onlyRetrieveFromCache(true)
                .into(new CustomTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The drawable from Glide is blurred off the main thread and shown when
                        // the blur is done.
                        loadBlurBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the background fades out and the load is retried once without
                        // the cache-only option. If that also fails, the background stays faded out.
                        imgMainBackground.clearAnimation();
                        imgMainBackground.animate().alpha(0F).setDuration(250L).start();
                        Glide.with(activity)
                                .load(currentPhoto.getUrl())
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        // A failed retry only calls the base handler, so the
                                        // background stays faded out.
                                        super.onLoadFailed(errorDrawable);
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        loadBlurBackground(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                    }
                });
    }

    public final void loadBlurBackground(Drawable image) {
        // The blur runs on the computation scheduler and the result is delivered on the main
        // thread, where views can be changed. Errors are only printed.
        photoRepeatDisposable = Single.fromCallable(() -> blurDrawable(image))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bitmap -> showBlurredBackground(bitmap),
                        PhotoViewerDialogFragment::logError
                );
    }

    private Bitmap blurDrawable(Drawable drawable) throws Exception {
        // The drawable is converted to a bitmap and blurred with radius 25.
        Bitmap bitmap = BitmapHelper.drawableToBitmap(drawable);
        return RenderScriptBlur.blur(activity, bitmap, 25);
    }

    public static void logError(Throwable throwable) throws Exception {
        // Prints the stack trace and nothing more. The error does not reach the UI.
        throwable.printStackTrace();
    }

    private void showBlurredBackground(Bitmap blurredBitmap) throws Exception {
        // A null bitmap leaves the current background unchanged.
        if (blurredBitmap == null) return;
        Drawable oldDrawable = imgMainBackground.getDrawable();
        // With no previous image, the bitmap is set directly and the view fades to 70 % opacity.
        // Later photos crossfade from the old drawable over 250 ms instead.
        if (oldDrawable == null) {
            imgMainBackground.setImageBitmap(blurredBitmap);
            imgMainBackground.animate().alpha(0.7F).setDuration(250L).start();
        } else {
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                    oldDrawable,
                    new BitmapDrawable(getResources(), blurredBitmap)
            });
            imgMainBackground.setImageDrawable(transitionDrawable);
            transitionDrawable.startTransition(250);
        }
    }

    public final void animateHintIn() {
        // The hint animation is attached before it starts, so its end listener can schedule the
        // overlay hide.
        txtHintLoveIts.setAnimation(AnimationUtils.loadAnimation(activity, Anims.hint_anim));
        txtHintLoveIts.getAnimation().setAnimationListener(new MinimalAnimatorListener(() -> scheduleOverlayHide()));
        txtHintLoveIts.startAnimation(txtHintLoveIts.getAnimation());
    }

    /**
     * Merges the fetched details into currentPhoto in place. Once the like count and owner flag
     * are set this way, refreshPhoto rebinds from them and does not fetch again the next time this
     * photo is shown.
     */
    public final void applyPhotoDetails(PhotoDetails photoDocument) {
        currentPhoto.setReview(photoDocument.getReview());
        currentPhoto.setReviewId(photoDocument.getReviewId());
        currentPhoto.setUsername(photoDocument.getUsername());
        currentPhoto.setLikeCount(photoDocument.getLikeCount());
        currentPhoto.setLiked(photoDocument.isLiked());
        currentPhoto.setCaption(photoDocument.getCaption());
        currentPhoto.setName(photoDocument.getName());
        currentPhoto.setThumbnailUrl(photoDocument.getThumbnailUrl());
        currentPhoto.setShareInfo(photoDocument.getShareInfo());
        currentPhoto.setOwner(photoDocument.isOwner());
        currentPhoto.setUserId(photoDocument.getUserId());
        currentPhoto.setCreatedAt(photoDocument.getCreatedAt());
        // Avatar, level and title are copied only when the details include a user.
        if (photoDocument.getUser() != null) {
            currentPhoto.setAvatarUrl(photoDocument.getUser().getAvatarUrl());
            currentPhoto.setUserLevel(photoDocument.getUser().getLevel());
            currentPhoto.setUserTitle(photoDocument.getUser().getTitle());
        }
        // The location is stored and its row faded in only when the view model allows location and
        // the location has a title.
        if (viewModel.isShowLocationInformation() && photoDocument.getLocation().getTitle() != null) {
            currentPhoto.setLocation(photoDocument.getLocation());
            ViewVisibilityUtils.fadeInView(locationContainer);
        }
        ViewVisibilityUtils.fadeInView(txtUsername);
        ViewVisibilityUtils.fadeInView(txtName);
        ViewVisibilityUtils.fadeInView(imgHeart);
        ViewVisibilityUtils.fadeInView(txtNumberOfLikes);
        ViewVisibilityUtils.fadeInView(txtLoveIts);
        // The details have arrived, so both action shimmers are hidden and stopped.
        ViewVisibilityUtils.hideView(shimmerRightActionView, View.INVISIBLE);
        shimmerRightActionView.stopShimmer();
        ViewVisibilityUtils.hideView(shimmerLeftActionView, View.INVISIBLE);
        shimmerLeftActionView.stopShimmer();
        // Fills the views from the merged photo. The menu and the share button are rebuilt because
        // ownership and share info may have just arrived.
        bindPhotoDetails();
        showPopupMenu();
        if (hasShareableContent()) {
            imgShare.setVisibility(View.VISIBLE);
            imgShare.setOnClickListener(v -> onShareActionClicked(v));
        } else {
            imgShare.setVisibility(View.GONE);
        }
    }

    public final boolean hasShareableContent() {
        if (currentPhoto == null) return false;
        if (currentPhoto.getShareInfo() == null) return false;
        // A share is offered only for a non-null, non-empty link; for example, share info with an
        // empty link hides the share icon.
        return currentPhoto.getShareInfo().getLink() != null && !currentPhoto.getShareInfo().getLink().isEmpty();
    }

    private void onShareActionClicked(View view) {
        sharePhoto();
    }

    public final void sharePhoto() {
        if (!hasShareableContent()) return;
        // The view model is told about the share before the chooser opens, whether or not the user
        // completes it.
        viewModel.onPhotoShared(currentPhoto.getId());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, currentPhoto.getShareInfo().getLink());
        intent.setType("text/plain");
        // The chooser title joins three strings with single spaces and ends with a trailing space.
        startActivity(Intent.createChooser(intent, String.format("%s %s %s ",
                getString(Strings.photo_screenshot),
                getString(Strings.pediction_preposition),
                getString(Strings.application_name))));
    }

    public final void bindPhotoDetails() {
        // The thumbnail and the avatar load separately. On success or failure the card or the
        // avatar fades in, and the thumbnail shimmer stops.
        Glide.with(activity)
                .load(currentPhoto.getThumbnailUrl())
                .placeholder(Drawables.ic_background)
                .error(Drawables.ic_background)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ViewVisibilityUtils.fadeInView(cardView);
                        ViewVisibilityUtils.hideView(shimmerImage, View.INVISIBLE);
                        shimmerImage.stopShimmer();
                        // Returning false lets Glide go on to set the loaded image or the error
                        // drawable on the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ViewVisibilityUtils.fadeInView(cardView);
                        ViewVisibilityUtils.hideView(shimmerImage, View.INVISIBLE);
                        shimmerImage.stopShimmer();
                        return false;
                    }
                })
                .into(imgThumbnail);
        Glide.with(activity)
                .load(currentPhoto.getAvatarUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ViewVisibilityUtils.fadeInView(imgCircleAvatar);
                        return false;
                    }


                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ViewVisibilityUtils.fadeInView(imgCircleAvatar);
                        return false;
                    }
                })
                .into(imgCircleAvatar);
        // An unknown or zero count hides both texts. A count of 1 uses the singular label, and any
        // larger count uses the plural one.
        if (currentPhoto.getLikeCount() == null || currentPhoto.getLikeCount() == 0) {
            ViewVisibilityUtils.setTextOrHide(txtNumberOfLikes, null, View.GONE);
            ViewVisibilityUtils.setTextOrHide(txtLoveIts, null, View.GONE);
        } else {
            if (currentPhoto.getLikeCount() == 1) {
                ViewVisibilityUtils.setTextOrHide(txtNumberOfLikes, String.valueOf(currentPhoto.getLikeCount()), View.GONE);
                ViewVisibilityUtils.setTextOrHide(txtLoveIts, activity.getString(Strings.text_like), View.GONE);
            } else {
                ViewVisibilityUtils.setTextOrHide(txtNumberOfLikes, String.valueOf(currentPhoto.getLikeCount()), View.GONE);
                ViewVisibilityUtils.setTextOrHide(txtLoveIts, activity.getString(Strings.text_love_its), View.GONE);
            }
        }
        // isLiked is unboxed here, so it must be non-null when this method runs.
        if (currentPhoto.isLiked()) {
            imgHeart.setImageResource(Drawables.ic_heart_filled);
            imgHeart.setColorFilter(ContextCompat.getColor(activity, Colors.colorAccent));
        } else {
            imgHeart.setImageResource(Drawables.ic_heart_empty);
            imgHeart.setColorFilter(ContextCompat.getColor(activity, android.R.color.white));
        }
        ViewVisibilityUtils.fadeInView(imgHeart);
        ViewVisibilityUtils.setTextOrHide(txtUsername, currentPhoto.getUsername(), View.GONE);
        ViewVisibilityUtils.setTextOrHide(txtName, currentPhoto.getName(), View.GONE);
        ViewVisibilityUtils.setTextOrHide(txtCaption, currentPhoto.getCaption(), View.GONE);
        // The review opens through the callback only when it is non-empty. Otherwise the listener
        // left from an earlier photo is removed.
        if (currentPhoto.getReview() == null || currentPhoto.getReview().isEmpty()) {
            txtReview.setOnClickListener(null);
        } else {
            txtReview.setOnClickListener(this::onReviewTextClicked);
        }
        if (viewModel.isShowLocationInformation() && currentPhoto.getLocation() != null) {
            txtLocation.setText(currentPhoto.getLocation().getTitle());
        }
        // The review is cut to 2 lines with a bold "more" link in green_A and then shown.
        if (StringUtils.isValidString(currentPhoto.getReview())) {
            UiUtils.makeTextViewResizable(txtReview, 2, activity.getString(Strings.moreTxt), ContextCompat.getColor(activity, Colors.green_A), FontLoader.getInstance().getTypeface(activity, FontStyle.BOLD_FD), true);
            txtReview.setVisibility(View.VISIBLE);
            txtReview.setText(currentPhoto.getReview());

            // updateBottomMargin reads txtReview.getHeight(), which reflects the new text only
            // after layout, so the margin is recomputed 50 ms later instead of now.
            Handler handler = new Handler();
            handler.postDelayed(this::adjustBottomMargin, 50L);
        }
    }

    private void onReviewTextClicked(View view) {
        if (reviewClickInterface != null) {
            reviewClickInterface.onReviewClicked(ReviewData.from(currentPhoto));
        }
    }
    private void adjustBottomMargin() {
        updateBottomMargin(false);
    }

    public final void updateBottomMargin(boolean driver) {
        if (getContext() == null) return;
        if (viewModel == null) return;
        // Animates from the caption's current bottom margin to a target made up of the heights of
        // the rows shown below it.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) txtCaption.getLayoutParams();
        int start = marginLayoutParams.bottomMargin;
        int end = 0;
        boolean isLastNewMargin = false;
        int padding = UiUtils.dpToPx(activity, 28.0F);
        boolean isLikeUnknown = currentPhoto.isLiked() == null;
        // driver or a visible overlay count as a like row even when the count is 0, because the
        // overlay shows the likes texts.
        boolean hasLike = (currentPhoto.getLikeCount() != null && currentPhoto.getLikeCount() != 0) || (driver || isOverlayVisible);
        boolean hasReview = currentPhoto.getReview() != null && !currentPhoto.getReview().isEmpty();
        boolean hasLocation = viewModel.isShowLocationInformation() && currentPhoto.getLocation() != null && currentPhoto.getLocation().getTitle() != null;
        // A caption of height 0 has not been laid out or is hidden, so a fixed 64 dp is used
        // instead.
        if (txtCaption.getHeight() != 0) {
            if (isLikeUnknown)
                end += shimmerLeftActionView.getHeight() + UiUtils.dpToPx(activity, 16.0F);
            // Example with known, non-zero likes, a review, no location, a 24 px heart, a 60 px
            // review and 2 px per dp: 24 + 32 + 60 + 16 = 132 px.
            if (hasLike)
                end += imgHeart.getHeight() + UiUtils.dpToPx(activity, 16.0F);
            if (hasReview) {
                end += txtReview.getHeight() + UiUtils.dpToPx(activity, 8.0F);
                if (!hasLike)
                    end += imgHeart.getHeight() + UiUtils.dpToPx(activity, 16.0F);
            }
            if (hasLocation) {
                end += locationContainer.getHeight() + UiUtils.dpToPx(activity, 8.0F);
                // When location is the only row, the shimmer height plus 12 dp is added on top.
                if (!isLikeUnknown && !hasLike && !hasReview)
                    end += shimmerLeftActionView.getHeight() + UiUtils.dpToPx(activity, 12.0F);
            }
            // With no rows at all, the margin is half of 48 dp minus 28 dp, plus 8 dp, which is 10
            // + 8 = 18 dp. Only this case fades the divider in after the animation; every other
            // case hides it at once.
            if (!isLikeUnknown && !hasLike && !hasReview && !hasLocation) {
                int target = UiUtils.dpToPx(activity, 48.0F);
                end += (int) ((target - padding) / 2.0F) + UiUtils.dpToPx(activity, 8.0F);
                isLastNewMargin = true;
            }
        } else {
            end = UiUtils.dpToPx(activity, 64.0F);
        }
        ValueAnimator marginAnimator = ValueAnimator.ofInt(start, end);
        marginAnimator.setDuration(150L);
        marginAnimator.addUpdateListener(v -> {
            // Stops changing the layout if the fragment is detached while the animation runs.
            if (getContext() == null) return;
            marginLayoutParams.bottomMargin = (Integer) v.getAnimatedValue();
            txtCaption.setLayoutParams(marginLayoutParams);
        });
        if (isLastNewMargin) {
            marginAnimator.addListener(new MinimalAnimatorListener(() -> fadeInFooter()));
        } else {
            ViewVisibilityUtils.hideView(divider, View.GONE);
        }
        marginAnimator.start();
    }

    public final void scheduleOverlayHideDelayed(boolean immediately) {
        Handler handler = new Handler();
        // Passing true makes the hide run on the next loop pass; false makes it run 3000 ms later.
        handler.postDelayed(this::hideOverlay, (immediately) ? 0L : 3000L);
    }

    private void fadeInFooter() {
        ViewVisibilityUtils.fadeInView(divider);
    }

    public final void toggleLike() {
        // Flips the count and the state together; for example, liked with 3 likes becomes not
        // liked with 2. The count and the liked state must both be non-null, because they are
        // unboxed. After that, the labels and the heart are redrawn and the margin is recomputed.
        if (currentPhoto.isLiked()) {
            currentPhoto.setLikeCount(currentPhoto.getLikeCount() - 1);
        } else {
            currentPhoto.setLikeCount(currentPhoto.getLikeCount() + 1);
        }
        currentPhoto.setLiked(!currentPhoto.isLiked());
        if (currentPhoto.getLikeCount() == null || currentPhoto.getLikeCount() == 0) {
            txtNumberOfLikes.setVisibility(View.GONE);
        } else {
            txtNumberOfLikes.setText(String.valueOf(currentPhoto.getLikeCount()));
            txtNumberOfLikes.setVisibility(View.VISIBLE);
        }
        if (currentPhoto.getLikeCount() == 0) {
            txtLoveIts.setVisibility(View.GONE);
        } else {
            if (currentPhoto.getLikeCount() == 1) {
                txtLoveIts.setVisibility(View.VISIBLE);
                txtLoveIts.setText(activity.getString(Strings.text_like));
            } else {
                txtLoveIts.setText(activity.getString(Strings.text_love_its));
            }
        }
        if (currentPhoto.isLiked()) {
            imgHeart.setImageResource(Drawables.ic_heart_filled);
            imgHeart.setColorFilter(ContextCompat.getColor(activity, Colors.colorAccent));
        } else {
            imgHeart.setImageResource(Drawables.ic_heart_empty);
            imgHeart.setColorFilter(ContextCompat.getColor(activity, android.R.color.white));
        }
        updateBottomMargin(false);
    }

    public final void refreshPhoto() {
        // A missing like count or owner flag means the details were never fetched for this photo.
        // The detail views are hidden, the shimmer shown and a fetch started, while a caption that
        // is already known stays visible.
        if (currentPhoto.getLikeCount() == null || currentPhoto.isOwner() == null) {
            if (currentPhoto.getCaption() == null || currentPhoto.getCaption().isEmpty()) {
                ViewVisibilityUtils.hideView(txtCaption, View.INVISIBLE);
            } else {
                updateBottomMargin(false);
                ViewVisibilityUtils.setTextOrHide(txtCaption, currentPhoto.getCaption(), View.GONE);
            }
            ViewVisibilityUtils.hideView(cardView, View.INVISIBLE);
            ViewVisibilityUtils.hideView(imgCircleAvatar, View.INVISIBLE);
            ViewVisibilityUtils.hideView(txtUsername, View.GONE);
            ViewVisibilityUtils.hideView(txtName, View.GONE);
            ViewVisibilityUtils.hideView(txtReview, View.INVISIBLE);
            ViewVisibilityUtils.hideView(locationContainer, View.GONE);
            ViewVisibilityUtils.hideView(imgHeart, View.INVISIBLE);
            ViewVisibilityUtils.hideView(txtNumberOfLikes, View.INVISIBLE);
            ViewVisibilityUtils.hideView(txtLoveIts, View.INVISIBLE);
            ViewVisibilityUtils.hideView(txtHintLoveIts, View.INVISIBLE);
            setLoadingVisible(true);
            viewModel.fetchPhotoDetails(currentPhoto.getId());
        } else {
            // Otherwise the views are bound from the stored details and the photo is reported as
            // shown.
            bindPhotoDetails();
            setLoadingVisible(false);
            viewModel.onPhotoShown(currentPhoto.getId());
        }
    }

    public final void showPopupMenu() {
        if (activity == null) return;
        options = buildMenuItems(currentPhoto);
        ListPopupWindowCompat.makePopupMenu(imgPopupMenu, options, this::onMenuItemSelected);
    }

    public final List<String> buildMenuItems(Photo currentPhoto) {
        // The remove item is offered only to a logged-in owner of the photo. Anyone else gets only
        // the report item.
        if (PhotoViewer.userLoginChecker.isLoggedIn() && currentPhoto.isOwner() != null && currentPhoto.isOwner())
            return Arrays.asList(activity.getString(Strings.report_photo), activity.getString(Strings.remove));
        else
            return Collections.singletonList(activity.getString(Strings.report_photo));
    }

    public final void onMenuItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Items are matched by label text rather than by position, so the order built in
        // buildMenuItems can change without affecting this method.
        if (options.get(position).equals(activity.getString(Strings.report_photo))) {
            if (PhotoViewer.anonymousInterface.isUserAnonymous(activity)) {
                Toaster.show(activity, activity.getString(Strings.anonymous_message), Toast.LENGTH_LONG);
            } else {
                // The report screen gets the photo's URL, thumbnail and id and opens in the child
                // fragment manager.
                ReportPhotoFragment
                        .newInstance(new PhotoViewEntity(currentPhoto.getUrl(), currentPhoto.getThumbnailUrl(), currentPhoto.getId(), null))
                        .show(getChildFragmentManager(), ReportPhotoFragment.class.getSimpleName());
            }
        } else if (options.get(position).equals(activity.getString(Strings.remove))) {
            // Removal asks for confirmation first, and removePhoto runs from the dialog's
            // callback.
            new RemovePhotoDialog(
                    activity,
                    this::removePhoto
            ).show();
        }
    }

    public final void setLoadingVisible(boolean isLoading) {
        if (isLoading) {
            ViewVisibilityUtils.fadeInView(shimmerImage);
            shimmerImage.startShimmer();
            ViewVisibilityUtils.fadeInView(shimmerRightActionView);
            shimmerRightActionView.startShimmer();
            ViewVisibilityUtils.fadeInView(shimmerLeftActionView);
            shimmerLeftActionView.startShimmer();
        } else {
            ViewVisibilityUtils.hideView(shimmerImage, View.INVISIBLE);
            shimmerImage.stopShimmer();
            ViewVisibilityUtils.hideView(shimmerRightActionView, View.INVISIBLE);
            shimmerRightActionView.stopShimmer();
            ViewVisibilityUtils.hideView(shimmerLeftActionView, View.INVISIBLE);
            shimmerLeftActionView.stopShimmer();
        }
    }

    public final void toggleBars() {
        // An alpha other than 1 means the bars are hidden or partly faded, so they are brought
        // back to the container's edges. Otherwise the top bar moves up by its own height and the
        // bottom bar moves below the container's bottom, both fading to 33 %.
        boolean isVisibilityUnknown = photoContainer.getAlpha() != 1.0F;
        photoContainer.clearAnimation();
        dataContainer.clearAnimation();
        int bottomFooterEdge = mainContainer.getBottom();
        int topFooterEdge = mainContainer.getTop();
        if (isVisibilityUnknown) {
            photoContainer.animate().y(topFooterEdge).alpha(1.0F).setDuration(250L).start();
            dataContainer.animate().y(bottomFooterEdge - dataContainer.getHeight()).alpha(1.0F).setDuration(250L).start();
        } else {
            photoContainer.animate().y(topFooterEdge - photoContainer.getHeight()).alpha(0.33F).setDuration(250L).start();
            dataContainer.animate().y(bottomFooterEdge).alpha(0.33F).setDuration(250L).start();
        }
    }

    public final void refreshAdapterItem() {
        if (photosListView == null) return;
        if (photosListView.getAdapter() == null) return;
        int index = getCurrentIndex();
        // Nothing is re-emitted when no photo is snapped.
        if (index == -1) return;
        ((PhotoViewerAdapter) photosListView.getAdapter()).emitPosition(index);
        // The view model is told that the current image is being reloaded.
        viewModel.onPhotoReload();
    }

    public void refreshPhotoList() {
        // Without a list view or an adapter, the view does not exist yet, and initViews will
        // submit the list when it runs.
        if (photosListView == null) return;
        if (photosListView.getAdapter() == null) return;
        ((PhotoViewerAdapter) photosListView.getAdapter()).submitList(photos);
    }

    public final void openProfile() {
        // There is no user id until the details load, so there is no profile to open yet.
        if (currentPhoto.getUserId() == null) return;
        profileClickInterface.onProfileClicked(currentPhoto.getUserId());
    }

    public void addPhoto(Photo photo) {
        // A photo whose key is already known is skipped, so adding the same results twice leaves
        // the list unchanged. A different photo with an equal key is skipped too.
        int hash = createUniquePhotoKey(photo);
        if (photoKeys.contains(hash)) return;
        photos.add(photo);
        photoKeys.add(hash);
    }

    // Key built from id and url, used to skip photos that were already added.
    public final int createUniquePhotoKey(Photo photo) {
        // A null id or URL counts as 0, so a photo with both null gets the key 0.
        return (photo.getId() != null ? photo.getId().hashCode() : 0) * 31
                + (photo.getUrl() != null ? photo.getUrl().hashCode() : 0);
    }

    public void showPhotoById(String photoId) {
        if (checkEmptiness()) return;
        // Falls back to index 0 when photoId is null or matches no photo.
        int startIndex = 0;
        for (int i = 0; i < photos.size(); i++) {
            Photo targetPhoto = photos.get(i);
            if (photoId != null && photoId.equals(targetPhoto.getId())) {
                startIndex = i;
                break;
            }
        }
        showPhoto(photos.get(startIndex));
    }

    public void clearPhotos() {
        // Both must be cleared together, or addPhoto would still reject photos whose keys remain.
        photos.clear();
        photoKeys.clear();
    }

    public final void showPhoto(Photo photo) {
        // Only a change of photo resets the auto task. Pending posts of the Thread token are
        // removed, and a new one is posted after at least 6000 ms, or 120000 ms after a like tap.
        // An open overlay is hidden at once.
        if (!photo.equals(currentPhoto)) {
            currentPhoto = photo;
            autoScrollHandler.removeCallbacks(autoScrollThread);
            autoScrollHandler.postDelayed(autoScrollThread, Math.max(6000L, autoScrollDelayMs));
            if (isOverlayVisible) scheduleOverlayHideDelayed(true);
        }
        // The menu and the share button are rebuilt on every call, even for the same photo,
        // because its details may have changed.
        showPopupMenu();
        // Until initViews assigns the share view, only the current photo and the timer are
        // updated.
        if (imgShare == null) return;
        if (hasShareableContent()) {
            imgShare.setVisibility(View.VISIBLE);
            imgShare.setOnClickListener(view -> onShareClicked(view));
        } else {
            imgShare.setVisibility(View.GONE);
        }
    }

    private void onShareClicked(View view) {
        sharePhoto();
    }

    public final int getCurrentIndex() {
        // Returns the position of the snapped page minus one. No snapped view gives -1, and so
        // does snapped position 0.
        View snappedView = snapHelper.findSnapView(layoutManager);
        if (snappedView == null) return -1;
        return layoutManager.getPosition(snappedView) - 1;
    }

    @SuppressWarnings("unchecked")
    public final void renderRequestsState(PhotoViewerRequestsState state) {

        // Each side's content is read as a pair of a state label and an error code. If either side
        // or its content is missing, nothing on screen changes.
        if (state.getFirstState() == null || state.getSecondState() == null) return;
        Pair<String, Integer> firstRequestState = (Pair<String, Integer>) state.getFirstState().peekContent();
        Pair<String, Integer> secondRequestState = (Pair<String, Integer>) state.getSecondState().peekContent();

        if (firstRequestState == null || secondRequestState == null) return;

        // If either request is loading, both error panels are hidden.
        if (firstRequestState.first.equals("Loading") || secondRequestState.first.equals("Loading")) {

            ViewVisibilityUtils.fadeOutView(errorContainerSecondRequest, View.GONE, 150L);
            ViewVisibilityUtils.fadeOutView(errorContainerFirstRequest, View.GONE, 150L);
        } else if (firstRequestState.first.equals("Error") && secondRequestState.first.equals("Error")) {

            // Both requests failed, so both panels show the connection message. The first panel's
            // refresh button is hidden, which leaves the second panel's retry as the only action.
            imgErrorIconFirst.setImageResource(Drawables.ic_no_connection);
            txtErrorTitleFirst.setText(getResources().getString(Strings.check_connection));
            txtErrorSuggestionsFirst.setVisibility(View.VISIBLE);
            txtErrorSuggestionsFirst.setText(getResources().getString(Strings.first_suggestion));
            butRefreshFirst.setVisibility(View.GONE);

            imgErrorIconSecond.setImageResource(Drawables.ic_no_connection);
            txtErrorTitleSecond.setText(getResources().getString(Strings.load_current_photo));
            txtErrorSuggestionsSecond.setVisibility(View.GONE);
            txtErrorActionSecond.setText(getResources().getString(Strings.retry));
            ViewVisibilityUtils.showView(errorContainerFirstRequest, 150L);
            ViewVisibilityUtils.showView(errorContainerSecondRequest, 150L);
            setLoadingVisible(false);
        } else {
            // Otherwise each panel follows its own request. A label other than Error or Successful
            // leaves that panel as it is.
            if (firstRequestState.first.equals("Error")) {
                // Only NO_CONNECTION shows the suggestion line.
                if (firstRequestState.second == PhotoError.NO_CONNECTION) {
                    txtErrorSuggestionsFirst.setVisibility(View.VISIBLE);
                    txtErrorSuggestionsFirst.setText(getResources().getString(Strings.first_suggestion));
                } else {
                    txtErrorSuggestionsFirst.setVisibility(View.GONE);
                }
                imgErrorIconFirst.setImageResource(Drawables.ic_error);
                txtErrorTitleFirst.setText(getResources().getString(Strings.check_connection));
                butRefreshFirst.setVisibility(View.VISIBLE);
                butRefreshFirst.setText(getResources().getString(Strings.retry));
                ViewVisibilityUtils.showView(errorContainerFirstRequest, 150L);
            } else if (firstRequestState.first.equals("Successful")) {
                ViewVisibilityUtils.fadeOutView(errorContainerFirstRequest, View.GONE, 150L);

            }
            if (secondRequestState.first.equals("Error")) {
                if (secondRequestState.second == PhotoError.NO_CONNECTION) {
                    txtErrorSuggestionsSecond.setText(getResources().getString(Strings.first_suggestion));
                    txtErrorSuggestionsSecond.setVisibility(View.VISIBLE);
                } else
                    txtErrorSuggestionsSecond.setVisibility(View.GONE);
                imgErrorIconSecond.setImageResource(Drawables.ic_no_connection);
                txtErrorTitleSecond.setText(getResources().getString(Strings.load_current_photo));
                txtErrorActionSecond.setText(getResources().getString(Strings.retry));
                ViewVisibilityUtils.showView(errorContainerSecondRequest, 150L);
                // Only an error in the second request stops the loading shimmer.
                setLoadingVisible(false);
            } else if (secondRequestState.first.equals("Successful"))
                ViewVisibilityUtils.fadeOutView(errorContainerSecondRequest, View.GONE, 150L);

        }
    }

    public final void retryLoad() {
        // If the image itself failed to load, requests are cancelled and both the details and the
        // adapter item are reloaded. Otherwise only the details are fetched again or rebound.
        if (viewModel.hasFailedPhotoLoad()) {
            viewModel.cancelRequests();
            refreshPhoto();
            refreshAdapterItem();
        } else {
            refreshPhoto();
        }
    }
    public final boolean checkEmptiness() {
        // A null list counts as empty, just like a list with no elements.
        return photos == null || photos.isEmpty();
    }

    public interface ProfileClickInterface {
        /**
         * Receives the user id of the current photo and is called only when that id is known.
         */
        void onProfileClicked(long profileId);
    }

    public interface PhotoRemoveInterface {
        /**
         * Called after the view model reports a successful removal, just before the dialog closes.
         */
        void onPhotoRemoved();
    }

    public interface ReviewClickInterface {
        /**
         * Receives review data built from the current photo when its non-empty review text is
         * tapped.
         */
        void onReviewClicked(ReviewData request);
    }


    public interface ApproachEndInterface {
        /**
         * Called on each settled scroll that lands on one of the last two photos, so the caller
         * can load more and add them.
         */
        void onEndApproaching();
    }

    public interface LikersClickInterface {
        /**
         * Receives the id of the current photo when its likes row is tapped and it has at least
         * one like.
         */
        void onLikersClicked(String currentReviewId);
    }
}
