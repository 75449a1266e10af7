/*
 * Fetches a category by passing the CategoryPayload unchanged to ExploreRepository.getCategory and
 * returning that Observable. No mapping, caching or thread switching happens here, so what the
 * stream emits and how it fails is up to the repository.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.domain.base.UseCase;
import org.zenvevex.belrotro.explore.domain.model.details.CategoryPayload;
import org.zenvevex.belrotro.explore.domain.model.main.Category;
import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;

public class GetCategoryUseCase extends UseCase<CategoryPayload, Observable<Category>> {

    private final ExploreRepository repository;

    public GetCategoryUseCase(ExploreRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<Category> execute(CategoryPayload params) {
        return repository.getCategory(params);
    }
}
