/*
 * Fetches a photo's details for the String key passed to execute, delegating to
 * PhotoRepository.getPhotoInfo. It returns the retrofit Response wrapper unchanged, whose body
 * type is the FullPhotoInfo from the responses package rather than the one in the photo model
 * package.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.domain.base.UseCase;
import org.zenvevex.belrotro.explore.domain.model.responses.FullPhotoInfo;
import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;

import retrofit2.Response;

public class GetPhotoInfoUseCase extends UseCase<String, Observable<Response<FullPhotoInfo>>> {

    private final PhotoRepository repository;

    public GetPhotoInfoUseCase(PhotoRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<Response<FullPhotoInfo>> execute(String params) {
        return repository.getPhotoInfo(params);
    }
}
