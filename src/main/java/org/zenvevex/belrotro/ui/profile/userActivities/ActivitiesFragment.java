package org.zenvevex.belrotro.ui.profile.userActivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import org.zenvevex.belrotro.model.common.StateData;
import org.zenvevex.belrotro.model.profile.ActivityModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.MainActivity;

import app.client.core.ui.component.EndlessScrollListener;
import org.zenvevex.belrotro.ui.message.ErrorDialogs;
import unnamed.LayoutFragment;
import app.client.core.ui.fragment.activities.ActivitiesAdapter;
import app.client.core.ui.fragment.activities.ActivitiesViewModel;
import org.zenvevex.belrotro.utils.CollectionUtils;
import org.zenvevex.belrotro.utils.StringUtils;

/**
 * This page is a fragment for user activities
 */
public class ActivitiesFragment extends LayoutFragment {

  /**
   * The same key names the start position in the fragment arguments and the extra passed to
   * MainActivity in openActivity.
   */
  private static final String POSITION = "POSITION";
  /**
   * This is the page size, and resetPaging restores pageLimit to this value.
   */
  private static final int PAGE_STEP = 10;

  @BindView(R.id.swipeRefreshLayout) public SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.activitiesRecyclerView) public RecyclerView activitiesRecyclerView;
  @BindView(R.id.tryAgain) public MaterialButton tryAgain;
  @BindView(R.id.emptyView) public TextView emptyView;
  public ActivitiesViewModel viewModel;
  public EndlessScrollListener scrollListener;
  public int startPosition = 0;
  public int pageLimit = PAGE_STEP;
  public ActivitiesAdapter adapter = new ActivitiesAdapter(this::openActivity);

  /**
   * ActivityFragment creator with position param and build bundle object
   *
   * @param position reference for position item in activities
   * @return instance of ActivitiesFragment
   */
  public static ActivitiesFragment newInstance(int position) {
    Bundle args = new Bundle();
    args.putInt(POSITION, position);
    ActivitiesFragment fragment = new ActivitiesFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Layout of this fragment
   *
   * @return reference for raw layout
   */
  @Override
  public int getLayoutId() {
    return R.layout.fragment_user_activity;
  }

  /**
   * Cleans up the view model's resources when destroyed
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    // viewModel is only assigned in onViewCreated, so it can still be null here if the view was
    // never created.
    if (viewModel != null && viewModel.disposables != null)
      viewModel.disposables.d();
  }

  /**
   * onViewCreated method refer to view create the method
   * this method also override for this section
   *
   * @param view reference for view section
   * @param savedInstanceState reference for saved instance
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // gets position param and set on startPosition referrer
    startPosition = getArguments().getInt(POSITION);

    // gets the activities view model in the activity scope
    viewModel = new ViewModelProvider(requireActivity()).get(ActivitiesViewModel.class);

    // creates the endless scroll listener for the recycler view
    (scrollListener = new EndlessScrollListener(activitiesRecyclerView.getLayoutManager()) {
      @Override
      public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // loadPage uses the limit only for page 0, so for any other page the request ignores
        // pageLimit.
        loadPage(pageLimit, page);
      }
    }).setStartingPageIndex(1);

    // sets adapter on recycler view
    activitiesRecyclerView.setAdapter(adapter);

    // sets scrollListener on recycler view
    activitiesRecyclerView.addOnScrollListener(scrollListener);

    // observes the activities state of the view model
    viewModel.activitiesLiveData.observe(getViewLifecycleOwner(), this::onStateChanged);

    // reset paging into view
    resetPaging();

    // align item in limit page, after the reset so the first page reaches the start position
    pageLimit = (int) (Math.ceil(((startPosition + 1) / (double) PAGE_STEP)) * PAGE_STEP);

    // load page items into recycler view
    loadPage(pageLimit, 0);

    // retries loading when try again is clicked
    tryAgain.setOnClickListener(this::onRetry);
  }

  /**
   * Retry on error into request scope
   */
  private void onRetry(View view) {
    // The list is cleared and the scroll state reset before reloading, so the retry fills an empty
    // adapter.
    resetPaging();
    loadPage(pageLimit, scrollListener.getPage());
  }

  /**
   * Loads page calls the request page action
   *
   * @param limit list size
   * @param page page reference
   */
  public final void loadPage(int limit, int page) {
    // Only the first page is requested with a limit. A limit of zero or less falls back to a plain
    // page request.
    if (page == 0 && limit > 0) {
      viewModel.requestPageWithLimit(page, limit);
    } else {
      viewModel.requestPage(page);
    }
  }

  /**
   * Displays list of user activities in recycler view
   *
   * @param list list of activities
   */
  public final void showActivities(List<ActivityModel> list) {
    list.size();
    // The list jumps to startPosition only while the listener is still on page 0, so loading later
    // pages does not pull it back.
    adapter.update(list);
    // scroll to current position.
    if (scrollListener.getPage() == 0)
      activitiesRecyclerView.scrollToPosition(startPosition);

    // updates recycler view state
    activitiesRecyclerView.setVisibility(View.VISIBLE);
  }

  /**
   * Updates the views when the loading state changes
   *
   * @param state current loading state
   */
  public final void onStateChanged(StateData<List<ActivityModel>> state) {
    // An empty SUCCESS shows emptyView. On ERROR the try-again button shows only when nothing has
    // loaded yet. Otherwise the items stay and a non-empty message goes to a dialog.
    switch (state.getStatus()) {
      case SUCCESS:
        List<ActivityModel> list = state.getData();
        if (CollectionUtils.isNotEmpty(list)) {
          showActivities(list);
        }else {
          emptyView.setVisibility(View.VISIBLE);
        }
        break;
      case LOADING:
      case COMPLETE:
        tryAgain.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        break;
      case ERROR:
        String error = state.getError().getMessage();
        if (adapter.getItemCount() == 0) {
          tryAgain.setVisibility(View.VISIBLE);
        } else {
          if (StringUtils.isNotEmpty(error)) ErrorDialogs.show(requireContext(), error);
          tryAgain.setVisibility(View.INVISIBLE);
        }
        scrollListener.onError();

        emptyView.setVisibility(View.INVISIBLE);
        break;
      default:
        break;
    }
    // The refresh indicator, and pull-to-refresh with it, are on only while the state is LOADING.
    swipeRefreshLayout.setEnabled(state.getStatus() == StateData.DataStatus.LOADING);
    swipeRefreshLayout.setRefreshing(state.getStatus() == StateData.DataStatus.LOADING);
  }

  /**
   * Reset paging into recycler view
   */
  public final void resetPaging() {
    scrollListener.resetState();
    pageLimit = PAGE_STEP;
    adapter.clear();
  }

  /**
   * Open an activity in profile
   *
   * @param activityModel activity model instance
   * @param position scroll position
   */
  public final void openActivity(ActivityModel activityModel, int position) {
    // The same intent is both set as this activity's result and started, so either receiver gets
    // the position and map extras.
    Intent intent = new Intent(requireActivity(), MainActivity.class);
    intent.putExtra("ENTRY_POINT", 1011);
    intent.putExtra(POSITION, position);
    intent.putExtra("X", activityModel.getX());
    intent.putExtra("Y", activityModel.getY());
    intent.putExtra("POI_ID", activityModel.getPointHashId());
    intent.putExtra("ZOOM", activityModel.getZoom());
    intent.putExtra("INFO_BOX_HANDLER", activityModel.getInfoBoxHandler());
    intent.putExtra("HUB_URI", activityModel.getHubUri());
    requireActivity().setResult(Activity.RESULT_OK, intent);
    startActivity(intent);
  }
}
