/*
 * Immutable tag-list item with eight serialised fields. It has a copy that uses bit masks for
 * defaults, and equality, hashing and toString computed over all eight fields. The companion's
 * fillTitles post-processes a parsed item list. Tag items whose title is null take a supplied
 * title. Untyped unresolved items with an object body are parsed again through the item factory as
 * "FEATURED_TAG" and then titled if they become tag items. All other items pass through unchanged
 * and in order.
 */
package org.belrotro.infobox.model.responses.item;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.CollectionHelper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.InfoboxEntry;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListAccess;
import unnamed.SerializedName;
import unnamed.ShowMoreTag;
import unnamed.UnresolvedItemResponse;

public final class TagsItemResponse implements ActionItem {

    public static final Companion Companion = new Companion(null);

    /**
     * Equals the number of serialised fields, which is also the number of mask bits used by
     * copy$default and the defaults constructor (all set gives 255).
     */
    public static final int fieldCount = 8;

    @SerializedName("icon")
    private final String icon;

    @SerializedName("id")
    private final long id;

    @SerializedName("showMoreCount")
    private final Integer showMoreCount;

    @SerializedName("tagShowMore")
    private final ShowMoreTag tagShowMore;

    @SerializedName("tags")
    private final List<InfoboxEntry> tags;

    @SerializedName("title")
    private final String title;

    @SerializedName("type")
    private final String type;

    @SerializedName("url")
    private final String url;

    /**
     * Static entry point that delegates to the companion.
     */
    public static final List<ActionItem> withTitles(List<? extends ActionItem> list, String title) {
        return Companion.fillTitles(list, title);
    }

    /**
     * Each set bit in i keeps the current field instead of the argument, in this order: type 1, id
     * 2, title 4, icon 8, url 16, tags 32, showMoreCount 64, tagShowMore 128. For example, 251 is
     * 255 minus 4, so every field is kept except the title, which comes from str2.
     */
    public static TagsItemResponse copy$default(TagsItemResponse tagsItemResponse, String str, long j, String str2, String str3, String str4, List list, Integer num, ShowMoreTag showMoreTag, int i, Object obj) {
        if ((i & 1) != 0) {
            str = tagsItemResponse.getType();
        }
        if ((i & 2) != 0) {
            j = tagsItemResponse.id;
        }
        long j2 = j;
        if ((i & 4) != 0) {
            str2 = tagsItemResponse.title;
        }
        String str5 = str2;
        if ((i & 8) != 0) {
            str3 = tagsItemResponse.icon;
        }
        String str6 = str3;
        if ((i & 16) != 0) {
            str4 = tagsItemResponse.url;
        }
        String str7 = str4;
        if ((i & 32) != 0) {
            list = tagsItemResponse.tags;
        }
        List list2 = list;
        if ((i & 64) != 0) {
            num = tagsItemResponse.showMoreCount;
        }
        Integer num2 = num;
        if ((i & 128) != 0) {
            showMoreTag = tagsItemResponse.tagShowMore;
        }
        return tagsItemResponse.copy(str, j2, str5, str6, str7, list2, num2, showMoreTag);
    }

    public final TagsItemResponse copy(String str, long j, String str2, String str3, String str4, List<InfoboxEntry> list, Integer num, ShowMoreTag showMoreTag) {
        return new TagsItemResponse(str, j, str2, str3, str4, list, num, showMoreTag);
    }

    public final String getIcon() {
        return this.icon;
    }

    public final long getId() {
        return this.id;
    }

    public final Integer getShowMoreCount() {
        return this.showMoreCount;
    }

    public final ShowMoreTag getTagShowMore() {
        return this.tagShowMore;
    }

    public final List<InfoboxEntry> getTags() {
        return this.tags;
    }

    public final String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public TagsItemResponse(String str, long j, String str2, String str3, String str4, List<InfoboxEntry> list, Integer num, ShowMoreTag showMoreTag) {
        this.type = str;
        this.id = j;
        this.title = str2;
        this.icon = str3;
        this.url = str4;
        this.tags = list;
        this.showMoreCount = num;
        this.tagShowMore = showMoreTag;
    }

    /**
     * Here a set bit in i replaces the argument with a default: null for objects, 0 for id.
     */
    public TagsItemResponse(String str, long j, String str2, String str3, String str4, List list, Integer num, ShowMoreTag showMoreTag, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? 0 : j, (i & 4) != 0 ? null : str2, (i & 8) != 0 ? null : str3, (i & 16) != 0 ? null : str4, (i & 32) != 0 ? null : list, (i & 64) != 0 ? null : num, (i & 128) != 0 ? null : showMoreTag);
    }

    public TagsItemResponse() {
        // Mask 255 sets all eight bits, so every object field is null and id is 0. This gives Gson
        // a no-argument constructor to instantiate with before it fills fields from JSON.
        this(null, 0, null, null, null, null, null, null, 255, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TagsItemResponse)) {
            return false;
        }
        TagsItemResponse tagsItemResponse = (TagsItemResponse) o;
        // Intrinsics.areEqual is null-safe, so two null values compare as equal.
        if (!Intrinsics.areEqual(getType(), tagsItemResponse.getType())) {
            return false;
        }
        // id is a primitive and is compared by value. All other fields use null-safe equals, so
        // equality covers all eight fields.
        if (!(this.id == tagsItemResponse.id) || !Intrinsics.areEqual(this.title, tagsItemResponse.title) || !Intrinsics.areEqual(this.icon, tagsItemResponse.icon) || !Intrinsics.areEqual(this.url, tagsItemResponse.url) || !Intrinsics.areEqual(this.tags, tagsItemResponse.tags) || !Intrinsics.areEqual(this.showMoreCount, tagsItemResponse.showMoreCount) || !Intrinsics.areEqual(this.tagShowMore, tagsItemResponse.tagShowMore)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order of the constructor, multiplying by 31 at each
        // step. A null field contributes 0, and id uses Long.hashCode. This keeps hashCode
        // consistent with equals.
        int result = (((((((getType() != null ? getType().hashCode() : 0) * 31 + Long.hashCode(this.id)) * 31 + (this.title != null ? this.title.hashCode() : 0)) * 31 + (this.icon != null ? this.icon.hashCode() : 0)) * 31 + (this.url != null ? this.url.hashCode() : 0)) * 31 + (this.tags != null ? this.tags.hashCode() : 0)) * 31 + (this.showMoreCount != null ? this.showMoreCount.hashCode() : 0)) * 31;
        ShowMoreTag showMoreTag = this.tagShowMore;
        return result + (showMoreTag != null ? showMoreTag.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TagsItemResponse(type=" + getType() + ", id=" + this.id + ", title=" + this.title + ", icon=" + this.icon + ", url=" + this.url + ", tags=" + this.tags + ", showMoreCount=" + this.showMoreCount + ", tagShowMore=" + this.tagShowMore + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Gives tag items without a title the given one; untyped object items are parsed as featured tags first.
        public final List<ActionItem> fillTitles(List<? extends ActionItem> list, String title) {
            // A null list is treated as empty. Results go into a new list, so the caller's list is
            // not modified.
            Iterable iterable = (Iterable) ListAccess.toList((Iterable) (list == null ? CollectionsKt.emptyList() : list));
            ArrayList<ActionItem> destination = new ArrayList<>(CollectionHelper.collectionSizeOrDefault(iterable, 10));
            for (ActionItem item : (Iterable<ActionItem>) iterable) {
                if (item instanceof TagsItemResponse) {
                    TagsItemResponse tagsItem = (TagsItemResponse) item;
                    // Only a null title is replaced. An existing title, including an empty string,
                    // is kept.
                    String itemTitle = tagsItem.getTitle();
                    // mask 251 keeps every field except the title
                    item = TagsItemResponse.copy$default(tagsItem, null, 0L, itemTitle == null ? title : itemTitle, null, null, null, null, null, 251, null);
                } else if (item instanceof UnresolvedItemResponse) {
                    UnresolvedItemResponse unresolved = (UnresolvedItemResponse) item;
                    // Only items with no type and an object body are retried. An item with an
                    // unknown named type, or a non-object body, stays unresolved.
                    if (unresolved.getType() == null && unresolved.getBody().isJsonObject()) {
                        // parseWithType works on a copy, so the unresolved item's stored body is
                        // not altered by forcing the type.
                        item = ItemResponseTypeAdapterFactory.companion.parseWithType(unresolved.getGson(), unresolved.getBody().getAsJsonObject(), "FEATURED_TAG");
                        // The parse result is checked before titling, because only a
                        // TagsItemResponse receives the fallback title.
                        if (item instanceof TagsItemResponse) {
                            TagsItemResponse tagsItem = (TagsItemResponse) item;
                            String itemTitle = tagsItem.getTitle();
                            item = TagsItemResponse.copy$default(tagsItem, null, 0L, itemTitle == null ? title : itemTitle, null, null, null, null, null, 251, null);
                        }
                    }
                }
                // Every input item is added exactly once and in order, so the output has the same
                // length as the input.
                destination.add(item);
            }
            return destination;
        }
    }
}
