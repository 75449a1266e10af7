package org.zenvevex.belrotro.explore.domain.usecase;

import h.i.q.d;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.domain.base.UseCase;
import org.zenvevex.belrotro.explore.domain.model.photo.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;

/**
 * The Boolean–String pair comes straight from sendLike; this class does not inspect it.
 */
public class SendPhotoLikeUseCase extends UseCase<LikePhotoRequestModel, Observable<d<Boolean, String>>> {

    private final PhotoRepository repository;

    public SendPhotoLikeUseCase(PhotoRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<d<Boolean, String>> execute(LikePhotoRequestModel params) {
        return repository.sendLike(params);
    }
}
