/*
 * Turns a list of chip actions into view items using the current theme value and shows them in the
 * row view. It keeps a map from item id to action so a click can be routed back to the right
 * listener callback. setChips rebuilds both the item list and the map, and refresh repeats that
 * with the stored chips so a changed theme is picked up.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.zenvevex.belrotro.searchModule.ui.chips.ChipsRowView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.flow.StateFlow;

public final class ChipsPresenter {
    public final ChipsRowView view;
    public final SearchListener actions;
    public final StateFlow<SkinInfo> themeState;
    public List<? extends ChipAction> chips;
    public Map<String, ? extends ChipAction> chipsById;

    public ChipsPresenter(
            ChipsRowView view,
            ChipsSurface surface,
            SearchListener actions,
            StateFlow<? extends SkinInfo> themeState) {
        this.view = view;
        this.actions = actions;
        this.themeState = (StateFlow<SkinInfo>) themeState;
        // Starts empty, so clicks before the first setChips find nothing in chipsById and are
        // ignored.
        List<? extends ChipAction> emptyList = EmptyCollections.emptyList();
        this.chips = emptyList;
        this.chipsById = EmptyMaps.emptyMap();
        view.setSurface(surface);
        view.setOnItemClickListener(chip -> onChipClicked(this, chip));
    }

    public static void onChipClicked(ChipsPresenter presenter, ChipItem item) {
        // Looks up the clicked id in the map; ids not present are ignored.
        ChipAction action = presenter.chipsById.get(item.getId());
        if (action != null) {
            presenter.handleChipAction(action);
        }
    }

    public final void handleChipAction(ChipAction chip) {
        if (chip instanceof ChipAction.Note) {
            NoteItem series = ((ChipAction.Note) chip).getItem();
            // A Note or Place chip whose item is null goes to the matching "unavailable" callback
            // instead of the "selected" callback.
            if (series != null) {
                this.actions.onNoteSelected(series);
                return;
            } else {
                this.actions.onNoteUnavailable();
                return;
            }
        }
        if (chip instanceof ChipAction.Place) {
            NoteItem note = ((ChipAction.Place) chip).getItem();
            if (note != null) {
                this.actions.onPlaceSelected(note);
                return;
            } else {
                this.actions.onPlaceUnavailable();
                return;
            }
        }
        if (chip instanceof ChipAction.Category) {
            this.actions.onCategorySelected(((ChipAction.Category) chip).getValue());
        } else if (Intrinsics.areEqual(chip, ChipAction.Clear.INSTANCE)) {
            this.actions.onClearSelected();
        } else {
            // Any other ChipAction subtype reaches Stubs.fail, so each new subtype needs its own
            // branch above.
            Stubs.fail();
        }
    }

    public final void refresh() {
        setChips(this.chips);
    }

    public final void setNightMode(boolean enabled) {
        this.view.setNight(enabled);
    }

    public final void setChips(List<? extends ChipAction> chips) {
        this.chips = chips;
        SkinInfo value = this.themeState.getValue();
        // Sized from the chips' count when it is a Collection, otherwise from a default of 10.
        List<ChipItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chips, 10));
        for (ChipAction chipAction : chips) {
            arrayList.add(ChipMapper.map(chipAction, value));
        }
        Iterable<Pair<ChipAction, ChipItem>> pairs = CollectionsKt.zip(chips, arrayList);
        // Map capacity is computed from the number of pairs and raised to at least 16.
        int capacity = RangesKt.coerceAtLeast(MapCapacity.computeCapacity(CollectionsKt.collectionSizeOrDefault(pairs, 10)), 16);
        Map linkedHashMap = new LinkedHashMap(capacity);
        for (Pair pair : pairs) {
            ChipAction chip = (ChipAction) pair.component1();
            Pair entry = PairUtils.of(((ChipItem) pair.component2()).getId(), chip);
            // If two items share an id, the later chip overwrites the earlier one in the map, but
            // both items are still shown.
            linkedHashMap.put(entry.getFirst(), entry.getSecond());
        }
        // The map is replaced before the view receives its items, so clicks on the new items
        // resolve against the matching actions.
        this.chipsById = linkedHashMap;
        this.view.setItems(arrayList);
    }
}
