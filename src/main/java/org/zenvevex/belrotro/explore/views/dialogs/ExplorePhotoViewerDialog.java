/*
 * Full-screen dialog that pages horizontally through photos, shows the current photo's author, and
 * lets the user like or report the photo on screen. The list and start index come from fragment
 * arguments. onViewCreated builds the views and then the view model, whose live photos, author and
 * error message feed the adapter and header. Each settled swipe updates currentIndex, requests
 * that photo's info and reschedules animThread. That runnable nudges an unliked photo at most
 * twice through the icon or text shake subject. A like postpones the next nudge, and destroying
 * the view cancels it.
 */
package org.zenvevex.belrotro.explore.views.dialogs;

import android.graphics.Color;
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
import org.zenvevex.belrotro.explore.models.entity.responses.ExplorePhotoAuthor;
import org.zenvevex.belrotro.explore.models.repository.PhotoRepositoryImpl;
import org.zenvevex.belrotro.explore.utils.ListPopupWindowCompat;
import org.zenvevex.belrotro.explore.viewmodels.ExplorePhotoViewModel;
import org.zenvevex.belrotro.explore.viewmodels.ExplorePhotoViewModelFactory;
import org.zenvevex.belrotro.explore.views.adapters.PhotoPagerAdapter;
import org.zenvevex.belrotro.explore.views.customview.CircleImageView;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.fragments.ReportPhotoFragment;
import org.zenvevex.belrotro.explore.presentation.utils.ImageLoader;
import org.zenvevex.belrotro.explore.views.utils.LikeAnimationSharedPreferences;

public class ExplorePhotoViewerDialog extends DialogFragment {
    /**
     * Like-hint delays in milliseconds: 3 s before a hint and between hints, at least 6 s after a
     * swipe, and 2 minutes after a like.
     */
    private static final long MINIMUM_SHAKE_SLEEP_MILLIS = 3 * 1000;
    private static final long SLIDE_SHAKE_SLEEP_MILLIS = 6 * 1000;
    private static final long LIKED_SHAKE_SLEEP_MILLIS = 120 * 1000;
    /**
     * Counted per photo uuid in photosShaken for as long as this dialog instance lives.
     */
    private static final int TOTAL_SHAKES_ALLOWED_PER_PHOTO = 2;

    private static final String PHOTO_LIST_KEY = "photoList";
    private static final String CURRENT_INDEX_KEY = "currentIndex";

    private ExplorePhotoViewModel viewModel;
    private List<PhotoViewEntity> photoList;
    private int currentIndex;

    private RecyclerView recycler;
    private PhotoPagerAdapter adapter;

    private ImageView badgeImage;
    private TextView username;
    private CircleImageView avatarProfile;
    private TextView badgeName;
    private FrameLayout usernameShimmerLayout;
    private FrameLayout avatarProfileLayout;
    private FrameLayout badgeInfoShimmerLayout;

    private PublishSubject<String> iconShakerPublishSubject;
    private PublishSubject<String> textShakerPublishSubject;

    /**
     * Wait still owed before the next shake. When run finds it above 0, it reposts itself after
     * that delay and sets it to 0, so the following run shakes.
     */
    private long likeShakeSleepTime = MINIMUM_SHAKE_SLEEP_MILLIS;
    /**
     * Photo uuid mapped to the number of shakes already shown.
     */
    private final Map<String, Integer> photosShaken = new HashMap<>();
    private final Handler shakeHandler = new Handler();
    /**
     * Only posted to shakeHandler as a Runnable and never started. Trace from layout with 3000 ms
     * owed: at 3 s run reposts, at 6 s shake 1 and 3000 owed again, at 9 s it reposts, and at 12 s
     * shake 2 ends the chain.
     */
    private final Thread animThread = new Thread() {
        public synchronized void run() {
            if (currentIndex < 0 || photoList == null || !(photoList.size() > currentIndex)) {
                return;
            }
            PhotoViewEntity photo = photoList.get(currentIndex);
            // Every early return ends the chain, since nothing is reposted until a swipe or layout
            // posts it again.
            if (photo == null || photo.getLikedByMe() == null) {
                return;
            }
            if (photo.getLikedByMe()) {
                // liked before: no need to shake
                return;
            }
            if (likeShakeSleepTime > 0) {
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                // Removing first leaves exactly one pending run of this runnable.
                shakeHandler.removeCallbacks(this);
                shakeHandler.postDelayed(this, likeShakeSleepTime);
                likeShakeSleepTime = 0;
            } else {
                int shakeTimes = 0;
                if (photosShaken.containsKey(photo.getUuid())) {
                    shakeTimes = photosShaken.get(photo.getUuid());
                }
                if (shakeTimes < TOTAL_SHAKES_ALLOWED_PER_PHOTO) {
                    // Uses the text shake when the preference store allows it, otherwise the icon
                    // shake; both carry the photo uuid.
                    if (canShowTextAnimation()) {
                        textShakerPublishSubject.onNext(photo.getUuid());
                    } else {
                        iconShakerPublishSubject.onNext(photo.getUuid());
                    }
                    photosShaken.put(photo.getUuid(), ++shakeTimes);

                    // After the last allowed shake nothing is reposted, so hints stop for this
                    // photo.
                    if (shakeTimes < TOTAL_SHAKES_ALLOWED_PER_PHOTO) {
                        likeShakeSleepTime = MINIMUM_SHAKE_SLEEP_MILLIS;
                        shakeHandler.postDelayed(this, likeShakeSleepTime);
                    }
                }
            }
        }
    };

    /**
     * For the system when it recreates the dialog; the photos and index come back from the
     * arguments.
     */
    public ExplorePhotoViewerDialog() {
    }

    /**
     * The photos and index go into the fragment arguments, so a recreated dialog gets them back.
     */
    public ExplorePhotoViewerDialog(List<PhotoViewEntity> photoList, int currentIndex) {
        // Stores a copy, so later changes to the caller's list do not reach the dialog; a null
        // list stays null.
        Bundle args = new Bundle();
        args.putParcelableArrayList(PHOTO_LIST_KEY, photoList == null ? null : new ArrayList<>(photoList));
        args.putInt(CURRENT_INDEX_KEY, currentIndex);
        setArguments(args);
    }

    /**
     * Ignores an out-of-range index. Otherwise it requests that photo's info and shows
     * placeholders until photoAuthorReceived fills the header.
     */
    private void callGetPhotoInfo(int photoIndex) {
        if (photoIndex < 0 || photoList == null || !(photoList.size() > photoIndex)) {
            return;
        }
        viewModel.getPhotoInfo(photoList.get(photoIndex));
        hideOutdatedPhotoInfo();
    }

    private boolean canShowTextAnimation() {
        if (getContext() == null) {
            return false;
        }
        LikeAnimationSharedPreferences lasp = LikeAnimationSharedPreferences.getInstance(getContext());
        return lasp.canShowAnimation();
    }

    /**
     * Grey shapes mark the header as loading. Without a context only the text placeholders and the
     * hidden avatar are applied.
     */
    private void hideOutdatedPhotoInfo() {
        username.setText(getString(R.string.explore_module_username_placeholder));
        badgeName.setText(getString(R.string.explore_module_badgename_placeholder));
        avatarProfile.setVisibility(View.INVISIBLE);
        if (getContext() == null) {
            return;
        }
        usernameShimmerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.explore_module_rounded_grey_box));
        badgeInfoShimmerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.explore_module_rounded_grey_box));
        avatarProfileLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.explore_module_rounded_grey_oval));
    }

    /**
     * Must follow initViews, because the observers write to the adapter and header views and
     * getViewLifecycleOwner needs the view. ViewModelProvider returns an existing view model for
     * this fragment if one is stored, so the new factory is only used the first time.
     */
    private void initViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ExplorePhotoViewModelFactory(new PhotoRepositoryImpl()));
        viewModel = viewModelProvider.get(ExplorePhotoViewModel.class);
        // Seeding the live photos with the argument list makes photosReceived fill the adapter.
        viewModel.setLivePhotos(photoList);
        viewModel.getLivePhotos().observe(getViewLifecycleOwner(), this::photosReceived);
        viewModel.getPhotoDetailsServiceFailedMessage().observe(getViewLifecycleOwner(), this::showApiErrorMessage);
        viewModel.getLiveAuthor().observe(getViewLifecycleOwner(), this::photoAuthorReceived);
        if (photoList != null && photoList.size() > currentIndex) {
            callGetPhotoInfo(currentIndex);
        }
    }

    private void initViews(View view) {
        view.findViewById(R.id.closeButton).setOnClickListener(this::dismissDialog);
        avatarProfile = view.findViewById(R.id.avatarProfile);
        badgeImage = view.findViewById(R.id.badgeProfile);
        username = view.findViewById(R.id.username);
        badgeName = view.findViewById(R.id.badgeName);
        recycler = view.findViewById(R.id.photoViewPager);

        usernameShimmerLayout = view.findViewById(R.id.usernameShimmerLayout);
        badgeInfoShimmerLayout = view.findViewById(R.id.badgeInfoShimmerLayout);
        avatarProfileLayout = view.findViewById(R.id.avatarProfileLayout);

        // Starts empty until photosReceived runs. The shake subjects must already exist, which is
        // why onViewCreated creates them before calling this.
        adapter = new PhotoPagerAdapter(new ArrayList<>(), iconShakerPublishSubject, textShakerPublishSubject);
        adapter.setOnLikeClickedListener(this::photoLiked);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // The snap helper makes each swipe settle on a single photo, so at idle the first visible
        // item is the shown page.
        SnapHelper pagerSnapHelper = new PagerSnapHelper();
        recycler.addOnScrollListener(swipeListener());
        pagerSnapHelper.attachToRecyclerView(recycler);
        avatarProfile.setOnClickListener(this::profileClicked);
        badgeImage.setOnClickListener(this::profileClicked);
        username.setOnClickListener(this::profileClicked);
        badgeName.setOnClickListener(this::profileClicked);
        // Position 0 is already the start, so only a later index needs a scroll.
        if (currentIndex > 0) {
            recycler.scrollToPosition(currentIndex);
        }
    }

    private void dismissDialog(View view) {
        // Allowing state loss lets the close button work even after the fragment state has been
        // saved.
        dismissAllowingStateLoss();
    }

    /**
     * Menu handler that ignores the row position because the menu has one entry. It reports the
     * photo at currentIndex, the page last settled on.
     */
    private void reportPhoto(AdapterView adapterView, View view, int position, long id) {
        if (getActivity() == null) {
            return;
        }
        if (Explore.anonymousInterface.isAnonymousUser(getActivity())) {
            Toast.makeText(getActivity(),
                            getActivity().getString(R.string.explore_module_disable_in_anonymous_mode),
                            Toast.LENGTH_LONG).show();
            return;
        }
        ReportPhotoFragment.newInstance(photoList.get(currentIndex)).show(getChildFragmentManager(), null);
    }

    /**
     * Replaces the placeholders set by hideOutdatedPhotoInfo with the author's name, level and
     * images, and clears the grey backgrounds.
     */
    private void photoAuthorReceived(ExplorePhotoAuthor author) {
        username.setText(author.getName());
        badgeName.setText(author.getLevel());
        ImageLoader.loadAvatarImage(avatarProfile, author.getAvatarUrl(), avatarProfileLayout);
        ImageLoader.loadAvatarImage(badgeImage, author.getBadgeUrl());
        usernameShimmerLayout.setBackgroundColor(Color.TRANSPARENT);
        badgeInfoShimmerLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Anonymous users only get a toast. Otherwise the like is recorded in the preference store and
     * the photo's like state is toggled through the view model. A missing photo or an unknown like
     * state shows an error toast instead.
     */
    private void photoLiked(int index) {
        if (getActivity() == null) {
            return;
        }
        if (Explore.anonymousInterface.isAnonymousUser(getContext())) {
            Toast.makeText(getActivity(),
                            getActivity().getString(R.string.explore_module_disable_in_anonymous_mode),
                            Toast.LENGTH_LONG).show();
            return;
        }
        // A swipe after this waits max(6 s, 120 s) = 120 s before the hint runs. A run already
        // pending reposts itself and waits another 120 s before shaking.
        likeShakeSleepTime = LIKED_SHAKE_SLEEP_MILLIS;
        if (getContext() != null) {
            LikeAnimationSharedPreferences lasp = LikeAnimationSharedPreferences.getInstance(getContext());
            lasp.photoLiked();
        }
        PhotoViewEntity photo = null;
        if (photoList != null && photoList.size() > index) {
            photo = photoList.get(index);
        }
        if (photo == null || photo.getLikedByMe() == null) {
            Toast
                    .makeText(getContext(), getString(R.string.explore_module_error_occurred), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // Toggles the state, so an already liked photo is unliked.
        viewModel.dispatchLikePhoto(photo, !photo.getLikedByMe());
    }

    /**
     * Re-applies currentIndex after each list replacement so the pager stays on the same photo.
     */
    private void photosReceived(List<PhotoViewEntity> entities) {
        adapter.setItems(entities);
        recycler.scrollToPosition(currentIndex);
    }

    /**
     * Does nothing unless a profile interface is registered and an author has been loaded.
     */
    private void profileClicked(View view) {
        if (Explore.profileViewerInterface == null) {
            return;
        }
        if (viewModel.getLiveAuthor().getValue() == null) {
            return;
        }
        Explore
                .profileViewerInterface
                .openProfileActivity(viewModel.getLiveAuthor().getValue().getPlayerId());
    }

    private void setupCancelable() {
        setCancelable(true);
    }

    /**
     * The message is a string resource id in decimal text, and null or empty means there is
     * nothing to show. After the toast it is marked consumed in the view model, and the header is
     * blanked.
     */
    private void showApiErrorMessage(String errorMessageId) {
        if (errorMessageId == null || errorMessageId.isEmpty() || getContext() == null) {
            return;
        }
        String errorMessage = getString(Integer.parseInt(errorMessageId));
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        viewModel.apiMessageConsumed();
        updateViewsForError();
    }

    private RecyclerView.OnScrollListener swipeListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Acts only once scrolling settles. With the snap helper, the first visible item
                // is then the page on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() != null) {
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // A drag that snaps back to the same page changes nothing.
                    if (currentIndex != firstVisibleItem) {
                        shakeHandler.removeCallbacks(animThread);
                        // The hint restarts for the new photo after at least 6 s, or longer if a
                        // like left a larger delay.
                        shakeHandler.postDelayed(animThread, Math.max(SLIDE_SHAKE_SLEEP_MILLIS, likeShakeSleepTime));
                        currentIndex = firstVisibleItem;
                        callGetPhotoInfo(firstVisibleItem);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        };
    }

    /**
     * Clears both the placeholders and the grey boxes, so the header stays blank after a failed
     * info request.
     */
    private void updateViewsForError() {
        username.setText("");
        badgeName.setText("");
        usernameShimmerLayout.setBackgroundColor(Color.TRANSPARENT);
        badgeInfoShimmerLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments so a recreated dialog gets the same list and index back.
        photoList = getArguments().getParcelableArrayList(PHOTO_LIST_KEY);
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
        // New subjects for each view, created before initViews hands them to the adapter.
        iconShakerPublishSubject = PublishSubject.create();
        textShakerPublishSubject = PublishSubject.create();
        initViews(view);
        initViewModel();
        ListPopupWindowCompat
                .makePopupMenu(view.findViewById(R.id.menuView)
                        , Collections.singletonList(getString(R.string.explore_module_report_photo))
                        , this::reportPhoto
                );
        // Schedules the first hint only once the pager has laid out. The listener then removes
        // itself so later layouts do not schedule it again.
        recycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                shakeHandler.postDelayed(animThread, likeShakeSleepTime);
                recycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels pending hint runs so none fires once the view is gone.
        shakeHandler.removeCallbacks(animThread);
        super.onDestroyView();
    }
}
