package org.zenvevex.belrotro.explore.domain.repository;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.domain.model.requests.CategoryRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.ExploreRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.ExploreTitleRequestModel;
import org.zenvevex.belrotro.explore.domain.model.responses.CategoryResponseModel;
import org.zenvevex.belrotro.explore.domain.model.responses.ExploreResponseModel;
import org.zenvevex.belrotro.explore.domain.model.responses.ExploreTitleResponseModel;
import org.zenvevex.belrotro.explore.presentation.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;

/**
 * Server access for the explore screen. getExplore and getExploreTitle wrap each Response in a
 * SingleEvent, while getCategory, the load-more call, returns the Response without that wrapper.
 * Every result is an Observable, and dispose is the on-destroy hook that ends this repository's
 * work.
 */
public interface ExploreRepository {
    /**
     * get data from server
     *
     * @param exploreRequestModel server request model
     * @return bunch of explore from server
     */
    Observable<SingleEvent<Response<ExploreResponseModel, String>>> getExplore(ExploreRequestModel exploreRequestModel);

    /**
     * get category data from server to load more items
     *
     * @param categoryRequestModel server request model
     */
    Observable<Response<CategoryResponseModel, String>> getCategory(CategoryRequestModel categoryRequestModel);

    /**
     * get title data  for explore items from server
     *
     * @param exploreTitleRequestModel explore title request
     * @return title Response
     */
    Observable<SingleEvent<Response<ExploreTitleResponseModel, String>>> getExploreTitle(ExploreTitleRequestModel exploreTitleRequestModel);

    /**
     * dispose on destroy callback
     */
    void dispose();
}
