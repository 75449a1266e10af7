/*
 * Shows a photo item's pictures in a full-screen horizontal pager and, for the page in view, the
 * photo's author and badge. The item and start page come from the fragment arguments. initViews
 * builds the pager, then initViewModel hands the photo list to the ExplorePhotoViewModel and
 * observes the photos, the author and an error message. Each settled swipe updates currentIndex
 * and asks for that photo's details, showing grey placeholders until the author arrives or an
 * error clears them. currentIndex is shared by the swipe listener, the like handler and the report
 * menu, which opens a ReportPhotoFragment for the current photo.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.data.PhotoRepositoryImpl;
import org.zenvevex.belrotro.explore.domain.model.responses.PhotoAuthor;
import org.zenvevex.belrotro.explore.presentation.customview.CircleImageView;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemPhotoViewEntity;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.presentation.utils.ImageLoader;
import org.zenvevex.belrotro.explore.utils.ListPopupWindowCompat;

public class ExplorePhotoViewerDialog extends DialogFragment {

    private static final String ITEM_KEY = "item";
    private static final String POSITION_KEY = "position";

    /**
     * View references are filled by initViews and are only valid between onViewCreated and the
     * view's destruction.
     */
    private ImageView badgeImage;
    private TextView username;
    private TextView badgeName;
    private RecyclerView recycler;
    private PhotoPagerAdapter adapter;
    private FrameLayout profileInfoShimmerLayout;
    private FrameLayout badgeInfoShimmerLayout;
    private FrameLayout avatarProfileLayout;
    private CircleImageView avatarProfile;
    private ExplorePhotoViewModel viewModel;
    private ExploreItemViewEntity currentItem;
    /**
     * Index of the page in view. It starts at the argument position and changes only when a swipe
     * settles on a different page.
     */
    private int currentIndex;


    /**
     * For the system when it recreates the dialog; the item and start position come back from the
     * arguments.
     */
    public ExplorePhotoViewerDialog() {
    }

    /**
     * The item and start position go into the fragment arguments, so a recreated dialog gets them
     * back. position is the page opened first.
     */
    public ExplorePhotoViewerDialog(ExploreItemViewEntity item, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ITEM_KEY, item);
        bundle.putInt(POSITION_KEY, position);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments exist when the dialog was built with the item constructor, or when the
        // system restores them after recreation.
        currentItem = getArguments().getParcelable(ITEM_KEY);
        currentIndex = getArguments().getInt(POSITION_KEY);
        // The style is set in onCreate because it must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialog);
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
        // initViews must run first, because the observers and the first details request set up in
        // initViewModel write to the views it looks up.
        initViews(view);
        initViewModel();
        View menuView = view.findViewById(R.id.menuView);
        // A single-entry popup menu on the menu view; choosing its only entry opens the report
        // sheet.
        ListPopupWindowCompat.makePopupMenu(menuView,
                Collections.singletonList(getString(R.string.explore_module_report_photo)),
                this::onReportMenuItemClicked);
    }

    /**
     * Requests details only for an index inside the photo list, then puts the header back into its
     * placeholder state until the author observer fills it. Example: with 3 photos, position 2 is
     * requested, while 3 or -1 does nothing.
     */
    private void callGetPhotoInfo(int position) {
        if (position >= 0 && currentItem.getPhotos() != null && currentItem.getPhotos().size() > position) {
            viewModel.getPhotoInfo(currentItem.getPhotos().get(position));
            hideOutdatedPhotoInfo();
        }
    }

    /**
     * Placeholder texts are set even without a context; only the grey backgrounds need one to load
     * drawables.
     */
    private void hideOutdatedPhotoInfo() {
        username.setText(getString(R.string.explore_module_username_placeholder));
        badgeName.setText(getString(R.string.explore_module_badgename_placeholder));
        // The avatar stays invisible until ImageLoader loads the next author's avatar.
        avatarProfile.setVisibility(View.INVISIBLE);
        if (getContext() == null)
            return;
        profileInfoShimmerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_grey_box));
        badgeInfoShimmerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_grey_box));
        avatarProfileLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_grey_oval));
    }

    private void initViewModel() {
        ExplorePhotoViewModelFactory factory = new ExplorePhotoViewModelFactory(new PhotoRepositoryImpl());
        // The ViewModel is scoped to this dialog, so it survives a configuration change of the
        // dialog.
        viewModel = new ViewModelProvider(this, factory).get(ExplorePhotoViewModel.class);
        viewModel.setLivePhotos(currentItem.getPhotos());
        viewModel.getLivePhotos().observe(getViewLifecycleOwner(), this::photosReceived);
        viewModel.getPhotoDetailsServiceFailedMessage().observe(getViewLifecycleOwner(),this::showApiErrorMessage);
        viewModel.getLiveAuthor().observe(getViewLifecycleOwner(), this::photoAuthorReceived);
        // Requests details for the start page, so its header fills without a swipe.
        if (currentItem.getPhotos() != null && currentItem.getPhotos().size() > currentIndex)
            callGetPhotoInfo(currentIndex);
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

        // The adapter starts empty and receives the photos through the photosReceived observer.
        adapter = new PhotoPagerAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this::photoClicked);
        adapter.setOnLikeClickedListener(this::photoLiked);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        // PagerSnapHelper makes each swipe stop on exactly one page, so the first visible position
        // read when scrolling stops is the page in view.
        SnapHelper snapHelper = new PagerSnapHelper();
        recycler.addOnScrollListener(swipeListener());
        snapHelper.attachToRecyclerView(recycler);
        // All four header views open the same author profile.
        avatarProfile.setOnClickListener(this::profileClicked);
        badgeImage.setOnClickListener(this::profileClicked);
        username.setOnClickListener(this::profileClicked);
        badgeName.setOnClickListener(this::profileClicked);
        // Index 0 is already the pager's starting position, so only a later start page needs a
        // scroll.
        if (currentIndex > 0) {
            recycler.scrollToPosition(currentIndex);
        }
    }

    private void onCloseClicked(View view) {
        // Dismisses without throwing even if the fragment state has already been saved.
        dismissAllowingStateLoss();
    }

    /**
     * The profile and badge placeholders are made transparent here. The avatar layout is passed to
     * the image loader along with the avatar URL.
     */
    private void photoAuthorReceived(PhotoAuthor author) {
        username.setText(author.getName());
        badgeName.setText(author.getLevel());
        ImageLoader.loadAvatarImage(avatarProfile, author.getAvatarUrl(), avatarProfileLayout);
        ImageLoader.loadAvatarImage(badgeImage, author.getBadgeUrl());
        profileInfoShimmerLayout.setBackgroundColor(Color.TRANSPARENT);
        badgeInfoShimmerLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Sends the opposite of the photo's current liked state. Example: getLikedByMe() true
     * dispatches false. If the page has no photo or its full info is not loaded yet, only an error
     * toast is shown.
     */
    private void photoLiked(int position) {
        ExploreItemPhotoViewEntity item = null;
        if (currentItem.getPhotos() != null && currentItem.getPhotos().size() > position)
            item = currentItem.getPhotos().get(position);
        if (item != null && item.getFullPhotoInfo() != null)
            viewModel.dispatchLikePhoto(item, !item.getFullPhotoInfo().getLikedByMe());
        else
            Toast.makeText(getContext(), getString(R.string.explore_module_error_occurred), Toast.LENGTH_SHORT).show();
    }

    private void photoClicked(Boolean aBoolean) {
    }

    private void photosReceived(List<ExploreItemPhotoViewEntity> explorePhotoEntities) {
        // The scroll is repeated after new items are set, because the pager was empty when
        // initViews first scrolled.
        adapter.setItems(explorePhotoEntities);
        recycler.scrollToPosition(currentIndex);
    }

    private void profileClicked(View view) {
        // Does nothing until an author is loaded, or when no profile listener is registered on
        // Explore.
        if (viewModel.getLiveAuthor().getValue() != null && Explore.onExploreProfileClickListener != null)
            Explore.onExploreProfileClickListener.onClick(viewModel.getLiveAuthor().getValue().getPlayerId());
    }

    private void onReportMenuItemClicked(AdapterView parent, View view, int position, long id) {
        // Reports the photo at currentIndex, the page most recently settled on.
        ReportPhotoFragment fragment = ReportPhotoFragment.newInstance(currentItem.getPhotos().get(currentIndex));
        fragment.show(getChildFragmentManager(), null);
    }

    private void setupCancelable() {
        boolean initialStateCancelable = true;
        setCancelable(initialStateCancelable);
    }

    // The message holds a string resource id.
    private void showApiErrorMessage(String stCode) {
        // Null or empty values are ignored, so only a new non-empty message shows a toast.
        // apiMessageConsumed is called only after the toast is shown.
        if (stCode != null && !stCode.isEmpty() && getContext() != null) {
            Toast.makeText(getContext(), getString(Integer.parseInt(stCode)), Toast.LENGTH_SHORT).show();
            viewModel.apiMessageConsumed();
            updateViewsForError();
        }
    }

    private RecyclerView.OnScrollListener swipeListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Acts only when scrolling stops, not on every intermediate scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() != null) {
                    int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // A swipe that snaps back to the same page triggers no new request. Example:
                    // from page 1, a swipe that settles on page 2 sets currentIndex to 2 and
                    // requests details for photo 2.
                    if (currentIndex == pos)
                        return;
                    currentIndex = pos;
                    callGetPhotoInfo(pos);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        };
    }

    /**
     * After an error the header shows empty texts without grey boxes. The avatar stays hidden, as
     * hideOutdatedPhotoInfo left it.
     */
    private void updateViewsForError() {
        username.setText("");
        badgeName.setText("");
        profileInfoShimmerLayout.setBackgroundColor(Color.TRANSPARENT);
        badgeInfoShimmerLayout.setBackgroundColor(Color.TRANSPARENT);
    }
}
