/*
 * Immutable menu entry with value semantics: eleven fields are mapped to JSON keys through Gson's
 * @SerializedName, and five public layout fields carry no annotation. equals, hashCode and
 * toString all cover the same sixteen fields in declaration order. Two bit-mask helpers fill
 * fields selectively: the mask constructor swaps masked arguments for fixed defaults, while
 * copyWithDefaults takes masked fields from an existing item. Bit n selects the n-th constructor
 * parameter in both, from 1 for slug up to 32768 for fontSize.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class MenuOptionsItem {

  @SerializedName("slug")
  private final String slug;
  @SerializedName("title")
  private final String title;
  @SerializedName("titleText")
  private final String titleText;
  @SerializedName("drawable")
  private final String drawable;
  @SerializedName("iconUrl")
  private final String iconUrl;
  @SerializedName("action")
  private final String action;
  @SerializedName("commentSection")
  private final boolean commentSection;
  @SerializedName("restrictions")
  private final Restrictions restrictions;
  @SerializedName("needGamification")
  private final boolean needGamification;
  @SerializedName("newFeature")
  private final boolean newFeature;
  @SerializedName("group")
  private final SegmentType group;
  public final int offsetTop;
  public final int offsetBottom;
  public final boolean hasDivider;
  public final boolean isDisabled;
  public final int fontSize;


  /**
   * Stores every value as given with no checks; hashCode needs slug and restrictions to be
   * non-null.
   */
  public MenuOptionsItem(String slug, String title, String titleText, String drawable,
      String iconUrl, String action, boolean commentSection, Restrictions restrictions,
      boolean needGamification, boolean newFeature,
      SegmentType group, int offsetTop, int offsetBottom, boolean hasDivider, boolean isDisabled,
      int fontSize) {
    this.slug = slug;
    this.title = title;
    this.titleText = titleText;
    this.drawable = drawable;
    this.iconUrl = iconUrl;
    this.action = action;
    this.commentSection = commentSection;
    this.restrictions = restrictions;
    this.needGamification = needGamification;
    this.newFeature = newFeature;
    this.group = group;
    this.offsetTop = offsetTop;
    this.offsetBottom = offsetBottom;
    this.hasDivider = hasDivider;
    this.isDisabled = isDisabled;
    this.fontSize = fontSize;
  }

  // Every argument whose bit is set in mask is replaced by its default value.
  public MenuOptionsItem(String slug, String title, String titleText, String drawable,
      String iconUrl, String action, boolean commentSection, Restrictions restrictions,
      boolean needGamification, boolean newFeature,
      SegmentType group, int offsetTop, int offsetBottom, boolean hasDivider, boolean isDisabled,
      int fontSize, int mask, DefaultConstructorMarker marker) {
    // Defaults: slug becomes "", the other five strings and group become null, booleans false,
    // offsets 0, restrictions a new Restrictions built from fixed values, and fontSize
    // SegmentType.PRIMARY's size. For example mask 3 (1 | 2) sets slug to "" and title to null and
    // keeps the other fourteen arguments; marker is never read.
    this((mask & 1) != 0 ? "" : slug, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : titleText,
        (mask & 8) != 0 ? null : drawable, (mask & 16) != 0 ? null : iconUrl, (mask & 32) != 0 ? null : action,
        (mask & 64) != 0 ? false : commentSection, (mask & 128) != 0 ? new Restrictions(false, false, null,7, null)
            : restrictions, (mask & 256) != 0 ? false : needGamification, (mask & 512) != 0 ? false : newFeature,
        (mask & 1024) != 0 ? null : group, (mask & 2048) != 0 ? 0 : offsetTop,
        (mask & 4096) != 0 ? 0 : offsetBottom, (mask & 8192) != 0 ? false : hasDivider,
        (mask & 16384) != 0 ? false : isDisabled,
        (mask & 32768) != 0 ? SegmentType.PRIMARY.getFontSize() : fontSize);
  }
  /**
   * 65535 is 0xFFFF, all sixteen bits set, so every argument passed here is discarded and each
   * field takes its default, giving slug "" and a non-null restrictions.
   */
  public MenuOptionsItem() {
    this(null, null, null, null, null,
        null, false, null, false,
        false, null, 0, 0, false,
        false, 0, 65535, null);
  }

/**
 * Builds a new item from the sixteen arguments alone; the receiver's own fields are not read.
 */
public final MenuOptionsItem copy(final String slug, final String title, final String titleText,
      final String drawable, final String iconUrl, final String action,
      final boolean commentSection, final Restrictions restrictions,
      final boolean needGamification, final boolean newFeature, final SegmentType group,
      final int offsetTop, final int offsetBottom, final boolean hasDivider, final boolean isDisabled,
      final int fontSize) {
    return new MenuOptionsItem(slug, title, titleText, drawable, iconUrl, action, commentSection,
        restrictions, needGamification, newFeature, group, offsetTop, offsetBottom, hasDivider,
        isDisabled, fontSize);
  }

  // Every argument whose bit is set in mask is taken from menuOptionsItem instead.
  public static MenuOptionsItem copyWithDefaults(final MenuOptionsItem menuOptionsItem, final String newSlug,
      final String newTitle, final String newTitleText, final String newDrawable, final String newIconUrl,
      final String newAction,
      final boolean newCommentSection, final Restrictions newRestrictions, final boolean newNeedGamification,
      final boolean newNewFeature, final SegmentType newGroup,
      final int newOffsetTop, final int newOffsetBottom, final boolean newHasDivider, final boolean newIsDisabled,
      final int newFontSize, final int mask,
      final Object marker) {
    // The opposite sense to the mask constructor: a set bit keeps the source's value rather than a
    // default. Mask 0 uses every new value, 0xFFFF yields an item equal to the source, and 0x1800
    // (0x800 | 0x1000) keeps only the two offsets from the source; marker is never read.
    String slug;
    if ((mask & 0x1) != 0x0) {
      slug = menuOptionsItem.slug;
    } else {
      slug = newSlug;
    }
    String title;
    if ((mask & 0x2) != 0x0) {
      title = menuOptionsItem.title;
    } else {
      title = newTitle;
    }
    String titleText;
    if ((mask & 0x4) != 0x0) {
      titleText = menuOptionsItem.titleText;
    } else {
      titleText = newTitleText;
    }
    String drawable;
    if ((mask & 0x8) != 0x0) {
      drawable = menuOptionsItem.drawable;
    } else {
      drawable = newDrawable;
    }
    String iconUrl;
    if ((mask & 0x10) != 0x0) {
      iconUrl = menuOptionsItem.iconUrl;
    } else {
      iconUrl = newIconUrl;
    }
    String action;
    if ((mask & 0x20) != 0x0) {
      action = menuOptionsItem.action;
    } else {
      action = newAction;
    }
    boolean isCommentSection;
    if ((mask & 0x40) != 0x0) {
      isCommentSection = menuOptionsItem.commentSection;
    } else {
      isCommentSection = newCommentSection;
    }
    Restrictions restrictions;
    if ((mask & 0x80) != 0x0) {
      restrictions = menuOptionsItem.restrictions;
    } else {
      restrictions = newRestrictions;
    }
    boolean isNeedGamification;
    if ((mask & 0x100) != 0x0) {
      isNeedGamification = menuOptionsItem.needGamification;
    } else {
      isNeedGamification = newNeedGamification;
    }
    boolean isNewFeature;
    if ((mask & 0x200) != 0x0) {
      isNewFeature = menuOptionsItem.newFeature;
    } else {
      isNewFeature = newNewFeature;
    }
    SegmentType group;
    if ((mask & 0x400) != 0x0) {
      group = menuOptionsItem.group;
    } else {
      group = newGroup;
    }
    int offsetTop;
    if ((mask & 0x800) != 0x0) {
      offsetTop = menuOptionsItem.offsetTop;
    } else {
      offsetTop = newOffsetTop;
    }
    int offsetBottom;
    if ((mask & 0x1000) != 0x0) {
      offsetBottom = menuOptionsItem.offsetBottom;
    } else {
      offsetBottom = newOffsetBottom;
    }
    boolean hasDivider;
    if ((mask & 0x2000) != 0x0) {
      hasDivider = menuOptionsItem.hasDivider;
    } else {
      hasDivider = newHasDivider;
    }
    boolean isDisabled;
    if ((mask & 0x4000) != 0x0) {
      isDisabled = menuOptionsItem.isDisabled;
    } else {
      isDisabled = newIsDisabled;
    }
    int fontSize;
    if ((mask & 0x8000) != 0x0) {
      fontSize = menuOptionsItem.fontSize;
    } else {
      fontSize = newFontSize;
    }
    // Calling copy on menuOptionsItem means a null source throws NullPointerException even when
    // mask is 0.
    return menuOptionsItem.copy(slug, title, titleText, drawable, iconUrl, action, isCommentSection,
        restrictions, isNeedGamification, isNewFeature, group, offsetTop, offsetBottom, hasDivider,
        isDisabled, fontSize);
  }

  public final String getAction() {
    return this.action;
  }

  public final String getDrawable() {
    return this.drawable;
  }

  public final int getFontSize() {
    return this.fontSize;
  }

  /**
   * Returns false at the first differing field; Intrinsics.areEqual compares references
   * null-safely through equals, while group is compared by identity with !=.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MenuOptionsItem)) {
      return false;
    }
    final MenuOptionsItem menuOptionsItem = (MenuOptionsItem) o;
    if (!Intrinsics.areEqual(this.slug, menuOptionsItem.slug)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.title, menuOptionsItem.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.titleText, menuOptionsItem.titleText)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.drawable, menuOptionsItem.drawable)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.iconUrl, menuOptionsItem.iconUrl)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.action, menuOptionsItem.action)) {
      return false;
    }
    if (this.commentSection != menuOptionsItem.commentSection) {
      return false;
    }
    if (!Intrinsics.areEqual(this.restrictions, menuOptionsItem.restrictions)) {
      return false;
    }
    if (this.needGamification != menuOptionsItem.needGamification) {
      return false;
    }
    if (this.newFeature != menuOptionsItem.newFeature) {
      return false;
    }
    if (this.group != menuOptionsItem.group) {
      return false;
    }
    if (this.offsetTop != menuOptionsItem.offsetTop) {
      return false;
    }
    if (this.offsetBottom != menuOptionsItem.offsetBottom) {
      return false;
    }
    if (this.hasDivider != menuOptionsItem.hasDivider) {
      return false;
    }
    if (this.isDisabled != menuOptionsItem.isDisabled) {
      return false;
    }
    return this.fontSize == menuOptionsItem.fontSize;
  }

  public final SegmentType getGroup() {
    return this.group;
  }

  public final boolean getHasDivider() {
    return this.hasDivider;
  }

  public final String getIconUrl() {
    return this.iconUrl;
  }

  /**
   * Folds the same sixteen fields as equals with multiplier 31, so equal items hash equal;
   * overflow simply wraps. Null strings other than slug and a null group count as 0, but slug and
   * restrictions are called directly, so a null in either throws NullPointerException.
   */
  @Override
  public int hashCode() {
    return (((((((((((
        ((((this.slug.hashCode()) * 31 + ((this.title == null) ? 0 : this.title.hashCode()))
            * 31 + ((this.titleText == null) ? 0 : this.titleText.hashCode())) * 31
            + ((this.drawable == null) ? 0 : this.drawable.hashCode())) * 31
            + ((this.iconUrl == null) ? 0 : this.iconUrl.hashCode())) * 31
            + ((this.action == null) ? 0 : this.action.hashCode())) * 31
            + Boolean.hashCode(this.commentSection)) * 31 + this.restrictions.hashCode()) * 31
            + Boolean.hashCode(this.needGamification)) * 31 + Boolean.hashCode(this.newFeature))
            * 31
            + ((this.group != null) ? this.group.hashCode() : 0)) * 31 + this.offsetTop) * 31
            + this.offsetBottom) * 31 + Boolean.hashCode(this.hasDivider)) * 31
            + Boolean.hashCode(this.isDisabled)) * 31 + this.fontSize;
  }

  public final int getOffsetBottom() {
    return this.offsetBottom;
  }

  public final int getOffsetTop() {
    return this.offsetTop;
  }

  public final Restrictions getRestrictions() {
    return this.restrictions;
  }

  public final String getSlug() {
    return this.slug;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getTitleText() {
    return this.titleText;
  }

  public final boolean isCommentSection() {
    return this.commentSection;
  }

  public final boolean isDisabled() {
    return this.isDisabled;
  }

  public final boolean isNewFeature() {
    return this.newFeature;
  }

  /**
   * Labels commentSection and needGamification as isCommentSection and isNeedGamification; null
   * fields print as "null" and restrictions prints through its own toString.
   */
  @Override
  public String toString() {
    final String slug = this.slug;
    final String title = this.title;
    final String titleText = this.titleText;
    final String drawable = this.drawable;
    final String iconUrl = this.iconUrl;
    final String action = this.action;
    final boolean commentSection = this.commentSection;
    final Restrictions restrictions = this.restrictions;
    final boolean needGamification = this.needGamification;
    final boolean newFeature = this.newFeature;
    final SegmentType group = this.group;
    final int offsetTop = this.offsetTop;
    final int offsetBottom = this.offsetBottom;
    final boolean hasDivider = this.hasDivider;
    final boolean isDisabled = this.isDisabled;
    final int fontSize = this.fontSize;
    return "MenuOptionsItem(slug=" + slug + ", title=" + title + ", titleText=" + titleText
        + ", drawable="
        + drawable + ", iconUrl=" + iconUrl + ", action=" + action + ", isCommentSection="
        + commentSection + ", restrictions=" + restrictions + ", isNeedGamification="
        + needGamification
        + ", isNewFeature=" + newFeature + ", group=" + group + ", offsetTop=" + offsetTop
        + ", offsetBottom=" + offsetBottom + ", hasDivider=" + hasDivider + ", isDisabled="
        + isDisabled + ", fontSize=" + fontSize + ")";
  }
}
