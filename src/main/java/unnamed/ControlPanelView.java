/*
 * Frame layout hosting a control panel whose child views are inflated once and looked up only when
 * first used, each wired to the shared component at that point. State arrives as a
 * ControlPanelUiState through bindAll, which sets the map layer color, pushes the state into the
 * header, route setting, dynamic route, shortcuts and bottom views, and finally resets the scroll.
 * Touch down and up and orientation changes are sent as events to the PanelController.
 * getControlPanelViewModel has no null check, so the controller must be set by the time the
 * constructor dispatches, just after component.setListener(this).
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import org.zenvevex.belrotro.controlpanel.ui.bottomview.ControlPanelBottomView;
import org.zenvevex.belrotro.controlpanel.ui.dynamicroute.ControlPanelDynamicRouteView;
import org.zenvevex.belrotro.controlpanel.ui.headerview.ControlPanelHeaderView;
import org.zenvevex.belrotro.controlpanel.ui.routesetting.ControlPanelRouteSettingView;
import org.zenvevex.belrotro.controlpanel.ui.shortcuts.ControlPanelShortcutsView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;

public final class ControlPanelView extends FrameLayout {

	public static final Companion Companion = new Companion(null);
	// avoid calling map layer every time
	public Integer lastIconRes;
	public PanelController controlPanelViewModel;
	public final Views views;

	/**
	 * Forgetting the cached color forces the next updateColor to re-apply the layer after it is
	 * removed here; when MapController returns null there is no layer to remove.
	 */
	public final void clearControlPanel() {
		lastIconRes = null;
		MapLayers layers = MapController.get(getContext());
		if (layers != null) {
			layers.setLayer("control_panel", null, null);
		}
	}

	public final void bindBottomView(ControlPanelUiState uiState) {
		ControlPanelBottomView bottomView = this.views.getBottomView();
		bottomView.updateLayout(uiState.getAutoDismissEnabled(), uiState.getShowStartButton());
		bottomView.updateState(uiState.isMapDark(), uiState.getBatteryMode());
	}

	/**
	 * The dynamic route view is rendered only for vehicle routes with a known route type;
	 * otherwise it is hidden with visibility 8 (GONE).
	 */
	public final void bindDynamicRoute(ControlPanelUiState uiState) {
		if (uiState.isVehicleRoute() && !Intrinsics.areEqual(uiState.getControlPanelStateData().getRouteType(), RouteType.Unknown.INSTANCE)) {
			ControlPanelDynamicRouteView dynamicRouteView = this.views.getDynamicRouteView();
			dynamicRouteView.render(uiState.getControlPanelStateData().getDynamicRoute(), uiState.getControlPanelStateData().getRouteType());
			dynamicRouteView.setToggles(uiState.isMapDark(), uiState.getBatteryMode());
			return;
		}
		this.views.getDynamicRouteView().setVisibility(8);
	}

	/**
	 * Header flags go in first through bindHeader. A null sound mode leaves the header's previous
	 * mode in place, and the online flag doubles as the collapsed flag.
	 */
	public final void bindPanelState(ControlPanelUiState uiState) {
		bindHeader(uiState);
		Route route = uiState.getControlPanelStateData().getRoute();
		this.views.getHeaderView().setRoute(route, uiState.isPedestrianRouted());
		SoundMode soundMode = uiState.getControlPanelStateData().getSoundMode();
		if (soundMode != null) {
			this.views.getHeaderView().setSoundMode(soundMode);
		}
		boolean isOnlineRoute = uiState.isOnline();
		this.views.getHeaderView().setCollapsed(isOnlineRoute);
		ZoneWarning zoneWarning = uiState.getControlPanelStateData().getZoneWarning();
		this.views.getHeaderView().setHeaderInfo(zoneWarning, uiState.isVehicleRoute());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions send no event, and every event
		// still reaches the children through super.
		int action = ev.getAction();
		if (action == 0) {
			getControlPanelViewModel().dispatch(PanelEvent.TouchDown.INSTANCE);
		}
		if (action == 1) {
			getControlPanelViewModel().dispatch(PanelEvent.TouchUp.INSTANCE);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		getControlPanelViewModel().dispatch(new PanelEvent.OrientationChanged(configuration.orientation));
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing the map layer on detach keeps a detached panel from leaving its color on the
		// map.
		clearControlPanel();
	}

	public final void setControlPanelViewModel(PanelController panelController) {
		this.controlPanelViewModel = panelController;
	}

	public final void setOnHeaderHeightChangedListener(UnaryFunction<? super Integer, UnitValue> listener) {
		this.views.getHeaderView().setOnHeightCalculatedListener(listener);
	}

	public ControlPanelView(final Context context, final ControlPanelComponent component) {
		super(context);
		this.views = new Views(component, context, this);
		component.setListener(this);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		setLayoutParams(new LayoutParams(-1, -2));
		// onConfigurationChanged reports only later changes, so the starting orientation is sent
		// here once.
		getControlPanelViewModel().dispatch(new PanelEvent.OrientationChanged(context.getResources().getConfiguration().orientation));
	}

	/**
	 * Holds the inflated panel and defers each child lookup until its getter first runs. Every
	 * child except the scroll view is handed the component at that moment, so a child never used
	 * is never wired.
	 */
	public static final class Views {

		public final Lazy bottomView;
		public final Lazy dynamicRouteView;
		public final Lazy headerView;
		public final View rootView;
		public final Lazy routeSettingView;
		public final Lazy scrollView;
		public final Lazy shortcutsView;

		public Views(final ControlPanelComponent component, final Context context, final ViewGroup parent) {

			// Inflating with a non-null parent attaches the layout to the parent and returns the
			// parent, so later findViewById calls search this panel.
			rootView = View.inflate(context, LayoutRes.view_control_panel, parent);
			scrollView = LazyFactory.lazy(() -> ControlPanelView.Views.findScrollView(this));
			headerView = LazyFactory.lazy(() -> ControlPanelView.Views.createHeaderView(this, component));
			routeSettingView = LazyFactory.lazy(() -> ControlPanelView.Views.createRouteSettingView(this, component));
			dynamicRouteView = LazyFactory.lazy(() -> ControlPanelView.Views.createDynamicRouteView(this, component));
			shortcutsView = LazyFactory.lazy(() -> ControlPanelView.Views.createShortcutsView(this, component));
			bottomView = LazyFactory.lazy(() -> ControlPanelView.Views.createBottomView(this, component));
		}

		public static NestedScrollView findScrollView(final Views views) {
			NestedScrollView scrollView = (NestedScrollView) views.rootView.findViewById( PanelIds.scroll_view);

			return scrollView;
		}

		public static ControlPanelShortcutsView createShortcutsView(final Views views, final ControlPanelComponent component) {
			ControlPanelShortcutsView shortcutsView = (ControlPanelShortcutsView) views.rootView.findViewById( PanelIds.shortcuts_view);
			shortcutsView.accept(component);

			return shortcutsView;
		}

		public static ControlPanelBottomView createBottomView(final Views views, final ControlPanelComponent component) {
			ControlPanelBottomView bottomView = (ControlPanelBottomView) views.rootView.findViewById( PanelIds.bottom_view);
			bottomView.applyAction(component);

			return bottomView;
		}

		public static ControlPanelRouteSettingView createRouteSettingView(final Views views, final ControlPanelComponent component) {
			ControlPanelRouteSettingView routeSettingView = (ControlPanelRouteSettingView) views.rootView.findViewById( PanelIds.route_setting_view);
			routeSettingView.accept(component);

			return routeSettingView;
		}

		public static ControlPanelHeaderView createHeaderView(final Views views, final ControlPanelComponent component) {
			ControlPanelHeaderView headerView = (ControlPanelHeaderView) views.rootView.findViewById( PanelIds.header_view);
			headerView.accept(component);

			return headerView;
		}

		public static ControlPanelDynamicRouteView createDynamicRouteView(final Views views, final ControlPanelComponent component) {
			ControlPanelDynamicRouteView dynamicRouteView = (ControlPanelDynamicRouteView) views.rootView.findViewById( PanelIds.dynamic_route_view);
			dynamicRouteView.accept(component);

			return dynamicRouteView;
		}

		public final ControlPanelBottomView getBottomView() {
			return (ControlPanelBottomView) this.bottomView.getValue();
		}

		public final ControlPanelDynamicRouteView getDynamicRouteView() {
			return (ControlPanelDynamicRouteView) this.dynamicRouteView.getValue();
		}

		public final ControlPanelHeaderView getHeaderView() {
			return (ControlPanelHeaderView) this.headerView.getValue();
		}

		public final ControlPanelRouteSettingView getRouteSettingView() {
			return (ControlPanelRouteSettingView) this.routeSettingView.getValue();
		}

		public final ControlPanelShortcutsView getShortcutsView() {
			return (ControlPanelShortcutsView) this.shortcutsView.getValue();
		}

		public final NestedScrollView getScrollView() {
			return (NestedScrollView) this.scrollView.getValue();
		}
	}

	public static final class Companion {

		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * Battery mode wins over a dark map: battery on with a dark map picks PRIMARY, battery off
	 * with a dark map picks DARK. The layer is reset only when the chosen attribute differs from
	 * the cached one, so repeated binds with the same state skip the map call.
	 */
	public final void updateColor(ControlPanelUiState uiState) {
		int iconRes;
		if (uiState.getBatteryMode()) {
			iconRes = ColorAttrs.PRIMARY;
		} else if (uiState.isMapDark()) {
			iconRes = ColorAttrs.DARK;
		} else {
			iconRes = ColorAttrs.DEFAULT;
		}

		if (lastIconRes == null || lastIconRes.intValue() != iconRes) {
			lastIconRes = iconRes;
			int color = ThemeColors.getColor(getContext(), iconRes);
			MapLayers layers = MapController.get(getContext());
			if (layers != null) {
				layers.setLayer("control_panel", null, color);
			}
		}
	}


	/**
	 * Header flags combine map darkness, battery mode and GPS signal status.
	 */
	public final void bindHeader(ControlPanelUiState uiState) {
		this.views.getHeaderView().setFlags(uiState.isMapDark(), uiState.getBatteryMode(), uiState.getGpsSignalStatus());
	}

	/**
	 * Non-vehicle routes hide the route settings with GONE. For vehicle routes the online flag
	 * sets both the collapsed render and the shortcut visibility.
	 */
	public final void bindRouteSetting(ControlPanelUiState uiState) {
		if (!uiState.isVehicleRoute()) {
			this.views.getRouteSettingView().setVisibility(8);
			return;
		}

		boolean isCollapsed = uiState.isOnline();
		ControlPanelRouteSettingView routeSettingView = this.views.getRouteSettingView();
		routeSettingView.render(uiState.getControlPanelStateData().getDynamicRoute(), uiState.getControlPanelStateData().getRouteSettings(), isCollapsed);
		routeSettingView.submitState(uiState.isMapDark(), uiState.getBatteryMode());
		routeSettingView.setShortcutsVisible(uiState.isOnline());
	}

	/**
	 * Returns early when the panel is expanded or already scrolled to the top, so only a
	 * collapsed, scrolled panel reaches the call below.
	 */
	public final void resetScroll(ControlPanelUiState uiState) {
		if (uiState.isExpanded() || this.views.getScrollView().getScrollY() == 0) {
			return;
		}
		NestedScrollView scrollView = this.views.getScrollView();
		scrollView.w(33);
	}

	public final void bindShortcuts(ControlPanelUiState uiState) {
		ControlPanelShortcutsView shortcutsView = this.views.getShortcutsView();
		shortcutsView.submitState(uiState.isMapDark(), uiState.getBatteryMode());
	}

	/**
	 * The color goes first and the scroll reset last, after every child view has received the new
	 * state.
	 */
	public final void bindAll(ControlPanelUiState uiState) {
		updateColor(uiState);
		bindPanelState(uiState);
		bindRouteSetting(uiState);
		bindDynamicRoute(uiState);
		bindShortcuts(uiState);
		bindBottomView(uiState);
		resetScroll(uiState);
	}

	public final PanelController getControlPanelViewModel() {
		PanelController panelController = this.controlPanelViewModel;
		return panelController;
	}
}
