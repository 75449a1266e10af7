/*
 * Sends a like or unlike for a photo by passing the LikePhotoRequestModel from the requests
 * package to PhotoRepository.sendLike. It returns that Observable of a Boolean and String pair
 * exactly as the repository builds it.
 */
package org.zenvevex.belrotro.explore.domain.usecase;

import androidx.core.util.Pair;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.domain.base.UseCase;
import org.zenvevex.belrotro.explore.domain.model.requests.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.domain.repository.PhotoRepository;

public class SendPhotoLikeUseCase extends UseCase<LikePhotoRequestModel, Observable<Pair<Boolean, String>>> {

    private final PhotoRepository repository;

    public SendPhotoLikeUseCase(PhotoRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<Pair<Boolean, String>> execute(LikePhotoRequestModel params) {
        return repository.sendLike(params);
    }
}
