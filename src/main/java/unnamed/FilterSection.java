/*
 * Models the sections of a filter card as final classes with final fields behind one interface:
 * tag chips, independent toggles, a segmented type selector, menu-type rows and grouped
 * categories. Callers read any section through getKey, isEmpty and selectedCount without knowing
 * its kind. A changed section comes from copy or copy$default, never from a mutated field. Tags
 * and menu-type sections pass their selected keys, default key and server flag to
 * SelectionResolver.resolve. The type selector counts as at most one, toggles count each selected
 * chip, and grouped categories sum their categories' counts. Each class's equals and hashCode
 * cover all of its fields, so two sections with equal contents compare equal and hash alike.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

// ── Tagged‑union for card sections ─────────

public interface FilterSection {

    /**
     * Each implementation returns its key field unchanged.
     */
    String getKey();
    /**
     * Each kind decides emptiness from its own list, not from what is selected.
     */
    boolean isEmpty();
    /**
     * Each kind computes the number of active choices its own way, so the result can be more than
     * one.
     */
    int selectedCount();

    /**
     * Chip section whose count comes from the selected tag keys taken together with defaultKey and
     * serverSelected.
     */
    final class TagsSection implements FilterSection {
        public final String key;
        public final String title;
        public final List<ChipOption> tags;
        /**
         * Can be null: equals compares it null-safely and hashCode adds 0 for it.
         */
        public final String defaultKey;
        public final boolean serverSelected;

        public TagsSection(String key, String title, List<ChipOption> tags, String defaultKey, boolean serverSelected) {
            this.key = key;
            this.title = title;
            this.tags = tags;
            this.defaultKey = defaultKey;
            this.serverSelected = serverSelected;
        }

        // Copies the section, keeping the current value of every argument whose bit is set in mask.
        public static TagsSection copy$default(TagsSection section, String key, String title, List tags,
                String defaultKey, boolean serverSelected, int mask, Object marker) {
            // Bit 1 is key, 2 is title, 4 is tags, 8 is defaultKey and 0x10 is serverSelected. For
            // example, mask 3 keeps the current key and title and takes the passed tags,
            // defaultKey and serverSelected.
            return section.copy((mask & 1) != 0 ? section.key : key, (mask & 2) != 0 ? section.title : title,
                    (mask & 4) != 0 ? section.tags : tags, (mask & 8) != 0 ? section.defaultKey : defaultKey,
                    (mask & 0x10) != 0 ? section.serverSelected : serverSelected);
        }

        @Override
        public int selectedCount() {
            // Streams the tags, keeps those whose getSelected is true and collects their keys in
            // list order. SelectionResolver.resolve then turns that list, defaultKey and
            // serverSelected into the count.
            return SelectionResolver.resolve(tags.stream().filter(ChipOption::getSelected).map(ChipOption::getKey).toList(), defaultKey, serverSelected);
        }

        /**
         * Builds a new instance and leaves this one as it was, since every field is final.
         */
        public final TagsSection copy(String key, String title, List<ChipOption> tags, String defaultKey, boolean serverSelected) {
            return new TagsSection(key, title, tags, defaultKey, serverSelected);
        }

        public final String getDefaultKey() {
            return defaultKey;
        }

        public final List<ChipOption> getTags() {
            return tags;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TagsSection)) {
                return false;
            }
            TagsSection section = (TagsSection) other;
            // Intrinsics.areEqual compares null-safely. Fields are checked in declaration order
            // and the first mismatch returns false.
            if (!Intrinsics.areEqual(key, section.key)) {
                return false;
            }
            if (!Intrinsics.areEqual(title, section.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(tags, section.tags)) {
                return false;
            }
            if (!Intrinsics.areEqual(defaultKey, section.defaultKey)) {
                return false;
            }
            return serverSelected == section.serverSelected;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public int hashCode() {
            // Folds the fields with multiplier 31 in declaration order. key, title and tags are
            // dereferenced here, so they must be non-null; a null defaultKey adds 0.
            int result = ((key.hashCode() * 31 + title.hashCode()) * 31 + tags.hashCode()) * 31;
            return (result + (defaultKey == null ? 0 : defaultKey.hashCode())) * 31 + Boolean.hashCode(serverSelected);
        }

        @Override
        public boolean isEmpty() {
            // Empty only when there are no tags at all; a list where no tag is selected still
            // counts as not empty.
            return tags.isEmpty();
        }

        @Override
        public String toString() {
            // The label printed is "Tags", not the class name.
            return "Tags(key=" + key + ", title=" + title + ", tags=" + tags + ", defaultKey=" + defaultKey
                    + ", serverSelected=" + serverSelected + ")";
        }
    }


    /**
     * A section showing independent toggle chips.
     */
    final class TogglesSection implements FilterSection {
        public final String key;
        public final String title;
        public final List<ChipOption> toggles;

        /**
         * Unlike the other chip sections it has no default key or server flag, so its count
         * depends only on the toggles.
         */
        public TogglesSection(String key, String title, List<ChipOption> toggles) {
            this.key = key;
            this.title = title;
            this.toggles = toggles;
        }

        // Copies the section, keeping the current value of every argument whose bit is set in mask.
        public static TogglesSection copy$default(TogglesSection section, String key, String title, List toggles,
                int mask, Object marker) {
            return section.copy((mask & 1) != 0 ? section.key : key, (mask & 2) != 0 ? section.title : title,
                    (mask & 4) != 0 ? section.toggles : toggles);
        }

        @Override
        public boolean isEmpty() {
            // True only when the toggle list has no entries.
            return toggles.isEmpty();
        }

        @Override
        public int selectedCount() {
            // Running count of selected toggles, starting at 0 for an empty list.
            int count = 0;
            for (ChipOption toggle : toggles) {
                // Because of &&, ++count runs only for selected toggles. A count that wraps below
                // zero past Integer.MAX_VALUE goes to CollectionErrors.throwCountOverflow.
                // Example: selections true, false, true give 2.
                if (toggle.getSelected() && ++count < 0) {
                    CollectionErrors.throwCountOverflow();
                }
            }
            return count;
        }

        public final TogglesSection copy(String key, String title, List<ChipOption> toggles) {
            return new TogglesSection(key, title, toggles);
        }

        public final List<ChipOption> getToggles() {
            return toggles;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TogglesSection)) {
                return false;
            }
            TogglesSection section = (TogglesSection) other;
            if (!Intrinsics.areEqual(key, section.key)) {
                return false;
            }
            if (!Intrinsics.areEqual(title, section.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(toggles, section.toggles)) {
                return false;
            }
            return true;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public int hashCode() {
            // key, title and toggles are all dereferenced, so each must be non-null for hashing.
            return (key.hashCode() * 31 + title.hashCode()) * 31 + toggles.hashCode();
        }

        @Override
        public String toString() {
            return "Toggles(key=" + key + ", title=" + title + ", toggles=" + toggles + ")";
        }
    }

    /**
     * Single-choice segmented section: selectedKey is the chosen segment and defaultKey is the
     * choice that counts as unchanged.
     */
    final class TypeSelectorSection implements FilterSection {
        public final String key;
        public final String title;
        public final List<SegmentUiModel> segments;
        public final String selectedKey;
        public final String defaultKey;
        public final boolean serverSelected;

        public TypeSelectorSection(String key, String title, List<SegmentUiModel> segments, String selectedKey,
                String defaultKey, boolean serverSelected) {
            this.key = key;
            this.title = title;
            this.segments = segments;
            this.selectedKey = selectedKey;
            this.defaultKey = defaultKey;
            this.serverSelected = serverSelected;
        }

        // Copies the section, keeping the current value of every argument whose bit is set in mask.
        public static TypeSelectorSection copy$default(TypeSelectorSection section, String key, String title,
                List segments, String selectedKey, String defaultKey, boolean serverSelected, int mask,
                Object marker) {
            return section.copy((mask & 1) != 0 ? section.key : key, (mask & 2) != 0 ? section.title : title,
                    (mask & 4) != 0 ? section.segments : segments,
                    (mask & 8) != 0 ? section.selectedKey : selectedKey,
                    (mask & 0x10) != 0 ? section.defaultKey : defaultKey,
                    (mask & 0x20) != 0 ? section.serverSelected : serverSelected);
        }

        @Override
        public boolean isEmpty() {
            return segments.isEmpty();
        }

        @Override
        public int selectedCount() {
            // Gives 1 when the selection differs from the default or the server flag is set, and 0
            // otherwise. Example: selectedKey "list" with defaultKey "list" and serverSelected
            // false gives 0; setting serverSelected to true gives 1 even though nothing changed.
            return isModified() || serverSelected ? 1 : 0;
        }

        public final TypeSelectorSection copy(String key, String title, List<SegmentUiModel> segments,
                String selectedKey, String defaultKey, boolean serverSelected) {
            return new TypeSelectorSection(key, title, segments, selectedKey, defaultKey, serverSelected);
        }

        public final String getDefaultKey() {
            return defaultKey;
        }

        public final List<SegmentUiModel> getSegments() {
            return segments;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TypeSelectorSection)) {
                return false;
            }
            TypeSelectorSection section = (TypeSelectorSection) other;
            if (!Intrinsics.areEqual(key, section.key)) {
                return false;
            }
            if (!Intrinsics.areEqual(title, section.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(segments, section.segments)) {
                return false;
            }
            if (!Intrinsics.areEqual(selectedKey, section.selectedKey)) {
                return false;
            }
            if (!Intrinsics.areEqual(defaultKey, section.defaultKey)) {
                return false;
            }
            return serverSelected == section.serverSelected;
        }

        public final String getSelectedKey() {
            return selectedKey;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String getKey() {
            return key;
        }

        public final boolean isModified() {
            // The comparison is null-safe, so two null keys count as unmodified.
            return !Intrinsics.areEqual(selectedKey, defaultKey);
        }

        @Override
        public int hashCode() {
            // This hash dereferences selectedKey and defaultKey as well as key, title and
            // segments, so all five must be non-null here even though isModified tolerates nulls.
            return ((((key.hashCode() * 31 + title.hashCode()) * 31 + segments.hashCode()) * 31
                    + selectedKey.hashCode()) * 31 + defaultKey.hashCode()) * 31 + Boolean.hashCode(serverSelected);
        }

        @Override
        public String toString() {
            // The label printed is "Segmented", not the class name.
            return "Segmented(key=" + key + ", title=" + title + ", segments=" + segments + ", selectedKey="
                    + selectedKey + ", defaultKey=" + defaultKey + ", serverSelected=" + serverSelected + ")";
        }
    }

    /**
     * A section containing menu‑type rows.
     */
    final class MenuTypesSection implements FilterSection {
        public final String key;
        public final String title;
        public final List<MenuTypeUiModel> items;
        /**
         * Can be null: equals compares it null-safely and hashCode adds 0 for it.
         */
        public final String defaultKey;
        public final boolean serverSelected;

        public MenuTypesSection(String key, String title, List<MenuTypeUiModel> items, String defaultKey,
                boolean serverSelected) {
            this.key = key;
            this.title = title;
            this.items = items;
            this.defaultKey = defaultKey;
            this.serverSelected = serverSelected;
        }

        // Copies the section, keeping the current value of every argument whose bit is set in mask.
        public static MenuTypesSection copy$default(MenuTypesSection section, String key, String title, List items,
                String defaultKey, boolean serverSelected, int mask, Object marker) {
            return section.copy((mask & 1) != 0 ? section.key : key, (mask & 2) != 0 ? section.title : title,
                    (mask & 4) != 0 ? section.items : items, (mask & 8) != 0 ? section.defaultKey : defaultKey,
                    (mask & 0x10) != 0 ? section.serverSelected : serverSelected);
        }

        @Override
        public boolean isEmpty() {
            // True only when there are no rows, whatever their selection.
            return items.isEmpty();
        }

        @Override
        public int selectedCount() {
            // Collects the keys of rows whose isSelected is true, in list order, and lets
            // SelectionResolver.resolve combine them with defaultKey and serverSelected, the same
            // way as the tag section.
            return SelectionResolver.resolve(items.stream().filter(MenuTypeUiModel::isSelected).map(MenuTypeUiModel::getKey).toList(), defaultKey, serverSelected);
        }

        public final MenuTypesSection copy(String key, String title, List<MenuTypeUiModel> items, String defaultKey,
                boolean serverSelected) {
            return new MenuTypesSection(key, title, items, defaultKey, serverSelected);
        }

        public final String getDefaultKey() {
            return defaultKey;
        }

        public final List<MenuTypeUiModel> getItems() {
            return items;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MenuTypesSection)) {
                return false;
            }
            MenuTypesSection section = (MenuTypesSection) other;
            if (!Intrinsics.areEqual(key, section.key)) {
                return false;
            }
            if (!Intrinsics.areEqual(title, section.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(items, section.items)) {
                return false;
            }
            if (!Intrinsics.areEqual(defaultKey, section.defaultKey)) {
                return false;
            }
            return serverSelected == section.serverSelected;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public int hashCode() {
            int result = ((key.hashCode() * 31 + title.hashCode()) * 31 + items.hashCode()) * 31;
            // Same folding as the tag section: key, title and items must be non-null, and a null
            // defaultKey adds 0.
            return (result + (defaultKey == null ? 0 : defaultKey.hashCode())) * 31 + Boolean.hashCode(serverSelected);
        }

        @Override
        public String toString() {
            // The label printed is "MenuTypes".
            return "MenuTypes(key=" + key + ", title=" + title + ", items=" + items + ", defaultKey=" + defaultKey
                    + ", serverSelected=" + serverSelected + ")";
        }
    }

    /**
     * A section with multiple category sub‑groups.
     */
    final class MoreFiltersSection implements FilterSection {
        public final String key;
        public final String title;
        /**
         * Each category supplies its own items and selectedCount; this section only combines them.
         */
        public final List<FilterCategory> categories;

        public MoreFiltersSection(String key, String title, List<FilterCategory> categories) {
            this.key = key;
            this.title = title;
            this.categories = categories;
        }

        // Copies the section, keeping the current value of every argument whose bit is set in mask.
        public static MoreFiltersSection copy$default(MoreFiltersSection section, String key, String title,
                List categories, int mask, Object marker) {
            return section.copy((mask & 1) != 0 ? section.key : key, (mask & 2) != 0 ? section.title : title,
                    (mask & 4) != 0 ? section.categories : categories);
        }

        @Override
        public boolean isEmpty() {
            // allMatch is true for an empty category list and also when every category has an
            // empty items list. Example: two categories with 0 and 3 items give false.
            return categories.stream().allMatch(c -> c.getItems().isEmpty());
        }

        @Override
        public int selectedCount() {
            // Adds up each category's own count; an empty category list gives 0.
            return categories.stream().mapToInt(FilterCategory::selectedCount).sum();
        }

        public final MoreFiltersSection copy(String key, String title, List<FilterCategory> categories) {
            return new MoreFiltersSection(key, title, categories);
        }

        public final List<FilterCategory> getCategories() {
            return categories;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MoreFiltersSection)) {
                return false;
            }
            MoreFiltersSection section = (MoreFiltersSection) other;
            if (!Intrinsics.areEqual(key, section.key)) {
                return false;
            }
            if (!Intrinsics.areEqual(title, section.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(categories, section.categories)) {
                return false;
            }
            return true;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public int hashCode() {
            return (key.hashCode() * 31 + title.hashCode()) * 31 + categories.hashCode();
        }

        @Override
        public String toString() {
            // The label printed is "MoreFilters".
            return "MoreFilters(key=" + key + ", title=" + title + ", categories=" + categories + ")";
        }
    }
}
