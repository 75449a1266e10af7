/*
 * Declares photo operations: reporting a photo as a Single of ApiResponse, liking one as a pair of
 * success flag and the like request's uuid, and fetching full photo info as a raw Retrofit
 * Response. dispose releases the subscriptions the implementation holds.
 */
package org.zenvevex.belrotro.explore.models.repository;

import retrofit2.Response;

import androidx.core.util.Pair;

import okhttp3.ResponseBody;

import org.zenvevex.belrotro.explore.models.entity.requests.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.models.entity.requests.PhotoReportRequestModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreFullPhotoInfoResponseModel;
import org.zenvevex.belrotro.explore.utils.api.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface PhotoRepository {
    Single<ApiResponse<ResponseBody, Throwable>> report(PhotoReportRequestModel reportRequestModel);

    Observable<Pair<Boolean, String>> sendLike(LikePhotoRequestModel likeRequestModel);

    Observable<Response<ExploreFullPhotoInfoResponseModel>> getPhotoInfo(String photoId);

    void dispose();
}
