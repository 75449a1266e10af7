package org.zenvevex.belrotro.explore.domain.usecase;

import k.a.l_2;

import org.zenvevex.belrotro.explore.domain.base.UseCase;
import org.zenvevex.belrotro.explore.domain.model.details.CategoryPayload;
import org.zenvevex.belrotro.explore.domain.model.main.Category;
import org.zenvevex.belrotro.explore.domain.repository.ExploreRepository;

/**
 * Forwards the payload to the repository untouched; caching, threading and errors are whatever
 * getCategory does.
 */
public class GetCategoryUseCase extends UseCase<CategoryPayload, l_2<Category>> {

    private final ExploreRepository repository;

    public GetCategoryUseCase(ExploreRepository repository) {
        this.repository = repository;
    }

    @Override
    public l_2<Category> execute(CategoryPayload params) {
        return repository.getCategory(params);
    }
}
