/*
 * A Gson-mapped work-hours entry with seven nullable fields named by @SerializedName, and
 * value-based equals, hashCode and toString over all seven. The no-arg constructor passes mask 127
 * to the mask constructor, which gives type "work_hour" and leaves every other field null. Gson
 * uses a class's no-arg constructor when one exists, so a JSON object without a "type" key still
 * yields "work_hour". Keys that are present overwrite these defaults through reflection. The
 * seven-argument constructor stores values exactly as given, with no defaults.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class WorkHoursItem implements ActionItem {

    /**
     * Private and final, so only a constructor or Gson's reflective writes can set these fields.
     */
    @SerializedName("type")
    private final String type;

    @SerializedName("title")
    private final String title;

    @SerializedName("icon")
    private final String icon;

    @SerializedName("subtitle")
    private final String subtitle;

    @SerializedName("expandedTitle")
    private final String expandedTitle;

    @SerializedName("expandable")
    private final Boolean expandable;

    @SerializedName("days")
    private final List<WeekDayNameWithHours> days;

    /**
     * Each set bit of mask swaps its parameter for a default. Bit 1 gives type "work_hour"; bits 2 to
     * 64 give null to title, icon, subtitle, expandedTitle, expandable and days. Example: mask = 3
     * defaults only type and title.
     */
    public WorkHoursItem(String type, String title, String icon, String subtitle, String expandedTitle, Boolean expandable, List<WeekDayNameWithHours> days, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "work_hour" : type, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : icon, (mask & 8) != 0 ? null : subtitle, (mask & 16) != 0 ? null : expandedTitle, (mask & 32) != 0 ? null : expandable, (mask & 64) != 0 ? null : days);
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        // Log output uses the label WorkHoursItemResponse, not this class's name.
        return "WorkHoursItemResponse(type=" + this.type + ", title=" + this.title + ", icon=" + this.icon + ", subtitle=" + this.subtitle + ", expandedTitle=" + this.expandedTitle + ", expandable=" + this.expandable + ", days=" + this.days + ")";
    }

    @Override
    public int hashCode() {
        // A 31-based chain over all seven fields in declaration order, with null fields counting
        // as 0, so it agrees with equals.
        return ((((((((((((this.type == null ? 0 : this.type.hashCode()) * 31) + (this.title == null ? 0 : this.title.hashCode())) * 31) + (this.icon == null ? 0 : this.icon.hashCode())) * 31) + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31) + (this.expandedTitle == null ? 0 : this.expandedTitle.hashCode())) * 31) + (this.expandable == null ? 0 : this.expandable.hashCode())) * 31) + (this.days != null ? this.days.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkHoursItem)) {
            return false;
        }
        WorkHoursItem workHoursItem = (WorkHoursItem) obj;
        // Compares all seven fields with null-safe equality; days uses List.equals, which is
        // order-sensitive.
        return Intrinsics.areEqual(this.type, workHoursItem.type) && Intrinsics.areEqual(this.title, workHoursItem.title) && Intrinsics.areEqual(this.icon, workHoursItem.icon) && Intrinsics.areEqual(this.subtitle, workHoursItem.subtitle) && Intrinsics.areEqual(this.expandedTitle, workHoursItem.expandedTitle) && Intrinsics.areEqual(this.expandable, workHoursItem.expandable) && Intrinsics.areEqual(this.days, workHoursItem.days);
    }

    public final List<WeekDayNameWithHours> getDays() {
        return this.days;
    }

    public final Boolean getExpandable() {
        return this.expandable;
    }

    public final String getExpandedTitle() {
        return this.expandedTitle;
    }

    public WorkHoursItem() {
        // 127 sets all seven mask bits (1+2+4+8+16+32+64), so every field takes its default.
        this(null, null, null, null, null, null, null, 127, null);
    }

    /**
     * A null type stays null here; "work_hour" is supplied only through the mask constructor.
     */
    public WorkHoursItem(String type, String title, String icon, String subtitle, String expandedTitle, Boolean expandable, List<WeekDayNameWithHours> days) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.expandedTitle = expandedTitle;
        this.expandable = expandable;
        this.days = days;
    }
}
