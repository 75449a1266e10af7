package org.zenvevex.belrotro.explore.domain.repository;

import androidx.core.util.Pair;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.zenvevex.belrotro.explore.domain.model.requests.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.domain.model.requests.PhotoReportRequestModel;
import org.zenvevex.belrotro.explore.domain.model.responses.FullPhotoInfo;
import org.zenvevex.belrotro.explore.utils.api.ApiResponse;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Data for the photo screen. getPhotoInfo and sendLike return Observables, while report alone
 * returns a Single, so it emits one result or one error.
 */
public interface PhotoRepository {

    /**
     * get photo info
     *
     * @param photoUuid :photo uuid to get full information
     * @return Observable<FullPhotoInfo> FullPhotoInfo is combination
     * of comments and information about item photo belongs to
     */
    Observable<Response<FullPhotoInfo>> getPhotoInfo(String photoUuid);

    /**
     * send like status of a photo
     *
     * @param likePhotoRequestModel likephoto request includes photo uuid and like status
     * @return pair of boolean whether got error or not, and message of error
     */
    Observable<Pair<Boolean, String>> sendLike(LikePhotoRequestModel likePhotoRequestModel);


    /**
     * Sends a report for a photo. The ApiResponse is typed with the raw ResponseBody and a
     * Throwable, so no body is parsed here.
     */
    Single<ApiResponse<ResponseBody, Throwable>> report(PhotoReportRequestModel photoReportRequestModel);

    /**
     * dispose on destroy callback
     */
    void dispose();
}
