/*
 * Hands a Flow to LogRepository.sendLog. execute returns null for its Void result, so callers
 * learn nothing from the call itself about success or failure.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import org.zenvevex.belrotro.explore.domain.base.UseCase;
import org.zenvevex.belrotro.explore.domain.model.logger.Flow;
import org.zenvevex.belrotro.explore.domain.repository.LogRepository;

public class SendLogUseCase extends UseCase<Flow, Void> {

    private final LogRepository repository;

    public SendLogUseCase(LogRepository repository) {
        this.repository = repository;
    }

    @Override
    public Void execute(Flow params) {
        repository.sendLog(params);
        return null;
    }
}
