package org.zenvevex.belrotro.searchModule.ui.mapper;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.shortcut.SearchShortcutUiState;
import org.zenvevex.belrotro.searchModule.ui.model.shortcut.StaticShortcutResource;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import shortcut.SearchShortcut;

public final class SearchShortcutUiMapperKt {

    public static List<SearchShortcutUiState> toUi(List<? extends SearchShortcut> list) {
        // Pre-sizes the result to the input's size, or to 10 when the size is unknown, since
        // exactly one state is added per element.
        ArrayList<SearchShortcutUiState> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (SearchShortcut shortcut : list) {
            SearchShortcutUiState state;
            if (shortcut instanceof SearchShortcut.StaticShortcut) {
                state = new SearchShortcutUiState.Static(StaticShortcutResource.Companion.from((SearchShortcut.StaticShortcut) shortcut));
            } else {
                // Any other subtype, or a null element, fails both instanceof checks and throws
                // here instead of being skipped.
                if (!(shortcut instanceof SearchShortcut.DynamicShortcut)) {
                    throw new NoWhenBranchMatchedException();
                }
                SearchShortcut.DynamicShortcut dynamicShortcut = (SearchShortcut.DynamicShortcut) shortcut;
                state = new SearchShortcutUiState.Dynamic(dynamicShortcut.getTitle(), dynamicShortcut.getIcon());
            }
            arrayList.add(state);
        }
        return arrayList;
    }

    /**
     * Only Static states can be mapped back; a Dynamic state keeps just a title and icon, not the
     * original shortcut.
     */
    public static SearchShortcut.StaticShortcut toDomain(SearchShortcutUiState.Static state) {
        return state.getShortcutResource().getShortcut();
    }
}
