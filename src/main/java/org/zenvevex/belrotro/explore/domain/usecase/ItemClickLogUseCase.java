/*
 * Sends an item click log by passing the request model to LogRepository.sendItemClickLog. execute
 * has no result to give, so it returns null for its Void type and gives callers nothing to
 * subscribe to or check.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import org.zenvevex.belrotro.explore.domain.base.UseCase;
import org.zenvevex.belrotro.explore.domain.model.requests.ItemClickLogRequestModel;
import org.zenvevex.belrotro.explore.domain.repository.LogRepository;

public class ItemClickLogUseCase extends UseCase<ItemClickLogRequestModel, Void> {

    private final LogRepository repository;

    public ItemClickLogUseCase(LogRepository repository) {
        this.repository = repository;
    }

    @Override
    public Void execute(ItemClickLogRequestModel params) {
        repository.sendItemClickLog(params);
        return null;
    }
}
