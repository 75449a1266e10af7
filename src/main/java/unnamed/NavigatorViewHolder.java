/*
 * Inflates one navigator layout into root and resolves its child views on demand, each lookup at
 * most once. Order matters only in the constructor: root is inflated first, then each Lazy is
 * built around a find* helper that searches root's subtree for one FieldKind id. No lookup runs
 * until a typed getter calls getValue; that first call runs the helper, and the Lazy keeps its
 * result, null included, for later calls. root is inflated without being added to viewGroup, so
 * placing it in a parent is left to the caller.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.zenvevex.belrotro.navigator.ui.northindicator.NorthIndicatorFabView;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Inflates the navigator layout once and exposes its child views. Each child field is a
 * Lazy from LazyKt.lazy wrapping one find* helper, and the typed getters below read it
 * through getValue.
 */
public final class NavigatorViewHolder {

    /**
     * Set before any Lazy is built; every find* helper searches only this view and its
     * descendants.
     */
    public final View root;

    /**
     * Fields are typed Lazy rather than the view class, so callers reading a field
     * directly must cast; the getters do that cast.
     */
    public final Lazy rootLayout;
    /**
     * Barrier lookups; like each Lazy field here, each one holds only a lookup that has not run
     * until its getter is first called.
     */
    public final Lazy compassBarrier;
    public final Lazy bottomBarrier;
    public final Lazy topBarrier;
    public final Lazy mapBarrier;
    public final Lazy buttonBarrier;

    /**
     * Guideline lookup; its getter casts to Guideline, the same type findGuideline returns.
     */
    public final Lazy guideline;

    /**
     * First of two CoordinatorLayout lookups; sheetCoordinator uses a separate FieldKind id, so
     * the two getters can return different views.
     */
    public final Lazy coordinatorLayout;

    /**
     * Resolves as a plain View, so its getter's cast accepts any view found under that id.
     */
    public final Lazy dividerView;

    /**
     * From here down to frameContainer, each lookup is a FrameLayout except statusView and
     * headerView, which resolve as plain View.
     */
    public final Lazy mapContainer;
    public final Lazy anchorContainer;
    public final Lazy bottomSheetContainer;
    public final Lazy searchContainer;
    public final Lazy compassContainer;
    public final Lazy leftContainer;
    public final Lazy rightContainer;
    public final Lazy statusView;
    public final Lazy overlayContainer;
    public final Lazy headerView;
    public final Lazy navContainer;
    public final Lazy searchBarContainer;
    public final Lazy panelContainer;
    public final Lazy frameContainer;

    public final Lazy menuContainer;

    public final Lazy topContainer;

    public final Lazy sheetCoordinator;

    /**
     * The one lookup with a custom view type; if its id names a view of another class, reading it
     * throws ClassCastException from findNorthIndicatorFab.
     */
    public final Lazy northIndicatorFab;

    /**
     * viewGroup only supplies layout parameters during inflation; it is neither changed nor
     * stored, so the holder keeps no reference to it.
     */
    public NavigatorViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        this.root = inflater.inflate(LayoutIds.navigator, viewGroup, false);
        // Records the lookup without running it; LazyKt.lazy's default mode synchronizes the first
        // getValue, so two threads reading at once run findRootLayout once and share its result.
        this.rootLayout = LazyKt.lazy(() -> NavigatorViewHolder.findRootLayout(this));
        this.compassBarrier = LazyKt.lazy(() -> NavigatorViewHolder.findCompassBarrier(this));
        this.bottomBarrier = LazyKt.lazy(() -> NavigatorViewHolder.findBottomBarrier(this));
        this.topBarrier = LazyKt.lazy(() -> NavigatorViewHolder.findTopBarrier(this));
        this.mapBarrier = LazyKt.lazy(() -> NavigatorViewHolder.findMapBarrier(this));
        this.buttonBarrier = LazyKt.lazy(() -> NavigatorViewHolder.findButtonBarrier(this));
        this.guideline = LazyKt.lazy(() -> NavigatorViewHolder.findGuideline(this));
        this.coordinatorLayout = LazyKt.lazy(() -> NavigatorViewHolder.findCoordinatorLayout(this));
        this.dividerView = LazyKt.lazy(() -> NavigatorViewHolder.findDividerView(this));
        this.mapContainer = LazyKt.lazy(() -> NavigatorViewHolder.findMapContainer(this));
        this.anchorContainer = LazyKt.lazy(() -> NavigatorViewHolder.findAnchorContainer(this));
        this.bottomSheetContainer = LazyKt.lazy(() -> NavigatorViewHolder.findBottomSheetContainer(this));
        this.searchContainer = LazyKt.lazy(() -> NavigatorViewHolder.findSearchContainer(this));
        this.compassContainer = LazyKt.lazy(() -> NavigatorViewHolder.findCompassContainer(this));
        this.leftContainer = LazyKt.lazy(() -> NavigatorViewHolder.findLeftContainer(this));
        this.rightContainer = LazyKt.lazy(() -> NavigatorViewHolder.findRightContainer(this));
        this.statusView = LazyKt.lazy(() -> NavigatorViewHolder.findStatusView(this));
        this.overlayContainer = LazyKt.lazy(() -> NavigatorViewHolder.findOverlayContainer(this));
        this.headerView = LazyKt.lazy(() -> NavigatorViewHolder.findHeaderView(this));
        this.navContainer = LazyKt.lazy(() -> NavigatorViewHolder.findNavContainer(this));
        this.searchBarContainer = LazyKt.lazy(() -> NavigatorViewHolder.findSearchBarContainer(this));
        this.panelContainer = LazyKt.lazy(() -> NavigatorViewHolder.findPanelContainer(this));
        this.frameContainer = LazyKt.lazy(() -> NavigatorViewHolder.findFrameContainer(this));
        this.menuContainer = LazyKt.lazy(() -> NavigatorViewHolder.findMenuContainer(this));
        this.topContainer = LazyKt.lazy(() -> NavigatorViewHolder.findTopContainer(this));
        this.sheetCoordinator = LazyKt.lazy(() -> NavigatorViewHolder.findSheetCoordinator(this));
        // Once this line runs every Lazy exists, but findViewById has not yet been called for any
        // of them.
        this.northIndicatorFab = LazyKt.lazy(() -> NavigatorViewHolder.findNorthIndicatorFab(this));
    }

    /**
     * Typed as View, the widest view type, so this lookup cannot fail on a class mismatch; it
     * still returns null for a missing id.
     */
    public static View findHeaderView(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.headerView);
    }

    /**
     * Calling a find* helper directly walks the view tree again on every call; the getters go
     * through the field's Lazy instead.
     */
    public static FrameLayout findSearchBarContainer(NavigatorViewHolder navigatorViewHolder) {
        // findViewById searches root and its descendants and returns null when none carries the
        // id; that null is passed back unchanged.
        return navigatorViewHolder.root.findViewById(FieldKind.searchBarContainer);
    }

    public static FrameLayout findBottomSheetContainer(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.bottomSheetContainer);
    }

    /**
     * The return type sets findViewById's type argument, so a view of another class under this id
     * throws ClassCastException here rather than in the getter.
     */
    public static Barrier findButtonBarrier(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.buttonBarrier);
    }

    /**
     * findViewById also checks the view it is called on, so this id may match root itself.
     */
    public static ConstraintLayout findRootLayout(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.rootLayout);
    }

    public static Guideline findGuideline(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.guideline);
    }

    public static FrameLayout findOverlayContainer(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.overlayContainer);
    }

    public static FrameLayout findMenuContainer(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.menuContainer);
    }

    public static FrameLayout findCompassContainer(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.compassContainer);
    }

    public static FrameLayout findFrameContainer(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.frameContainer);
    }

    public static FrameLayout findMapContainer(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.mapContainer);
    }

    public static FrameLayout findRightContainer(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.rightContainer);
    }

    public static FrameLayout findTopContainer(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.topContainer);
    }

    public static FrameLayout findNavContainer(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.navContainer);
    }

    public static Barrier findTopBarrier(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.topBarrier);
    }

    public static NorthIndicatorFabView findNorthIndicatorFab(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.northIndicatorFab);
    }

    public static View findDividerView(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.dividerView);
    }

    public static Barrier findCompassBarrier(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.compassBarrier);
    }

    public static CoordinatorLayout findCoordinatorLayout(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.coordinatorLayout);
    }

    public static FrameLayout findLeftContainer(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.leftContainer);
    }

    /**
     * Uses a separate id from findCoordinatorLayout; both return CoordinatorLayout, so swapping
     * the two ids would still compile and change which view each getter returns.
     */
    public static CoordinatorLayout findSheetCoordinator(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.sheetCoordinator);
    }

    public static FrameLayout findSearchContainer(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.searchContainer);
    }

    public static FrameLayout findAnchorContainer(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.anchorContainer);
    }

    public static FrameLayout findPanelContainer(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.panelContainer);
    }

    public static Barrier findMapBarrier(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.mapBarrier);
    }

    public static View findStatusView(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.statusView);
    }

    public static Barrier findBottomBarrier(NavigatorViewHolder navigatorViewHolder) {
        return navigatorViewHolder.root.findViewById(FieldKind.bottomBarrier);
    }

    public final FrameLayout getBottomSheetContainer() {
        // The first call runs findBottomSheetContainer through the Lazy and stores the result;
        // later calls return that stored view without searching root again.
        return (FrameLayout)this.bottomSheetContainer.getValue();
    }

    public final FrameLayout getAnchorContainer() {
        // A null lookup result also passes the cast, so a missing view reaches the caller as null
        // rather than as an exception.
        return (FrameLayout)this.anchorContainer.getValue();
    }

    public final FrameLayout getMapContainer() {
        return (FrameLayout)this.mapContainer.getValue();
    }

    public final FrameLayout getSearchContainer() {
        return (FrameLayout)this.searchContainer.getValue();
    }

    /**
     * The cast repeats the helper's return type, so once the helper has returned it cannot fail.
     */
    public final Barrier getTopBarrier() {
        return (Barrier)this.topBarrier.getValue();
    }

    public final FrameLayout getFrameContainer() {
        return (FrameLayout)this.frameContainer.getValue();
    }

    /**
     * The cast to View accepts whatever findDividerView stored.
     */
    public final View getDividerView() {
        return (View)this.dividerView.getValue();
    }

    public final CoordinatorLayout getCoordinatorLayout() {
        return (CoordinatorLayout)this.coordinatorLayout.getValue();
    }

    public final Guideline getGuideline() {
        return (Guideline)this.guideline.getValue();
    }

    public final Barrier getButtonBarrier() {
        return (Barrier)this.buttonBarrier.getValue();
    }

    public final FrameLayout getTopContainer() {
        return (FrameLayout)this.topContainer.getValue();
    }

    public final Barrier getCompassBarrier() {
        return (Barrier)this.compassBarrier.getValue();
    }

    public final NorthIndicatorFabView getNorthIndicatorFab() {
        // A ClassCastException from the helper surfaces here on the first call; the synchronized
        // Lazy stores no failure, so the next call tries the lookup again.
        return (NorthIndicatorFabView)this.northIndicatorFab.getValue();
    }

    public final Barrier getMapBarrier() {
        return (Barrier)this.mapBarrier.getValue();
    }

    public final FrameLayout getNavContainer() {
        return (FrameLayout)this.navContainer.getValue();
    }

    public final Barrier getBottomBarrier() {
        return (Barrier)this.bottomBarrier.getValue();
    }

    public final FrameLayout getCompassContainer() {
        return (FrameLayout)this.compassContainer.getValue();
    }

    public final FrameLayout getLeftContainer() {
        return (FrameLayout)this.leftContainer.getValue();
    }

    public final FrameLayout getOverlayContainer() {
        return (FrameLayout)this.overlayContainer.getValue();
    }

    /**
     * root is a plain field assigned in the constructor, so no Lazy is involved.
     */
    public final View getRootView() {
        return this.root;
    }

    public final CoordinatorLayout getSheetCoordinator() {
        // Reads the second CoordinatorLayout lookup, not the one getCoordinatorLayout returns.
        return (CoordinatorLayout)this.sheetCoordinator.getValue();
    }

    public final View getHeaderView() {
        return (View)this.headerView.getValue();
    }

    public final FrameLayout getMenuContainer() {
        return (FrameLayout)this.menuContainer.getValue();
    }

    public final FrameLayout getPanelContainer() {
        return (FrameLayout)this.panelContainer.getValue();
    }

    public final View getStatusView() {
        return (View)this.statusView.getValue();
    }

    public final FrameLayout getRightContainer() {
        return (FrameLayout)this.rightContainer.getValue();
    }

    public final FrameLayout getSearchBarContainer() {
        // As with every getter except getRootView, only the first call searches the view tree.
        return (FrameLayout)this.searchBarContainer.getValue();
    }

}
