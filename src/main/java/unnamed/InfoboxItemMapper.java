/*
 * Turns a tags response into a TagContainer, or null when there is nothing to show. It rejects a
 * missing response or blank title, keeps only tags with a non-blank name, and fills in defaults
 * for the container type and the show-more count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import org.belrotro.infobox.model.responses.item.TagsItemResponse;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class InfoboxItemMapper {
    public static final TagContainer mapItem(TagsItemResponse response) {
        if (response == null) {
            return null;
        }
        String title = response.getTitle();
        // A null or blank title yields null before any tag is examined.
        if (title == null || StringsKt.isBlank(title)) {
            return null;
        }
        List<InfoboxEntry> tags = response.getTags();
        List<InfoboxEntry> infoboxEntries = (tags == null) ? CollectionsKt.emptyList() : tags;
        ArrayList<TagItem> tagList = new ArrayList<>();

        for (InfoboxEntry item : infoboxEntries) {
            String name = item.getName();
            // Blank names count as missing, so those entries are skipped below.
            if (name != null && StringsKt.isBlank(name)) {
                name = null;
            }
            if (name != null) {
                TagReview review = item.getReview();
                String description;
                if (review == null || (description = review.getDescription()) == null || StringsKt.isBlank(description)) {
                    description = null;
                }
                // Only a status equal to REJECTED, ignoring case, marks a tag unapproved; a
                // missing review or status counts as approved.
                boolean approved = !StringComparisons.equals("REJECTED", review != null ? review.getStatus() : null, true);
                tagList.add(new TagItem(name, description, approved));
            }
        }

        // With no named tags the whole container is dropped, even when the title is set.
        if (tagList.isEmpty()) {
            return null;
        }

        long id = response.getId();
        String type = response.getType();
        String containerType = type == null ? "TAG_CONTAINER" : type;
        String title1 = response.getTitle();
        String icon = response.getIcon();
        ShowMoreTag tagShowMore = response.getTagShowMore();
        String action = tagShowMore != null ? tagShowMore.getAction() : null;
        String url = response.getUrl();
        ShowMoreTag tagShowMore1 = response.getTagShowMore();
        String label;
        if (tagShowMore1 == null || (label = tagShowMore1.getTitle()) == null || StringsKt.isBlank(label)) {
            label = null;
        }

        // A null or non-positive count becomes 4, so 0 gives 4 while 7 stays 7.
        Integer showMoreCount = response.getShowMoreCount();

        return new TagContainer(
                id,
                containerType,
                title1,
                icon,
                action,
                url,
                tagList,
                label,
                showMoreCount != null
                        ? (showMoreCount > 0 ? showMoreCount : 4)
                        : 4
        );
    }
}
