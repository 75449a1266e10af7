/*
 * Shows one explore item's photos full screen as a horizontal pager that snaps one page at a time,
 * with the author's name, level, avatar and badge above it. The item and start index come from the
 * fragment arguments, and the view model gets the photo list, which comes back through LiveData to
 * fill the adapter. After each swipe settles on a new page, `currentIndex` moves and author info
 * for that photo is requested. Until it arrives, the header shows placeholders on grey boxes.
 * `currentIndex` is the shared state: the report menu, the scroll listener and the re-scroll after
 * the list loads all read it.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details.photo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.domain.model.responses.PhotoAuthor;
import org.zenvevex.belrotro.explore.presentation.customview.CircleImageView;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemPhotoViewEntity;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.presentation.utils.ImageLoader;
import org.zenvevex.belrotro.explore.utils.ListPopupWindowCompat;

public class ShowExplorePhotoDialog extends Hilt_ShowExplorePhotoDialog {
    private static final String ENTITY_KEY = "entity";
    private static final String INDEX_KEY = "currentIndex";
    /**
     * Read from the arguments in onCreate; its photo list is what the pager shows and what every
     * index here points into.
     */
    private ExploreItemViewEntity currentItem;
    /**
     * Page whose author info is shown or loading; it starts at the argument value and changes only
     * when a swipe settles on a different page.
     */
    private int currentIndex;
    private TextView username;
    private ImageView badgeImage;
    private TextView badgeName;
    private CircleImageView avatarProfile;
    private RecyclerView recycler;
    private ExplorePhotoViewModel viewModel;
    private PhotoPagerAdapter adapter;
    private FrameLayout profileInfoShimmerLayout;
    private FrameLayout badgeInfoShimmerLayout;
    private FrameLayout avatarProfileLayout;

    /**
     * For the system when it recreates the dialog; the item and index come back from the
     * arguments.
     */
    public ShowExplorePhotoDialog() {
    }

    /**
     * The item and index go into the fragment arguments, so a recreated dialog gets them back.
     */
    public ShowExplorePhotoDialog(ExploreItemViewEntity entity, int currentIndex) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ENTITY_KEY, entity);
        bundle.putInt(INDEX_KEY, currentIndex);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only if the two-argument constructor was used, so a dialog built with
        // the empty constructor and never restored has none here.
        currentItem = getArguments().getParcelable(ENTITY_KEY);
        currentIndex = getArguments().getInt(INDEX_KEY);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupCancelable();
        return inflater.inflate(R.layout.dialog_photo_view_explore, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, because the observers attached in initViewModel write to the
        // adapter, recycler and header views.
        initViews(view);
        initViewModel();
        List<String> list = Collections.singletonList("گزارش عکس");
        // The menu has a single entry, so every click opens the report screen for the photo at
        // currentIndex.
        ListPopupWindowCompat.makePopupMenu(view.findViewById(R.id.menuView), list, (parent, view1, position, id) -> onReportClicked(parent, view1, position, id));
    }

    private void onReportClicked(AdapterView<?> parent, View view1, int position, long id) {
        ReportPhotoFragment fragment = ReportPhotoFragment.newInstance(currentItem.getPhotos().get(currentIndex));
        fragment.show(getChildFragmentManager(), null);
    }

    private void photoClicked(Boolean whetherMonthly) {
    }

    /**
     * Requests info for one photo and blanks the header while it loads. The guard drops bad
     * indexes: with 3 photos, index 3 fails size() > 3 and -1 fails index >= 0, so nothing is
     * requested.
     */
    private void callGetPhotoInfo(int index) {
        if (index >= 0 && currentItem.getPhotos() != null && currentItem.getPhotos().size() > index) {
            viewModel.getPhotoInfo(currentItem.getPhotos().get(index));
            hideOutdatedPhotoInfo();
        }
    }

    /**
     * Blanks the header so the previous photo's author is not shown while the new one loads;
     * photoAuthorReceived clears the grey backgrounds set here.
     */
    private void hideOutdatedPhotoInfo() {
        username.setText(getString(R.string.username_placeholder));
        badgeName.setText(getString(R.string.badgename_placeholder));
        avatarProfile.setVisibility(View.INVISIBLE);
        if (getContext() == null) {
            return;
        }
        profileInfoShimmerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_grey_box));
        badgeInfoShimmerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_grey_box));
        avatarProfileLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_grey_oval));
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ExplorePhotoViewModel.class);
        viewModel.setLivePhotos(currentItem.getPhotos());
        // The observers use the view lifecycle, so they stop when the view is destroyed even if
        // the dialog itself stays.
        viewModel.getLivePhotos().observe(getViewLifecycleOwner(), this::photosReceived);
        viewModel.getPhotoDetailsServiceFailedMessage().observe(getViewLifecycleOwner(), this::showApiMessage);
        viewModel.getLiveAuthor().observe(getViewLifecycleOwner(), this::photoAuthorReceived);

        // Loads author info for the start page without waiting for a swipe, since the scroll
        // listener only fires when the user scrolls.
        if (currentItem.getPhotos() != null && currentItem.getPhotos().size() > currentIndex) {
            callGetPhotoInfo(currentIndex);
        }

    }

    private void initViews(View view) {
        view.findViewById(R.id.closeButton).setOnClickListener(clickedView -> onCloseClicked(clickedView));
        avatarProfile = view.findViewById(R.id.avatarProfile);
        badgeImage = view.findViewById(R.id.badgeProfile);
        username = view.findViewById(R.id.username);
        badgeName = view.findViewById(R.id.badgeName);
        recycler = view.findViewById(R.id.photoViewPager);
        profileInfoShimmerLayout = view.findViewById(R.id.profileInfoShimmerLayout);
        badgeInfoShimmerLayout = view.findViewById(R.id.badgeInfoShimmerLayout);
        avatarProfileLayout = view.findViewById(R.id.avatarProfileLayout);
        adapter = new PhotoPagerAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(likeClicked -> photoClicked(likeClicked));
        // The adapter reports the clicked page's position, which photoLiked uses as its index
        // instead of currentIndex.
        adapter.setOnLikeClickedListener(position -> photoLiked((int) position));
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        SnapHelper snapHelper = new PagerSnapHelper();
        recycler.addOnScrollListener(swipeListener());
        snapHelper.attachToRecyclerView(recycler);
        avatarProfile.setOnClickListener(clickedView -> profileClicked(clickedView));
        badgeImage.setOnClickListener(clickedView -> profileClicked(clickedView));
        username.setOnClickListener(clickedView -> profileClicked(clickedView));
        badgeName.setOnClickListener(clickedView -> profileClicked(clickedView));

        // The adapter is still empty at this point, so photosReceived scrolls to the same index
        // again once the list arrives.
        if (currentIndex > 0) {
            recycler.scrollToPosition(currentIndex);
        }
    }

    private RecyclerView.OnScrollListener swipeListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only an idle state is acted on, so the page is read after PagerSnapHelper has
                // settled and not in mid-fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() != null) {
                    // With snapping, one page fills the view, so the first visible position is the
                    // current page. It is -1 when nothing is visible, which callGetPhotoInfo
                    // skips.
                    int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // Settling back on the same page, for example after a short drag from page 2
                    // that returns to page 2, does not reload the author.
                    if (currentIndex == firstVisiblePosition) {
                        return;
                    }
                    currentIndex = firstVisiblePosition;
                    callGetPhotoInfo(currentIndex);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        };
    }

    /**
     * Flips the like state: if getLikedByMe() is true, false is sent. Nothing happens until the
     * full photo info has loaded, because the current state is not known before then.
     */
    private void photoLiked(int currentIndex) {
        ExploreItemPhotoViewEntity photo = null;
        if (currentItem.getPhotos() != null && currentItem.getPhotos().size() > currentIndex) {
            photo = currentItem.getPhotos().get(currentIndex);
        }

        if (photo != null && photo.getFullPhotoInfo() != null) {
            viewModel.dispatchLikePhoto(photo, !photo.getFullPhotoInfo().getLikedByMe());
        }
    }

    /**
     * Fills the header and removes the grey placeholders that hideOutdatedPhotoInfo set on the two
     * text rows.
     */
    private void photoAuthorReceived(PhotoAuthor photoAuthor) {
        username.setText(photoAuthor.getName());
        badgeName.setText(photoAuthor.getLevel());
        ImageLoader.loadAvatarImage(avatarProfile, photoAuthor.getAvatarUrl(), avatarProfileLayout);
        ImageLoader.loadAvatarImage(badgeImage, photoAuthor.getBadgeUrl());
        profileInfoShimmerLayout.setBackgroundColor(Color.TRANSPARENT);
        badgeInfoShimmerLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The name, level, avatar and badge all lead here. It does nothing before author info loads or
     * when no listener is set on Explore.
     */
    private void profileClicked(View view) {
        if (viewModel.getLiveAuthor().getValue() == null) {
            return;
        }
        if (Explore.onExploreProfileClickListener != null) {
            Explore.onExploreProfileClickListener.onClick(viewModel.getLiveAuthor().getValue().getPlayerId());
        }
    }

    /**
     * The message is a string resource id in decimal text. Marking it consumed keeps LiveData from
     * re-delivering and toasting it again to a new observer.
     */
    private void showApiMessage(String message) {
        if (message != null && !message.isEmpty() && getContext() != null) {
            Toast.makeText(getContext(), getString(Integer.parseInt(message)), Toast.LENGTH_SHORT).show();
            viewModel.apiMessageConsumed();
        }
    }

    private void photosReceived(List<ExploreItemPhotoViewEntity> photoList) {
        // Scrolls again after filling the adapter, because a scroll made while the list was empty
        // has no page to land on.
        adapter.setItems(photoList);
        recycler.scrollToPosition(currentIndex);
    }

    private void setupCancelable() {
        setCancelable(true);
    }

    private void onCloseClicked(View view) {
        // Dismissing this way still closes the dialog if its state has already been saved, where a
        // plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns the superclass's extras unchanged.
        return super.getDefaultViewModelCreationExtras();
    }
}
