/*
 * Turns feed items into integer view types and builds the view holder for each type, inflating its
 * layout against the parent. itemViewType reads the item's type string and hands brief lists to
 * blockViewType and POI items to photoViewType, which cast the item's data; createHolder maps the
 * number back to a holder and a layout. Both sides must use the same numbers: 0 to 18 each have
 * their own holder, and anything else, including 19 for unknown item types, gets the default
 * holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolderFactory {

  public ViewHolderFactory() {
  }

  /** View type of a brief list block: 1 vertical, 11 grid, 0 horizontal. */
  public static int blockViewType(LayoutBlock block) {
    // Calling equals on the literal means a null layout type falls through to 0, the horizontal
    // list, instead of throwing.
    if ("VERTICAL".equals(block.getLayoutType())) {
      return 1;
    } else if ("GRID".equals(block.getLayoutType())) {
      return 11;
    }
    return 0;
  }

  /** View type of a POI item, chosen by its photo style. */
  public static int photoViewType(PhotoSpec photo) {
    // A null photo type throws NullPointerException here; any unlisted style gets 8, the plain POI
    // item.
    switch (photo.getPhotoType()) {
      case "GALLERY":
        return 4;
      case "LANDSCAPE_FIT":
        return 6;
      case "NO_PHOTO":
        return 5;
      case "LANDSCAPE_XSMALL":
        return 7;
      default:
        return 8;
    }
  }

  public static int itemViewType(FeedItem item) {
    switch (item.getType()) {
      case "HORIZONTAL_SHOW_MORE":
        return 15;
      case "VERTICAL_SHOW_MORE":
        return 16;
      case "BRIEF_LIST":
        // Assumes brief-list items carry LayoutBlock data and POI items carry PhotoSpec data;
        // other data throws ClassCastException.
        return blockViewType((LayoutBlock) item.getData());
      case "POI_ITEM":
        return photoViewType((PhotoSpec) item.getData());
      case "HTML_ITEM":
        return 9;
      case "SIGN_VICINITY_ITEM":
        return 12;
      case "DISTANCE_VICINITY_ITEM":
        return 13;
      case "TOP_CATEGORIES_ITEM":
        return 14;
      case "COMMENT_EXPERIENCE_ITEM":
        return 10;
      case "EXPERIENCE_INVITATION":
        return 2;
      case "EXPERIENCE_ITEM":
        return 3;
      case "PAGINATION_LOADING":
        return 18;
      case "DIVIDER":
        return 17;
      default:
        // 19 has no case in createHolder, so unknown item types fall to its default holder.
        return 19;
    }
  }

  public static View inflate2(int itemLayoutId, ViewGroup parent) {
    // With attachToRoot false, parent supplies the layout parameters, but the view is returned
    // without being added to it.
    return LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
  }

  /** Creates the view holder for a view type returned by {@link #itemViewType}. */
  public static BaseViewHolder2 createHolder(
      int itemType, ViewGroup parent, ClickListener listener) {
    // For example, a POI_ITEM whose photo type is GALLERY maps to 4 and gets a
    // PoiGalleryViewHolder on the gallery layout.
    switch (itemType) {
      case 0:
        return new PoiCardViewHolder(inflate2(LayoutIds.horizontalList, parent), listener);

      case 1:
        return new VerticalListHolder(inflate2(LayoutIds.verticalList, parent), listener);

      case 2:
        return new InvitationHolder(inflate2(LayoutIds.experienceInvitation, parent));

      case 3:
        return new ExperienceViewHolder(inflate2(LayoutIds.experienceItem, parent), listener);

      case 4:
        return new PoiGalleryViewHolder(inflate2(LayoutIds.poiGallery, parent), listener);

      case 5:
        return new NoPhotoHolder(inflate2(LayoutIds.poiNoPhoto, parent));

      case 6:
        return new LandscapeFitHolder(inflate2(LayoutIds.poiLandscapeFit, parent));

      case 7:
        return new PoiViewHolder(inflate2(LayoutIds.poiLandscapeXsmall, parent));

      case 8:
        return new PoiCardViewHolder2(inflate2(LayoutIds.poiItem, parent));

      case 9:
        return new WebContentViewHolder(inflate2(LayoutIds.htmlItem, parent));

      case 10:
        return new ExperienceViewHolder2(inflate2(LayoutIds.commentExperienceItem, parent), listener);

      case 11:
        return new BriefListHolder(inflate2(LayoutIds.gridList, parent), listener);

      case 12:
        return new FeedCardHolder(inflate2(LayoutIds.signVicinityItem, parent));

      case 13:
        return new DistanceVicinityHolder(inflate2(LayoutIds.distanceVicinityItem, parent));

      case 14:
        return new TopCategoriesHolder(inflate2(LayoutIds.topCategoriesItem, parent), listener);

      case 15:
        return new ShowMoreViewHolder(inflate2(LayoutIds.horizontalShowMore, parent));

      case 16:
        return new VerticalMoreHolder(inflate2(LayoutIds.verticalShowMore, parent));

      case 17:
        return new DividerHolder(inflate2(LayoutIds.divider, parent));

      case 18:
        return new PlaceholderViewHolder(inflate2(LayoutIds.paginationLoading, parent));

      default:
        return new DefaultItemHolder(inflate2(LayoutIds.defaultItem, parent));
    }
  }
}
