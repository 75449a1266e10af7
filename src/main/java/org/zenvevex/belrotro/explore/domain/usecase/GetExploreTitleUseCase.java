/*
 * Returns the explore title stream by passing the ExploreTitlePayload unchanged to
 * ExploreRepository.getExploreTitle. The use case adds no step of its own, so emissions and errors
 * are exactly those of the repository's Observable.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.domain.base.UseCase;
import org.zenvevex.belrotro.explore.domain.model.main.ExploreTitle;
import org.zenvevex.belrotro.explore.domain.model.main.ExploreTitlePayload;
import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;

public class GetExploreTitleUseCase extends UseCase<ExploreTitlePayload, Observable<ExploreTitle>> {

    private final ExploreRepository repository;

    public GetExploreTitleUseCase(ExploreRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<ExploreTitle> execute(ExploreTitlePayload params) {
        return repository.getExploreTitle(params);
    }
}
