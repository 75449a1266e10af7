package org.zenvevex.belrotro.explore.domain.usecase;

import io.reactivex.Single;

import org.zenvevex.belrotro.explore.domain.base.UseCase;
import org.zenvevex.belrotro.explore.domain.model.photo.PhotoReportPayload;
import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;
import org.zenvevex.belrotro.explore.utils.api.ApiResponse;

import p.d0;

/**
 * Returns repository.report's result unchanged; photoLogUUID and reportCode are not checked before
 * the call.
 */
public class SendPhotoReportUseCase extends UseCase<PhotoReportPayload, r_2<ApiResponse<d0, Throwable>>> {

    private final PhotoRepository repository;

    public SendPhotoReportUseCase(PhotoRepository repository) {
        this.repository = repository;
    }

    @Override
    public r_2<ApiResponse<d0, Throwable>> execute(PhotoReportPayload params) {
        return repository.report(params);
    }
}
