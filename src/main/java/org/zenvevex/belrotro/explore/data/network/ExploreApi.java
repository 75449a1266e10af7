package org.zenvevex.belrotro.explore.data.network;

import k.a.l_2;

import org.zenvevex.belrotro.explore.domain.model.main.Category;
import org.zenvevex.belrotro.explore.domain.model.main.Explore;
import org.zenvevex.belrotro.explore.domain.model.main.ExploreTitle;

import s.y.f;
import s.y.i_2;
import s.y.k_2;
import s.y.s_2;
import s.y.t;

public interface ExploreApi {

    /**
     * Pipe-separated display types attached to the two list calls. SHOW_MORE and DIVIDER are
     * absent because the client creates those items itself.
     */
    String containerDisplayType = "LINEAR_HORIZONTAL|LINEAR_VERTICAL";
    String itemDisplayType = "LINEAR_HORIZONTAL|LINEAR_VERTICAL|LANDSCAPE_FIT|LANDSCAPE_LARGE|LANDSCAPE_MEDIUM|LANDSCAPE_XSMALL|LANDSCAPE_SMALL" +
            "|PORTRAIT|SQUARE_LARGE|SQUARE_MEDIUM|SQUARE_SMALL|NO_PHOTO|GALLERY|WEB_VIEW";

    /**
     * Path x and y carry the queried point, user-x and user-y carry the user's own position, and
     * page selects the result page.
     */
    @k_2({"itemDisplayType: " + itemDisplayType, "containerDisplayType: " + containerDisplayType})
    @f("/explore/getList/{x},{y}")
    l_2<Explore> getExplore(@s_2("x") Double lat, @s_2("y") Double lng, @i_2("user-x") Double userLat, @i_2("user-y") Double userLon, @t("page") int page);

    @k_2({"itemDisplayType: " + itemDisplayType, "containerDisplayType: " + containerDisplayType})
    @f("/explore/getItem/{x},{y}")
    l_2<Category> getCategory(@s_2("x") Double lat, @s_2("y") Double lng, @i_2("user-x") Double userLat, @i_2("user-y") Double userLon, @t("id") String id, @t("page") int page, @t("orderBy") String orderBy);

    /**
     * Coordinates here are primitive doubles, so unlike the list calls they cannot be null.
     */
    @f("/explore/getTitle/{lat},{lng}")
    l_2<ExploreTitle> getExploreTitle(@s_2("lat") double lat, @s_2("lng") double lng, @t("zoom") float zoom);
}
