/*
 * Shows the photos of one explore item as a full-screen, horizontally swiping pager, with the
 * current photo's author, badge and like state on top. Swipes that settle on a new page update
 * currentIndex, ask the view model for that photo's details and blank the author area until the
 * details arrive. A Runnable posted on shakeHandler nudges the user to like the current photo. It
 * publishes the photo's uuid on one of two subjects that the pager pages listen to, at most twice
 * per photo. The Runnable is held in animThread. Likes, reports and profile taps pass through the
 * view model or the static Explore hooks.
 */
package org.zenvevex.belrotro.explore.views.ui.details.photo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.models.entity.responses.PhotoAuthor;
import org.zenvevex.belrotro.explore.models.repository.PhotoRepositoryImpl;
import org.zenvevex.belrotro.explore.utils.ListPopupWindowCompat;
import org.zenvevex.belrotro.explore.viewmodels.ExplorePhotoViewModel;
import org.zenvevex.belrotro.explore.viewmodels.ExplorePhotoViewModelFactory;
import org.zenvevex.belrotro.explore.views.customview.CircleImageView;
import org.zenvevex.belrotro.explore.views.entities.ExploreItemPhotoViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.views.ui.main.ExploreFragment;
import org.zenvevex.belrotro.explore.presentation.utils.ImageLoader;
import org.zenvevex.belrotro.explore.views.utils.LikeAnimationSharedPreferences;

public class ExplorePhotoViewerDialog extends DialogFragment {

    /**
     * Minimum delay before the next nudge after the user settles on a new page.
     */
    private static final long SLIDE_SHAKE_SLEEP_MILLIS = 6000;
    private static final long MINIMUM_SHAKE_SLEEP_MILLIS = 3000;
    /**
     * Delay applied after a like, so a swipe made soon after liking waits two minutes before the
     * next nudge.
     */
    private static final long LIKED_SHAKE_SLEEP_MILLIS = 120000;
    /**
     * Upper bound on nudges per photo uuid, counted in photosShaken for the life of the dialog.
     */
    private static final int TOTAL_SHAKES_ALLOWED_PER_PHOTO = 2;
    private static final String CURRENT_ITEM_KEY = "currentItem";
    private static final String CURRENT_INDEX_KEY = "currentIndex";

    private TextView username;
    private TextView badgeName;
    private ImageView badgeImage;
    private CircleImageView avatarProfile;
    private RecyclerView recycler;
    private FrameLayout profileInfoShimmerLayout;
    private FrameLayout badgeInfoShimmerLayout;
    private FrameLayout avatarProfileLayout;

    /**
     * Delay used by the next run of animThread; a positive value makes that run only re-post
     * itself and reset this to 0.
     */
    private long likeShakeSleepTime = MINIMUM_SHAKE_SLEEP_MILLIS;
    private int currentIndex;
    private PhotoPagerAdapter adapter;
    private ExploreItemViewEntity currentItem;
    private ExplorePhotoViewModel viewModel;
    /**
     * Nudges already shown, keyed by photo uuid, so returning to a photo does not restart its
     * count.
     */
    private final Map<String, Integer> photosShaken = new HashMap<>();
    private final Handler shakeHandler = new Handler();
    // Nudges the user to like the current photo, a limited number of times per photo
    private final Thread animThread = new Thread() {
        @Override
        public synchronized void run() {
            // Every guard below ends the chain without re-posting, so an out-of-range index,
            // missing details or an already liked photo stops nudging until a swipe or layout
            // posts it again.
            if (currentIndex < 0) {
                return;
            }

            if (currentItem.getPhotos() == null) {
                return;
            }

            if (currentItem.getPhotos().size() <= currentIndex) {
                return;
            }

            ExploreItemPhotoViewEntity photo = currentItem.getPhotos().get(currentIndex);

            if (photo.getFullPhotoInfo() == null) {
                return;
            }

            if (photo.getFullPhotoInfo().getLikedByMe()) {
                return;
            }

            // With a pending sleep this run is only a wait. Example from layout: the first run at
            // 3 s re-posts for 3 s and clears the sleep; the run at 6 s shakes (count 1) and sets
            // 3 s again; the run at 9 s waits; the run at 12 s shakes (count 2) and stops.
            if (likeShakeSleepTime > 0) {
                if(Looper.myLooper() == null){
                    Looper.prepare();
                }

                // Removing first keeps at most one copy of this Runnable queued.
                shakeHandler.removeCallbacks(this);
                shakeHandler.postDelayed(this, likeShakeSleepTime);

                likeShakeSleepTime = 0;
                return;
            }

            int animationIndex = 0;

            if (photosShaken.containsKey(photo.getUuid())) {
                animationIndex = photosShaken.get(photo.getUuid());
            }

            if (animationIndex >= TOTAL_SHAKES_ALLOWED_PER_PHOTO) {
                return;
            }

            // The preference decides between the sliding "like" text and a plain icon shake; every
            // bound page receives the uuid and only the matching page reacts.
            if (canShowTextAnimation()) {
                textShakerPublishSubject.onNext(photo.getUuid());
            } else {
                iconShakerPublishSubject.onNext(photo.getUuid());
            }

            // Counted after publishing, and the chain continues only while the count is below the
            // limit.
            photosShaken.put(photo.getUuid(), ++animationIndex);

            if (animationIndex < TOTAL_SHAKES_ALLOWED_PER_PHOTO) {
                likeShakeSleepTime = MINIMUM_SHAKE_SLEEP_MILLIS;
                shakeHandler.postDelayed(this, likeShakeSleepTime);
            }
        }
    };
    /**
     * Created in onViewCreated before initViews, because the adapter receives them there.
     */
    private PublishSubject<String> iconShakerPublishSubject;
    private PublishSubject<String> textShakerPublishSubject;

    /**
     * For the system when it recreates the dialog; the item and index come back from the
     * arguments.
     */
    public ExplorePhotoViewerDialog() {
    }

    /**
     * currentIndex is the page shown first and is updated on every settled swipe. Both go into the
     * fragment arguments, so a recreated dialog gets them back.
     */
    public ExplorePhotoViewerDialog(ExploreItemViewEntity currentItem, int currentIndex) {
        Bundle args = new Bundle();
        args.putParcelable(CURRENT_ITEM_KEY, currentItem);
        args.putInt(CURRENT_INDEX_KEY, currentIndex);
        setArguments(args);
    }

    /**
     * Requests details for the photo at index if it is in range, then shows placeholders until
     * photoAuthorReceived or showApiErrorMessage replaces them.
     */
    private void callGetPhotoInfo(int index) {
        if (index < 0) {
            return;
        }

        if (currentItem.getPhotos() == null) {
            return;
        }

        if (currentItem.getPhotos().size() <= index) {
            return;
        }

        viewModel.getPhotoInfo(currentItem.getPhotos().get(index));
        hideOutdatedPhotoInfo();
    }

    /**
     * False without a context, so a detached dialog falls back to the icon shake.
     */
    private boolean canShowTextAnimation() {
        if (getContext() == null) {
            return false;
        }
        return LikeAnimationSharedPreferences.getInstance(getContext()).canShowAnimation();
    }

    /**
     * Grey rounded backgrounds act as loading shapes; photoAuthorReceived and updateViewsForError
     * clear them with color 0 (transparent).
     */
    private void hideOutdatedPhotoInfo() {
        username.setText(getString(R.string.explore_module_username_placeholder));
        badgeName.setText(getString(R.string.explore_module_badgename_placeholder));
        avatarProfile.setVisibility(View.INVISIBLE);

        // The text placeholders are set even without a context; only the drawable backgrounds need
        // one.
        if (getContext() == null) {
            return;
        }

        profileInfoShimmerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_grey_box));
        badgeInfoShimmerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_grey_box));
        avatarProfileLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_grey_oval));
    }

    /**
     * Runs after initViews, because the observers write into the adapter and the text views
     * created there.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this, new ExplorePhotoViewModelFactory(new PhotoRepositoryImpl())).get(ExplorePhotoViewModel.class);
        viewModel.setLivePhotos(currentItem.getPhotos());
        viewModel.getLivePhotos().observe(getViewLifecycleOwner(), this::photosReceived);
        viewModel.getPhotoDetailsServiceFailedMessage().observe(getViewLifecycleOwner(), this::showApiErrorMessage);
        viewModel.getLiveAuthor().observe(getViewLifecycleOwner(), this::photoAuthorReceived);

        // Only an in-range start index triggers the first details request; otherwise the author
        // area keeps its layout defaults.
        if (currentItem.getPhotos() != null && currentItem.getPhotos().size() > currentIndex) {
            callGetPhotoInfo(currentIndex);
        }
    }

    private void initViews(View view) {
        view.findViewById(R.id.closeButton).setOnClickListener(this::onCloseClicked);
        avatarProfile = view.findViewById(R.id.avatarProfile);
        badgeImage = view.findViewById(R.id.badgeProfile);
        username = view.findViewById(R.id.username);
        badgeName = view.findViewById(R.id.badgeName);
        recycler = view.findViewById(R.id.photoViewPager);
        profileInfoShimmerLayout = view.findViewById(R.id.profileInfoShimmerLayout);
        badgeInfoShimmerLayout = view.findViewById(R.id.badgeInfoShimmerLayout);
        avatarProfileLayout = view.findViewById(R.id.avatarProfileLayout);

        adapter = new PhotoPagerAdapter(new ArrayList<>(), iconShakerPublishSubject, textShakerPublishSubject);
        adapter.setOnItemClickListener(this::photoClicked);
        adapter.setOnLikeClickedListener(this::photoLiked);
        recycler.setAdapter(adapter);

        // A horizontal list with a PagerSnapHelper settles on exactly one full page, which lets
        // the swipe listener read the current page as the first visible position.
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        SnapHelper snapHelper = new PagerSnapHelper();
        recycler.addOnScrollListener(swipeListener());
        snapHelper.attachToRecyclerView(recycler);

        avatarProfile.setOnClickListener(this::profileClicked);
        badgeImage.setOnClickListener(this::profileClicked);
        username.setOnClickListener(this::profileClicked);
        badgeName.setOnClickListener(this::profileClicked);

        // Index 0 is already the default position, so no scroll is needed.
        if (currentIndex > 0) {
            recycler.scrollToPosition(currentIndex);
        }
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Popup menu callback; the menu has only the report entry, so the position arguments are not
     * read.
     */
    private void onReportClicked(AdapterView<?> adapterView, View view, int i, long l) {
        if (Explore.anonymousInterface.isAnonymousUser(getContext())) {
            Toast.makeText(getContext(), R.string.explore_module_disable_in_anonymous_mode, Toast.LENGTH_LONG).show();
        } else {
            ReportPhotoFragment
                    .newInstance(currentItem.getPhotos().get(currentIndex))
                    .show(getChildFragmentManager(), null);
        }
    }

    /**
     * Clearing the backgrounds removes the grey loading shapes set by hideOutdatedPhotoInfo.
     */
    private void photoAuthorReceived(PhotoAuthor photoAuthor) {
        username.setText(photoAuthor.getName());
        badgeName.setText(photoAuthor.getLevel());

        ImageLoader.loadAvatarImage(avatarProfile, photoAuthor.getAvatarUrl(), avatarProfileLayout);
        ImageLoader.loadAvatarImage(badgeImage, photoAuthor.getBadgeUrl());

        profileInfoShimmerLayout.setBackgroundColor(0);
        badgeInfoShimmerLayout.setBackgroundColor(0);
    }

    private void photoClicked(Boolean clicked) {
    }

    /**
     * position comes from the page's adapter position and is bounds-checked against the item's
     * photos before use.
     */
    private void photoLiked(int position) {
        if (Explore.anonymousInterface.isAnonymousUser(getContext())) {
            Toast.makeText(getContext(), R.string.explore_module_disable_in_anonymous_mode, Toast.LENGTH_LONG).show();
            return;
        }

        // Pushes back the next nudge: a queued run waits 120 s, and a swipe waits max(6 s, 120 s).
        likeShakeSleepTime = LIKED_SHAKE_SLEEP_MILLIS;

        if (getContext() != null) {
            LikeAnimationSharedPreferences.getInstance(getContext()).photoLiked();
        }

        ExploreItemPhotoViewEntity photo = null;
        if (currentItem.getPhotos() != null && currentItem.getPhotos().size() > position) {
            photo = currentItem.getPhotos().get(position);
        }

        if (photo != null && photo.getFullPhotoInfo() != null) {
            // Sends the opposite of the current state, so tapping an already liked photo unlikes
            // it.
            viewModel.dispatchLikePhoto(photo, !photo.getFullPhotoInfo().getLikedByMe());
        } else {
            Toast.makeText(getContext(), getString(R.string.explore_module_error_occurred), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-scrolls after each new list so the pager stays on currentIndex when the adapter content
     * is replaced.
     */
    private void photosReceived(List<ExploreItemPhotoViewEntity> photos) {
        adapter.setItems(photos);
        recycler.scrollToPosition(currentIndex);
    }

    /**
     * Does nothing until the author has loaded or when no global profile listener is registered.
     */
    private void profileClicked(View view) {
        if (viewModel.getLiveAuthor().getValue() != null) {
            Explore.OnExploreProfileClickListener onExploreProfileClickListener = Explore.onExploreProfileClickListener;
            if (onExploreProfileClickListener != null) {
                onExploreProfileClickListener.onClick(viewModel.getLiveAuthor().getValue().getPlayerId());
            }
        }
    }

    private void setupCancelable() {
        setCancelable(true);
    }

    /**
     * The message carries a string resource id as text; it is parsed back to show the localized
     * string, then marked consumed so it is not shown again.
     */
    private void showApiErrorMessage(String s) {
        if (s == null || s.isEmpty() || getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), getString(Integer.parseInt(s)), Toast.LENGTH_SHORT).show();
        viewModel.apiMessageConsumed();

        updateViewsForError();
    }

    private RecyclerView.OnScrollListener swipeListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Acts only once scrolling has come to rest, so dragging through pages does not
                // fetch details for each one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() != null) {
                    int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                    if (currentIndex == firstItemPosition) {
                        return;
                    }

                    // Restarts the nudge timer for the new page; a recent like keeps the longer
                    // 120 s wait.
                    shakeHandler.removeCallbacks(animThread);
                    shakeHandler.postDelayed(animThread, Math.max(SLIDE_SHAKE_SLEEP_MILLIS, likeShakeSleepTime));

                    currentIndex = firstItemPosition;
                    callGetPhotoInfo(currentIndex);
                }

                super.onScrollStateChanged(recyclerView, newState);
            }
        };
    }

    private void updateViewsForError() {
        username.setText("");
        badgeName.setText("");

        profileInfoShimmerLayout.setBackgroundColor(0);
        badgeInfoShimmerLayout.setBackgroundColor(0);
    }

    /**
     * Reads the item and start index from the arguments, which both constructors rely on; the
     * no-argument path gets them back when the system recreates the dialog.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentItem = getArguments().getParcelable(CURRENT_ITEM_KEY);
        currentIndex = getArguments().getInt(CURRENT_INDEX_KEY);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setupCancelable();
        return inflater.inflate(R.layout.dialog_photo_view_explore, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iconShakerPublishSubject = PublishSubject.create();
        textShakerPublishSubject = PublishSubject.create();
        initViews(view);
        initViewModel();

        ListPopupWindowCompat.makePopupMenu(view.findViewById(R.id.menuView), Collections.singletonList(getString(R.string.explore_module_report_photo)), this::onReportClicked);

        // Starts the nudge timer once the pager has laid out, then removes the listener so later
        // layouts do not post it again.
        recycler.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        shakeHandler.postDelayed(animThread, likeShakeSleepTime);
                        recycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        // Drops any queued nudge so it cannot run against views that are being destroyed.
        shakeHandler.removeCallbacks(animThread);
        super.onDestroyView();
    }

}
