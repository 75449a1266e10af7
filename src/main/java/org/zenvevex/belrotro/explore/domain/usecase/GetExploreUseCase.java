/*
 * Loads the explore screen data by handing the ExplorePayload straight to
 * ExploreRepository.getExplore. The Observable comes back untouched, so subscribing to it,
 * threading and error handling all follow the repository's stream.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.domain.base.UseCase;
import org.zenvevex.belrotro.explore.domain.model.main.Explore;
import org.zenvevex.belrotro.explore.domain.model.main.ExplorePayload;
import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;

public class GetExploreUseCase extends UseCase<ExplorePayload, Observable<Explore>> {

    private final ExploreRepository repository;

    public GetExploreUseCase(ExploreRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<Explore> execute(ExplorePayload params) {
        return repository.getExplore(params);
    }
}
