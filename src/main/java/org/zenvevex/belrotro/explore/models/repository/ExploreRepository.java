/*
 * Declares the Explore data operations: the main block feed, the experiences feed, one expanded
 * category list, the screen title and the top-category list. Each returns an Observable of
 * Response whose failure side is a String error rather than a Throwable, so callers branch on
 * Success or Failure items.
 */
package org.zenvevex.belrotro.explore.models.repository;

import java.util.List;

import org.zenvevex.belrotro.explore.models.entity.requests.ExpandedListRequestModel;
import org.zenvevex.belrotro.explore.models.entity.requests.ExploreTitleRequestModel;
import org.zenvevex.belrotro.explore.models.entity.requests.ExploreTopCategoryRequestModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreBlockResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreExpandedListResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreTitleResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreTopCategoryItemResponseModel;
import org.zenvevex.belrotro.explore.utils.Location;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

import io.reactivex.Observable;

public interface ExploreRepository {
    /**
     * ExploreRepositoryImpl sends mapCenter as given here, and sends userPos only for users who
     * are not anonymous.
     */
    Observable<Response<List<ExploreBlockResponseModel>, String>> getExplore(Location userPos, Location mapCenter, int page, Float zoom);

    /**
     * ExploreRepositoryImpl uses userPos when either mapCenter coordinate is exactly 0.0, and
     * reports HTTP 204 as the END_OF_DATA failure instead of an empty list.
     */
    Observable<Response<List<ExploreBlockResponseModel>, String>> getExperiences(Location userPos, Location mapCenter, int page, Float zoom);

    Observable<Response<ExploreExpandedListResponseModel, String>> getCategory(ExpandedListRequestModel requestModel);

    Observable<Response<ExploreTitleResponseModel, String>> getExploreTitle(ExploreTitleRequestModel requestModel);

    Observable<Response<List<ExploreTopCategoryItemResponseModel>, String>> getExploreTopCategory(ExploreTopCategoryRequestModel topCategoryRequestModel);

}
