package org.zenvevex.gamification.likers.models.repository;

import java.util.List;

import org.zenvevex.gamification.likers.models.entities.error.LikersApiError;
import org.zenvevex.gamification.likers.models.entities.request.FetchCommentLikersRequestModel;
import org.zenvevex.gamification.likers.models.entities.request.FetchPhotoLikersRequestModel;
import org.zenvevex.gamification.likers.models.entities.response.LikerResponseModel;

import io.reactivex.Observable;

import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;

/**
 * Fetches like lists for a comment or a photo. Each call returns an Observable of Result holding either
 * the likers or a LikersApiError.
 */
public interface LikersRepository {
    Observable<Response<List<LikerResponseModel>, LikersApiError>> fetchCommentLikers(FetchCommentLikersRequestModel fetchCommentLikersRequestModel);

    Observable<Response<List<LikerResponseModel>, LikersApiError>> fetchPhotoLikers(FetchPhotoLikersRequestModel fetchPhotoLikersRequestModel);
}
