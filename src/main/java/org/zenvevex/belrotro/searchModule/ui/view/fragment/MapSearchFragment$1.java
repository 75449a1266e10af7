/*
 * Handles filter-chip events for the map search fragment, reading and replacing entries in the
 * fragment's filter list by position through its static accessors. A toggle flips the selection in
 * place, refreshes only that adapter row and reruns the filtered search. Single and multiple chips
 * open a bottom sheet whose callback swaps the edited filter into the same slot before searching
 * again. Clearing all filters reruns the search with the current search-bar text and null as the
 * second argument.
 */
package org.zenvevex.belrotro.searchModule.ui.view.fragment;

import org.zenvevex.belrotro.searchModule.ui.model.SearchFilter;
import org.zenvevex.belrotro.searchModule.ui.model.callback.filter.FilterAction;
import org.zenvevex.belrotro.searchModule.ui.view.filter.MultipleFilterBottomSheetDialogFragment;
import org.zenvevex.belrotro.searchModule.ui.view.filter.SingleFilterBottomSheetDialogFragment;

class MapSearchFragment$1 implements FilterAction {
    public MapSearchFragment$1(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void toggleClickListener(int position) {
        // Reads and writes the same list entry, so the position must still be in range; a stale
        // position makes the list throw.
        MapSearchFragment.getFilterList(fragment).get(position).setSelected(!MapSearchFragment.getFilterList(fragment).get(position).isSelected());
        MapSearchFragment.getFilterAdapter(fragment).notifyItemChanged(position);
        fragment.filterSearch();
    }

    @Override
    public void singleClickListener(int position) {
        SingleFilterBottomSheetDialogFragment dialogFragment = SingleFilterBottomSheetDialogFragment.newInstance(MapSearchFragment.getFilterList(fragment).get(position), MapSearchFragment.isNight(fragment), (searchFilter -> {
            // The position captured when the sheet opened is reused when it returns, so set
            // replaces whatever entry sits there at callback time.
            MapSearchFragment.getFilterList(fragment).set(position, searchFilter);
            fragment.filterSearch();
        }));
        // The sheet is shown on the host activity's fragment manager, with the dialog class name
        // as its tag.
        dialogFragment.show((MapSearchFragment.getHostActivity(fragment)).getSupportFragmentManager(), SingleFilterBottomSheetDialogFragment.class.getName());
    }

    @Override
    public void multipleClickListener(int position) {
        MultipleFilterBottomSheetDialogFragment dialogFragment = MultipleFilterBottomSheetDialogFragment.newInstance(MapSearchFragment.getFilterList(fragment).get(position), MapSearchFragment.isNight(fragment), (searchFilter -> {
            MapSearchFragment.getFilterList(fragment).set(position, searchFilter);
            fragment.filterSearch();
        }));
        dialogFragment.show((MapSearchFragment.getHostActivity(fragment)).getSupportFragmentManager(), MultipleFilterBottomSheetDialogFragment.class.getName());
    }

    @Override
    public void removeAllFilterClickListener() {
        MapSearchFragment.invokeSearch(fragment, MapSearchFragment.getSearchbarView(fragment).getText(), null);
    }

    final MapSearchFragment fragment;
}
