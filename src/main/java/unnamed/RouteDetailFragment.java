/*
 * Fragment that shows one route of a RouteDetails set. It has a summary title, a subtitle, a price
 * line, an icon, three action buttons and a flexbox list of option items. onCreateView binds the
 * views, obtains the MapOverlayViewModel and wires click handlers that fire view-model events.
 * bindRoute renders the route content whenever data or the selected index is set while a view
 * exists. Button colors depend on darkMode and on whether any map overlay is enabled. They are
 * recomputed by applyButtonStyle from the overlay observer, from setRouteData and from
 * onStateChanged.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.button.MaterialButton;

import java.util.List;
import androidx.core.view.ViewCompat;

public class RouteDetailFragment extends MessageDialogHost {
  public RecyclerView recyclerView;
  public OptionsAdapter3 adapter;
  /**
   * Holds the decoration from the last phone-layout setupRecyclerView call. The next such call
   * passes it to recyclerView.k1 before the new one is passed to recyclerView.j.
   */
  private FlexboxDividerDecoration lastDividerDecoration;

  public MapOverlayViewModel viewModel5;

  /**
   * Indexes both routeSet's step lists and its summaries array, so it must be valid for both
   * whenever bindRoute runs.
   */
  public int selectedIndex;
  /**
   * Null until setRouteData is called. setupClickListeners binds the route only if this is already
   * set.
   */
  public RouteDetails routeSet;

  public TextView titleView;
  public TextView subtitleView;
  public AppCompatTextView priceView;
  public ImageView iconView;
  public View divider;
  public HorizontalScrollView scrollView;
  public MaterialButton primaryButton;
  public MaterialButton secondaryButton;
  public MaterialButton tertiaryButton;
  public FrameLayout container;

  /**
   * Must run before setupClickListeners and bindRoute, which use these fields without null checks,
   * except scrollView.
   */
  private void bindViews(View view) {
    iconView = view.findViewById(R.id.route_icon);
    titleView = view.findViewById(R.id.route_title);
    subtitleView = view.findViewById(R.id.route_subtitle);
    priceView = view.findViewById(R.id.route_price);
    divider = view.findViewById(R.id.route_divider);
    primaryButton = view.findViewById(R.id.primary_button);
    secondaryButton = view.findViewById(R.id.secondary_button);
    tertiaryButton = view.findViewById(R.id.tertiary_button);
    container = view.findViewById(R.id.route_container);
    scrollView = view.findViewById(R.id.route_scroll);
    recyclerView = view.findViewById(R.id.route_options);
  }

  private void setupViewModel() {
    // Scoped to the owner passed as context, so any other caller using the same owner gets the
    // same MapOverlayViewModel instance.
    final ViewModelProvider provider = new ViewModelProvider(this.context);
    
    this.viewModel5 = provider.get(MapOverlayViewModel.class);
    // Tied to the view lifecycle owner, so delivery stops once the view is destroyed, and the
    // getView check also guards the callback. A null or false value selects the regular button
    // style.
    this.viewModel5.getAnyOverlayEnabled().observe(this.getViewLifecycleOwner(), (enabled) -> {
      if (this.getView() != null) {
        this.applyButtonStyle(Boolean.TRUE.equals(enabled));
      }
    });
  }

  private void setupClickListeners(View view) {
    // If the data arrives later, setRouteData does the binding instead.
    if (this.routeSet != null) {
      this.bindRoute();
    }
    
    // Tertiary button shows only while EngineConfig reports enabled.
    this.tertiaryButton.setVisibility(EngineConfig.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
    this.tertiaryButton.setOnClickListener(ignored -> 
      this.viewModel5.getNavigateEvent().fire()
    );
    // Fires the options event with the current routeSet, which is still null if no data has been
    // set.
    this.primaryButton.setOnClickListener((v) ->
      this.viewModel5.getOptionsEvent().fire(this.routeSet)
    );
    this.secondaryButton.setOnClickListener( ignored -> 
      this.viewModel5.reset()
    );
    
    // One retry listener is shared by the root view and the three text views, so a tap on any of
    // them fires the retry event.
    final View.OnClickListener ol = ignored -> 
      this.viewModel5.getRetryEvent().fire()
    ;
    
    view.setOnClickListener(ol);
    this.titleView.setOnClickListener(ol);
    this.subtitleView.setOnClickListener(ol);
    this.priceView.setOnClickListener(ol);
  }

  public static RouteDetailFragment newInstance() {
    // The arguments bundle is empty; route data is supplied later through setRouteData.
    Bundle args = new Bundle();

    RouteDetailFragment fragment = new RouteDetailFragment();
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Both getters read the first instruction of the selected step list. They throw if selectedIndex
   * is out of range or that list is empty.
   */
  private String getRouteName() {
    CarInstruction2 firstInstruction = routeSet.getSteps().get(selectedIndex).get(0);
    return firstInstruction.getTotalDistance();
  }

  private String getRouteDetail() {
    CarInstruction2 firstInstruction = routeSet.getSteps().get(selectedIndex).get(0);
    return StringFormatUtil.formatDuration(context, firstInstruction.getTotalDuration());
  }

  private void bindRoute() {
    String routeName = getRouteName();
    String routeDetail = getRouteDetail();
    boolean isAlternative = routeSet.isAlternative();
    // An alternative route shows the formatted duration in priceView and hides the icon. Otherwise
    // priceView shows a dash, the icon is visible and the alternate title string is used.
    if (isAlternative) {
      titleView.setText(getString(StringIds.titleWithSummary,
          StringFormatUtil.formatSummary(routeSet.getSummaries()[selectedIndex])));
      priceView.setText(StringFormatUtil.formatText(routeDetail));
      subtitleView.setText(StringFormatUtil.formatText(routeName));
      iconView.setVisibility(View.GONE);
    } else {
      titleView.setText(getString(StringIds.titleWithSummaryAlt,
          StringFormatUtil.formatSummary(routeSet.getSummaries()[selectedIndex])));
      priceView.setText("-");
      subtitleView.setText(StringFormatUtil.formatText(routeName));
      iconView.setVisibility(View.VISIBLE);
    }

    if (scrollView != null) {
      // Posted to the view's queue, so it runs 20 ms later, after the text changes above.
      // fullScroll with FOCUS_RIGHT then moves the strip to its right end.
      scrollView.postDelayed(() -> scrollView.fullScroll(View.FOCUS_RIGHT), 20);
    }

    // Called on every bind, so each index change builds a new adapter and layout manager for the
    // option list.
    setupRecyclerView();
  }

  /**
   * When true, primaryButton gets the filled style. When false, it gets the surface background
   * with an outline. Only primaryButton is styled here; onStateChanged styles secondaryButton.
   */
  public final void applyButtonStyle(final boolean isMapTypeSelected) {
    if (isMapTypeSelected) {
      //Primary button
      int primaryColor = getResources().getColor(
          darkMode ? R.color.colorPrimaryDark : R.color.colorPrimaryLight);
      int onPrimary = getResources().getColor(
          darkMode ? R.color.colorOnPrimaryDark : R.color.colorOnPrimaryLight);
      primaryButton.setBackgroundTintList(ColorStateList.valueOf(primaryColor));
      primaryButton.setTextColor(onPrimary);
      primaryButton.setIconTint(ColorStateList.valueOf(onPrimary));
      if (darkMode) {
        int outline = getResources().getColor(R.color.colorOutlineDark);
        primaryButton.setStrokeColor(ColorStateList.valueOf(outline));
        // The cast truncates density in pixels per dp, so a density of 2.75 gives a 2 px stroke.
        primaryButton.setStrokeWidth(
            (int) getResources().getDisplayMetrics().density); // 1dp in pixels
      } else {
        // In light mode the filled button has no outline.
        primaryButton.setStrokeWidth(0);
      }
    } else {
      //Regular button
      int outlineColor = getResources().getColor(
          darkMode ? R.color.colorOutlineDark : R.color.colorOutlineLight);
      int textColor = getResources().getColor(
          darkMode ? R.color.colorTextDark : R.color.colorTextLight);
      int iconColor = getResources().getColor(
          darkMode ? R.color.colorIconDark : R.color.colorIconLight);
      primaryButton.setBackgroundTintList(
          ColorStateList.valueOf(getResources().getColor(R.color.colorSurface)));
      primaryButton.setStrokeColor(ColorStateList.valueOf(outlineColor));
      primaryButton.setStrokeWidth((int) getResources().getDisplayMetrics().density);
      primaryButton.setTextColor(textColor);
      primaryButton.setIconTint(ColorStateList.valueOf(iconColor));
    }
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;

    // Without a view, only the index is stored. The next onCreateView binds it, provided routeSet
    // is set by then.
    if (this.getView() != null) {
      this.bindRoute();
    }
  }

  public void setRouteData(RouteDetails routeSet, int selectedIndex) {
    this.routeSet = routeSet;
    this.selectedIndex = selectedIndex;

    if (this.getView() != null) {
      this.bindRoute();

      // Reads the LiveData's current value once; null counts as no overlay enabled.
      final boolean isAlternativeMapSelected =
          Boolean.TRUE.equals(this.viewModel5.getAnyOverlayEnabled().getValue());
      this.applyButtonStyle(isAlternativeMapSelected);
    }

  }

  public final void setupRecyclerView() {
    ViewCompat.u0(this.recyclerView, 1);

    this.adapter = new OptionsAdapter3(this.context, this.darkMode);
    // Items are built from the route set and the selected index. An empty list hides the
    // RecyclerView below.
    List optionItems = StatusItemFactory.createSummaryItems(this.context, this.routeSet, this.selectedIndex);

    this.adapter.setItems(optionItems);
    
    this.recyclerView.setAdapter(this.adapter);
    FlexboxLayoutManager lm = new FlexboxLayoutManager(this.context, 0, 1);
    lm.V2(true);
    lm.T2(0);
    lm.Q2(4);
    
    this.adapter.setClickListener((item, position) -> 
      this.onItemClick(item, position)
    );
    
    this.recyclerView.setHasFixedSize(false);
    this.recyclerView.setLayoutManager(lm);
    // Hidden when there are zero items, otherwise visible.
    this.recyclerView.setVisibility(this.adapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
    
    
    final boolean isTablet = ViewUtils.isTablet(this.context);
    
    // Divider decorations are handled only when ViewUtils.isTablet returns false.
    if (!isTablet) {
      final FlexboxDividerDecoration itemDividerDecoration = new FlexboxDividerDecoration(this.context);
      
      itemDividerDecoration.setDivider(this.context.getResources().getDrawable(IconResources.dividerDrawable));
      itemDividerDecoration.setDividerFlags(1);
      
      if (this.lastDividerDecoration != null) {
        this.recyclerView.k1(this.lastDividerDecoration);
      }
      this.recyclerView.j(itemDividerDecoration);
      this.lastDividerDecoration = itemDividerDecoration;
    }
  }

  /**
   * Every item tap emits the finish event, whatever the item or position.
   */
  public final void onItemClick(OptionItem item, int position) {
    this.viewModel5.emitFinish();
  }

  /**
   * All colors here come from the darkMode field. The parameter b is passed only to the adapter.
   */
  @Override
  public void onStateChanged(boolean b) {
    final int backgroundColor;
    final int textColor;
    final int dividerColor;

    if (this.darkMode) {
      backgroundColor = getResources().getColor(R.color.colorContainerDark);
      textColor = getResources().getColor(R.color.colorLabelDark);
      dividerColor = getResources().getColor(R.color.colorDividerDark);
    } else {
      backgroundColor = getResources().getColor(R.color.colorContainerLight);
      textColor = getResources().getColor(R.color.colorLabelLight);
      dividerColor = getResources().getColor(R.color.colorDividerLight);
    }

    container.setBackgroundColor(backgroundColor);
    titleView.setTextColor(textColor);
    subtitleView.setTextColor(textColor);
    priceView.setTextColor(textColor);
    divider.setBackgroundColor(dividerColor);

    ColorStateList tint = ColorStateList.valueOf(textColor);
    ViewTinter.tint(priceView, tint);

    MapOverlayViewModel vm = this.viewModel5;
    // viewModel5 is null until setupViewModel has run in onCreateView; in that case the regular
    // button style is used.
    boolean isTypeSelected = vm != null && Boolean.TRUE.equals(vm.getAnyOverlayEnabled().getValue());
    applyButtonStyle(isTypeSelected);

    // The secondary button always gets the outlined surface colors, like the regular branch of
    // applyButtonStyle, but its stroke width is left as it is.
    int outlineColor = getResources().getColor(
            darkMode ? R.color.colorOutlineDark : R.color.colorOutlineLight);
    int textColor2 = getResources().getColor(
            darkMode ? R.color.colorTextDark : R.color.colorTextLight);
    int iconColor2 = getResources().getColor(
            darkMode ? R.color.colorIconDark : R.color.colorIconLight);

    secondaryButton.setBackgroundTintList(
            ColorStateList.valueOf(getResources().getColor(R.color.colorSurface)));
    secondaryButton.setStrokeColor(ColorStateList.valueOf(outlineColor));
    secondaryButton.setTextColor(textColor2);
    secondaryButton.setIconTint(ColorStateList.valueOf(iconColor2));

    // The adapter exists only after setupRecyclerView, which means after the first bindRoute.
    if (adapter != null) {
      adapter.setDarkMode(b);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The order matters: the views must be bound before setupClickListeners attaches listeners to
    // them and may call bindRoute.
    View view = inflater.inflate(R.layout.route_detail_fragment, container, false);
    bindViews(view);
    setupViewModel();
    setupClickListeners(view);
    return view;
  }
}
