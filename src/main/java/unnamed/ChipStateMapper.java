/*
 * Converts a filter spec into filter sections and reads sections back into lists of selections.
 * buildState turns the regular groups into chip, box, segmented or merged toggle sections, and
 * turns the extra groups into one trailing "more" section. applySelection re-marks a built state
 * from a list of (key, value) selections. selectedItems and changedItems read a state back into
 * such selections, and mergeItems joins the changed ones with outside selections the state doesn't
 * own. Toggle selections are keyed by the option key alone, while the other kinds pair a section
 * or sub-group key with an option key. The mapper has no instance fields, and applySelection
 * builds copies rather than changing the state it is given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;

public final class ChipStateMapper {

    /**
     * Single shared instance; the class keeps no per-instance data, so every caller can use this
     * one.
     */
    public static final ChipStateMapper INSTANCE = new ChipStateMapper();

    /**
     * Returns the empty state for a null spec. Otherwise the sections come from the regular groups
     * in spec order, followed by the "more" section only when at least one extra group has
     * options. str becomes that section's title and goes unused when there is none.
     */
    public final FilterState buildState(FilterSpec filterSpec, String str) {
        if (filterSpec == null) {
            return FilterState.Companion.empty();
        }
        FilterSection.MoreSection moreSection = buildMoreGroup(filterSpec.getMoreGroups(), str);
        return new FilterState(CollectionsKt.plus(parseGroups(filterSpec.getGroups()), Collections2.listOfNotNull(moreSection)));
    }

    // Marks every option whose (section key, option key) pair is among the given selections as selected.
    public final FilterState applySelection(FilterState filterState, List<FilterSelection> selections) {
        // Selections become (param key, param value) pairs in a set, so each option lookup below
        // is a membership test and duplicates collapse. Options not found in the set come out
        // unselected, so the result reflects only the given selections, not the state's earlier
        // marks.
        Set defaultSet = new LinkedHashSet();
        for (FilterSelection filterSelection : selections) {
            defaultSet.add(TuplesKt.to(filterSelection.getParam().getKey(), filterSelection.getParam().getValue()));
        }
        Iterable<FilterSection> sections = filterState.getSections();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sections, 10));
        for (FilterSection filterSection : sections) {
            if (filterSection instanceof FilterSection.SegmentedSection) {
                FilterSection.SegmentedSection segmentedSection = (FilterSection.SegmentedSection) filterSection;
                // A segmented section holds one selected key. The first option, in option order,
                // whose (section key, option key) pair was selected wins; with no match the
                // section falls back to its default key. Example: options a, b, c in section size,
                // with selections (size, b) and (size, c), gives b.
                Object obj;
                Iterator it = segmentedSection.getOptions().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (containsPair(defaultSet, segmentedSection.getKey(), ((SegmentOption) obj).getKey())) {
                        break;
                    }
                }
                SegmentOption segmentOption = (SegmentOption) obj;
                String selectedKey;
                if (segmentOption == null || (selectedKey = segmentOption.getKey()) == null) {
                    selectedKey = segmentedSection.getDefaultKey();
                }
                // The copy keeps key, title, options, default key and active flag, and replaces
                // only the selected key.
                arrayList.add(FilterSection.SegmentedSection.copy$default(segmentedSection, null, null, null, selectedKey, null, false, 55, null));
            } else if (filterSection instanceof FilterSection.BoxSection) {
                FilterSection.BoxSection boxSection = (FilterSection.BoxSection) filterSection;
                Iterable<BoxOption> items = boxSection.getOptions();
                ArrayList boxOptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (BoxOption boxOption : items) {
                    // Each box option is copied with only its selected flag replaced, by whether
                    // (section key, option key) was selected; key, label and icon stay.
                    boxOptions.add(BoxOption.copy$default(boxOption, null, null, null, containsPair(defaultSet, boxSection.getKey(), boxOption.getKey()), 7, null));
                }
                // Only the options list is swapped; the section's key, title, default key and
                // active flag carry over.
                arrayList.add(FilterSection.BoxSection.copy$default(boxSection, null, null, boxOptions, null, false, 27, null));
            } else if (filterSection instanceof FilterSection.ChipSection) {
                FilterSection.ChipSection chipSection = (FilterSection.ChipSection) filterSection;
                Iterable<ChipOption> items2 = chipSection.getOptions();
                ArrayList chipOptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(items2, 10));
                for (ChipOption chipOption : items2) {
                    chipOptions.add(ChipOption.copy$default(chipOption, null, null, containsPair(defaultSet, chipSection.getKey(), chipOption.getKey()), 3, null));
                }
                arrayList.add(FilterSection.ChipSection.copy$default(chipSection, null, null, chipOptions, null, false, 27, null));
            } else if (filterSection instanceof FilterSection.ToggleSection) {
                FilterSection.ToggleSection toggleSection = (FilterSection.ToggleSection) filterSection;
                Iterable<ChipOption> items3 = toggleSection.getOptions();
                ArrayList toggleOptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(items3, 10));
                for (ChipOption chipOption : items3) {
                    // Toggle options match on (option key, null), because a toggle selection names
                    // its option directly in the param key and carries no value; the section key
                    // plays no part here.
                    toggleOptions.add(ChipOption.copy$default(chipOption, null, null, containsPair(defaultSet, chipOption.getKey(), null), 3, null));
                }
                // Only the toggle option list is replaced; the section key and title stay.
                arrayList.add(FilterSection.ToggleSection.copy$default(toggleSection, null, null, toggleOptions, 3, null));
            } else if (filterSection instanceof FilterSection.MoreSection) {
                FilterSection.MoreSection moreSection = (FilterSection.MoreSection) filterSection;
                Iterable<SubGroup> items4 = moreSection.getSubGroups();
                ArrayList subGroups = new ArrayList(CollectionsKt.collectionSizeOrDefault(items4, 10));
                for (SubGroup subGroup : items4) {
                    Iterable<ChipOption> subOptions = subGroup.getOptions();
                    ArrayList chipOptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(subOptions, 10));
                    for (ChipOption chipOption : subOptions) {
                        // Sub-group options match on the sub-group's own key, not the "more"
                        // section key, so each extra group keeps its own namespace.
                        chipOptions.add(ChipOption.copy$default(chipOption, null, null, containsPair(defaultSet, subGroup.getKey(), chipOption.getKey()), 3, null));
                    }
                    // The sub-group's key, title, flag and default key carry over; only its
                    // options change.
                    subGroups.add(SubGroup.copy$default(subGroup, null, null, chipOptions, false, null, 27, null));
                }
                arrayList.add(FilterSection.MoreSection.copy$default(moreSection, null, null, subGroups, 3, null));
            } else {
                Stubs.noBranchMatched();
                return null;
            }
        }
        // Section order is preserved; only the state's section list is replaced.
        return filterState.copy(arrayList);
    }

    /**
     * Builds the full state with an empty title and reports whether any section came out. Groups
     * without options, and toggle groups without a non-blank label, add none.
     */
    public final boolean hasChips(FilterSpec filterSpec) {
        return !buildState(filterSpec, "").getSections().isEmpty();
    }

    /**
     * Flattens the state into selections in section order, then option order. A segmented section
     * always contributes exactly one entry, (section key, selected key), even when that equals the
     * default. Box and chip sections give one entry per selected option. Toggles give the option
     * key alone, with the value left to FilterSelection's default. Sub-groups use their own key.
     */
    public final List<FilterSelection> selectedItems(FilterState filterState) {
        Iterable<FilterSection> sections = filterState.getSections();
        ArrayList items = new ArrayList();

        for (FilterSection filterSection : sections) {
            Collection itemsCollection;
            if (filterSection instanceof FilterSection.SegmentedSection) {
                FilterSelection.Companion companion = FilterSelection.Companion;
                FilterSection.SegmentedSection segmentedSection = (FilterSection.SegmentedSection) filterSection;
                itemsCollection = CollectionUtilsKt.listOf(companion.of(segmentedSection.getKey(), segmentedSection.getSelectedKey()));
            } else if (filterSection instanceof FilterSection.BoxSection) {
                FilterSection.BoxSection boxSection = (FilterSection.BoxSection) filterSection;
                Iterable<BoxOption> items2 = boxSection.getOptions();
                ArrayList selectedItems = new ArrayList();
                for (BoxOption boxOption : items2) {
                    if (boxOption.isSelected()) {
                        selectedItems.add(boxOption);
                    }
                }
                ArrayList selectedItemsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                for (Object element : selectedItems) {
                    BoxOption boxOption = (BoxOption) element;
                    selectedItemsList.add(FilterSelection.Companion.of(boxSection.getKey(), boxOption.getKey()));
                }
                itemsCollection = selectedItemsList;
            } else if (filterSection instanceof FilterSection.ChipSection) {
                FilterSection.ChipSection chipSection = (FilterSection.ChipSection) filterSection;
                Iterable<ChipOption> items2 = chipSection.getOptions();
                ArrayList selectedItems = new ArrayList();
                for (ChipOption chipOption : items2) {
                    if (chipOption.isSelected()) {
                        selectedItems.add(chipOption);
                    }
                }
                ArrayList selectedItemsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                for (Object element : selectedItems) {
                    ChipOption chipOption = (ChipOption) element;
                    selectedItemsList.add(FilterSelection.Companion.of(chipSection.getKey(), chipOption.getKey()));
                }
                itemsCollection = selectedItemsList;
            } else if (filterSection instanceof FilterSection.ToggleSection) {
                FilterSection.ToggleSection toggleSection = (FilterSection.ToggleSection) filterSection;
                Iterable<ChipOption> items3 = toggleSection.getOptions();
                ArrayList selectedItems = new ArrayList();
                for (ChipOption chipOption : items3) {
                    if (chipOption.isSelected()) {
                        selectedItems.add(chipOption);
                    }
                }
                ArrayList selectedItemsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                for (Object element : selectedItems) {
                    ChipOption chipOption = (ChipOption) element;
                    selectedItemsList.add(FilterSelection.Companion.of$default(FilterSelection.Companion, chipOption.getKey(), null, 2, null));
                }
                itemsCollection = selectedItemsList;
            } else if (filterSection instanceof FilterSection.MoreSection) {
                FilterSection.MoreSection moreSection = (FilterSection.MoreSection) filterSection;
                Iterable<SubGroup> items4 = moreSection.getSubGroups();
                itemsCollection = new ArrayList();

                for (SubGroup subGroup : items4) {
                    Iterable<ChipOption> filteredItems = subGroup.getOptions();
                    ArrayList selectedItems = new ArrayList();
                    for (ChipOption chipOption : filteredItems) {
                        if (chipOption.isSelected()) {
                            selectedItems.add(chipOption);
                        }
                    }
                    Collection selectedMapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));

                    for (Object element : selectedItems) {
                        ChipOption chipOption = (ChipOption) element;
                        selectedMapped.add(FilterSelection.Companion.of(subGroup.getKey(), chipOption.getKey()));
                    }

                    // Sub-group results gather in one list, so the whole "more" section is
                    // appended to the result in one step, in sub-group order.
                    MutableCollectionUtils.addAll(itemsCollection, (Collection) selectedMapped);
                }
            } else {
                Stubs.noBranchMatched();
                return null;
            }

            MutableCollectionUtils.addAll(items, (Collection) itemsCollection);
        }
        return items;
    }

    // Like selectedItems, but skips selections that equal the section's default.
    public final List<FilterSelection> changedItems(FilterState filterState) {
        // Compares against the defaults by equality, so a section with a null default key reports
        // every selected option. Example: a box section with default all, and options all and
        // rooms both selected, yields only (section key, rooms).
        Iterable<FilterSection> sections = filterState.getSections();
        ArrayList items = new ArrayList();

        for (FilterSection filterSection : sections) {
            Collection itemsCollection;
            if (filterSection instanceof FilterSection.SegmentedSection) {
                FilterSection.SegmentedSection segmentedSection = (FilterSection.SegmentedSection) filterSection;
                // A segmented section is left out entirely while its selected key equals its
                // default.
                if (!Intrinsics.areEqual(segmentedSection.getSelectedKey(), segmentedSection.getDefaultKey())) {
                    itemsCollection = CollectionUtilsKt.listOf(FilterSelection.Companion.of(segmentedSection.getKey(), segmentedSection.getSelectedKey()));
                } else {
                    itemsCollection = CollectionsKt.emptyList();
                }
            } else if (filterSection instanceof FilterSection.BoxSection) {
                FilterSection.BoxSection boxSection = (FilterSection.BoxSection) filterSection;
                Iterable<BoxOption> items2 = boxSection.getOptions();
                ArrayList changedItems = new ArrayList();
                for (BoxOption boxOption : items2) {
                    if (boxOption.isSelected() && !Intrinsics.areEqual(boxOption.getKey(), boxSection.getDefaultKey())) {
                        changedItems.add(boxOption);
                    }
                }
                ArrayList changedItemsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(changedItems, 10));
                for (Object element : changedItems) {
                    BoxOption boxOption = (BoxOption) element;
                    changedItemsList.add(FilterSelection.Companion.of(boxSection.getKey(), boxOption.getKey()));
                }
                itemsCollection = changedItemsList;
            } else if (filterSection instanceof FilterSection.ChipSection) {
                FilterSection.ChipSection chipSection = (FilterSection.ChipSection) filterSection;
                Iterable<ChipOption> items2 = chipSection.getOptions();
                ArrayList changedItems = new ArrayList();
                for (ChipOption chipOption : items2) {
                    if (chipOption.isSelected() && !Intrinsics.areEqual(chipOption.getKey(), chipSection.getDefaultKey())) {
                        changedItems.add(chipOption);
                    }
                }
                ArrayList changedItemsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(changedItems, 10));
                for (Object element : changedItems) {
                    ChipOption chipOption = (ChipOption) element;
                    changedItemsList.add(FilterSelection.Companion.of(chipSection.getKey(), chipOption.getKey()));
                }
                itemsCollection = changedItemsList;
            } else if (filterSection instanceof FilterSection.ToggleSection) {
                FilterSection.ToggleSection toggleSection = (FilterSection.ToggleSection) filterSection;
                Iterable<ChipOption> items3 = toggleSection.getOptions();
                ArrayList changedItems = new ArrayList();
                // Toggles have no default to compare against, so every selected toggle counts as
                // changed, the same as in selectedItems.
                for (ChipOption chipOption : items3) {
                    if (chipOption.isSelected()) {
                        changedItems.add(chipOption);
                    }
                }
                ArrayList changedItemsList = new ArrayList(CollectionsKt.collectionSizeOrDefault(changedItems, 10));
                for (Object element : changedItems) {
                    ChipOption chipOption = (ChipOption) element;
                    changedItemsList.add(FilterSelection.Companion.of$default(FilterSelection.Companion, chipOption.getKey(), null, 2, null));
                }
                itemsCollection = changedItemsList;
            } else if (filterSection instanceof FilterSection.MoreSection) {
                FilterSection.MoreSection moreSection = (FilterSection.MoreSection) filterSection;
                Iterable<SubGroup> items4 = moreSection.getSubGroups();
                itemsCollection = new ArrayList();

                for (SubGroup subGroup : items4) {
                    Iterable<ChipOption> filteredItems = subGroup.getOptions();
                    ArrayList changedItems = new ArrayList();
                    for (ChipOption chipOption : filteredItems) {
                        // Each sub-group compares against its own default key, not against the
                        // section's.
                        if (chipOption.isSelected() && !Intrinsics.areEqual(chipOption.getKey(), subGroup.getDefaultKey())) {
                            changedItems.add(chipOption);
                        }
                    }
                    Collection changedMapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(changedItems, 10));

                    for (Object element : changedItems) {
                        ChipOption chipOption = (ChipOption) element;
                        changedMapped.add(FilterSelection.Companion.of(subGroup.getKey(), chipOption.getKey()));
                    }

                    MutableCollectionUtils.addAll(itemsCollection, (Collection) changedMapped);
                }
            } else {
                Stubs.noBranchMatched();
                return null;
            }

            MutableCollectionUtils.addAll(items, (Collection) itemsCollection);
        }
        return items;
    }

    // Changed items of the state, plus the given selections whose section key is not part of the state.
    public final List<FilterSelection> mergeItems(FilterState filterState, List<FilterSelection> list) {
        // Collects every key under which the state's own selections can appear: sub-group keys for
        // the "more" section, option keys for toggles, and the section key for the rest. The
        // "more" and "toggles:" section keys themselves are not useful here, since selections
        // produced from this state never carry them.
        Set keys = new LinkedHashSet();
        for (FilterSection filterSection : filterState.getSections()) {
            Collection sectionKeys;
            if (filterSection instanceof FilterSection.MoreSection) {
                Iterable<SubGroup> items = ((FilterSection.MoreSection) filterSection).getSubGroups();
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator<SubGroup> it = items.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().getKey());
                }
                sectionKeys = arrayList;
            } else if (filterSection instanceof FilterSection.ToggleSection) {
                Iterable<ChipOption> items2 = ((FilterSection.ToggleSection) filterSection).getOptions();
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(items2, 10));
                Iterator<ChipOption> it2 = items2.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(it2.next().getKey());
                }
                sectionKeys = arrayList2;
            } else {
                sectionKeys = CollectionUtilsKt.listOf(filterSection.getKey());
            }
            MutableCollectionUtils.addAll(keys, sectionKeys);
        }
        // Selections on state-owned keys are taken only from the state's changed items, so an
        // outside selection on such a key is dropped even when the state leaves that key at its
        // default. Example: a state with a price section and the list [(price, low), (sort, new)]
        // gives the changed price items, then (sort, new).
        Collection changed = changedItems(filterState);
        ArrayList keptItems = new ArrayList();
        for (FilterSelection filterSelection : list) {
            if (!keys.contains(filterSelection.getParam().getKey())) {
                keptItems.add(filterSelection);
            }
        }
        // Items from the state come first, then the kept outside items in their original order.
        return (List<FilterSelection>) CollectionsKt.plus(changed, keptItems);
    }

    /**
     * Walks the groups left to right. Each non-toggle group becomes its own section, or is dropped
     * when it has no options. Each run of consecutive toggle groups is handed to parseToggleGroup
     * as one sublist, and the index then jumps past the run.
     */
    public final List<FilterSection> parseGroups(List<FilterSpec.FilterGroup> items) {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (i < items.size()) {
            if (!items.get(i).isToggle()) {
                FilterSection filterSection = parseGroup(items.get(i));
                if (filterSection != null) {
                    arrayList.add(filterSection);
                }
                i++;
            } else {
                // Consecutive toggle groups are merged into a single toggle section.
                List<FilterSpec.FilterGroup> subList = items.subList(i, items.size());
                Iterator it = subList.iterator();
                // Counts toggles from i up to the first non-toggle. The group at i is a toggle, so
                // the count is at least one and the outer loop always advances. Reaching the end
                // without a non-toggle sets -1, meaning the run lasts to the end of the list.
                int indexOfFirst = 0;
                while (true) {
                    if (!it.hasNext()) {
                        indexOfFirst = -1;
                        break;
                    }
                    Object item = it.next();
                    if (!((FilterSpec.FilterGroup) item).isToggle()) {
                        break;
                    }
                    indexOfFirst++;
                }
                // Example: groups [t1, t2, c] at i = 0 give a count of 2, so i2 = 2 and t1, t2
                // form one section. Groups [c, t1] at i = 1 run off the end, giving -1, so i2 =
                // size = 2.
                int i2 = indexOfFirst == -1 ? items.size() : i + indexOfFirst;
                FilterSection.ToggleSection toggleSection = parseToggleGroup(items.subList(i, i2));
                if (toggleSection != null) {
                    arrayList.add(toggleSection);
                }
                i = i2;
            }
        }
        return arrayList;
    }

    /**
     * Each group with a non-blank toggle label becomes one option keyed by the group key, selected
     * when the group is active; groups with a blank label are skipped. Returns null when no option
     * is left, so parseGroups adds nothing for the run.
     */
    public final FilterSection.ToggleSection parseToggleGroup(List<FilterSpec.FilterGroup> items) {
        ArrayList arrayList = new ArrayList();
        for (FilterSpec.FilterGroup filterGroup : items) {
            String label = filterGroup.getToggleLabel();
            if (StringsKt.isBlank(label)) {
                label = null;
            }
            ChipOption toggleOption = label != null ? new ChipOption(filterGroup.getKey(), label, filterGroup.isActive()) : null;
            if (toggleOption != null) {
                arrayList.add(toggleOption);
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        // The section key comes from the first remaining option, e.g. first key wifi gives
        // toggles:wifi, and the title is empty.
        return new FilterSection.ToggleSection("toggles:" + ((ChipOption) arrayList.get(0)).getKey(), "", arrayList);
    }

    /**
     * Turns each extra group that has options into a sub-group of chip options, whatever the
     * group's type or toggle flag. Each option keeps its own selected flag from the spec, and the
     * sub-group keeps the group's default key; groups without options are skipped. Returns null
     * when none remain, otherwise one section keyed "more" and titled with str.
     */
    public final FilterSection.MoreSection buildMoreGroup(List<FilterSpec.FilterGroup> list, String str) {
        Iterable<FilterSpec.FilterGroup> iterable = list;
        ArrayList arrayList = new ArrayList();
        for (FilterSpec.FilterGroup filterGroup : iterable) {
            SubGroup subGroup = null;
            if (!filterGroup.getOptions().isEmpty()) {
                String key = filterGroup.getKey();
                String title = filterGroup.getTitle();
                Iterable<FilterSpec.FilterOption> filterOptions = filterGroup.getOptions();
                Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(filterOptions, 10));

                for (FilterSpec.FilterOption filterOption : filterOptions) {
                    ChipOption chipOption = new ChipOption(filterOption.getKey(), filterOption.getLabel(), filterOption.isSelected());
                    collection.add(chipOption);
                }

                subGroup = new SubGroup(key, title, (List<ChipOption>) collection, false, filterGroup.getDefaultKey());
            }

            if (subGroup != null) {
                arrayList.add(subGroup);
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return new FilterSection.MoreSection("more", str, arrayList);
    }

    /**
     * Converts a single non-toggle group by its type. A group without options yields null, which
     * also guarantees that the first() calls in the segmented case find an element.
     */
    public final FilterSection parseGroup(FilterSpec.FilterGroup group) {
        if (group.getOptions().isEmpty()) {
            return null;
        }
        switch (group.getType()) {
            // Chip and box options carry their own selected flags from the spec.
            case CHIPS: {
                String key = group.getKey();
                String title = group.getTitle();
                Iterable<FilterSpec.FilterOption> filterOptions = group.getOptions();
                ArrayList<ChipOption> chips = new ArrayList(CollectionsKt.collectionSizeOrDefault(filterOptions, 10));
                for (FilterSpec.FilterOption filterOption : filterOptions) {
                    ChipOption chip = new ChipOption(filterOption.getKey(), filterOption.getLabel(), filterOption.isSelected());
                    chips.add(chip);
                }

                return new FilterSection.ChipSection(key, title, (List<ChipOption>) chips, group.getDefaultKey(), group.isActive());
            }
            case BOX: {
                String key = group.getKey();
                String title = group.getTitle();
                Iterable<FilterSpec.FilterOption> filterOptions = group.getOptions();
                ArrayList<BoxOption> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filterOptions, 10));
                for (FilterSpec.FilterOption filterOption : filterOptions) {
                    BoxOption boxOption = new BoxOption(filterOption.getKey(), filterOption.getLabel(), filterOption.getIcon(), filterOption.isSelected());
                    options.add(boxOption);
                }
                return new FilterSection.BoxSection(key, title, options, group.getDefaultKey(), group.isActive());
            }
            case SEGMENTED: {
                String key = group.getKey();
                String title = group.getTitle();
                Iterable<FilterSpec.FilterOption> filterOptions = group.getOptions();
                ArrayList<SegmentOption> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filterOptions, 10));
                for (FilterSpec.FilterOption filterOption : filterOptions) {
                    // Segment options hold no selected flag; the selection lives on the section as
                    // a single key.
                    SegmentOption segmentOption = new SegmentOption(filterOption.getKey(), filterOption.getLabel(), filterOption.getIcon());
                    options.add(segmentOption);
                }
                Iterable<FilterSpec.FilterOption> iterable = group.getOptions();
                // Takes the first option marked selected; if several are marked, the later ones
                // are ignored.
                Iterator<FilterSpec.FilterOption> it = iterable.iterator();
                FilterSpec.FilterOption next;
                while (true) {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                    if (next.isSelected()) {
                        break;
                    }
                }
                // Selected option, else the group's default, else the first option.
                String selectedKey;
                if (next == null || (selectedKey = next.getKey()) == null) {
                    selectedKey = group.getDefaultKey();
                    if (selectedKey == null) {
                        selectedKey = CollectionsKt.first(group.getOptions()).getKey();
                    }
                }
                // The default key also falls back to the first option. Example: options a, b, c,
                // none selected and no default, give selected a and default a, so changedItems
                // reports nothing for this section.
                String defaultKey = group.getDefaultKey();
                return new FilterSection.SegmentedSection(key, title, options, selectedKey, defaultKey == null ? CollectionsKt.first(group.getOptions()).getKey() : defaultKey, group.isActive());
            }
        }
        Stubs.noBranchMatched();
        return null;
    }

    /**
     * Membership test on (str, str2) pairs. Pair compares by value, so a newly built pair matches
     * a stored one with equal strings; a null second element works too, which the toggle lookup
     * relies on.
     */
    public static final boolean containsPair(Set<Pair<String, String>> set, String str, String str2) {
        return set.contains(TuplesKt.to(str, str2));
    }
}
