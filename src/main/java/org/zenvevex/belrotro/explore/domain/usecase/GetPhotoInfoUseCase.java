package org.zenvevex.belrotro.explore.domain.usecase;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.domain.base.UseCase;
import org.zenvevex.belrotro.explore.domain.model.photo.FullPhotoInfo;
import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;

import s.r_2;

/**
 * The String is passed to getPhotoInfo as given; null or empty values are not checked here.
 */
public class GetPhotoInfoUseCase extends UseCase<String, Observable<r_2<FullPhotoInfo>>> {

    private final PhotoRepository repository;

    public GetPhotoInfoUseCase(PhotoRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<r_2<FullPhotoInfo>> execute(String params) {
        return repository.getPhotoInfo(params);
    }
}
