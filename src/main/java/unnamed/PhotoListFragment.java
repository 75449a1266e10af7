/*
 * Shows a two-column grid of photos whose state comes from an ItemListViewModel, configured from
 * the uuid, slug, title and dark_mode arguments that newInstance writes. onViewCreated wires the
 * views first and then subscribes observeState, which fills the adapter and toggles the retry and
 * progress views. Scrolling near the end, retrying or returning from a review calls refresh, with
 * false for paging and true otherwise. Tapping a photo opens an options sheet built from all
 * current photos, and report links open a report sheet whose submission shows a snackbar.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.infobox.view.tabs.review.ReviewActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public class PhotoListFragment extends Fragment implements
    InfoboxActionListener,
    PlaceDetailsListener,
    LoadMoreListener,
    StringCallback3,
    ContributionListener {

  public RecyclerView recyclerView;
  public LinearLayout retryLayout;
  public ProgressBar progressBar;
  public MaterialButton retryButton;
  public TextView titleView;
  public AppCompatImageView backButton;
  public ItemListViewModel viewModel;
  public LocationPhotoFragment optionsSheet;
  public boolean darkMode;
  public PhotoAdapter adapter;
  public ResultCallback<Intent> reviewLauncher;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The launcher must be registered in onCreate, before the fragment starts. Result code 5 calls
    // a0 on the options sheet if one was opened, then reloads the list with refresh(true).
    reviewLauncher = registerForActivityResult(new ResultContract(), result -> {
      if (result.getResultCode() == 5) {
        if (optionsSheet != null) optionsSheet.a0();
        viewModel.refresh(true);
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(DialogLayouts.fragment_photo_list, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews(view);
    setupViewModel();
  }

  private void initViews(View view) {
    recyclerView = view.findViewById(ViewIds2.photo_list);
    retryLayout = view.findViewById(ViewIds2.retry_layout);
    titleView = view.findViewById(ViewIds2.title);
    retryButton = view.findViewById(ViewIds2.retry_button);
    progressBar = view.findViewById(ViewIds2.progress_bar);
    backButton = view.findViewById(ViewIds2.back_button);

    // The first callback opens the options sheet for a tapped photo, and the second routes a link
    // action.
    adapter = new PhotoAdapter((model) -> showPhotoOptions(model), (model) -> handleLink(model));
    // Two spans in vertical orientation; the RTL direction on the next line makes the first column
    // sit on the right.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
    recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    backButton.setOnClickListener((v) -> {
      getParentFragmentManager().g1();
    });
    // The retry layout and its button both reload with refresh(true), the same call used on first
    // load.
    retryLayout.setOnClickListener((v) -> viewModel.refresh(true));
    retryButton.setOnClickListener((v) -> viewModel.refresh(true));
    //add scroll listener to recyclerview
    recyclerView.n(new RecyclerView.v() {
      @Override
      public void e(RecyclerView recyclerView, int dx, int dy) {
        super.e(recyclerView, dx, dy);

        if (getRecyclerView(PhotoListFragment.this).getAdapter() != null) {
          // get max item position of staggeredGrid
          StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getRecyclerView(PhotoListFragment.this)
              .getLayoutManager();
          Objects.requireNonNull(layoutManager);
          int[] lastVisibleItemPositions = layoutManager.r2(null);
          // findMax takes the largest entry of the array from r2(null).
          int maxPosition = findMax(lastVisibleItemPositions);
          // load the next page when the end of the list is near
          if (maxPosition >= getRecyclerView(PhotoListFragment.this).getAdapter().j() - 2) getViewModel(PhotoListFragment.this).refresh(
              false);
        }
      }
    });
  }

  /**
   * Must run after initViews, because observeState and the title use views set there. Each new
   * view hierarchy calls refresh(true) again.
   */
  private void setupViewModel() {
    viewModel = new ViewModelProvider(this).get(ItemListViewModel.class);
    if (getArguments() != null) {
      viewModel.setKeyword(getArguments().getString("uuid"));
      viewModel.setRegionId(getArguments().getString("slug"));
      viewModel.setQuery(getArguments().getString("title"));
      darkMode = getArguments().getBoolean("dark_mode", false);
    }
    if (viewModel.getQuery() != null) {
      titleView.setText(viewModel.getQuery());
    }
    viewModel.getState().k(getViewLifecycleOwner(), this::observeState);
    viewModel.refresh(true);
  }

  /**
   * The bundle keys must match those read in setupViewModel; dark_mode later decides the review
   * screen's theme.
   */
  public static PhotoListFragment newInstance(String uuid, String slug, String title, boolean isDark) {
    PhotoListFragment instance = new PhotoListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("uuid", uuid);
    bundle.putString("slug", slug);
    bundle.putString("title", title);
    bundle.putBoolean("dark_mode", isDark);
    instance.setArguments(bundle);
    return instance;
  }


  /**
   * Non-internal URLs open externally. An internal URL is reduced to its base and matched, and
   * only the report-photo key acts; any other internal link does nothing.
   */
  private void handleLink(LinkAction link) {
    String url = link.getUrl();
    String itemId = link.getId();
    if (!Mapper.isInternalLink(url)) {
      Navigator.open(getContext(), Uri.parse(url));
      return;
    }
    String eventKey = Mapper.getBaseUrl(url);

    switch (eventKey) {
      case "infobox://reportphoto.example":
        if (ReportBottomSheetFragment.show(requireActivity(), getChildFragmentManager(), new ReportTarget.Photo(itemId))) {
          // The listener is registered only when show returns true. It uses the view lifecycle
          // owner and shows the snackbar only if the returned bundle has report_is_submitted set.
          getChildFragmentManager().C1(
              "report_bottom_sheet_dismissed",
              getViewLifecycleOwner(),
              (requestKey, bundle) -> {
                boolean reportIsSubmitted = bundle.getBoolean("report_is_submitted");
                if (reportIsSubmitted) {
                  showReportSnackbar();
                }
              });
        }
        break;
    }


  }


  private void showReportSnackbar() {
    // requireActivity and requireContext throw when the fragment is detached, so a late callback
    // returns early.
    if (!isAdded()) return;

    new CustomSnackbar.Builder(requireActivity())
        .setDuration(3000)
        .setBackgroundColor(ColorResources.getColor(requireContext(), ColorIds.snackbar_background))
        .setTextColor(ColorResources.getColor(requireContext(), ColorIds.snackbar_foreground))
        .setIconTint(ColorResources.getColor(requireContext(), ColorIds.snackbar_foreground))
        .setIcon(NorthIcons.report_success)
        .setMessage(getString(ReportStrings.report_submitted))
        .show();
  }

  @Override
  public void onSearchQuery(String searchQuery) {
    AppContext.appNavigator.openSearch(searchQuery);
  }

  @Override
  public void onLoadMore() {
    viewModel.refresh(false);
  }

  public static RecyclerView getRecyclerView(PhotoListFragment instance) {
    return instance.recyclerView;
  }

  public static ItemListViewModel getViewModel(PhotoListFragment instance) {
    return instance.viewModel;
  }

  /**
   * Seeds from the first element so negative positions survive: [-1, -1] gives -1, and [3, 7]
   * gives 7. An empty array gives 0.
   */
  public int findMax(int[] lastVisibleItemPositions) {
    int max = 0;
    for (int i = 0; i < lastVisibleItemPositions.length; i++) {
      if (i == 0) {
        max = lastVisibleItemPositions[i];
      } else if (lastVisibleItemPositions[i] > max) {
        max = lastVisibleItemPositions[i];
      }
    }
    return max;
  }

  /**
   * Does nothing until the state holds a value. Null photos are skipped when building the Place
   * list, the clicked photo's id tells the sheet where to start, and the sheet is kept for the
   * review result callback.
   */
  public final void showPhotoOptions(Filter4 model) {
    if (viewModel.getState() != null && viewModel.getState().f() != null) {
      List<Filter4> list = viewModel.getState().f().getPhotos();
      ArrayList<Place> tempList = new ArrayList<>();
      for (int i = 0; i < list.size(); i++) {
        if (list.get(i) != null) {
          tempList.add(Filter4.toPlace(list.get(i)));
        }
      }
      optionsSheet = LocationPhotoFragment.newInstance(false, tempList, model.getId());
      optionsSheet.q0(getChildFragmentManager(), LocationPhotoFragment.class.getSimpleName());
    }
  }

  @Override
  public void onPhotoClicked(long photoUuid) {
    // Skipped when the fragment has no activity, since navigation needs one.
    if (getActivity() != null) AppContext.appNavigator.openPhoto(getActivity(), photoUuid, "photo_viewer");
  }

  @Override
  public void onAddContribution(ReportInfo contributionConfig) {
    // A null config makes the call a no-op instead of building an intent.
    if (contributionConfig == null) return;
    Intent intent = new ReviewActivity.IntentBuilder(getContext())
        .setPhotoOnly(true)
        .setRatingVisible(false)
        .setDarkMode(darkMode)
        .setSource("infobox-photo-viewer")
        .setContributionConfig(ReviewMapper.toReviewConfig(contributionConfig))
        .build();
    // The result returns to the callback registered in onCreate.
    reviewLauncher.launch(intent);
  }

  @Override
  public void onRefresh() {
    viewModel.refresh(true);
  }


  /**
   * Photos replace the adapter items only when present, so a state without photos keeps the
   * current list. Each event's boolean shows its view when true and hides it with GONE when false.
   */
  public final void observeState(PhotoListState state) {
    if (state.getPhotos() != null) adapter.setItems(state.getPhotos());
    if (state.getErrorEvent() != null) {
      state.getErrorEvent().consume((it) -> {
        if (it) retryLayout.setVisibility(View.VISIBLE);
        else retryLayout.setVisibility(View.GONE);
      });
    }
    if (state.getLoadingEvent() != null) {
      state.getLoadingEvent().consume((it) -> {
        if (it) progressBar.setVisibility(View.VISIBLE);
        else progressBar.setVisibility(View.GONE);
      });
    }
  }

}
