/*
 * Panel that inflates its layout into itself and forwards most setters to child views and a
 * MenuAdapter. initView binds the children, installs the adapter, pads the chip row and wires the
 * action button, so every later setter assumes those fields are set. setChips and the chip click
 * listener share chipsById: setChips rebuilds the id-to-source map, and the listener resolves
 * clicked ids through it at click time, so the two may be called in either order. The shortcut
 * listener is also stored in a field that the action button reads.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zenvevex.belrotro.searchModule.ui.chips.ChipsRowView;

import unnamed.ColorIds;
import unnamed.MenuAdapter;
import unnamed.MenuItem2;
import unnamed.ResourceIds13;
import unnamed.SkinInfo;
import unnamed.SpecialChipsKt;
import unnamed.SummarySource;
import unnamed.SyncListener;
import unnamed.LayoutIds;
import unnamed.PersonalPointBinder;
import unnamed.ChipItem;
import unnamed.ShortcutAdapterListener;
import unnamed.ShortcutsOpenSource;
import unnamed.ChipSurface;

import view.customView.PersonalPointLinearLayout;
import androidx.core.content.ContextCompat;

public class HomePageLinearLayout extends LinearLayout {

    public PersonalPointLinearLayout personalPointLayout;
    public RecyclerView recyclerView;
    public MenuAdapter adapter;
    public ShortcutAdapterListener shortcutAdapterListener;
    public ChipsRowView chipsRow;
    public LinearLayout incognitoLayout;
    /**
     * Filled only by setChips; its keys are the ids of the ChipItems built from each source.
     */
    public final Map<String, SummarySource> chipsById = new HashMap<>();

    public View headerView;
    public View dividerView;
    public MaterialButton actionButton;

    public HomePageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void setupAdapter() {
        // Starts empty; rows arrive later through setShortcutItems.
        adapter = new MenuAdapter(getContext(), false, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void styleChipsRow() {
        float density = getResources().getDisplayMetrics().density;
        // Dp values converted to pixels: at density 2.0 this gives 32 px sides, 12 px top and 28
        // px bottom, and at 2.625 it gives 42, 16 and 37.
        int left = Math.round(16f * density);
        int top = Math.round(6f * density);
        int bottom = Math.round(14f * density);
        chipsRow.setSurface(ChipSurface.Search);
        chipsRow.setContentPadding(left, top, left, bottom);
    }

    public final void bindButtonClick() {
        actionButton.setOnClickListener(v -> {
            // The field is read at click time, so a listener set after initView still takes
            // effect; with none set, the click does nothing.
            if (shortcutAdapterListener != null) {
                shortcutAdapterListener.onOpenShortcuts(ShortcutsOpenSource.BELROTRO_OPENED_FROM_WHAT_THINGS_YOU_CAN_SEARCH_BUTTON);
            }
        });
    }

    public final void bindViews(View view) {
        chipsRow = view.findViewById(ResourceIds13.chipsRow);
        recyclerView = view.findViewById(ResourceIds13.recyclerView);
        personalPointLayout = view.findViewById(ResourceIds13.personalPointLayout);
        incognitoLayout = view.findViewById(ResourceIds13.incognitoLayout);
        headerView = view.findViewById(ResourceIds13.headerView);
        dividerView = view.findViewById(ResourceIds13.dividerView);
        actionButton = view.findViewById(ResourceIds13.actionButton);
    }

    public final void initView() {
        // Inflating with this as root attaches the layout and returns this view, so the ids are
        // looked up among its own children.
        View view = inflate(getContext(), LayoutIds.homePage, this);
        if (view == null)
            return;

        // Order matters: the adapter, chip row and button methods all dereference views bound
        // here.
        bindViews(view);
        setupAdapter();
        styleChipsRow();
        bindButtonClick();
    }

    public void setPersonalPointPrimaryListeners(OnClickListener firstStateClick, OnClickListener secondStateClick) {
        personalPointLayout.setPrimaryListeners(firstStateClick, secondStateClick);
    }

    public void setPersonalPointSecondaryListeners(OnClickListener firstStateClick, OnClickListener secondStateClick) {
        personalPointLayout.setSecondaryListeners(firstStateClick, secondStateClick);
    }

    public void bindPersonalPoint(SkinInfo skin) {
        PersonalPointBinder.bind(personalPointLayout, skin);
    }

    public void setShortcutItems(List<MenuItem2> itemDataList) {
        adapter.setItems(itemDataList);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes any popup the adapter has open when the panel leaves its window.
        adapter.dismissPopup();
    }

    public void setAddCommentReminderPoiId(String poiId) {
        adapter.setSelectedValue(poiId);
    }

    public void setChips(java.util.List<SummarySource> sources) {
        // Cleared first so ids from an earlier call cannot match a chip that is no longer shown.
        chipsById.clear();
        java.util.List<ChipItem> items = new java.util.ArrayList<>();
        // A null list shows no chips at all, not even the trailing more chip; an empty list shows
        // only that more chip.
        if (sources != null) {
            for (SummarySource source : sources) {
                ChipItem item = SpecialChipsKt.chipFrom(source);
                // If two sources give the same id, both chips are listed, but the map keeps only
                // the later source.
                chipsById.put(item.getId(), source);
                items.add(item);
            }
            items.add(SpecialChipsKt.moreChip());
        }
        chipsRow.setItems(items);
    }

    public void setHomeState(Boolean isHomeWorked) {
        personalPointLayout.setFirstState(isHomeWorked);
    }

    public void setIsIncognito(boolean isIncognito) {
        // GONE also frees the hidden views' layout space, so only one of the two states takes
        // room.
        if (isIncognito) {
            recyclerView.setVisibility(GONE);
            personalPointLayout.setVisibility(GONE);
            incognitoLayout.setVisibility(VISIBLE);
        } else {
            recyclerView.setVisibility(VISIBLE);
            personalPointLayout.setVisibility(VISIBLE);
            incognitoLayout.setVisibility(GONE);

        }
    }

    public void setPersonalPointClickListener(View.OnClickListener clickListener) {
        personalPointLayout.setClickListener(clickListener);
    }

    public void setSearchHistoryAdapterListeners(SyncListener listener) {
        adapter.setListener(listener);
    }

    public void setShortcutAdapterListener(ShortcutAdapterListener listener) {
        shortcutAdapterListener = listener;
        // Each click first scrolls the row back to its start. The "special:more" id is reported
        // through onOpenShortcuts, and ids without a mapped source are ignored. The listener
        // passed as the parameter, not the field, is the one captured here.
        chipsRow.setOnItemClickListener(item -> {
            chipsRow.scrollToStart();
            if ("special:more".equals(item.getId())) {
                listener.onOpenShortcuts(ShortcutsOpenSource.BELROTRO_OPENED_FROM_SEARCH_MORE_SHORTCUTS);
                return;
            }
            SummarySource source = chipsById.get(item.getId());
            if (source != null) {
                listener.onShortcutClick(source);
            }
        });
    }


    public void setShowAddCommentNewBadge(boolean isSelectable) {
        adapter.setSelectable(isSelectable);
    }

    public void setTheme(boolean isDarkTheme) {
        if (adapter != null) {
            adapter.setDarkMode(isDarkTheme);
        }
        if (personalPointLayout != null) {
            personalPointLayout.setTheme(isDarkTheme);
        }
        if (chipsRow != null) {
            chipsRow.setNight(isDarkTheme);
        }
        if (isDarkTheme) {
            headerView.setBackgroundColor(getContext().getResources().getColor(ColorIds.surfaceLevel1));
            dividerView.setBackgroundColor(getContext().getResources().getColor(ColorIds.surfaceLevel1));
            actionButton.setTextColor(getContext().getResources().getColor(ColorIds.textMain));
            actionButton.setIconTint(ContextCompat.getColorStateList(getContext(), ColorIds.textMain));
            actionButton.setStrokeColor(ContextCompat.getColorStateList(getContext(), ColorIds.textDisabled));
        } else {
            headerView.setBackgroundColor(getContext().getResources().getColor(ColorIds.searchScreenSurface));
            dividerView.setBackgroundColor(getContext().getResources().getColor(ColorIds.searchScreenSurface));
            actionButton.setTextColor(getContext().getResources().getColor(ColorIds.textLink));
            actionButton.setIconTint(ContextCompat.getColorStateList(getContext(), ColorIds.textLink));
            actionButton.setStrokeColor(ContextCompat.getColorStateList(getContext(), ColorIds.textBrand));
        }
    }

    public void setWorkState(Boolean isWork) {
        personalPointLayout.setSecondState(isWork);
    }

}
