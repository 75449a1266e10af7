package org.zenvevex.gamification.likers.models.repository;

import java.util.List;

import org.zenvevex.gamification.likers.models.entities.error.LikersApiError;
import org.zenvevex.gamification.likers.models.entities.request.FetchCommentLikersRequestModel;
import org.zenvevex.gamification.likers.models.entities.request.FetchPhotoLikersRequestModel;
import org.zenvevex.gamification.likers.models.entities.response.LikerResponseModel;

import ri.n_2;

import result.Result;

/**
 * Fetches like lists for a comment or a photo. Each call returns an n_2 of Result holding either
 * the likers or a LikersApiError.
 */
public interface LikersRepository {
    n_2<Result<List<LikerResponseModel>, LikersApiError>> fetchCommentLikers(FetchCommentLikersRequestModel fetchCommentLikersRequestModel);

    n_2<Result<List<LikerResponseModel>, LikersApiError>> fetchPhotoLikers(FetchPhotoLikersRequestModel fetchPhotoLikersRequestModel);
}
