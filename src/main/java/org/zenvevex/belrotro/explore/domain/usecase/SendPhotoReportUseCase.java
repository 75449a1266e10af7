/*
 * Reports a photo by passing the PhotoReportRequestModel from the requests package to
 * PhotoRepository.report. It returns that Single unchanged; the Single emits one ApiResponse typed
 * over a raw ResponseBody and a Throwable, and leaves interpreting the outcome to the subscriber.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import io.reactivex.Single;

import org.zenvevex.belrotro.explore.domain.base.UseCase;
import org.zenvevex.belrotro.explore.domain.model.requests.PhotoReportRequestModel;
import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;
import org.zenvevex.belrotro.explore.utils.api.ApiResponse;

import okhttp3.ResponseBody;

public class SendPhotoReportUseCase extends UseCase<PhotoReportRequestModel, Single<ApiResponse<ResponseBody, Throwable>>> {

    private final PhotoRepository repository;

    public SendPhotoReportUseCase(PhotoRepository repository) {
        this.repository = repository;
    }

    @Override
    public Single<ApiResponse<ResponseBody, Throwable>> execute(PhotoReportRequestModel params) {
        return repository.report(params);
    }
}
