/*
 * Shows a flat card holding a row of equally wide tab views, which setItems rebuilds from a list
 * of TabItem. Selection is tracked as a string id in selectedId and applied by turning focus on
 * and off for the matching tab. Tab clicks only report the item id to a callback, so the caller
 * decides when to call setSelectedItem. A TabStyle passed to applyStyle is kept so that it colors
 * both the current tabs and any tabs added later.
 */
package org.zenvevex.uikit.bottomNavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.NavTabView;
import unnamed.TabItem;
import unnamed.TabStyle;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BelrotroBottomNavigationView extends MaterialCardView {

    /**
     * The lookup runs on first access, which comes after the constructor has inflated the layout;
     * the field initializer only creates the Lazy.
     */
    public final Lazy itemsContainer = LazyKt.lazy(() -> findItemsContainer(this));

    /**
     * Kept in the same order as the container's children and used to find tabs by id.
     */
    public final List<NavTabView> tabs = new ArrayList<>();

    public TabStyle style;

    public BelrotroBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BelrotroBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, LayoutRes.bottom_navigation_layout, this);

        setCardElevation(0);
        setRadius(0);
    }

    // Default-arguments constructor: bit 2 drops attrs, bit 4 drops defStyleAttr
    public BelrotroBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private LinearLayout getItemsContainerLayout() {
        return (LinearLayout) itemsContainer.getValue();
    }

    public static LinearLayout findItemsContainer(BelrotroBottomNavigationView view) {
        return view.findViewById(IdRes.itemsContainerId);
    }

    /**
     * Empty until a selection is made; it survives setItems, which applies it again to the rebuilt
     * tabs.
     */
    public String selectedId = "";

    public final String getSelectedItemId() {
        return selectedId;
    }

    /**
     * Sets the tabs. Clicking a tab only calls onClick with its id; the selection is not changed.
     */
    public final void setItems(List<? extends TabItem> items, Function1<? super String, Unit> onClick) {
        getItemsContainerLayout().removeAllViews();
        tabs.clear();

        for (int i = 0; i < items.size(); i++) {
            final TabItem item = items.get(i);
            addItem(item, v -> onItemClick(onClick, item, v));
        }
        // The id has not changed, so no old tab is unfocused here; the new tab with that id, for
        // example "home", is simply focused.
        setSelectedItem(selectedId);
    }

    /**
     * Set selected tab by id.
     */
    public final void setSelectedItem(String id) {
        String previousId = selectedId;
        selectedId = id;

        // Skipped when the id is unchanged, so a rebuilt tab list is not unfocused right before
        // its tab is focused.
        if (!Intrinsics.areEqual(previousId, id)) {
            NavTabView old = null;
            for (Object element : (Iterable<?>) tabs) {
                NavTabView v = (NavTabView) element;
                if (Intrinsics.areEqual(v.getTabId(), previousId)) {
                    old = v;
                    break;
                }
            }
            if (old != null) {
                old.setFocus(false);
            }
        }

        NavTabView selected = null;
        // Only the first tab with a matching id is used; if none matches, no tab is focused, but
        // selectedId still keeps the id so a later setItems can focus it.
        for (Object element : (Iterable<?>) tabs) {
            NavTabView v = (NavTabView) element;
            if (Intrinsics.areEqual(v.getTabId(), id)) {
                selected = v;
                break;
            }
        }

        if (selected != null) {
            selected.setFocus(true);
        }
    }

    /**
     * Apply style customization.
     */
    public final void applyStyle(TabStyle style) {
        this.style = style;

        // The inner container and the card both get the background color, so no different card
        // color shows around the row.
        getItemsContainerLayout().setBackgroundColor(style.getBackgroundColor());
        setCardBackgroundColor(style.getBackgroundColor());

        for (Object element : (Iterable<?>) tabs) {
            NavTabView tabView = (NavTabView) element;
            tabView.applyTabColors(style);
        }
    }

    public final void addItem(TabItem item, View.OnClickListener onClick) {
        NavTabView tabView = new NavTabView(getContext(), null, 0, 6, null);
        tabView.setTabId(item.getId());
        tabView.setClickable(true);
        tabView.setFocusable(true);
        tabView.setGravity(Gravity.CENTER);

        // equal weight across tabs
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
        );
        // Hidden tabs are GONE and take no share of the weight, so the visible tabs split the
        // width evenly.
        tabView.setLayoutParams(lp);

        // ripple effect
        TypedValue typedValue = new TypedValue();
        tabView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        // resolveAttribute with resolveRefs set to true leaves the theme's drawable id in
        // resourceId.
        tabView.setBackgroundResource(typedValue.resourceId);

        tabView.setOnClickListener(onClick);

        tabView.setTitle(item.getTitle());
        tabView.setIcon(item.getIcon());
        tabView.setSelectedIcon(item.getSelectedIcon());
        tabView.setUnreadBadgeVisibility(item.getUnreadBadgeVisibility());
        tabView.setVisibility(item.isVisible() ? VISIBLE : GONE);

        // Tabs added before any applyStyle call keep their own colors until applyStyle is called.
        if (style != null) {
            tabView.applyTabColors(style);
        }

        getItemsContainerLayout().addView(tabView);
        tabs.add(tabView);
    }

    public static void onItemClick(Function1<? super String, Unit> onClick, TabItem item, View v) {
        // Static, so each per-item lambda in setItems captures only the callback and its item.
        onClick.invoke(item.getId());
    }
}
