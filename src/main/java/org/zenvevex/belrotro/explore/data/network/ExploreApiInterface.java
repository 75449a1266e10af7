package org.zenvevex.belrotro.explore.data.network;

import l.a.l_2;

import org.zenvevex.belrotro.explore.domain.model.responses.CategoryResponseModel;
import org.zenvevex.belrotro.explore.domain.model.responses.ExploreResponseModel;
import org.zenvevex.belrotro.explore.domain.model.responses.ExploreTitleResponseModel;

import t.y.f;
import t.y.i_2;
import t.y.k_2;
import t.y.s_2;
import t.y.t_2;

public interface ExploreApiInterface {

    /**
     * These pipe-separated lists are sent as header values on every getExplore and getCategory
     * request. Editing them changes both requests.
     */
    String itemDisplayType = "LINEAR_HORIZONTAL|LINEAR_VERTICAL|LANDSCAPE_FIT|LANDSCAPE_LARGE|LANDSCAPE_MEDIUM|LANDSCAPE_XSMALL|LANDSCAPE_SMALL|PORTRAIT|SQUARE_LARGE|SQUARE_MEDIUM|SQUARE_SMALL|NO_PHOTO|GALLERY|WEB_VIEW";
    String containerDisplayType = "LINEAR_HORIZONTAL|LINEAR_VERTICAL";

    /**
     * The path carries the first coordinate pair and the user position goes in the user-x and
     * user-y headers. The parameters named latitude and longitude fill x and y.
     */
    @f(value = "/explore/getList/{x},{y}")
    @k_2({ "itemDisplayType: " + itemDisplayType
            , "containerDisplayType: " + containerDisplayType })
    l_2<ExploreResponseModel> getExplore(
            @s_2("x") Double latitude,
            @s_2("y") Double longitude,
            @i_2("user-x") Double userLatitude,
            @i_2("user-y") Double userLongitude,
            @t_2("page") int page);

    /**
     * This request uses primitive doubles, so it has no null coordinates, and it sends none of the
     * display-type headers.
     */
    @f(value = "/explore/getTitle/{lat},{lng}")
    l_2<ExploreTitleResponseModel> getExploreTitle(
            @s_2("lat") double latitude,
            @s_2("lng") double longitude,
            @t_2("zoom") float zoom);

    @f(value = "/explore/getItem/{x},{y}")
    @k_2({ "itemDisplayType: " + itemDisplayType
            , "containerDisplayType: " + containerDisplayType })
    l_2<CategoryResponseModel> getCategory(
            @s_2("x") Double latitude,
            @s_2("y") Double longitude,
            @i_2("user-x") Double userLatitude,
            @i_2("user-y") Double userLongitude,
            @t_2("id") String category,
            @t_2 ("page") int page,
            @t_2 ("orderBy") String sortSlug
    );

}
