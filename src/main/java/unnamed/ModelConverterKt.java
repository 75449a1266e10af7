/*
 * Converts search response objects into suggestion and chip-group models. convertResult turns a
 * SearchResultResponse into a PlaybackItem, converting its suggestions with convertSuggestions and
 * each group with convertGroup. convertGroup reuses convertSuggestions for its chips. Along the
 * way strings are trimmed, null or incomplete entries are dropped, repeated actions are removed
 * and a non-positive limit becomes null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ModelConverterKt {
    public static final List<Suggestion> convertSuggestions(List<SuggestionResponse> list) {
        // A null list is treated as empty, so the result is an empty list rather than null.
        Iterable iterable = (Iterable) (list == null ? CollectionHelpers.emptyList() : list);
        ArrayList arrayList = new ArrayList<>();
        // Null elements and those that convertSuggestion rejects are skipped.
        for (SuggestionResponse suggestionResponse : (Iterable<SuggestionResponse>) iterable) {
            Suggestion suggestion;
            if (suggestionResponse != null) {
                suggestion = convertSuggestion(suggestionResponse);
            } else {
                suggestion = null;
            }
            if (suggestion != null) {
                arrayList.add(suggestion);
            }
        }
        // Keep only the first suggestion for each action.
        HashSet hashSet = new HashSet<>();
        ArrayList arrayList2 = new ArrayList<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // HashSet.add returns false for an action already seen; e.g. actions a, b, a keep the
            // first a and b.
            if (hashSet.add(((Suggestion) next).getAction())) {
                arrayList2.add(next);
            }
        }
        return arrayList2;
    }

    /**
     * Returns null when the trimmed title is empty or no chip survives conversion, and
     * convertResult then leaves the group out.
     */
    public static final ChipCategoryPref convertGroup(ChipCategoryResponse chipCategoryResponse) {
        String groupTitle = chipCategoryResponse.getGroupTitle();
        String title;
        if (groupTitle != null) {
            title = StringHelpers.trim(groupTitle).toString();
        } else {
            title = null;
        }
        if (title == null) {
            title = "";
        }
        List<Suggestion> chips = convertSuggestions(chipCategoryResponse.getChips());
        // E.g. a group title of "  " trims to empty and the group is rejected.
        if (title.length() == 0 || chips.isEmpty()) {
            return null;
        }
        return new ChipCategoryPref(title, chips);
    }

    /**
     * Title, subtitle and action are trimmed, with null treated as empty, and any empty one
     * rejects the suggestion. The icon may be missing or empty and defaults to "". E.g. title "
     * Cafe ", subtitle "Near", action " " gives null because the action trims to empty.
     */
    public static final Suggestion convertSuggestion(SuggestionResponse suggestionResponse) {
        String rawTitle = suggestionResponse.getTitle();
        String title;
        if (rawTitle != null) {
            title = StringHelpers.trim(rawTitle).toString();
        } else {
            title = null;
        }
        if (title == null) {
            title = "";
        }
        String rawSubtitle = suggestionResponse.getSubtitle();
        String subtitle;
        if (rawSubtitle != null) {
            subtitle = StringHelpers.trim(rawSubtitle).toString();
        } else {
            subtitle = null;
        }
        if (subtitle == null) {
            subtitle = "";
        }
        String rawAction = suggestionResponse.getAction();
        String actionName;
        if (rawAction != null) {
            actionName = StringHelpers.trim(rawAction).toString();
        } else {
            actionName = null;
        }
        if (actionName == null) {
            actionName = "";
        }
        if (title.length() == 0 || subtitle.length() == 0 || actionName.length() == 0) {
            return null;
        }
        String icon = suggestionResponse.getIcon();
        String trimmedIcon = icon != null ? StringHelpers.trim(icon).toString() : null;
        return new Suggestion(title, subtitle, trimmedIcon != null ? trimmedIcon : "", actionName);
    }

    public static final PlaybackItem convertResult(SearchResultResponse searchResultResponse) {
        List<SuggestionResponse> suggestionResponses = searchResultResponse.getSuggestions();
        // Returns null only when both lists are null; if one is present, the other is treated as
        // empty.
        if (suggestionResponses == null && searchResultResponse.getGroups() == null) {
            return null;
        }
        List<Suggestion> suggestions = convertSuggestions(searchResultResponse.getSuggestions());
        List<ChipCategoryResponse> groups = searchResultResponse.getGroups();
        Iterable iterable = (Iterable) (groups == null ? CollectionHelpers.emptyList() : groups);
        ArrayList<ChipCategoryPref> arrayList = new ArrayList<>();
        for (ChipCategoryResponse chipCategoryResponse : (Iterable<ChipCategoryResponse>) iterable) {
            ChipCategoryPref chipCategoryPref;
            if (chipCategoryResponse != null) {
                chipCategoryPref = convertGroup(chipCategoryResponse);
            } else {
                chipCategoryPref = null;
            }
            if (chipCategoryPref != null) {
                arrayList.add(chipCategoryPref);
            }
        }
        Integer limit = searchResultResponse.getLimit();
        // The limit is kept only when positive: 5 stays 5, while 0 or -1 becomes null.
        return new PlaybackItem(suggestions, arrayList, (limit != null && limit.intValue() > 0) ? limit : null);
    }
}
