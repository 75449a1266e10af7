/*
 * Maps each explore block to an integer view type, and each view type to a freshly inflated
 * holder. getViewTypeWithEntity reads the block's type string, and for BRIEF_LIST and POI_ITEM
 * blocks also a field of its data, to pick one of the VIEW_TYPE constants. create then switches on
 * that constant to inflate the matching layout and wrap it in the matching ExploreViewHolder
 * subclass. The two switches must stay in step: a constant that create does not handle lands in
 * its default branch and shows an EmptyViewHolder.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.BriefListViewEntity;
import org.zenvevex.belrotro.explore.views.entities.PoiItemViewEntity;
import org.zenvevex.belrotro.explore.views.listmangers.ExploreListManager;

public class ExploreViewHolderFactory {

    /**
     * These distinct ints serve as RecyclerView view types. create and getViewTypeWithEntity both
     * switch on them, so changing or reusing a value would send a block to the wrong holder.
     */
    public static final int VIEW_TYPE_HORIZONTAL_LIST = 0;
    public static final int VIEW_TYPE_VERTICAL_LIST = 1;
    public static final int VIEW_TYPE_EXPERIENCE_INVITATION = 2;
    public static final int VIEW_TYPE_EXPERIENCE_ITEM = 3;
    public static final int VIEW_TYPE_GALLERY = 4;
    public static final int VIEW_TYPE_NO_PHOTO = 5;
    public static final int VIEW_TYPE_LANDSCAPE_FIT = 6;
    public static final int VIEW_TYPE_LANDSCAPE_XSMALL = 7;
    public static final int VIEW_TYPE_SINGLE_PHOTO = 8;
    public static final int VIEW_TYPE_HTML = 9;
    public static final int VIEW_TYPE_COMMENT_EXPERIENCE_ITEM = 10;
    public static final int VIEW_TYPE_AREA_LIST = 11;
    public static final int VIEW_TYPE_SIGN_VICINITY = 12;
    public static final int VIEW_TYPE_DISTANCE_VICINITY = 13;
    public static final int VIEW_TYPE_TOP_CATEGORIES = 14;
    public static final int VIEW_TYPE_HORIZONTAL_SHOW_MORE = 15;
    public static final int VIEW_TYPE_VERTICAL_SHOW_MORE = 16;
    public static final int VIEW_TYPE_DIVIDER = 17;
    public static final int VIEW_TYPE_PAGINATION_LOADING = 18;
    public static final int VIEW_TYPE_EMPTY = 19;
    public static final int VIEW_TYPE_EXPERIENCE_ITEM_GALLERY = 20;

    /**
     * Builds a holder for viewType inside parent, inflating its layout without attaching it. Only
     * the horizontal list, vertical list, gallery, experience item, comment experience, area list
     * and top category holders receive exploreListManager; the rest take just the view. For
     * example, viewType 11 inflates explore_item_area_list into an AreaListViewHolder.
     */
    public static ExploreViewHolder create(int viewType, ViewGroup parent, ExploreListManager exploreListManager) {
        ExploreViewHolder exploreViewHolder;
        switch (viewType) {
            case VIEW_TYPE_HORIZONTAL_LIST:
                // Horizontal list is also the fallback for brief lists whose orientation is
                // neither VERTICAL nor GRID.
                exploreViewHolder = new HorizontalListViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_horizontal_brief_list,
                                parent
                        ),
                        exploreListManager
                );
                break;
            case VIEW_TYPE_VERTICAL_LIST:
                exploreViewHolder = new VerticalListViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_vertical_brief_list,
                                parent
                        ),
                        exploreListManager
                );
                break;
            // Single photo is also the fallback for unrecognised POI sizes in
            // getPoiEntityViewType.
            case VIEW_TYPE_SINGLE_PHOTO:
                exploreViewHolder = new SinglePhotoItemViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_single_photo,
                                parent
                        )
                );
                break;
            case VIEW_TYPE_GALLERY:
                exploreViewHolder = new GalleryViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_gallery,
                                parent
                        ),
                        exploreListManager
                );
                break;
            case VIEW_TYPE_NO_PHOTO:
                exploreViewHolder = new NoPhotoViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_no_photo,
                                parent
                        )
                );
                break;
            case VIEW_TYPE_LANDSCAPE_FIT:
                exploreViewHolder = new LandscapeFitItemViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_landscape_fit,
                                parent
                        )
                );
                break;
            case VIEW_TYPE_LANDSCAPE_XSMALL:
                exploreViewHolder = new LandscapeXSmallViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_landscape_xsmall,
                                parent
                        )
                );
                break;
            case VIEW_TYPE_EXPERIENCE_INVITATION:
                exploreViewHolder = new ExperienceInvitationViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_experience_invitation,
                                parent
                        )
                );
                break;
            case VIEW_TYPE_EXPERIENCE_ITEM:
                exploreViewHolder = new ExperienceItemViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_experience,
                                parent
                        ),
                        exploreListManager
                );
                break;
            case VIEW_TYPE_HTML:
                exploreViewHolder = new HtmlItemViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_html,
                                parent
                        )
                );
                break;
            case VIEW_TYPE_COMMENT_EXPERIENCE_ITEM:
                exploreViewHolder = new CommentExperienceItemViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_comment_experience,
                                parent
                        ),
                        exploreListManager
                );
                break;
            case VIEW_TYPE_AREA_LIST:
                exploreViewHolder = new AreaListViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_area_list,
                                parent
                        ),
                        exploreListManager
                );
                break;
            case VIEW_TYPE_SIGN_VICINITY:
                exploreViewHolder = new SignVicinityItemViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_sign_vicinity,
                                parent
                        )
                );
                break;
            case VIEW_TYPE_DISTANCE_VICINITY:
                exploreViewHolder = new DistanceVicinityItemViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_distance_vicinity,
                                parent
                        )
                );
                break;
            case VIEW_TYPE_TOP_CATEGORIES:
                exploreViewHolder = new TopCategoryListViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_top_catgegories_list,
                                parent
                        ),
                        exploreListManager
                );
                break;
            case VIEW_TYPE_HORIZONTAL_SHOW_MORE:
                exploreViewHolder = new HorizontalShowMoreItemViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_horizontal_show_more,
                                parent
                        )
                );
                break;
            case VIEW_TYPE_VERTICAL_SHOW_MORE:
                exploreViewHolder = new VerticalShowMoreItemViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_vertical_show_more,
                                parent
                        )
                );
                break;
            case VIEW_TYPE_DIVIDER:
                exploreViewHolder = new DividerViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_divider,
                                parent
                        )
                );
                break;
            case VIEW_TYPE_PAGINATION_LOADING:
                exploreViewHolder = new PaginationLoadingViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_pagination_loading,
                                parent
                        )
                );
                break;
            // Covers VIEW_TYPE_EMPTY and any value with no case above, so every input still yields
            // a holder.
            default:
                exploreViewHolder = new EmptyViewHolder(
                        getItemViewWithLayout(
                                R.layout.explore_item_empty,
                                parent
                        )
                );
        }
        return exploreViewHolder;
    }

    /**
     * Returns the view type for one block. The switch on getType() throws NullPointerException if
     * the type is null, as any Java switch on a null String does. An unrecognised non-null type
     * such as "FOO" gives VIEW_TYPE_EMPTY (19). BRIEF_LIST and POI_ITEM cast getData() to their
     * entity class, so data of another class throws ClassCastException.
     */
    public static int getViewTypeWithEntity(BlockViewEntity exploreBlockViewEntity) {
        int exploreViewType;
        switch (exploreBlockViewEntity.getType()) {
            // Brief lists split three ways by orientation. For example, orientation "GRID" gives
            // VIEW_TYPE_AREA_LIST (11), which create turns into an AreaListViewHolder.
            case "BRIEF_LIST":
                BriefListViewEntity briefListViewEntity = (BriefListViewEntity) exploreBlockViewEntity.getData();
                exploreViewType = getBriefEntityViewType(briefListViewEntity);
                break;
            // The remaining block types map one-to-one to a constant and never look at their data.
            case "EXPERIENCE_INVITATION":
                exploreViewType = VIEW_TYPE_EXPERIENCE_INVITATION;
                break;
            case "HTML_ITEM":
                exploreViewType = VIEW_TYPE_HTML;
                break;
            // A POI_ITEM with size "GALLERY" traces to 4, and create turns that into a
            // GalleryViewHolder on explore_item_gallery.
            case "POI_ITEM":
                PoiItemViewEntity poiViewEntity = (PoiItemViewEntity) exploreBlockViewEntity.getData();
                exploreViewType = getPoiEntityViewType(poiViewEntity);
                break;
            case "EXPERIENCE_ITEM":
                exploreViewType = VIEW_TYPE_EXPERIENCE_ITEM;
                break;
            case "COMMENT_EXPERIENCE_ITEM":
                exploreViewType = VIEW_TYPE_COMMENT_EXPERIENCE_ITEM;
                break;
            case "SIGN_VICINITY_ITEM":
                exploreViewType = VIEW_TYPE_SIGN_VICINITY;
                break;
            case "DISTANCE_VICINITY_ITEM":
                exploreViewType = VIEW_TYPE_DISTANCE_VICINITY;
                break;
            case "TOP_CATEGORIES_ITEM":
                exploreViewType = VIEW_TYPE_TOP_CATEGORIES;
                break;
            case "VERTICAL_SHOW_MORE":
                exploreViewType = VIEW_TYPE_VERTICAL_SHOW_MORE;
                break;
            case "HORIZONTAL_SHOW_MORE":
                exploreViewType = VIEW_TYPE_HORIZONTAL_SHOW_MORE;
                break;
            case "DIVIDER":
                exploreViewType = VIEW_TYPE_DIVIDER;
                break;
            case "PAGINATION_LOADING":
                exploreViewType = VIEW_TYPE_PAGINATION_LOADING;
                break;
            default:
                exploreViewType = VIEW_TYPE_EMPTY;
        }
        return exploreViewType;
    }

    /**
     * equals is called on the literal, so a null orientation does not throw. Like any value other
     * than VERTICAL or GRID, it falls through to VIEW_TYPE_HORIZONTAL_LIST (0). Matching is exact
     * and case-sensitive, so "vertical" also gives the horizontal list.
     */
    private static int getBriefEntityViewType(BriefListViewEntity briefListViewEntity) {
        int viewType;
        if ("VERTICAL".equals(briefListViewEntity.getOrientationType())) {
            viewType = VIEW_TYPE_VERTICAL_LIST;
        } else if ("GRID".equals(briefListViewEntity.getOrientationType())) {
            viewType = VIEW_TYPE_AREA_LIST;
        } else {
            viewType = VIEW_TYPE_HORIZONTAL_LIST;
        }
        return viewType;
    }

    /**
     * Unrecognised sizes default to VIEW_TYPE_SINGLE_PHOTO (8) rather than the empty row, so they
     * still get a SinglePhotoItemViewHolder. A null size throws NullPointerException from the
     * switch.
     */
    private static int getPoiEntityViewType(PoiItemViewEntity poiViewEntity) {
        int viewType;
        switch (poiViewEntity.getSize()) {
            case "LANDSCAPE_FIT":
                viewType = VIEW_TYPE_LANDSCAPE_FIT;
                break;
            case "GALLERY":
                viewType = VIEW_TYPE_GALLERY;
                break;
            case "NO_PHOTO":
                viewType = VIEW_TYPE_NO_PHOTO;
                break;
            case "LANDSCAPE_XSMALL":
                viewType = VIEW_TYPE_LANDSCAPE_XSMALL;
                break;
            default:
                viewType = VIEW_TYPE_SINGLE_PHOTO;
        }
        return viewType;
    }

    /**
     * Inflates against parent so the layout's root LayoutParams are resolved for that parent.
     * attachToRoot is false because RecyclerView adds the item view itself, and a view that
     * already has a parent cannot be added again.
     */
    public static View getItemViewWithLayout(@LayoutRes int layoutResId, ViewGroup parent) {
        return LayoutInflater
                .from(parent.getContext())
                .inflate(layoutResId,
                        parent,
                        false);
    }
}
