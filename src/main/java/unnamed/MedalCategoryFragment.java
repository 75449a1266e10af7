/*
 * Shows one category of medals as two linked horizontal lists, a row of tabs and a row of content
 * pages. A dots indicator, a sliding tab indicator and a colored backdrop follow the selected
 * medal. onCreateView binds views and listeners, onViewCreated reads the arguments and asks the
 * view model to load, and renderState fills both adapters when data arrives. Tabs hold every medal
 * while pages hold only active or progressive ones, so selection maps between the two through
 * filterVisibleItems. A shared main-thread handler schedules the dots hiding and is cleared when
 * the view is destroyed.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.contribution.data.medal.details.MedalDetailsRepositoryImpl;
import org.zenvevex.belrotro.contribution.domain.model.Medal;
import org.zenvevex.belrotro.contribution.domain.model.MedalScreen;
import org.zenvevex.belrotro.contribution.presentation.component.PagerDotsView;
import org.zenvevex.belrotro.contribution.presentation.medal.detail.MedalDetailsViewModel;
import org.zenvevex.belrotro.utils.DimensionUtils;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

public class MedalCategoryFragment extends Fragment {
  public final MedalTabAdapter primaryAdapter;
  public final MedalPageAdapter secondaryAdapter;
  public RecyclerView tabsRecycler;
  public PagerDotsView dotsView;
  public RecyclerView contentRecycler;
  public TabSmoothScroller snapHelper;
  public View indicatorView;
  public ImageView imageView;
  public ProgressBar progressBar;
  public View backgroundView;
  public TextView valueView;
  public TextView actionView;
  public TextView titleView;
  public TextView descriptionView;
  public ScrollView scrollView;
  public WindowInsetsControllerCompat statusBarController;
  public MedalDetailsViewModel viewModel;
  /**
   * True when the arguments carry a positive player id; this picks the loading call and the player
   * rather than own label texts.
   */
  public boolean hasPlayerId;
  /**
   * Index into the full medal list, not into the visible pages; the scroll listeners use it to
   * place the tab indicator.
   */
  public int selectedIndex;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final Runnable hideDotsRunnable;

  public MedalCategoryFragment() {
    super(MedalLayouts.fragment_medal_category);
    // A tab tap restarts the auto-hide timer and selects that medal with animated scrolling; the
    // position is its index in the full medal list.
    primaryAdapter = new MedalTabAdapter((percentageState, position) -> {
      scheduleAutoHide();
      selectItem(percentageState, position, true);
    });
    secondaryAdapter = new MedalPageAdapter();

    hideDotsRunnable = new Runnable() {
      @Override
      public void run() {

        // Runs 2000 ms after the latest scheduleAutoHide call; the null checks cover a run before
        // the views are bound.
        if (dotsView == null || tabsRecycler == null || scrollView == null) {
          return;
        }

        dotsView.animate().alpha(0).setDuration(300).start();
        // Bottom edge of the tab row inside its parent, for example top 40 and height 60 give 100.
        // If the scroll view is at or above that edge, it is scrolled to exactly that edge after
        // the dots start fading out.
        int bottom = tabsRecycler.getTop() + tabsRecycler.getMeasuredHeight();
        if (scrollView.getScrollY() <= bottom) {
          scrollView.smoothScrollTo(0, bottom);
        }
      }
    };
  }

  private void initViews(View view) {
    titleView = view.findViewById(MedalIds.medal_title);
    valueView = view.findViewById(MedalIds.medal_value);
    actionView = view.findViewById(MedalIds.medal_action);
    descriptionView = view.findViewById(MedalIds.medal_description);
    scrollView = view.findViewById(MedalIds.medal_scroll);
    indicatorView = view.findViewById(MedalIds.tab_indicator);
    backgroundView = view.findViewById(MedalIds.medal_background);
    imageView = view.findViewById(MedalIds.back_button);
    progressBar = view.findViewById(MedalIds.progress_bar);
    tabsRecycler = view.findViewById(MedalIds.tabs_recycler);
    dotsView = view.findViewById(MedalIds.pager_dots);
    contentRecycler = view.findViewById(MedalIds.content_recycler);
  }

  public final void setupLayoutManagers() {
    // Both lists are horizontal with reverse layout set to true, so item 0 sits at the end side of
    // each row.
    tabsRecycler.setLayoutManager(
        new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
    tabsRecycler.setAdapter(primaryAdapter);

    contentRecycler.setAdapter(secondaryAdapter);
    contentRecycler.setLayoutManager(
        new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
  }

  private void setupListeners() {
    // Any index passed to selectItemAt is checked against the visible pages before it is used.
    new PageSnapHelper(this::selectItemAt).attach(contentRecycler);

    // Reused by selectItem for every animated tab scroll, so it must exist before any selection
    // runs.
    snapHelper = new TabSmoothScroller(requireContext());

    imageView.setOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());

    tabsRecycler.addOnScrollListener(createTabsScrollListener());

    contentRecycler.addOnScrollListener(createContentScrollListener());

    scrollView.getViewTreeObserver().addOnScrollChangedListener(this::onContentScrolled);
  }

  public final void setupStatusBar() {
    Window window = requireActivity().getWindow();
    statusBarController = new WindowInsetsControllerCompat(window, window.getDecorView());
  }

  // =====================
  // Lifecycle
  // =====================

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    // Fragment inflates the layout whose id was given to the super constructor; a null view skips
    // all binding.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    if (view == null) {
      return null;
    }

    // The order matters, because views must be bound before the adapters and listeners touch them.
    initViews(view);
    setupLayoutManagers();
    setupListeners();
    setupStatusBar();

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    viewModel = new androidx.lifecycle.ViewModelProvider(this, new ItemViewModelFactory(new MedalDetailsRepositoryImpl()))
        .get(MedalDetailsViewModel.class);

    // Arguments must be set, as newInstance does. A missing playerId defaults to -1, so only ids
    // above zero count as a player id.
    long playerId = getArguments().getLong("playerId", -1L);
    hasPlayerId = playerId > 0L;

    titleView.setText(getArguments().getString("category_title"));

    String id = getArguments().getString("medal_id");

    if (hasPlayerId) {
      viewModel.loadMedalDetailsAt(id, playerId);
    } else {
      viewModel.loadMedalDetails(id);
    }

    // Each emitted state goes to renderState while the view's lifecycle is active.
    viewModel.screenState.observe(getViewLifecycleOwner(), this::renderState);
  }

  @Override
  public void onDestroyView() {
    // Restores the default status bar color that selectItem changed, and drops pending hide and
    // indicator callbacks so none runs after the view is gone.
    StatusBarHelper.setStatusBarColor(requireActivity(), statusBarController,
        this.getResources().getColor(MedalColors.default_status_bar));
    handler.removeCallbacksAndMessages(null);
    super.onDestroyView();
  }

  // =====================
  // UI STATE
  // =====================

  public final void renderState(AsyncResource<MedalScreen> state) {

    // Only SUCCESS and ERROR change content; LOADING only affects the progress bar below.
    switch (state.getState()) {

      case SUCCESS:

        MedalScreen data = state.getData();
        // A success with no medals becomes an error state and is rendered again, which shows the
        // error toast and hides the progress bar.
        if (data == null || data.getMedals() == null || data.getMedals().isEmpty()) {
          renderState(new AsyncResource<MedalScreen>().markError(new java.util.NoSuchElementException("No medals")));
          return;
        }

        List<Medal> items = data.getMedals();

        titleView.setText(data.title);

        primaryAdapter.setItems(items);
        List<Medal> visible = filterVisibleItems(items);
        secondaryAdapter.setItems(visible);
        scheduleAutoHide();
        // One dot per medal in the full list; dots from the first non-active medal onward are
        // marked disabled.
        dotsView.setDots(data.getMedals().size());
        dotsView.setPosition(data.selectedIndex(), true);

        int firstEmpty = findFirstIncompleteIndex(data.getMedals());

        dotsView.setFirstDisableDot(firstEmpty);

        dotsView.setVisibility(View.VISIBLE);

        // The first selection is not animated; selectedIndex indexes the full list, so it must be
        // below its size.
        selectItem(
            items.get(data.selectedIndex()),
            data.selectedIndex(),
            false
        );

        break;

      case ERROR:
        Toast.makeText(
            requireContext(),
            getString(MedalStrings.load_error),
            Toast.LENGTH_LONG
        ).show();
        break;
    }

    // Visible only while loading; INVISIBLE keeps the bar's layout space.
    progressBar.setVisibility(
        state.getState() == AsyncResource.State.LOADING
            ? View.VISIBLE
            : View.INVISIBLE
    );
  }

  // =====================
  // Selection / behavior
  // =====================

  public final void selectItem(Medal item, int position, boolean animateScroll) {
    selectedIndex = position;
    dotsView.setCurrentPosition(position);
    scheduleAutoHide();
    // Page index within the visible subset, or -1 when the medal is not in that subset, in which
    // case the page row is not scrolled.
    int page = pageIndexOf(item);
    // The animated path smooth-scrolls both rows. The instant path jumps and aligns the indicator
    // 200 ms later, because alignIndicatorToTab returns early until the target tab has a bound
    // view.
    if (animateScroll) {
      snapHelper.setTargetPosition(position);
      tabsRecycler.getLayoutManager().startSmoothScroll(snapHelper);
      if (page >= 0) {
        contentRecycler.smoothScrollToPosition(page);
      }
    } else {

      handler.postDelayed(() -> alignIndicatorToTab(position), 200);
      tabsRecycler.scrollToPosition(position);
      if (page >= 0) {
        contentRecycler.scrollToPosition(page);
      }
    }

    secondaryAdapter.notifyDataSetChanged();
    primaryAdapter.notifyDataSetChanged();

    int targetColor = item.getBackgroundColor();
    StatusBarHelper.setStatusBarColor(requireActivity(), statusBarController, targetColor);
    Drawable background = backgroundView.getBackground();
    // A background that is not a ColorDrawable animates from 0, transparent black, to the medal's
    // color over 200 ms.
    int startColor = 0;
    if (background instanceof ColorDrawable) {
      startColor = ((ColorDrawable) background).getColor();
    }
    ObjectAnimator
        .ofObject(backgroundView, "backgroundColor", new ArgbEvaluator(),
            startColor, targetColor)
        .setDuration(200)
        .start();

    // Active takes priority over progressive; a medal that is neither hides the action label and
    // clears its badge and text.
    if (item.isActive()) {
      actionView.setVisibility(View.VISIBLE);
      actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(MedalDrawables.achieved_badge, 0, 0, 0);
      actionView.setText(getString(hasPlayerId ? MedalStrings.player_achieved : MedalStrings.own_achieved));
      actionView.animate()
          .translationY(0)
          .setDuration(500)
          .start();
    } else if (item.isProgressive()) {
      actionView.setVisibility(View.VISIBLE);
      actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(MedalDrawables.in_progress_badge, 0, 0, 0);
      actionView.setText(getString(hasPlayerId ? MedalStrings.player_in_progress : MedalStrings.own_in_progress));
      actionView.animate()
          .translationY(0)
          .setDuration(500)
          .start();
    } else {
      actionView.setVisibility(View.INVISIBLE);
      actionView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
      actionView.setText("");
    }

    titleView.setTextColor(item.getTextColor());
    descriptionView.setText(item.description);
    valueView.setText(item.subtitle);

    imageView.setColorFilter(item.getTextColor(), PorterDuff.Mode.SRC_IN);

    // Pushes the action label down to fill the spare height of the scroll view beyond 110 dp. For
    // example, a bottom of 1000 px, a content bottom of 600 px and 110 dp at 275 px give a 125 px
    // top margin. With no spare room, the margin is left as it is.
    int scrollBottom = scrollView.getBottom();
    int contentBottom = scrollView.getChildAt(0).getBottom();
    int extraSpace = scrollBottom - contentBottom - DimensionUtils.dpToPx(110);

    if (extraSpace > 0) {
      LinearLayout.LayoutParams params =
          (LinearLayout.LayoutParams) actionView.getLayoutParams();
      params.topMargin = Math.max(extraSpace, 0);
    }
  }

  // =====================
  // Scroll & gesture
  // =====================

  public final void onContentScrolled() {
    // Any vertical offset of the outer scroll view restarts the auto-hide timer.
    if (scrollView.getScrollY() > 0) {
      setDotsVisible(false);
      scheduleAutoHide();
    }
  }

  public final RecyclerView.OnScrollListener createContentScrollListener() {
    return new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // When the page row stops, the dots' current position is set to -1 and the indicator is
        // placed under the selected tab.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          dotsView.setCurrentPosition(-1);
          moveIndicatorTo(selectedIndex);
        }
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The indicator is moved on every scroll step. While settling, the dots are left alone;
        // while dragging, they shift by half the horizontal delta, for example dx 40 gives 20.
        moveIndicatorTo(selectedIndex);
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
          return;
        }
        dotsView.onScroll(dx / 2);
        setDotsVisible(true);
        scheduleAutoHide();
        super.onScrolled(recyclerView, dx, dy);
      }
    };
  }

  public final RecyclerView.OnScrollListener createTabsScrollListener() {
    return new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Keeps the indicator under the selected tab as the tab row scrolls, and pushes the dots'
        // auto-hide back by 2 s.
        moveIndicatorTo(selectedIndex);
        scheduleAutoHide();
        super.onScrolled(recyclerView, dx, dy);
      }
    };
  }

  // =====================
  // Helpers
  // =====================

  public final void setDotsVisible(boolean visible) {
    if (!visible && dotsView.getAlpha() == 0) {
      dotsView.animate().alpha(1).setDuration(100).start();
      return;
    }

    if (visible) {
      dotsView.animate().alpha(1).setDuration(100).start();
    }

  }

  public final void scheduleAutoHide() {
    // Removing first keeps at most one hide pending, so the dots hide 2000 ms after the latest
    // call rather than the first.
    handler.removeCallbacks(hideDotsRunnable);
    handler.postDelayed(hideDotsRunnable, 2000);
  }

  /**
   * Keeps active or progressive medals in their original order. If none qualify, the first medal
   * is kept, so non-empty input never gives an empty page list; for example, three locked medals
   * give one page.
   */
  public final List<Medal> filterVisibleItems(List<Medal> data) {
    List<Medal> result = new ArrayList<>();
    for (Medal item : data) {
      if (item.isActive() || item.isProgressive()) {
        result.add(item);
      }
    }
    if (result.size() == 0 && data.size() > 0) {
      result.add(data.get(0));
    }
    return result;
  }

  /**
   * Places the selection indicator centered under the tab at the given position, without animation.
   */
  public final void moveIndicatorTo(int position) {
    // Returns quietly when the tab at that position has no bound view, as when it is scrolled off
    // screen.
    if (tabsRecycler == null) {
      return;
    }

    if (tabsRecycler.findViewHolderForAdapterPosition(position) == null) {
      return;
    }
    RecyclerView.ViewHolder holder = tabsRecycler.findViewHolderForAdapterPosition(position);
    Objects.requireNonNull(holder);
    View activeTab = holder.itemView;
    // Centers the indicator under the tab in the parent's coordinates: tab x 120, list x 16, tab
    // width 80 and indicator width 40 give 120 + 16 + 20 = 156.
    indicatorView.setX(
        activeTab.getX() + tabsRecycler.getX() +
            (activeTab.getMeasuredWidth() - indicatorView.getMeasuredWidth()) / 2);
  }

  /**
   * Same placement as moveIndicatorTo, but animated over 50 ms, and the indicator is made visible
   * 100 ms later.
   */
  public final void alignIndicatorToTab(int position) {
    if (tabsRecycler == null) {
      return;
    }

    if (tabsRecycler.findViewHolderForAdapterPosition(position) == null) {
      return;
    }
    RecyclerView.ViewHolder holder = tabsRecycler.findViewHolderForAdapterPosition(position);
    Objects.requireNonNull(holder);
    View activeTab = holder.itemView;
    indicatorView.animate()
        .x(
            activeTab.getX() +
                tabsRecycler.getX() +
                (activeTab.getMeasuredWidth() - indicatorView.getMeasuredWidth()) / 2)
        .setDuration(50)
        .start();
    handler
        .postDelayed(() -> indicatorView.setVisibility(View.VISIBLE), 100);
  }

  private int pageIndexOf(Medal item) {
    // Reads the latest loaded screen; with no data yet it returns -1, which selectItem treats as
    // no page.
    AsyncResource<MedalScreen> state = viewModel.screenState.getValue();
    if (state == null || state.getData() == null || state.getData().getMedals() == null) {
      return -1;
    }
    List<Medal> medals = state.getData().getMedals();
    return filterVisibleItems(medals).indexOf(item);
  }

  public final void selectItemAt(int i) {
    // An index at or past the end of the visible pages is ignored.
    if (viewModel.screenState.getValue() != null
        && viewModel.screenState.getValue().getData() != null
        && viewModel.screenState.getValue().getData().getMedals() != null) {
      List<Medal> medals = viewModel.screenState.getValue().getData().getMedals();
      List<Medal> visible = filterVisibleItems(medals);
      if (visible.size() > i) {
        Medal item = visible.get(i);
        // Converts the page index back to the full-list index; for example, with medals A, B and C
        // where only C is visible, page 0 selects tab 2.
        selectItem(item, medals.indexOf(item), true);
      }
    }
  }

  /**
   * Index of the first medal that is not active, or the list size when all are active; for
   * example, [active, active, locked] gives 2.
   */
  public final int findFirstIncompleteIndex(List<Medal> list) {
    for (int i = 0; i < list.size(); i++) {
      if (!list.get(i).isActive()) {
        return i;
      }
    }
    return list.size();
  }

  /**
   * Builds the fragment with the three argument keys that onViewCreated reads; a playerId of zero
   * or less loads without a player id.
   */
  public static MedalCategoryFragment newInstance(String medalId, String categoryTitle,
      long playerId) {
    MedalCategoryFragment fragment = new MedalCategoryFragment();
    Bundle bundle = new Bundle();
    bundle.putString("medal_id", medalId);
    bundle.putLong("playerId", playerId);
    bundle.putString("category_title", categoryTitle);
    fragment.setArguments(bundle);
    return fragment;
  }
}
