/*
 * Shows a paged list of profile photos, either the user's own or those of the player passed in the
 * arguments. State comes from an observed view model. render pushes each state into the list
 * adapter, the full-screen photo viewer, the empty, loading and error views. Scrolling near the
 * end of the list, or paging inside the viewer, asks the view model for the next page. Returning
 * from the add-photo or photo-detail screens reloads the list. onViewCreated fixes the setup
 * order: views, then view model, then the player argument, then listeners, then the first page.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import org.zenvevex.belrotro.photoviewer.views.fragments.PhotoViewerDialogFragment;
import org.zenvevex.profile.repository.PhotosDataSource;

import model.PhotoItem;
import model.Section;

public class ProfilePhotosFragment extends Fragment {

    public ConstraintLayout addPhotoContainer;
    public ShimmerFrameLayout shimmerLayout;
    public RecyclerView photosRecycler;
    public PhotosAdapter photosAdapter;
    public PhotosViewModel viewModel;
    public LinearLayoutManager layoutManager;
    public NestedScrollView contentScroll;
    public TextView titleText;
    public TextView subtitleText;
    public TextView retryButton;
    public NestedScrollView emptyScroll;
    public ImageView emptyIcon;
    public TextView emptyTitle;
    public TextView emptySubtitle;
    public PhotoViewerDialogFragment photoDialog;
    /**
     * Both launchers reload the list when their screen returns, whatever its result code.
     */
    public ActivityResultLauncher<Intent> addPhotoLauncher;
    public ActivityResultLauncher<Intent> photoResultLauncher;
    public AppCompatActivity hostActivity;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        hostActivity = (AppCompatActivity) getActivity();
        // Launchers are registered in onCreate because the registration has to happen before the
        // fragment starts. Their callbacks use the view model, which is assigned later in
        // onViewCreated.
        addPhotoLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> viewModel.refreshPhotos()
        );
        photoResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> viewModel.refreshPhotos()
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(Layouts.fragment_profile_photos, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must exist before the view model is observed, because render touches them. The
        // view model must exist before the argument is stored in it.
        initViews(view);
        initViewModel();
        loadPlayerArgument();
        bindListeners();
        viewModel.loadPage();
    }

    /**
     * -1 marks "no player", which is stored as null. A null player id makes render treat the list
     * as the user's own photos. With no arguments bundle at all, the player id is left untouched.
     */
    private void loadPlayerArgument() {
        if (getArguments() == null) {
            return;
        }
        if (this.getArguments().getLong("playerId", -1L) != -1L) {
            this.viewModel.setPlayerId(Long.valueOf(getArguments().getLong("playerId", -1L)));
        } else {
            this.viewModel.setPlayerId((Long) null);
        }
    }

    private void initViews(View view) {
        contentScroll = view.findViewById(Ids.error_scroll);
        titleText = view.findViewById(Ids.error_title);
        subtitleText = view.findViewById(Ids.error_subtitle);
        retryButton = view.findViewById(Ids.retry_button);
        emptyScroll = view.findViewById(Ids.empty_scroll);
        emptyIcon = view.findViewById(Ids.empty_icon);
        emptyTitle = view.findViewById(Ids.empty_title);
        emptySubtitle = view.findViewById(Ids.empty_subtitle);
        addPhotoContainer = view.findViewById(Ids.add_photo_container);
        shimmerLayout = view.findViewById(Ids.shimmer_layout);

        photosRecycler = view.findViewById(Ids.photos_recycler);
        photosRecycler.setNestedScrollingEnabled(true);
        layoutManager = new LinearLayoutManager(hostActivity);
        photosRecycler.setLayoutManager(layoutManager);
        // The adapter gets three callbacks: a tapped place location, the top add-photo button and
        // a tapped photo id.
        photosAdapter = new PhotosAdapter(
                (placeName, placeId, latitude, longitude) -> logPhotoLocation(
                        placeName,
                        placeId,
                        latitude,
                        longitude
                ),
                this::trackTopAddPhoto,
                this::showPhotoViewer
        );
        photosRecycler.setAdapter(photosAdapter);

        EdgeToEdgeUtils.applyNavigationBarBottomPadding(photosRecycler);

        // Paging and reloads inside the viewer drive this tab's view model, so they extend the
        // same list. A review opened from the viewer goes out under the photo's review id.
        photoDialog = new PhotoViewerDialogFragment(
                this::onPlayerSelected,
                review -> openPhotoDetail(new ReportInfo(review.getUuid(), null, null, null, null, null, null, null)),
                this::loadMore,
                this::onResult,
                this::onRefresh,
                true);
    }

    private void bindListeners() {
        retryButton.setOnClickListener(view -> refresh());
        addPhotoContainer.setOnClickListener(view -> trackEmptyAddPhoto());
        // With 20 items and the last visible position at 17, the check gives 20 - 17 - 1 = 2. That
        // is below 3, so the next page is requested. The check runs on every scroll event while
        // near the end.
        photosRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fewer than three items left past the last visible one
                if ((photosAdapter.getItemCount() - layoutManager.findLastVisibleItemPosition() - 1) < 3) {
                    loadMore();
                }
            }
        });
    }

    private void initViewModel() {
        // The factory hands the view model a fresh PhotosDataSource. ViewModelProvider returns an
        // already existing view model for this fragment instead of building a new one.
        viewModel = new ViewModelProvider(
                this, new ViewModelFactory(
                new PhotosDataSource()
        )
        ).get(PhotosViewModel.class);
        viewModel.photosState.observe(
                getViewLifecycleOwner(),
                photosState -> render(photosState)
        );
    }

    /**
     * Updates every part of the screen from one state. Non-empty items show the list. Empty items
     * show the empty view only when isEmptyState is set; otherwise the visibilities stay as they
     * were. The shimmer appears only while loading with no items.
     */
    public final void render(PhotosState state) {
        if (state == null) {
            return;
        }

        // Load-more is enabled only when a loading flag exists and its value is true. A missing
        // state or missing value counts as false.
        boolean isLoadMoreEnabled = state.getLoadingState() != null
                && state.getLoadingState().getValue() != null && state.getLoadingState().getValue();
        photosAdapter.updateItems(
                state.getItems(),
                shouldShowAddButton(state),
                isLoadMoreEnabled
        );
        updatePhotoViewerItems(state.getItems());

        if (!state.getItems().isEmpty()) {
            photosRecycler.setVisibility(View.VISIBLE);
            emptyScroll.setVisibility(View.GONE);
            addPhotoContainer.setVisibility(View.GONE);
        } else if (state.isEmptyState()) {
            photosRecycler.setVisibility(View.GONE);
            // A null player id means the user's own photos: the empty view gets the add-photo box
            // and own-photos texts. For another player it gets a single message and a blank
            // subtitle.
            if (viewModel.getSelectedPlayerId() == null) {
                addPhotoContainer.setVisibility(View.VISIBLE);
                emptyIcon.setImageResource(Drawables.empty_own_photos);
                emptyTitle.setText(hostActivity.getString(Strings.empty_own_photos_title));
                emptySubtitle.setText(hostActivity.getString(Strings.empty_photos_message));
            } else {
                addPhotoContainer.setVisibility(View.GONE);
                emptyIcon.setImageResource(Drawables.empty_photos);
                emptyTitle.setText(hostActivity.getString(Strings.empty_photos_message));
                emptySubtitle.setText("");
            }
            emptyScroll.setVisibility(View.VISIBLE);
        }
        if (state.getLoadingState() != null) {
            state.getLoadingState().ifNotHandled(isLoading -> {
                if (isLoading) {
                    if (state.getItems().isEmpty()) {
                        photosRecycler.setVisibility(View.GONE);
                        shimmerLayout.setVisibility(View.VISIBLE);
                        shimmerLayout.startShimmer();
                    }
                } else {
                    shimmerLayout.setVisibility(View.GONE);
                }
            });
        }

        // Only the exact string "no_error" hides the error view. Any other value shows the same
        // generic title and subtitle.
        switch (state.getError()) {
            case "no_error":
                contentScroll.setVisibility(View.GONE);
                break;
            default:
                titleText.setText(hostActivity.getString(Strings.error_title));
                subtitleText.setText(hostActivity.getString(Strings.error_subtitle));
                contentScroll.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The add button in the list appears only on the user's own non-empty list. An empty own list
     * uses addPhotoContainer instead.
     */
    public final boolean shouldShowAddButton(PhotosState state) {
        return viewModel.getSelectedPlayerId() == null && state.getItems() != null && !state.getItems().isEmpty();
    }

    /**
     * The viewer holds the photos of every loaded page, flattened into one list, so paging inside
     * it extends the same list. Photos it already holds are skipped; an empty list (a reload)
     * clears it.
     */
    private void updatePhotoViewerItems(List<Section> sections) {
        if (sections.isEmpty()) {
            photoDialog.clearPhotos();
            return;
        }
        for (Section section : sections) {
            for (PhotoItem photo : section.getPhotos()) {
                photoDialog.addPhoto(photo.getPhoto());
            }
        }
        // The viewer's list is refreshed once after every section has been added, not once per
        // photo.
        photoDialog.refreshPhotoList();
    }

    private void showPhotoViewer(String photoId) {
        // A tap while the viewer is already showing is ignored, as is a tap before the adapter
        // holds any data.
        if (photoDialog.isAdded()) {
            return;
        }
        List<Section> sections = photosAdapter.getPhotoData();
        if (sections.isEmpty()) {
            return;
        }
        photoDialog.showPhotoById(photoId);
        photoDialog.show(
                getChildFragmentManager(),
                PhotoViewerDialogFragment.class.getSimpleName()
        );
    }

    private void logPhotoLocation(
            String placeName,
            String placeId,
            Double placeLatitude,
            Double placeLongitude
    ) {
        // The location picker opens only when the name, id and both coordinates are present.
        if (placeName == null || placeId == null || placeLatitude == null || placeLongitude == null) {
            return;
        }
        AppHost.locationPicker.show(hostActivity, placeLatitude, placeLongitude, placeId, placeName);
    }

    public static ProfilePhotosFragment newInstance(Long playerId) {
        Bundle bundle = new Bundle();
        // The id is stored as a primitive long under the same key that loadPlayerArgument reads
        // back.
        bundle.putLong("playerId", playerId);
        ProfilePhotosFragment fragment = new ProfilePhotosFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refresh() {
        viewModel.refreshPhotos();
    }

    /**
     * Both add-photo entry points use the same launcher, so either one reloads the list on return.
     * They differ only in the source string and enum passed along.
     */
    public final void trackTopAddPhoto() {
        AppHost.launcher.launch(
                hostActivity,
                "profile/photo_tab/top_btn:add_photo",
                addPhotoLauncher,
                AddPhotoOpenSource.FROM_PROFILE_PHOTOS_TAB_BUTTON
        );
    }

    private void trackEmptyAddPhoto() {
        AppHost.launcher.launch(
                hostActivity,
                "profile/photo_tab/empty_list_btn:add_photo",
                addPhotoLauncher,
                AddPhotoOpenSource.FROM_PROFILE_PHOTOS_TAB_EMPTY_STATE_BUTTON
        );
    }

    /**
     * Opened with photoResultLauncher, so the list reloads when the detail screen returns.
     */
    public void openPhotoDetail(ReportInfo photoInfo) {
        AppHost.shareHandler.share(
                SpotlightModel.fromLocal(photoInfo),
                false,
                photoResultLauncher
        );
    }

    public void onResult(String url) {
        // Forwards the viewer's URL to the handler with the fixed argument 1.
        AppHost.intHandler.handle(url, 1);
    }

    /**
     * Intentionally does nothing; selecting a player from the viewer has no effect on this tab.
     */
    public void onPlayerSelected(long id) {
    }

    public void onRefresh() {
        viewModel.refreshPhotos();
    }

    public void loadMore() {
        viewModel.loadPage();
    }
}
