package org.zenvevex.belrotro.explore.models.repository;

import dv0.l0_2;

import i1.c_2;

import jl.e0_2;

import org.zenvevex.belrotro.explore.models.entity.requests.LikePhotoRequestModel;
import org.zenvevex.belrotro.explore.models.entity.requests.PhotoReportRequestModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExploreFullPhotoInfoResponseModel;
import org.zenvevex.belrotro.explore.utils.api.ApiResponse;

import ri.n_2;
import ri.t_2;

public interface PhotoRepository {
    /**
     * Every call returns the same shared instance, so the results of separate reports arrive on
     * one object.
     */
    t_2<ApiResponse<e0_2, Throwable>> report(PhotoReportRequestModel reportRequestModel);

    n_2<c_2<Boolean, String>> sendLike(LikePhotoRequestModel likeRequestModel);

    n_2<l0_2<ExploreFullPhotoInfoResponseModel>> getPhotoInfo(String photoId);

    /**
     * A second call returns early.
     */
    void dispose();
}
