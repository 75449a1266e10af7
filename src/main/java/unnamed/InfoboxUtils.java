/*
 * Reshapes infobox panel sections for display. refreshItems walks every section and replaces its
 * group list with the output of filterItems, which picks a layout for each group from its type
 * string. toVerticalItem rebuilds a featured-tag group with titled tag items. Any exception during
 * the refresh is printed and swallowed, so sections already updated stay updated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.belrotro.infobox.model.responses.item.TagsItemResponse;

public class InfoboxUtils {

    public static void refreshItems(InfoBoxContent contentData) {
        try {
            if (contentData.getPanelData().getSections() != null) {
                for (InfoSection section : contentData.getPanelData().getSections()){
                    if (section != null && section.getItems() != null) {
                        // The filtered list replaces the original, so groups that filterItems
                        // drops are gone from the section afterwards.
                        section.setItems(filterItems(section.getItems()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SectionGroup toVerticalItem(SectionGroup sectionGroup) {
        // The rebuilt group has an empty id, "vertical" layout and "light" style; its items come
        // from TagsItemResponse.withTitles applied to the old items and the old id.
        return new SectionGroup("", sectionGroup.getTitle(), sectionGroup.getSubtitle()
                , "vertical", "light", TagsItemResponse
                .withTitles(sectionGroup.getItems(), sectionGroup.getId()));
    }

    public static List<SectionGroup> filterItems(List<SectionGroup> items) {
        // Output keeps input order. Null groups and groups with a null type are dropped, and an
        // "actions" group becomes two groups, so the result can be longer or shorter than the
        // input. For example, [photo, null, actions] gives [grid photo, horizontal links, vertical
        // specials].
        List<SectionGroup> listTemp = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            SectionGroup item = items.get(i);
            if (item != null && item.getType() != null) {

                // Type matching is exact and case-sensitive; any type not listed reaches the final
                // else and is kept unchanged.
                if (item.getType().equals("photo")) {
                    listTemp.add(new SectionGroup(item.getId(), item.getTitle(),
                            item.getSubtitle(), "grid", item.getStyle(), item.getItems()));

                } else if (item.getType().equals("general")) {
                    listTemp.add(new SectionGroup(item.getId(), item.getTitle(),
                            item.getSubtitle(), "vertical", item.getStyle(), item.getItems()));

                } else if (item.getType().equals("actions")) {
                    // Link actions go into a horizontal list, special actions into a vertical one
                    List<ActionItem> actionItems = new ArrayList<>();
                    List<ActionItem> specialActionItems = new ArrayList<>();

                    if (item.getItems() != null) {
                        for (ActionItem actionItem : item.getItems()) {
                            // Action items that are neither LinkActionItem nor
                            // SpecialActionItemResponse are discarded.
                            if (actionItem instanceof LinkActionItem) {
                                actionItems.add(actionItem);
                            } else if (actionItem instanceof SpecialActionItemResponse) {
                                specialActionItems.add(actionItem);
                            }
                        }
                    }

                    listTemp.add(new SectionGroup(item.getId(), item.getTitle(),
                            item.getSubtitle(), "horizontal", item.getStyle(), actionItems));

                    // This second group is added even when specialActionItems is empty, and it
                    // always has an empty id.
                    listTemp.add(new SectionGroup("", item.getTitle(),
                            item.getSubtitle(), "vertical", "light", specialActionItems));

                } else if (item.getType().equals("FEATURED_TAG")) {
                    listTemp.add(toVerticalItem(item));
                } else {
                    listTemp.add(item);
                }
            }
        }
        return listTemp;
    }
}
